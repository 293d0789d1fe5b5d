// Stand-in for the host's code editor (oracle.javatools.editor.BasicEditorPane): only the members the plug-in calls.
package oracle.javatools.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JEditorPane;

/** A plain text pane over a BasicDocument; language support and properties are recorded only. */
public class BasicEditorPane extends JEditorPane {
  private final List<EditorPlugin> plugins = new ArrayList<EditorPlugin>();
  private final Map<String, Boolean> properties = new HashMap<String, Boolean>();
  private String languageFile;

  public void installPlugin(EditorPlugin plugin) {
    plugins.add(plugin);
    plugin.install(this);
  }

  /** Chooses the language by a file name's extension, e.g. "example.xml". */
  public void setLanguageSupport(String fileName) { languageFile = fileName; }

  public void putBooleanProperty(String name, boolean value) { properties.put(name, value); }

  public void putProperty(String name, Object value) { putClientProperty(name, value); }

  /** A protected pane cannot be edited by the user. */
  public void setProtected(boolean b) { setEditable(!b); }

  public BasicDocument getBasicDocument() {
    return getDocument() instanceof BasicDocument ? (BasicDocument) getDocument() : null;
  }
}
