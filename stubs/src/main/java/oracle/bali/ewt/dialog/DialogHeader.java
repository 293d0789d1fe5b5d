// Stand-in for the host UI toolkit (oracle.bali.ewt.dialog.DialogHeader): plain Swing, only the members the plug-in calls.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Image;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The banner at the top of a dialog: a description and an image. */
public class DialogHeader extends JPanel
{
  private final JLabel text = new JLabel();
  private final JLabel image = new JLabel();

  public DialogHeader()
  {
    super(new BorderLayout());
    add(text, BorderLayout.CENTER);
    add(image, BorderLayout.EAST);
  }

  public DialogHeader(String description, Image img)
  {
    this();
    setHeaderDescription(description);
    setHeaderImage(img);
  }

  public void setHeaderDescription(String description) { text.setText(description); }
  public String getHeaderDescription() { return text.getText(); }
  public void setHeaderImage(Image img) { image.setIcon(img == null ? null : new ImageIcon(img)); }
}
