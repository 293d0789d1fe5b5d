// Stand-in for the host UI toolkit (oracle.bali.ewt.shuttle.ItemPicker): only the members the plug-in calls.
package oracle.bali.ewt.shuttle;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

/** One side of a Shuttle: items that can be selected, taken away and added. */
public interface ItemPicker
{
  Component getComponent();
  Transferable[] getSelectedItems();
  Transferable[] getAllSelectableItems();
  boolean addSelectedItems(Transferable[] items);
  void removeSelectedItems();
  void removeAllSelectableItems();
  boolean isItemSelected();
  boolean isSelectableItemPresent();
  void deselectAll();
  boolean canAcceptFlavors(DataFlavor[] flavors);
  DataFlavor[] getSelectionDataFlavors();
  void addActionListener(ActionListener l);
  void removeActionListener(ActionListener l);
  void addPropertyChangeListener(PropertyChangeListener l);
  void removePropertyChangeListener(PropertyChangeListener l);
}
