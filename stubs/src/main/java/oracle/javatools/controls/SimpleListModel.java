// Stand-in for the IDE host UI library (oracle.javatools.controls.SimpleListModel): plain Swing, only the members the plug-in calls.
package oracle.javatools.controls;

public class SimpleListModel<E> extends javax.swing.AbstractListModel<E> implements Iterable<E> {
  private final java.util.List<E> items = new java.util.ArrayList<>();
  public int getSize() { return items.size(); }
  public E getElementAt(int i) { return items.get(i); }
  public void addElement(E e) { items.add(e); fireIntervalAdded(this, items.size() - 1, items.size() - 1); }
  public void removeAll() { int n = items.size(); items.clear(); if (n > 0) fireIntervalRemoved(this, 0, n - 1); }
  public void changed(int i) { fireContentsChanged(this, i, i); }
  public java.util.Iterator<E> iterator() { return items.iterator(); }
}
