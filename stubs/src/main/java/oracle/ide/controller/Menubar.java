// Stand-in for the IDE host API (oracle.ide.controller.Menubar): only the members the plug-in calls.
package oracle.ide.controller;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/** The main menu bar: items of actions, added to menus. */
public class Menubar {
  public JMenuItem createMenuItem(IdeAction action) { return new JMenuItem(action); }

  public void add(JMenuItem item, JMenu menu, float section) { menu.add(item); }
}
