// Stand-in for the host UI toolkit (oracle.bali.ewt.shuttle.ListPicker): plain Swing, only the members the plug-in calls.
package oracle.bali.ewt.shuttle;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

/** An ItemPicker over a JList (its model becomes a DefaultListModel). */
public class ListPicker implements ItemPicker
{
  private final JList list;
  private final JScrollPane scroll;

  @SuppressWarnings("unchecked")
  public ListPicker(JList list)
  {
    this.list = list;
    ListModel m = list.getModel();
    if (!(m instanceof DefaultListModel))
    {
      DefaultListModel d = new DefaultListModel();
      for (int i = 0; i < m.getSize(); i++)
        d.addElement(m.getElementAt(i));
      list.setModel(d);
    }
    scroll = new JScrollPane(list);
  }

  public JList getList() { return list; }
  private DefaultListModel model() { return (DefaultListModel) list.getModel(); }

  public Component getComponent() { return scroll; }

  public Transferable[] getSelectedItems()
  {
    List<Transferable> l = new ArrayList<Transferable>();
    for (Object o : list.getSelectedValuesList())
      if (o instanceof Transferable)
        l.add((Transferable) o);
    return l.toArray(new Transferable[0]);
  }

  public Transferable[] getAllSelectableItems()
  {
    List<Transferable> l = new ArrayList<Transferable>();
    for (int i = 0; i < model().getSize(); i++)
      if (model().getElementAt(i) instanceof Transferable)
        l.add((Transferable) model().getElementAt(i));
    return l.toArray(new Transferable[0]);
  }

  @SuppressWarnings("unchecked")
  public boolean addSelectedItems(Transferable[] items)
  {
    for (Transferable t : items)
      model().addElement(t);
    return items.length > 0;
  }

  public void removeSelectedItems()
  {
    for (Object o : list.getSelectedValuesList())
      model().removeElement(o);
  }

  public void removeAllSelectableItems() { model().clear(); }
  public boolean isItemSelected() { return !list.isSelectionEmpty(); }
  public boolean isSelectableItemPresent() { return model().getSize() > 0; }
  public void deselectAll() { list.clearSelection(); }
  public boolean canAcceptFlavors(DataFlavor[] flavors) { return true; }
  public DataFlavor[] getSelectionDataFlavors() { return new DataFlavor[0]; }
  public void addActionListener(ActionListener l) {}
  public void removeActionListener(ActionListener l) {}
  public void addPropertyChangeListener(PropertyChangeListener l) { list.addPropertyChangeListener(l); }
  public void removePropertyChangeListener(PropertyChangeListener l) { list.removePropertyChangeListener(l); }
}
