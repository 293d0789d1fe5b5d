package oracle.jdevimpl.webservices.refactoring;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.refactoring.RefactoringManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenameMethodHandlerTest {
    @Test
    void seiMethodRenameReachesTheServiceImplementation(@TempDir Path dir) throws Exception {
        Path sei = write(dir.resolve("src/p/HelloSei.java"),
                         "package p;\npublic interface HelloSei {\n    String hi(String s);\n}\n");
        Path impl = write(dir.resolve("src/p/HelloImpl.java"),
                          "package p;\npublic class HelloImpl implements HelloSei {\n" +
                          "    public String hi(String s) { return s; }\n}\n");
        Path ws = write(dir.resolve("public_html/WEB-INF/webservices.xml"),
                        "<webservices xmlns='http://java.sun.com/xml/ns/j2ee'><webservice-description>" +
                        "<port-component><port-component-name>HelloPort</port-component-name>" +
                        "<service-endpoint-interface>p.HelloSei</service-endpoint-interface>" +
                        "</port-component></webservice-description></webservices>");
        Path web = write(dir.resolve("public_html/WEB-INF/web.xml"),
                         "<web-app xmlns='http://java.sun.com/xml/ns/j2ee'><servlet>" +
                         "<servlet-name>HelloPort</servlet-name><servlet-class>p.HelloImpl</servlet-class>" +
                         "</servlet></web-app>");
        Project project = Project.forDirectory(dir.toFile());
        Ide.setActiveProject(project);
        NodeFactory.findOrCreate(XMLSourceNode.class, ws.toUri().toURL());
        NodeFactory.findOrCreate(XMLSourceNode.class, web.toUri().toURL());
        RenameMethodHandler.registerSelf();

        RefactoringManager.getRefactoringManager().renameMethod(new Context(null, project), "p.HelloSei", "hi",
                                                                "greet", new String[] { "java.lang.String" });

        assertTrue(read(impl).contains("public String greet(String s)"), read(impl));
    }

    private static Path write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(Path file) throws Exception {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }
}
