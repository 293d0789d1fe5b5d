// Stand-in for the IDE host API (oracle.ide.controls.TabbedWindow): plain Swing, only the members the plug-in calls.
package oracle.ide.controls;

import java.awt.Component;
import javax.swing.Icon;
import javax.swing.JTabbedPane;

public class TabbedWindow extends JTabbedPane
{
  public void add(String title, Icon icon, Component c, String tip, Object key) { if (indexOfComponent(c) < 0) addTab(title, icon, c, tip); }
  public void removeComponent(Component c) { remove(c); }
  public void setActive(Component c) { if (indexOfComponent(c) >= 0) setSelectedComponent(c); }
}
