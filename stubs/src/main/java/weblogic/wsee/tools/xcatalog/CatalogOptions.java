// Stand-in for the WebLogic web-services tools (weblogic.wsee.tools.xcatalog.CatalogOptions): only the members the plug-in calls.
package weblogic.wsee.tools.xcatalog;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class CatalogOptions {
  private final Map<URL, String> xmlMaps = new LinkedHashMap<URL, String>();

  /** The documents fetched: their original location and the local file name. */
  public Map<URL, String> getXmlMaps() {
    return xmlMaps;
  }
}
