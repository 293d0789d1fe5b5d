// Stand-in for the IDE host API (oracle.ide.model.Locatable): only the members the plug-in calls.
package oracle.ide.model;

import java.net.URL;

public interface Locatable {
  URL getURL();
  void setURL(URL url);
}
