package oracle.jdevimpl.webservices.refactoring;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.refactoring.RefactoringManager;
import oracle.jdeveloper.refactoring.criteria.MoveClassesCriteria;
import oracle.jdeveloper.refactoring.model.SearchOperation;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MoveClassHandlerTest {
    @Test
    void movedServiceClassIsRenamedInWebservicesXml(@TempDir Path dir) throws Exception {
        File dd = dir.resolve("public_html/WEB-INF/webservices.xml").toFile();
        dd.getParentFile().mkdirs();
        String before =
            "<webservices xmlns='http://java.sun.com/xml/ns/j2ee'><webservice-description>" +
            "<port-component><service-endpoint-interface>p.HelloSei</service-endpoint-interface>" +
            "<service-impl-bean><servlet-link>p.Hello</servlet-link></service-impl-bean>" +
            "</port-component></webservice-description></webservices>";
        Files.write(dd.toPath(), before.getBytes(StandardCharsets.UTF_8));
        Project project = Project.forDirectory(dir.toFile());
        NodeFactory.findOrCreate(dd.toURI().toURL()); // the descriptor is known to the IDE
        MoveClassHandler.registerSelf();
        Context context = new Context(null, project);

        RefactoringManager.getRefactoringManager().refactor(new SearchOperation(context,
            new MoveClassesCriteria(new String[] { "p.HelloSei" }, new String[] { "q.HelloSei" }, false)));

        assertEquals(before.replace("p.HelloSei", "q.HelloSei"),
                     new String(Files.readAllBytes(dd.toPath()), StandardCharsets.UTF_8));
    }
}
