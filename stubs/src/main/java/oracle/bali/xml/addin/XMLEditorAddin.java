// Stand-in for the IDE host API (oracle.bali.xml.addin.XMLEditorAddin): only the members the plug-in calls.
package oracle.bali.xml.addin;

public class XMLEditorAddin {
  private static final java.util.Map<Class, String> registered = new java.util.LinkedHashMap<Class, String>();

  /** Gives the node class the XML editors for files with this extension. */
  public static void register(Class nodeClass, String extension, Object editorClass, boolean isDefault) {
    registered.put(nodeClass, extension);
    // files with this extension are XML: their root element decides their node class
    oracle.ide.xml.XMLRecognizer.treatExtensionAsXML(extension);
  }

  public static void register(Class nodeClass, String extension, Object editorClass, boolean isDefault,
                              Object helpInfo, boolean showDesign) {
    register(nodeClass, extension, editorClass, isDefault);
  }

  public static boolean isRegistered(Class nodeClass) { return registered.containsKey(nodeClass); }
}
