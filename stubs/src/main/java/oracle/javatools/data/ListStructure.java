// Stand-in for the host's settings store (oracle.javatools.data.ListStructure): only the members the plug-in calls.
package oracle.javatools.data;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An ordered list of values held in a HashStructure: strings, URLs, nested HashStructures. */
public class ListStructure extends AbstractList {
  private final List<Object> list = new ArrayList<Object>();

  protected ListStructure() {}

  public static ListStructure newInstance() { return new ListStructure(); }

  public static ListStructure newInstance(Collection values) {
    ListStructure l = new ListStructure();
    if (values != null) l.list.addAll(values);
    return l;
  }

  public Object get(int index) { return list.get(index); }
  public Object set(int index, Object o) { return list.set(index, o); }
  public void add(int index, Object o) { list.add(index, o); }
  public Object remove(int index) { return list.remove(index); }
  public int size() { return list.size(); }
  /** No values (null) add nothing: the plug-in empties a list with setPolicies(key, null). */
  public boolean addAll(Collection values) { return values != null && super.addAll(values); }

  ListStructure copy() {
    ListStructure l = new ListStructure();
    for (Object o : list) l.list.add(HashStructure.deepCopy(o));
    return l;
  }
}
