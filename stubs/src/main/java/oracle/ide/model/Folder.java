// Stand-in for the IDE host API (oracle.ide.model.Folder): only the members the plug-in calls.
package oracle.ide.model;

import java.util.List;

/** An element that holds other elements. */
public interface Folder extends Element {
  boolean canAdd(Element child);
  boolean add(Element child);
  boolean canRemove(Element child);
  boolean remove(Element child);
  boolean containsChild(Element child);
  void removeAll();
  int size();
}
