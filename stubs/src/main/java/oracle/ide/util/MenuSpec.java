// Stand-in for the IDE host API (oracle.ide.util.MenuSpec): only the members the plug-in calls.
package oracle.ide.util;

import javax.swing.Icon;

/** Label, mnemonic and icon of a menu item. */
public class MenuSpec {
  private final String label;
  private final Integer mnemonic;
  private final Icon icon;

  public MenuSpec(String label, Integer mnemonic, Icon icon) {
    this.label = label;
    this.mnemonic = mnemonic;
    this.icon = icon;
  }

  public String getLabel() { return label; }
  public Integer getMnemonic() { return mnemonic; }
  public Icon getIcon() { return icon; }
}
