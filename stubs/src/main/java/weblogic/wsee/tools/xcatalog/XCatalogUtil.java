// Stand-in for the WebLogic web-services tools (weblogic.wsee.tools.xcatalog.XCatalogUtil): only the members the plug-in calls.
package weblogic.wsee.tools.xcatalog;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class XCatalogUtil {
  /** The URL of a location: an absolute URL as is, anything else as a file path. */
  public static URL toURL(String location) {
    try {
      return new URL(location);
    } catch (MalformedURLException e) {
      try {
        return new File(location).toURI().toURL();
      } catch (MalformedURLException e2) {
        return null;
      }
    }
  }
}
