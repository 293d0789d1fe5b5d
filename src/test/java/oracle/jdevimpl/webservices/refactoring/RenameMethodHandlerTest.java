/*
 * Checks that renaming a method of a service endpoint interface also renames it in the servlet
 * class that webservices.xml and web.xml join to that interface. It also checks that the handler
 * keeps nothing from a rename that never completes. helloService writes the interface, the class
 * and both descriptors, makes the project active and opens the descriptors as XML nodes. The first
 * test renames through the refactoring manager after registering the handler. The second test
 * calls chooseURLs and afterDo on the handler directly.
 */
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
import oracle.jdeveloper.refactoring.criteria.RenameMethodCriteria;
import oracle.jdeveloper.refactoring.events.RefactoringEvent;
import oracle.jdeveloper.refactoring.model.MethodDescription;
import oracle.jdeveloper.refactoring.model.SearchOperation;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenameMethodHandlerTest {
    @Test
    void seiMethodRenameReachesTheServiceImplementation(@TempDir Path dir) throws Exception {
        Project project = helloService(dir);
        // Registers the handler so that the manager calls it during the rename below.
        RenameMethodHandler.registerSelf();

        // Renames hi(String) on p.HelloSei to greet; parameter types are given as qualified names.
        RefactoringManager.getRefactoringManager().renameMethod(new Context(null, project), "p.HelloSei", "hi",
                                                                "greet", new String[] { "java.lang.String" });

        Path impl = dir.resolve("src/p/HelloImpl.java");
        // The file text is the failure message.
        assertTrue(read(impl).contains("public String greet(String s)"), read(impl));
    }

    /** A rename whose preview is cancelled (no afterDo) leaves no servlet class for the next rename, of another interface. */
    @Test
    void cancelledRenameLeavesNothingForTheNextInterface(@TempDir Path dir) throws Exception {
        // p.Other also declares hi(String), but no descriptor names it and HelloImpl does not
        // implement it.
        write(dir.resolve("src/p/Other.java"), "package p;\npublic interface Other {\n    String hi(String s);\n}\n");
        Project project = helloService(dir);
        Context context = new Context(null, project);
        RenameMethodHandler handler = new RenameMethodHandler();

        // This rename never completes: no afterDo follows it.
        handler.chooseURLs(new SearchOperation(context, new RenameMethodCriteria(
            new MethodDescription("p.HelloSei", "hi", new String[] { "java.lang.String" }), "greet")), project, null);
        SearchOperation other = new SearchOperation(context, new RenameMethodCriteria(
            new MethodDescription("p.Other", "hi", new String[] { "java.lang.String" }), "greet"));
        // The second rename is for p.Other, and only this one gets afterDo.
        handler.chooseURLs(other, project, null);
        handler.afterDo(new RefactoringEvent(other));

        Path impl = dir.resolve("src/p/HelloImpl.java");
        // HelloImpl must keep hi, so the servlet class found for p.HelloSei must not carry over to
        // p.Other's rename.
        assertTrue(read(impl).contains("public String hi(String s)"), read(impl));
    }

    /** The active project: interface p.HelloSei, its servlet class p.HelloImpl and the descriptors that join them. */
    private static Project helloService(Path dir) throws Exception {
        // Port HelloPort joins the interface to the servlet name, and web.xml joins servlet name
        // HelloPort to class p.HelloImpl.
        write(dir.resolve("src/p/HelloSei.java"), "package p;\npublic interface HelloSei {\n    String hi(String s);\n}\n");
        write(dir.resolve("src/p/HelloImpl.java"),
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
        // The project is made active before the descriptors are opened as nodes.
        Ide.setActiveProject(project);
        // Both descriptors are opened as XML source nodes.
        NodeFactory.findOrCreate(XMLSourceNode.class, ws.toUri().toURL());
        NodeFactory.findOrCreate(XMLSourceNode.class, web.toUri().toURL());
        return project;
    }

    private static Path write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Reads the file as UTF-8.
     */
    private static String read(Path file) throws Exception {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }
}
