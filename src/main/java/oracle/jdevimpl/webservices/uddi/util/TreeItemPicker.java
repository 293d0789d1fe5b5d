/*
 * Adapts a JTree supplied by a subclass to the ItemPicker interface. Each selected tree path
 * becomes a selected item by casting its last node to Transferable, and every selected item
 * reports the single flavor from getFlavor(). Property-change listeners are kept in one
 * PropertyChangeSupport, and subclasses call fireTreeSelectionChanged to notify them. The add,
 * remove and action-listener methods do nothing, and addSelectedItems and canAcceptFlavors always
 * return true.
 */
package oracle.jdevimpl.webservices.uddi.util;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import oracle.bali.ewt.shuttle.ItemPicker;

/**
 * An abstract class that defines an ItemPicker for trees
 */
public abstract class TreeItemPicker
  implements ItemPicker {
  private final Transferable[] NO_TRANSFERABLES = new Transferable[0];

  private final PropertyChangeSupport m_pcs = new PropertyChangeSupport(this);

  /**
   * Returns the DataFlavor of Transferables in this picker
   *
   * @return the DataFlavor of Transferables in this picker
   */
  protected abstract DataFlavor getFlavor();

  /**
   * Returns the JTree to which this picker is bound
   *
   * @return the JTree
   */
  protected abstract JTree getTree();

  protected void fireTreeSelectionChanged() {
    // Both old and new values are null, so PropertyChangeSupport still fires; it would skip the
    // event if they were equal non-null values.
    m_pcs.firePropertyChange("selection", null, null);
  }

  /**
   * {@inheritDoc}
   */
  public void addActionListener(ActionListener al) {
  }

  /**
   * {@inheritDoc}
   */
  public void addPropertyChangeListener(PropertyChangeListener pcl) {
    m_pcs.addPropertyChangeListener(pcl);
  }

  /**
   * {@inheritDoc}
   */
  public boolean addSelectedItems(Transferable[] t) {
    return true;
  }

  /**
   * {@inheritDoc}
   */
  public boolean canAcceptFlavors(DataFlavor[] df) {
    return true;
  }

  /**
   * {@inheritDoc}
   */
  public void deselectAll() {
    // Passing null to setSelectionPath clears the whole selection.
    getTree().getSelectionModel().setSelectionPath(null);
  }

  /**
   * {@inheritDoc}
   */
  public Transferable[] getAllSelectableItems() {
    return NO_TRANSFERABLES;
  }

  /**
   * {@inheritDoc}
   */
  abstract public Component getComponent();

  /**
   * {@inheritDoc}
   */
  public Transferable[] getSelectedItems() {
    TreePath[] sel = getTree().getSelectionPaths();
    if (sel == null) {
      return new Transferable[0];
    }
    Transferable[] trans = new Transferable[sel.length];
    for (int i = 0; i < sel.length; i++) {
      // Every node in the tree must implement Transferable, or this cast throws
      // ClassCastException.
      trans[i] = (Transferable)sel[i].getLastPathComponent();
    }
    return trans;
  }

  /**
   * {@inheritDoc}
   */
  public DataFlavor[] getSelectionDataFlavors() {
    if ((getTree() == null) || (getTree().getSelectionPaths() == null)) {
      return new DataFlavor[0];
    }
    // Gives one entry per selected path, and every entry holds the same flavor. For example, three
    // selected paths give three copies of getFlavor().
    DataFlavor[] flav = new DataFlavor[getTree().getSelectionPaths().length];
    for (int i = 0; i < flav.length; i++) {
      flav[i] = getFlavor();
    }
    return flav;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isItemSelected() {
    if (getTree() == null) {
      return false;
    }
    return getTree().getSelectionCount() > 0;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isSelectableItemPresent() {
    if (getTree() == null) {
      return false;
    }
    // The root must be a TreeNode. Items count as present only when the root has at least one
    // child, because the root itself is never counted.
    return ((TreeNode)getTree().getModel().getRoot()).getChildCount() > 0;
  }

  /**
   * {@inheritDoc}
   */
  public void removeActionListener(ActionListener al) {
  }

  /**
   * {@inheritDoc}
   */
  public void removeAllSelectableItems() {
  }

  /**
   * {@inheritDoc}
   */
  public void removePropertyChangeListener(PropertyChangeListener pcl) {
    m_pcs.removePropertyChangeListener(pcl);
  }

  /**
   * {@inheritDoc}
   */
  public void removeSelectedItems() {
  }
}
