// Stand-in for the IDE host API (oracle.ide.model.Displayable): only the members the plug-in calls.
package oracle.ide.model;

import javax.swing.Icon;

public interface Displayable {
  String getShortLabel();
  String getLongLabel();
  String getToolTipText();
  Icon getIcon();
}
