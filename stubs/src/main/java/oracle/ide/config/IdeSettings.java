// Stand-in for the IDE host API (oracle.ide.config.IdeSettings): only the members the plug-in calls.
package oracle.ide.config;

import java.util.HashMap;
import java.util.Map;

/** The IDE's settings: objects registered under their data keys. */
public class IdeSettings {
  private final Map<String, Object> legacyData = new HashMap<String, Object>();

  public void putLegacyData(String key, Object data) { legacyData.put(key, data); }
  public Object getLegacyData(String key) { return legacyData.get(key); }

  /** Shows the preferences dialog at the given page path (the host's dialog); true when accepted. */
  public boolean showDialog(java.awt.Frame parent, String[] pagePath) { return host.ExtensionHost.showSettingsDialog(pagePath); }
}
