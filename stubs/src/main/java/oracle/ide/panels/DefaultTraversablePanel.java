// Stand-in for the IDE host API (oracle.ide.panels.DefaultTraversablePanel): only the members the plug-in calls.
package oracle.ide.panels;

import java.awt.Component;
import javax.swing.JPanel;

public class DefaultTraversablePanel extends JPanel implements Traversable
{
  private String helpID;

  public DefaultTraversablePanel() {}

  public void onEntry(TraversableContext dataContext) {}
  public void onExit(TraversableContext dataContext) throws TraversalException {}
  public Component getComponent() { return this; }
  public Object getExitTransition() { return null; }
  public String getHelpID() { return helpID; }
  public void setHelpID(String helpID) { this.helpID = helpID; }
}
