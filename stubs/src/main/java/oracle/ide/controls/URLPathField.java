// Stand-in for the IDE host API (oracle.ide.controls.URLPathField): plain Swing, only the members the plug-in calls.
package oracle.ide.controls;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** A text field for a path list, with an optional edit button. */
public class URLPathField extends JPanel implements ActionListener
{
  private final JTextField field = new JTextField();

  public URLPathField()
  {
    super(new BorderLayout());
    add(field, BorderLayout.CENTER);
  }

  public String getText() { return field.getText(); }
  public void setText(String text) { field.setText(text); }
  public JTextField getTextField() { return field; }
  public void setButtonAssociation(JButton button, boolean listen)
  {
    if (listen && button != null)
      button.addActionListener(this);
  }
  public void setEditTitle(String title) {}
  public void actionPerformed(ActionEvent e) {}
}
