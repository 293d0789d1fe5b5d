// Stand-in for the host's code editor (oracle.javatools.editor.EditorProperties): only the members the plug-in calls.
package oracle.javatools.editor;

import java.awt.Font;

public class EditorProperties {
  private static final EditorProperties INSTANCE = new EditorProperties();

  public static EditorProperties getProperties() { return INSTANCE; }

  public Font getBaseFont() { return new Font(Font.MONOSPACED, Font.PLAIN, 12); }
}
