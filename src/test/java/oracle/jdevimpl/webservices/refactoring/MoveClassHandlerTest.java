/*
 * Checks that moving classes through the refactoring manager rewrites their qualified names in a
 * project's webservices.xml. One host started for the whole class registers the handlers. Each
 * test writes a descriptor and calls moved, which runs a move search operation for the project and
 * returns the rewritten file text. The result is compared with a plain string replacement of the
 * original.
 */
package oracle.jdevimpl.webservices.refactoring;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import host.ExtensionHost;

import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.refactoring.RefactoringManager;
import oracle.jdeveloper.refactoring.criteria.MoveClassesCriteria;
import oracle.jdeveloper.refactoring.model.SearchOperation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MoveClassHandlerTest {
    /**
     * This runs once before all tests, and its output goes to a discarded buffer.
     */
    @BeforeAll
    static void startHost() throws Exception {
        // the plug-in registers its refactoring handlers once per JVM
        new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true)).start();
    }

    @Test
    void movedServiceClassIsRenamedInWebservicesXml(@TempDir Path dir) throws Exception {
        // Only the service-endpoint-interface holds p.HelloSei; the servlet-link p.Hello is a
        // different name and must stay as it is.
        String before =
            "<webservices xmlns='http://java.sun.com/xml/ns/j2ee'><webservice-description>" +
            "<port-component><service-endpoint-interface>p.HelloSei</service-endpoint-interface>" +
            "<service-impl-bean><servlet-link>p.Hello</servlet-link></service-impl-bean>" +
            "</port-component></webservice-description></webservices>";

        // The expected text differs from the original only in p.HelloSei becoming q.HelloSei.
        assertEquals(before.replace("p.HelloSei", "q.HelloSei"), moved(dir, before, "p.HelloSei", "q.HelloSei"));
    }

    /** A moved name is rewritten only where it stands whole, not as the start or the end of a longer name. */
    @Test
    void onlyWholeNamesAreRewritten(@TempDir Path dir) throws Exception {
        // p.Hello stands whole only in the second port's interface; it is the start of p.HelloSei
        // and the end of x.p.Hello.
        String before =
            "<webservices xmlns='http://java.sun.com/xml/ns/j2ee'><webservice-description>" +
            "<port-component><service-endpoint-interface>p.HelloSei</service-endpoint-interface>" +
            "<service-impl-bean><servlet-link>x.p.Hello</servlet-link></service-impl-bean></port-component>" +
            "<port-component><service-endpoint-interface>p.Hello</service-endpoint-interface>" +
            "</port-component></webservice-description></webservices>";

        // Replacing ">p.Hello<" changes only text bounded by tags, so p.HelloSei and x.p.Hello are
        // expected unchanged.
        assertEquals(before.replace(">p.Hello<", ">q.Hello<"), moved(dir, before, "p.Hello", "q.Hello"));
    }

    /** Two classes moved together: each is rewritten wherever it stands, the second name before the first too. */
    @Test
    void everyMovedNameIsRewrittenWhateverItsOrder(@TempDir Path dir) throws Exception {
        // Same descriptor as in the first test.
        String before =
            "<webservices xmlns='http://java.sun.com/xml/ns/j2ee'><webservice-description>" +
            "<port-component><service-endpoint-interface>p.HelloSei</service-endpoint-interface>" +
            "<service-impl-bean><servlet-link>p.Hello</servlet-link></service-impl-bean>" +
            "</port-component></webservice-description></webservices>";

        // The moves list p.Hello before p.HelloSei, but p.HelloSei comes first in the file, and
        // replacing "p.Hello" expects both names in the q package.
        assertEquals(before.replace("p.Hello", "q.Hello"),
                     moved(dir, before, new String[] { "p.Hello", "p.HelloSei" }, new String[] { "q.Hello", "q.HelloSei" }));
    }

    /**
     * Wraps a single move in one-element arrays.
     */
    private static String moved(Path dir, String webservices, String from, String to) throws Exception {
        return moved(dir, webservices, new String[] { from }, new String[] { to });
    }

    /** Moves the classes with the plug-in's handler; returns the project's webservices.xml after the move. */
    private static String moved(Path dir, String webservices, String[] from, String[] to) throws Exception {
        // The descriptor goes at public_html/WEB-INF/webservices.xml under the project directory.
        File dd = dir.resolve("public_html/WEB-INF/webservices.xml").toFile();
        dd.getParentFile().mkdirs();
        Files.write(dd.toPath(), webservices.getBytes(StandardCharsets.UTF_8));
        Project project = Project.forDirectory(dir.toFile());
        NodeFactory.findOrCreate(dd.toURI().toURL()); // the descriptor is known to the IDE
        Context context = new Context(null, project);

        // from and to pair up by index, and the file is read as soon as refactor returns, so the
        // rewrite must be done by then.
        RefactoringManager.getRefactoringManager().refactor(new SearchOperation(context,
            new MoveClassesCriteria(from, to, false)));

        // Reads the file from disk, not from an in-memory node.
        return new String(Files.readAllBytes(dd.toPath()), StandardCharsets.UTF_8);
    }
}
