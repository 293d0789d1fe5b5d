// Stand-in for the IDE host UI library (oracle.javatools.ui.combo.TreeComboRenderer): only the members the plug-in calls.
package oracle.javatools.ui.combo;

import java.awt.Component;
import javax.swing.JList;

/** Draws the closed display of a JTreeCombo. */
public interface TreeComboRenderer
{
  Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus);
}
