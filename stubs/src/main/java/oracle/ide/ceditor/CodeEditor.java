// Stand-in for the IDE host API (oracle.ide.ceditor.CodeEditor): only the members the plug-in calls.
package oracle.ide.ceditor;

public class CodeEditor extends oracle.ide.editor.Editor {
  public static final String TYPE_XML = "XML";

  private static final java.util.Map<Class, String> nodeTypes = new java.util.HashMap<Class, String>();

  /** Edits nodes of this class as the given type (syntax colouring, insight). */
  public static void registerNodeType(Class nodeClass, String type) { nodeTypes.put(nodeClass, type); }
  private oracle.ide.help.HelpInfo helpInfo;
  private final java.util.List<Object> helpableProviders = new java.util.ArrayList<Object>();
  /** The help topic shown for this editor. */
  public void setHelpInfo(oracle.ide.help.HelpInfo info) { helpInfo = info; }
  public oracle.ide.help.HelpInfo getHelpInfo() { return helpInfo; }
  /** Adds a provider of context help for the text under the caret. */
  public void addHelpableProvider(Object provider) { helpableProviders.add(provider); }
}
