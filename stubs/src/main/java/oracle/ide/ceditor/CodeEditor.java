// Stand-in for the IDE host API (oracle.ide.ceditor.CodeEditor): only the members the plug-in calls.
package oracle.ide.ceditor;

/** The host's text editor: one pane showing the node's text, searchable (the pane under the caret). */
public class CodeEditor extends oracle.ide.editor.Editor implements oracle.ide.ceditor.find.FindableEditor {
  public static final String TYPE_XML = "XML";

  private static final java.util.Map<Class, String> nodeTypes = new java.util.HashMap<Class, String>();

  /** Edits nodes of this class as the given type (syntax colouring, insight). */
  public static void registerNodeType(Class nodeClass, String type) { nodeTypes.put(nodeClass, type); }
  private oracle.ide.help.HelpInfo helpInfo;
  private final java.util.List<Object> helpableProviders = new java.util.ArrayList<Object>();
  private final oracle.javatools.editor.BasicEditorPane pane = new oracle.javatools.editor.BasicEditorPane();
  /** The help topic shown for this editor. */
  public void setHelpInfo(oracle.ide.help.HelpInfo info) { helpInfo = info; }
  public oracle.ide.help.HelpInfo getHelpInfo() { return helpInfo; }
  /** Adds a provider of context help for the text under the caret. */
  public void addHelpableProvider(Object provider) { helpableProviders.add(provider); }

  public void open() { show(); }
  /** Brought to the front (opened again): shows the node's text as it is now. */
  public void activate() { show(); }

  /** Shows the text of the context's node: its unsaved edits, else its file as it is now (the Java model writes there). */
  private void show() {
    oracle.ide.model.Node n = getContext().getNode();
    if (!(n instanceof oracle.ide.model.TextNode)) return;
    oracle.ide.model.TextNode t = (oracle.ide.model.TextNode) n;
    String text = t.getText();
    if (!t.isBufferEdited() && t.getURL() != null && oracle.ide.net.URLFileSystem.exists(t.getURL())) {
      try (java.io.InputStream in = oracle.ide.net.URLFileSystem.openInputStream(t.getURL())) {
        text = new String(in.readAllBytes(), "UTF-8");
      } catch (java.io.IOException e) {
        // the buffer's text
      }
    }
    if (!text.equals(pane.getText())) pane.setText(text);
  }
  public oracle.javatools.editor.BasicEditorPane getFocusedEditorPane() { return pane; }
  public java.awt.Component getGUI() { return pane; }
}
