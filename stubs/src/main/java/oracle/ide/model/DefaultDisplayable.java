// Stand-in for the IDE host API (oracle.ide.model.DefaultDisplayable): only the members the plug-in calls.
package oracle.ide.model;

import javax.swing.Icon;

/** A Displayable whose labels default to the short label and which has no icon. */
public class DefaultDisplayable implements Displayable {
  public String getShortLabel() { return ""; }
  public String getLongLabel() { return getShortLabel(); }
  public String getToolTipText() { return getLongLabel(); }
  public Icon getIcon() { return null; }
  public String toString() { return getShortLabel(); }
}
