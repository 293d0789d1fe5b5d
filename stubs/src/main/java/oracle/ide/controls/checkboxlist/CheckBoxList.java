// Stand-in for the IDE host API (oracle.ide.controls.checkboxlist.CheckBoxList): plain Swing, only the members the plug-in calls.
package oracle.ide.controls.checkboxlist;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

/** A list of rows with checkboxes; a click on a row's checkbox toggles it. */
public class CheckBoxList extends JList
{
  public CheckBoxList()
  {
    this(new CheckBoxListModel());
  }

  @SuppressWarnings("unchecked")
  public CheckBoxList(CheckBoxListModel model)
  {
    super(model);
    setCellRenderer(new ListCellRenderer()
    {
      private final JCheckBox box = new JCheckBox();
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean sel, boolean focus)
      {
        box.setText(String.valueOf(value));
        if (value instanceof CheckBoxListCellData)
        {
          CheckBoxListCellData d = (CheckBoxListCellData) value;
          box.setSelected(d.getCheckBoxState().isTrue());
          box.setEnabled(d.isEnabled());
          box.setToolTipText(d.getToolTipText());
        }
        box.setBackground(sel ? list.getSelectionBackground() : list.getBackground());
        return box;
      }
    });
    addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        int i = locationToIndex(e.getPoint());
        if (i >= 0 && getModel().getElementAt(i) instanceof CheckBoxListCellData)
        {
          CheckBoxListCellData d = (CheckBoxListCellData) getModel().getElementAt(i);
          if (d.getHasCheckBox() && d.isCheckBoxSelectable() && d.isCheckBoxEnabled())
            d.setCheckBoxState(!d.getCheckBoxState().isTrue());
          repaint();
        }
      }
    });
  }

  public CheckBoxListModel getCheckBoxListModel()
  {
    ListModel m = getModel();
    return m instanceof CheckBoxListModel ? (CheckBoxListModel) m : null;
  }
}
