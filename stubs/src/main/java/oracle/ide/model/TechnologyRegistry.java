// Stand-in for the IDE host API (oracle.ide.model.TechnologyRegistry): only the members the plug-in calls.
package oracle.ide.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** The technologies a project can use, by key. */
public final class TechnologyRegistry {
  private static final TechnologyRegistry instance = new TechnologyRegistry();
  private final Map<String, TechId> ids = new LinkedHashMap<String, TechId>();
  private final Map<String, String> labels = new LinkedHashMap<String, String>();

  private TechnologyRegistry() {}

  public static TechnologyRegistry getInstance() { return instance; }

  public synchronized TechId getTechId(String key) {
    TechId id = ids.get(key);
    if (id == null) ids.put(key, id = new TechId(key));
    return id;
  }

  public synchronized void registerTechnology(String key, String label, String description, TechId parent) {
    getTechId(key);
    labels.put(key, label);
  }

  public synchronized boolean isRegistered(String key) { return labels.containsKey(key); }
}
