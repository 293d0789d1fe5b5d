// Stand-in for the IDE host API (oracle.ide.AddinManager): only the members the plug-in calls.
package oracle.ide;

import java.util.LinkedHashMap;
import java.util.Map;

/** The addins the host created, by class name. */
public final class AddinManager {
  private static final AddinManager instance = new AddinManager();
  private final Map<String, Object> addins = new LinkedHashMap<String, Object>();

  private AddinManager() {}

  public static AddinManager getAddinManager() { return instance; }

  public synchronized Object getAddin(String className) { return addins.get(className); }

  public synchronized void register(String className, Object addin) { addins.put(className, addin); }
}
