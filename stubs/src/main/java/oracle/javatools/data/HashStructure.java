// Stand-in for the host's settings store (oracle.javatools.data.HashStructure): only the members the plug-in calls.
package oracle.javatools.data;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map of named values: strings, booleans, numbers, URLs, nested HashStructures and
 * ListStructures. A name may be a path ("a/b/c"): the leading parts name nested structures.
 */
public class HashStructure {
  private final Map<String, Object> map = new LinkedHashMap<String, Object>();

  protected HashStructure() {}

  public static HashStructure newInstance() { return new HashStructure(); }

  // ---- paths
  private HashStructure parentOf(String path, boolean create) {
    int slash = path.lastIndexOf('/');
    if (slash < 0) return this;
    HashStructure h = this;
    for (String part : path.substring(0, slash).split("/")) {
      Object o = h.map.get(part);
      if (!(o instanceof HashStructure)) {
        if (!create) return null;
        o = new HashStructure();
        h.map.put(part, o);
      }
      h = (HashStructure) o;
    }
    return h;
  }

  private static String leaf(String path) { return path.substring(path.lastIndexOf('/') + 1); }

  public Object get(String name) {
    HashStructure h = parentOf(name, false);
    return h == null ? null : h.map.get(leaf(name));
  }

  public Object get(String name, Object dflt) {
    Object o = get(name);
    return o == null ? dflt : o;
  }

  public Object getObject(String name) { return get(name); }

  public Object put(String name, Object value) {
    HashStructure h = parentOf(name, true);
    if (value == null) return h.map.remove(leaf(name));
    return h.map.put(leaf(name), value);
  }

  public Object remove(String name) {
    HashStructure h = parentOf(name, false);
    return h == null ? null : h.map.remove(leaf(name));
  }

  public boolean containsKey(String name) { return get(name) != null; }
  /** Status of a key: 1 when it holds an explicit value, 0 when it holds none. */
  public int keyStatus(String name) { return containsKey(name) ? 1 : 0; }
  public Set<String> keySet() { return map.keySet(); }
  public int size() { return map.size(); }
  public boolean isEmpty() { return map.isEmpty(); }
  public void clear() { map.clear(); }

  // ---- typed values
  public String getString(String name) { return getString(name, null); }

  public String getString(String name, String dflt) {
    Object o = get(name);
    return o == null ? dflt : o.toString();
  }

  public void putString(String name, String value) { put(name, value); }
  /**
   * This stub ignores asDefault and stores the value as an ordinary explicit value, so keyStatus
   * then reports 1 for it. The host store keeps such a value as a default beneath explicit values.
   */
  public void putString(String name, String value, boolean asDefault) { put(name, value); }

  public boolean getBoolean(String name) { return getBoolean(name, false); }

  public boolean getBoolean(String name, boolean dflt) {
    Object o = get(name);
    if (o instanceof Boolean) return ((Boolean) o).booleanValue();
    return o == null ? dflt : Boolean.parseBoolean(o.toString());
  }

  public void putBoolean(String name, boolean value) { put(name, Boolean.valueOf(value)); }
  public void putBoolean(String name, boolean value, boolean asDefault) { putBoolean(name, value); }

  public int getInt(String name) { return getInt(name, 0); }

  public int getInt(String name, int dflt) {
    Object o = get(name);
    if (o instanceof Number) return ((Number) o).intValue();
    try {
      return o == null ? dflt : Integer.parseInt(o.toString().trim());
    } catch (NumberFormatException e) {
      return dflt;
    }
  }

  public void putInt(String name, int value) { put(name, Integer.valueOf(value)); }
  public void putInt(String name, int value, boolean asDefault) { putInt(name, value); }

  public long getLong(String name) { return getLong(name, 0L); }

  public long getLong(String name, long dflt) {
    Object o = get(name);
    if (o instanceof Number) return ((Number) o).longValue();
    try {
      return o == null ? dflt : Long.parseLong(o.toString().trim());
    } catch (NumberFormatException e) {
      return dflt;
    }
  }

  public void putLong(String name, long value) { put(name, Long.valueOf(value)); }

  public URL getURL(String name) { return getURL(name, null); }

  public URL getURL(String name, URL dflt) {
    Object o = get(name);
    if (o instanceof URL) return (URL) o;
    if (o == null) return dflt;
    try {
      return new URL(o.toString());
    } catch (MalformedURLException e) {
      return dflt;
    }
  }

  public void putURL(String name, URL value) { put(name, value); }
  public void putURL(String name, URL value, boolean asDefault) { put(name, value); }

  // ---- nested structures
  public HashStructure getHashStructure(String name) {
    Object o = get(name);
    return o instanceof HashStructure ? (HashStructure) o : null;
  }

  public HashStructure getOrCreateHashStructure(String name) {
    HashStructure h = getHashStructure(name);
    if (h == null) {
      h = new HashStructure();
      put(name, h);
    }
    return h;
  }

  public void putHashStructure(String name, HashStructure value) { put(name, value); }

  public ListStructure getListStructure(String name) {
    Object o = get(name);
    return o instanceof ListStructure ? (ListStructure) o : null;
  }

  public ListStructure getOrCreateListStructure(String name) {
    ListStructure l = getListStructure(name);
    if (l == null) {
      l = ListStructure.newInstance();
      put(name, l);
    }
    return l;
  }

  public void putListStructure(String name, ListStructure value) { put(name, value); }

  public List<String> getStringList(String name) {
    List<String> out = new ArrayList<String>();
    ListStructure l = getListStructure(name);
    if (l != null) for (Object o : l) out.add(String.valueOf(o));
    return out;
  }

  /** Deep copy of all values into target (target's other values stay). */
  public void copyTo(HashStructure target) {
    for (Map.Entry<String, Object> e : map.entrySet()) {
      target.map.put(e.getKey(), deepCopy(e.getValue()));
    }
  }

  static Object deepCopy(Object o) {
    if (o instanceof HashStructure) {
      HashStructure h = new HashStructure();
      ((HashStructure) o).copyTo(h);
      return h;
    }
    if (o instanceof ListStructure) return ((ListStructure) o).copy();
    return o;
  }

  public Iterator<String> iterator() { return map.keySet().iterator(); }

  public boolean equals(Object o) {
    return o instanceof HashStructure && ((HashStructure) o).map.equals(map);
  }

  public int hashCode() { return map.hashCode(); }

  public String toString() { return map.toString(); }
}
