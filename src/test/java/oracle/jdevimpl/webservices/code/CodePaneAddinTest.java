/*
 * Drives the code editor's context menu that the addin contributes, for a project that has the
 * JAX-WS Client library. It writes a generated-style service client and a caller class, opens the
 * caller at its run method, clicks the proxy entry the menu offers and checks that a
 * @WebServiceRef field and its imports were written. It then opens the menu again on the new field
 * and checks that the transactional command annotates it. The menu is filled asynchronously, so
 * the test polls it and does its clicks on the event thread.
 */
package oracle.jdevimpl.webservices.code;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.ContextMenu;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.JProjectLibraries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CodePaneAddinTest {
    @Test
    void insertProxyReferenceWritesAWebServiceRefField(@TempDir Path dir) throws Exception {
        // A class annotated @WebServiceClient that extends Service, which the menu can offer as a
        // proxy.
        write(dir.resolve("src/p/HelloService.java"),
              "package p;\nimport javax.xml.ws.WebServiceClient;\n@WebServiceClient(name = \"HelloService\")\n" +
              "public class HelloService extends javax.xml.ws.Service {\n" +
              "    public HelloService() { super(null, null); }\n}\n");
        String callerText = "package q;\n\npublic class Caller {\n    public void run() {\n    }\n}\n";
        Path caller = write(dir.resolve("src/q/Caller.java"), callerText);
        Project project = Project.forDirectory(dir.toFile());
        JProjectLibraries.getInstance(project).addLibrary("JAX-WS Client");
        // The addin must be initialized before the editor manager's context menu is shown, so that
        // its entries are present.
        new CodePaneAddin().initialize();
        ContextMenu menu = EditorManager.getEditorManager().getContextMenu();
        menu.show(editorAt(project, caller, "run"));
        JMenuItem insert = null;
        // Polls for up to 20 seconds, because the menu's submenu is filled after it is shown.
        for (long end = System.currentTimeMillis() + 20000; insert == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            // An empty invokeAndWait waits until the event thread has run the events queued before
            // it.
            EventQueue.invokeAndWait(() -> { });
            // The second item of a submenu with more than one entry is taken, and when several
            // match, the last one wins.
            for (Component c : menu.getGUI().getComponents())
                if (c instanceof JMenu && ((JMenu)c).getItemCount() > 1)
                    insert = ((JMenu)c).getItem(1);
        }
        assertTrue(insert != null, "no proxy offered");
        final JMenuItem item = insert;
        // The click is done on the event thread, as Swing requires.
        EventQueue.invokeAndWait(item::doClick);

        String text = read(caller);
        assertTrue(text.contains("import javax.xml.ws.WebServiceRef;") && text.contains("import p.HelloService;"), text);
        // The field may be private or package private, but must be annotated @WebServiceRef and be
        // named helloService.
        assertTrue(text.matches("(?s).*@WebServiceRef\\s+(private\\s+)?HelloService helloService;.*"), text);

        // on the new field, the menu offers the transactional annotation
        menu.show(editorAt(project, caller, "helloService;"));
        // The transactional entry is looked up by its command id instead of its position.
        JMenuItem txn = (JMenuItem)menu.getChildById(menu.getGUI(), Ide.findCmdID(CodePaneAddin.PROXY_ADD_TRANSACTIONAL));
        EventQueue.invokeAndWait(txn::doClick);
        // The new annotation goes between @WebServiceRef and the field type, with version WSAT10.
        assertTrue(read(caller).matches("(?s).*@WebServiceRef\\s+@weblogic.wsee.wstx.wsat.Transactional\\(version = Transactional.Version.WSAT10\\)\\s+HelloService helloService;.*"), read(caller));
    }

    /** The file in the host's code editor, the caret at the text: the editor's context. */
    private static Context editorAt(Project project, Path file, String caret) throws Exception {
        // The context holds the project and the node for the file's URL.
        Context ctx = new Context(null, project, NodeFactory.findOrCreate(file.toUri().toURL()));
        CodeEditor editor = (CodeEditor)EditorManager.getEditorManager().openEditorInFrame(CodeEditor.class, ctx);
        // The caret goes to the first occurrence of the given text.
        editor.getFocusedEditorPane().setCaretPosition(editor.getFocusedEditorPane().getText().indexOf(caret));
        // The editor is set as the context's view, so the menu acts on that editor.
        ctx.setView(editor);
        return ctx;
    }

    private static String read(Path file) throws Exception {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private static Path write(Path file, String text) throws Exception {
        // Parent directories are created first, since the package folders may not exist yet.
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
