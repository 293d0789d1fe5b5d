// Stand-in for the IDE host UI library (oracle.javatools.dialogs.progress.ProgressPanel): plain Swing, only the members the plug-in calls.
package oracle.javatools.dialogs.progress;

import java.awt.BorderLayout;
import java.awt.Component;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/** A message above a progress bar. */
public class ProgressPanel
{
  private final JPanel gui = new JPanel(new BorderLayout());

  public ProgressPanel(String message, String detail)
  {
    gui.add(new JLabel(message), BorderLayout.NORTH);
  }

  public void setProgressBar(JProgressBar bar) { gui.add(bar, BorderLayout.CENTER); }
  public Component getGUI() { return gui; }
}
