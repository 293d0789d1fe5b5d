// Stand-in for the IDE host API (oracle.ide.controls.checkboxlist.CheckBoxListModel): only the members the plug-in calls.
package oracle.ide.controls.checkboxlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.swing.DefaultListModel;
import javax.swing.Icon;

import oracle.ide.util.TriStateBoolean;

/** The rows (CheckBoxListCellData) of a CheckBoxList. */
public class CheckBoxListModel extends DefaultListModel
{
  private final List<CheckBoxListItemStateListener> listeners = new ArrayList<CheckBoxListItemStateListener>();

  public void addElement(Object userObject, Icon icon, boolean hasCheckBox, boolean checked, String text)
  {
    CheckBoxListCellData d = new CheckBoxListCellData(icon, text, hasCheckBox, TriStateBoolean.getState(checked), userObject);
    d.owner = this;
    super.addElement(d);
  }

  public void addElement(Object o)
  {
    if (o instanceof CheckBoxListCellData)
      ((CheckBoxListCellData) o).owner = this;
    super.addElement(o);
  }

  public void putCheckBoxListCellDataAt(int index, CheckBoxListCellData data)
  {
    data.owner = this;
    if (index >= size())
      super.addElement(data);
    else
      set(index, data);
  }

  public CheckBoxListCellData getCheckBoxListCellDataAt(int index) { return (CheckBoxListCellData) getElementAt(index); }

  public void setCheckBoxVisible(boolean visible, boolean repaint) {}

  @SuppressWarnings("unchecked")
  public void sort()
  {
    List<Object> l = new ArrayList<Object>();
    for (int i = 0; i < size(); i++)
      l.add(get(i));
    Collections.sort(l, (a, b) -> String.valueOf(a).compareToIgnoreCase(String.valueOf(b)));
    for (int i = 0; i < l.size(); i++)
      set(i, l.get(i));
  }

  public void addCheckBoxStateListener(CheckBoxListItemStateListener l) { listeners.add(l); }
  public void removeCheckBoxStateListener(CheckBoxListItemStateListener l) { listeners.remove(l); }

  void fireCheckBoxStateChanged(CheckBoxListCellData source)
  {
    for (CheckBoxListItemStateListener l : new ArrayList<CheckBoxListItemStateListener>(listeners))
      l.stateChanged(source);
    int i = indexOf(source);
    if (i >= 0)
      fireContentsChanged(this, i, i);
  }
}
