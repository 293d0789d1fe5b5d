// Stand-in for the IDE host UI library (oracle.javatools.ui.ghost.GhostPalette): plain Swing, only the members the plug-in calls.
package oracle.javatools.ui.ghost;

import java.awt.BorderLayout;
import java.awt.Component;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/** A small panel floated over a layered pane (e.g. a progress note). */
public class GhostPalette extends JPanel
{
  private JLayeredPane host;

  public GhostPalette() { super(new BorderLayout()); }

  public void setLook(UIConstants.Look look) {}
  public void setCloseVisible(boolean b) {}
  public void setResizable(boolean b) {}
  public void pack() { setSize(getPreferredSize()); }

  public void show(Component over, boolean center, boolean animate)
  {
    if (!(over instanceof JLayeredPane))
      return;
    host = (JLayeredPane) over;
    pack();
    if (center)
      setLocation(Math.max(0, (host.getWidth() - getWidth()) / 2), Math.max(0, (host.getHeight() - getHeight()) / 2));
    host.add(this, JLayeredPane.POPUP_LAYER);
    host.repaint();
  }

  public void hidePanel()
  {
    if (host != null)
    {
      host.remove(this);
      host.repaint();
      host = null;
    }
  }
}
