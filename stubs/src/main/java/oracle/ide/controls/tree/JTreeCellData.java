// Stand-in for the IDE host API (oracle.ide.controls.tree.JTreeCellData): only the members the plug-in calls.
package oracle.ide.controls.tree;

import javax.swing.Icon;

import oracle.ide.util.TriStateBoolean;

/** What a tree node shows: icon, text, an optional checkbox, and the object it stands for. */
public class JTreeCellData
{
  private Icon icon;
  private String text;
  private boolean hasCheckBox;
  private TriStateBoolean state = TriStateBoolean.FALSE;
  private Object userObject;
  private boolean checkBoxEnabled = true;
  private boolean selectable = true;
  private boolean enabled = true;
  private boolean textEnabled = true;
  private String toolTip;

  public JTreeCellData(String text) { this(null, text, false); }

  public JTreeCellData(Icon icon, String text, boolean hasCheckBox)
  {
    this.icon = icon;
    this.text = text;
    this.hasCheckBox = hasCheckBox;
  }

  public Icon getIcon() { return icon; }
  public void setIcon(Icon icon) { this.icon = icon; }
  public String getToolTipText() { return toolTip; }
  public void setToolTipText(String t) { toolTip = t; }
  public void setEnabled(boolean b) { enabled = b; }
  public String getText() { return text; }
  public void setText(String text) { this.text = text; }
  public boolean getHasCheckBox() { return hasCheckBox; }
  public TriStateBoolean getCheckBoxState() { return state; }
  public void setCheckBoxState(boolean b) { state = TriStateBoolean.getState(b); }
  public void setCheckBoxState(TriStateBoolean s) { state = s; }
  public boolean isCheckBoxEnabled() { return checkBoxEnabled; }
  public void setCheckBoxEnabled(boolean b) { checkBoxEnabled = b; }
  public boolean isCheckBoxSelectable() { return selectable; }
  public void setCheckBoxSelectable(boolean b) { selectable = b; }
  public void setEnabled(boolean text, boolean checkBox) { enabled = text; checkBoxEnabled = checkBox; }
  public boolean isEnabled() { return enabled; }
  public void setTextEnabled(boolean b) { textEnabled = b; }
  public Object getUserObject() { return userObject; }
  public void setUserObject(Object o) { userObject = o; }
  public String toString() { return text; }
}
