// Stand-in for the IDE host API (oracle.ide.net.IdeDisplayURLFileSystemHelper): only the members the plug-in calls.
package oracle.ide.net;

import java.net.URL;

/** Helper for display-only URLs (documents that live in memory, not in files). */
public class IdeDisplayURLFileSystemHelper extends URLFileSystemHelper {
  public boolean exists(URL url) { return true; }
  public boolean isReadOnly(URL url) { return true; }
}
