/*
 * Checks that moving a class that a JAX-RPC web service uses updates every place that names it:
 * the servlet class in web.xml, the .jaxrpc service model's port type and child nodes,
 * webservices.xml and the class's annotation. The first test writes the service file by hand and
 * calls moveClasses directly. The second creates the service with the WS_FAST_CREATE action, then
 * moves the generated interface with the editor refactor command. Both read the results from disk
 * and from the service node.
 */
package oracle.jdevimpl.webservices.refactoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import host.Dialogs;
import host.Editors;
import host.ExtensionHost;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.refactoring.RefactoringManager;
import oracle.jdeveloper.refactoring.criteria.MoveClassesCriteria;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdevimpl.webservices.index.IndexFacade;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MoveServiceClassTest {
    @Test
    void movedImplementationIsRenamedInWebXmlAndItsService(@TempDir Path dir) throws Exception {
        // The implementation class has no members.
        Path impl = write(dir.resolve("src/p/HelloImpl.java"), "package p;\npublic class HelloImpl {\n}\n");
        // The service model has one JavaPortType named {urn:h}Hello whose class is p.HelloImpl,
        // and one child node that points to HelloImpl.java by URL.
        Path svc = write(dir.resolve("src/p/HelloService.jaxrpc"),
            "<jdevws:WebService xmlns:jdevws='http://xmlns.oracle.com/jdeveloper/10130/webservice'>" +
            "<hash n='DATA_MODEL' xmlns='http://xmlns.oracle.com/jdeveloper/10130/webservice'>" +
            "<value n='MODEL_CLASS' v='oracle.jdeveloper.webservices.model.java.JavaWebService'/>" +
            "<list n='PT_'><hash><value n='MODEL_CLASS' v='oracle.jdeveloper.webservices.model.java.JavaPortType'/>" +
            "<value n='NAME' v='{urn:h}Hello'/><value n='PT_CLASS' v='p.HelloImpl'/></hash></list></hash>" +
            "<list n='CHILD_NODES' xmlns='http://xmlns.oracle.com/jdeveloper/10130/webservice'>" +
            "<url v='" + impl.toUri().toURL() + "'/></list></jdevws:WebService>");
        // Servlet HelloPort uses p.HelloImpl, which is the name the move must rewrite.
        Path web = write(dir.resolve("public_html/WEB-INF/web.xml"),
            "<web-app xmlns='http://java.sun.com/xml/ns/javaee'><servlet><servlet-name>HelloPort</servlet-name>" +
            "<servlet-class>p.HelloImpl</servlet-class></servlet></web-app>");
        // the start registers the plug-in's indexer and refactoring handlers
        new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true)).start();
        Project project = Project.forDirectory(dir.toFile());
        Ide.setActiveProject(project);
        NodeFactory.findOrCreate(web.toUri().toURL()); // the descriptor is open in the IDE
        // The node is created before the move, so the same in-memory node can be inspected
        // afterwards.
        WebServiceNode node = (WebServiceNode)NodeFactory.findOrCreate(WebServiceNode.class, svc.toUri().toURL());
        MoveClassesCriteria move = new MoveClassesCriteria(false, true, null, null);
        // Moves p.HelloImpl to package q and keeps the simple name.
        move.addClassMove(JavaManager.getJavaManager(project), "p", "HelloImpl", "q", "HelloImpl");

        // The progress dialog is switched off for the move and switched back on in finally, even
        // if the move throws.
        IndexFacade.disableProgressDialog();
        try {
            RefactoringManager.getRefactoringManager().moveClasses(new Context(null, project), move, false);
        } finally {
            IndexFacade.enableProgressDialog();
        }

        assertTrue(new String(Files.readAllBytes(web), StandardCharsets.UTF_8).contains("<servlet-class>q.HelloImpl<"));
        // The port type's class name is checked on the in-memory model.
        assertEquals("q.HelloImpl", ((JavaWebService)node.getWebService()).getDefaultPortType().getClassName());
        List<String> children = new ArrayList<String>();
        // getChildren returns a raw Iterator, and each element is cast to Node.
        for (Iterator it = node.getChildren(); it.hasNext(); )
            children.add(((Node)it.next()).getURL().toString());
        // Exactly one child is expected: the new URL under src/q, with the old p URL gone.
        assertEquals("[" + dir.resolve("src/q/HelloImpl.java").toUri().toURL() + "]", children.toString());
        // The node reports unsaved changes after the move.
        assertTrue(node.isDirty());
    }

    /** A JAX-RPC service made from a class (2.4 project): its moved interface is renamed in webservices.xml, in the class's annotation and in the service, where it stays the generated one. */
    @Test
    void movedServiceInterfaceIsRenamedInTheClassAnnotation(@TempDir Path dir) throws Exception {
        // The class has one public method and no annotation yet.
        Path cls = write(dir.resolve("src/ledger/Accounts.java"),
            "package ledger;\npublic class Accounts {\n  public String balance(String id) { return id; }\n}\n");
        // Version 2.4 web.xml under the J2EE namespace makes the service a JAX-RPC one.
        write(dir.resolve("public_html/WEB-INF/web.xml"), "<web-app xmlns='http://java.sun.com/xml/ns/j2ee' version='2.4'/>");
        ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true));
        host.start();
        // The context selects the class file.
        Context ctx = ExtensionHost.context(dir.toFile(), Arrays.asList(cls.toFile()));
        Dialogs.setDriver(ExtensionHost::accept);
        try {
            assertTrue(host.runAction("WS_FAST_CREATE", ctx));
            // Waits for background work before any generated file is read.
            ExtensionHost.awaitBackgroundWork(60000);
        } finally {
            Dialogs.setDriver(null);
        }

        // Moves ledger.AccountsPortType, which WS_FAST_CREATE is expected to have generated, to a
        // new package and a new simple name; the refactor output is discarded.
        assertTrue(Editors.refactor(host, ctx, Arrays.asList("move", "ledger.AccountsPortType", "ledger.api.AccountsApi"), new PrintStream(new ByteArrayOutputStream())));

        String ws = new String(Files.readAllBytes(dir.resolve("public_html/WEB-INF/webservices.xml")), StandardCharsets.UTF_8);
        // The descriptor text is the failure message.
        assertTrue(ws.contains("<service-endpoint-interface>ledger.api.AccountsApi<"), ws);
        String src = new String(Files.readAllBytes(cls), StandardCharsets.UTF_8);
        // The class's annotation is expected to name the new interface in endpointInterface.
        assertTrue(src.contains("endpointInterface = \"ledger.api.AccountsApi\""), src);
        JavaWebService svc = (JavaWebService)((WebServiceNode)NodeFactory.findOrCreate(WebServiceNode.class,
            dir.resolve("src/ledger/AccountsService.jaxrpc").toUri().toURL())).getWebService();
        assertEquals("ledger.api.AccountsApi", svc.getDefaultPortType().getAutoGeneratedServiceInterface());
    }

    /**
     * Creates missing parent directories, writes the text as UTF-8 and returns the path.
     */
    private static Path write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
