// Stand-in for the IDE host UI library (oracle.javatools.controls.HyperlinkButton): plain Swing, only the members the plug-in calls.
package oracle.javatools.controls;

import java.awt.Cursor;
import javax.swing.JButton;

/** A button drawn as a link. */
public class HyperlinkButton extends JButton
{
  public HyperlinkButton()
  {
    setBorderPainted(false);
    setContentAreaFilled(false);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }

  public HyperlinkButton(String text) { this(); setText(text); }
}
