// Stand-in for the IDE host API (oracle.ide.dialogs.SelectFilesPanel): plain Swing, only the members the plug-in calls.
package oracle.ide.dialogs;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.ide.controls.checkboxlist.CheckBoxList;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;

/** Asks the user to confirm a list of files (each with a checkbox). 0 means confirmed. */
public class SelectFilesPanel extends JPanel
{
  public static int showDialog(String title, String text, String listText, CheckBoxListModel model,
                               boolean yesNo, int defaultButton, String helpID)
  {
    if (host.Dialogs.isHeadless())
      return host.Dialogs.runHeadless(model, title) ? 0 : 1;
    JPanel p = new JPanel(new BorderLayout(4, 4));
    p.add(new JLabel("<html>" + text + "<br>" + (listText == null ? "" : listText) + "</html>"), BorderLayout.NORTH);
    p.add(new JScrollPane(new CheckBoxList(model)), BorderLayout.CENTER);
    int r = JOptionPane.showConfirmDialog(null, p, title, yesNo ? JOptionPane.YES_NO_OPTION : JOptionPane.OK_CANCEL_OPTION);
    return r == JOptionPane.YES_OPTION ? 0 : 1;
  }
}
