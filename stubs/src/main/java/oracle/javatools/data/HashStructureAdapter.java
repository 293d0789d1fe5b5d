// Stand-in for the host's settings store (oracle.javatools.data.HashStructureAdapter): only the members the plug-in calls.
package oracle.javatools.data;

/** A typed view over one HashStructure. */
public abstract class HashStructureAdapter {
  protected final HashStructure _hash;

  protected HashStructureAdapter(HashStructure hash) {
    _hash = hash;
  }

  /** The structure under key in the storage's properties, created when absent. */
  protected static HashStructure findOrCreate(PropertyStorage storage, String key) {
    return storage.getProperties().getOrCreateHashStructure(key);
  }

  protected static HashStructure findOrCreate(HashStructure hash, String key) {
    return hash.getOrCreateHashStructure(key);
  }

  public HashStructure getHashStructure() { return _hash; }

  /** Copies this view's structure into target (a view of the same class); a null target gets a new view. */
  public Object copyTo(Object target) {
    HashStructureAdapter t = (HashStructureAdapter) target;
    if (t == null) {
      try {
        java.lang.reflect.Constructor<? extends HashStructureAdapter> c =
          getClass().getDeclaredConstructor(HashStructure.class);
        c.setAccessible(true);
        t = c.newInstance(HashStructure.newInstance());
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }
    _hash.copyTo(t._hash);
    return t;
  }

  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && ((HashStructureAdapter) o)._hash.equals(_hash);
  }

  public int hashCode() { return _hash.hashCode(); }
}
