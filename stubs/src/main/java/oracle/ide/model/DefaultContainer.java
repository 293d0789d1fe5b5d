// Stand-in for the IDE host API (oracle.ide.model.DefaultContainer): only the members the plug-in calls.
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** A node document that holds child elements. */
public class DefaultContainer extends Node implements Folder {
  protected final List _children = new ArrayList();

  public DefaultContainer() {}

  public DefaultContainer(URL url) { super(url); }

  public Iterator getChildren() { return new ArrayList<Element>(_children).iterator(); }
  public List<Element> getListOfChildren() { return Collections.unmodifiableList(new ArrayList<Element>(_children)); }
  public boolean mayHaveChildren() { return true; }
  public boolean canAdd(Element child) { return child != null && !_children.contains(child); }

  public boolean add(Element child) {
    if (!canAdd(child)) return false;
    _children.add(child);
    return true;
  }

  /**
   * This stub ignores notify; in the IDE, a true flag makes the container tell its observers about
   * the added child.
   */
  public boolean add(Element child, boolean notify) { return add(child); }

  public void add(List<? extends Element> children) {
    for (Element e : children) add(e);
  }

  public boolean canRemove(Element child) { return true; }
  public boolean remove(Element child) { return _children.remove(child); }

  /**
   * notify is ignored here too, unlike the IDE, which reports the removal to observers.
   */
  public boolean remove(Element child, boolean notify) { return remove(child); }

  public void remove(List<? extends Element> children) {
    for (Element e : children) remove(e);
  }

  public boolean containsChild(Element child) { return _children.contains(child); }
  public void removeAll() { _children.clear(); }
  public void removeAll(boolean notify) { removeAll(); }
  public int size() { return _children.size(); }

  public boolean hasChildOfType(Class type) {
    for (Object e : _children) if (type.isInstance(e)) return true;
    return false;
  }
}
