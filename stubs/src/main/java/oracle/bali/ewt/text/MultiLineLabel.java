// Stand-in for the host UI toolkit (oracle.bali.ewt.text.MultiLineLabel): plain Swing, only the members the plug-in calls.
package oracle.bali.ewt.text;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/** A read-only label that wraps its text over several lines. */
public class MultiLineLabel extends JTextArea
{
  public MultiLineLabel() { this(""); }

  public MultiLineLabel(String text)
  {
    super(text);
    setEditable(false);
    setOpaque(false);
    setFocusable(false);
    setLineWrap(true);
    setWrapStyleWord(true);
    setFont(UIManager.getFont("Label.font"));
  }

  public void setTextWrapper(WordWrapper w) { setWrapStyleWord(w != null); }
}
