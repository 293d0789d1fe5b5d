// Stand-in for the IDE host API (oracle.ide.controls.checkboxlist.CheckBoxListCellData): only the members the plug-in calls.
package oracle.ide.controls.checkboxlist;

import javax.swing.Icon;

import oracle.ide.util.TriStateBoolean;

/** A row of a CheckBoxList: icon, text, an optional checkbox and the object it stands for. */
public class CheckBoxListCellData
{
  private Icon icon;
  private String text;
  private boolean hasCheckBox;
  private TriStateBoolean state;
  private Object userObject;
  private String toolTip;
  private boolean selectable = true;
  private boolean checkBoxEnabled = true;
  private boolean enabled = true;
  CheckBoxListModel owner;

  public CheckBoxListCellData(Icon icon, String text, boolean hasCheckBox, TriStateBoolean state, Object userObject)
  {
    this(icon, text, hasCheckBox, state, userObject, null);
  }

  public CheckBoxListCellData(Icon icon, String text, boolean hasCheckBox, TriStateBoolean state, Object userObject, String toolTip)
  {
    this.icon = icon;
    this.text = text;
    this.hasCheckBox = hasCheckBox;
    this.state = state == null ? TriStateBoolean.FALSE : state;
    this.userObject = userObject;
    this.toolTip = toolTip;
  }

  public Icon getIcon() { return icon; }
  public String getText() { return text; }
  public String getToolTipText() { return toolTip; }
  public void setToolTipText(String t) { toolTip = t; }
  public boolean getHasCheckBox() { return hasCheckBox; }
  public TriStateBoolean getCheckBoxState() { return state; }
  public void setCheckBoxState(boolean b) { setCheckBoxState(TriStateBoolean.getState(b)); }
  public void setCheckBoxState(TriStateBoolean s)
  {
    TriStateBoolean old = state;
    state = s;
    if (owner != null && old != s)
      owner.fireCheckBoxStateChanged(this);
  }
  public Object getUserObject() { return userObject; }
  public void setUserObject(Object o) { userObject = o; }
  public boolean isCheckBoxSelectable() { return selectable; }
  public void setCheckBoxSelectable(boolean b) { selectable = b; }
  public boolean isCheckBoxEnabled() { return checkBoxEnabled; }
  public void setCheckBoxEnabled(boolean b) { checkBoxEnabled = b; }
  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean b) { enabled = b; }
  public void setEnabled(boolean text, boolean checkBox) { enabled = text; checkBoxEnabled = checkBox; }
  public String toString() { return text; }
}
