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
import oracle.ide.ceditor.find.FindableEditor;
import oracle.ide.controller.ContextMenu;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.view.View;
import oracle.javatools.editor.BasicEditorPane;
import oracle.jdeveloper.model.JProjectLibraries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CodePaneAddinTest {
    /** The Java editor: a view with a text pane whose caret sits inside the class body. */
    static class Editor extends View implements FindableEditor {
        final BasicEditorPane pane = new BasicEditorPane();
        public BasicEditorPane getFocusedEditorPane() { return pane; }
        public Component getGUI() { return pane; }
    }

    @Test
    void insertProxyReferenceWritesAWebServiceRefField(@TempDir Path dir) throws Exception {
        write(dir.resolve("src/p/HelloService.java"),
              "package p;\nimport javax.xml.ws.WebServiceClient;\n@WebServiceClient(name = \"HelloService\")\n" +
              "public class HelloService extends javax.xml.ws.Service {\n" +
              "    public HelloService() { super(null, null); }\n}\n");
        String callerText = "package q;\n\npublic class Caller {\n    public void run() {\n    }\n}\n";
        Path caller = write(dir.resolve("src/q/Caller.java"), callerText);
        Project project = Project.forDirectory(dir.toFile());
        JProjectLibraries.getInstance(project).addLibrary("JAX-WS Client");
        Editor editor = new Editor();
        editor.pane.setText(callerText);
        editor.pane.setCaretPosition(callerText.indexOf("run"));
        Context ctx = new Context(null, project, NodeFactory.findOrCreate(caller.toUri().toURL()));
        ctx.setView(editor);

        new CodePaneAddin().initialize();
        ContextMenu menu = EditorManager.getEditorManager().getContextMenu();
        menu.show(ctx);
        JMenuItem insert = null;
        for (long end = System.currentTimeMillis() + 20000; insert == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            EventQueue.invokeAndWait(() -> { });
            for (Component c : menu.getGUI().getComponents())
                if (c instanceof JMenu && ((JMenu)c).getItemCount() > 1)
                    insert = ((JMenu)c).getItem(1);
        }
        assertTrue(insert != null, "no proxy offered");
        final JMenuItem item = insert;
        EventQueue.invokeAndWait(item::doClick);

        String text = new String(Files.readAllBytes(caller), StandardCharsets.UTF_8);
        assertTrue(text.contains("import javax.xml.ws.WebServiceRef;") && text.contains("import p.HelloService;"), text);
        assertTrue(text.matches("(?s).*@WebServiceRef\\s+(private\\s+)?HelloService helloService;.*"), text);
    }

    private static Path write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
