// Stand-in for the IDE host API (oracle.ide.controls.JWrappedLabel): plain Swing, only the members the plug-in calls.
package oracle.ide.controls;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/** A read-only label that wraps its text. */
public class JWrappedLabel extends JTextArea
{
  public JWrappedLabel() { this(""); }

  public JWrappedLabel(String text)
  {
    super(text);
    setEditable(false);
    setOpaque(false);
    setFocusable(false);
    setLineWrap(true);
    setWrapStyleWord(true);
    setFont(UIManager.getFont("Label.font"));
  }
}
