// Stand-in for the IDE host API (oracle.ide.net.URLFilter): only the members the plug-in calls.
package oracle.ide.net;

import java.net.URL;

public interface URLFilter {
  boolean accept(URL url);
}
