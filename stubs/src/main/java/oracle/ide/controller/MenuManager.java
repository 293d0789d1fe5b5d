// Stand-in for the IDE host API (oracle.ide.controller.MenuManager): only the members the plug-in calls.
package oracle.ide.controller;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenu;

/** The main menus by id. */
public class MenuManager {
  private static final Map<String, JMenu> MENUS = new HashMap<String, JMenu>();

  public static synchronized JMenu getJMenu(String id) {
    JMenu menu = MENUS.get(id);
    if (menu == null) {
      menu = new JMenu(id);
      MENUS.put(id, menu);
    }
    return menu;
  }
}
