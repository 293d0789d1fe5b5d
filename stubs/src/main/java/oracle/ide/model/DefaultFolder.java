// Stand-in for the IDE host API (oracle.ide.model.DefaultFolder): only the members the plug-in calls.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A plain in-memory folder of elements. */
public class DefaultFolder extends DefaultElement implements Folder {
  protected final List _children = new ArrayList();

  public DefaultFolder() {}

  public Iterator getChildren() { return new ArrayList<Element>(_children).iterator(); }
  public List getChildrenList() { return _children; }
  public boolean mayHaveChildren() { return true; }
  public boolean canAdd(Element child) { return child != null; }
  public boolean add(Element child) { return canAdd(child) && _children.add(child); }
  public boolean canRemove(Element child) { return true; }
  public boolean remove(Element child) { return _children.remove(child); }
  public boolean containsChild(Element child) { return _children.contains(child); }
  public void removeAll() { _children.clear(); }
  public int size() { return _children.size(); }
}
