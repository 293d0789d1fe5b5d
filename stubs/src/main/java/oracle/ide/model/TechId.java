// Stand-in for the IDE host API (oracle.ide.model.TechId): only the members the plug-in calls.
package oracle.ide.model;

/** The id of a technology (Java, WebServices...). */
public final class TechId {
  private final String key;

  public TechId(String key) { this.key = key; }

  public String getKey() { return key; }
  public boolean equals(Object o) { return o instanceof TechId && ((TechId) o).key.equals(key); }
  public int hashCode() { return key.hashCode(); }
  public String toString() { return key; }
}
