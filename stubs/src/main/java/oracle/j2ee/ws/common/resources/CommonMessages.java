// Stand-in for the web-services tools' message bundle (oracle.j2ee.ws.common.resources.CommonMessages): only the members the plug-in calls.
package oracle.j2ee.ws.common.resources;

import java.util.logging.Logger;

public class CommonMessages {
  public static Logger getLogger() {
    return Logger.getLogger("oracle.j2ee.ws.common");
  }
}
