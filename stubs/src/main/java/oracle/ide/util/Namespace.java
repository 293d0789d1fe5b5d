// Stand-in for the IDE host API (oracle.ide.util.Namespace): only the members the plug-in calls.
package oracle.ide.util;

/** A name/value map with an optional parent that lookups fall back to. */
public class Namespace
{
  private final java.util.Map<Object, Object> map = new java.util.LinkedHashMap<>();
  private Namespace parent;

  public Namespace() {}
  public Namespace(Namespace parent) { this.parent = parent; }

  public Object get(Object name) { return map.get(name); }
  public void put(String name, Object value) { map.put(name, value); }
  public Object remove(Object name) { return map.remove(name); }
  public boolean contains(Object name) { return map.containsKey(name); }
  /** Looks the name up here, then in the parents. */
  public Object find(Object name)
  {
    if (contains(name)) return get(name);
    return parent != null ? parent.find(name) : null;
  }
  public Namespace getParent() { return parent; }
  public java.util.Set<Object> keySet() { return map.keySet(); }
}
