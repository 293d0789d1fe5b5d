// Stand-in for the JSR-198 IDE API (javax.ide.net.URIFactory): only the members the plug-in calls.
package javax.ide.net;

import java.net.URI;
import java.net.URISyntaxException;

public final class URIFactory {
  private URIFactory() {}

  /** The URI of the text, or null when it is no URI. */
  public static URI newURI(String text) {
    if (text == null) return null;
    try {
      return new URI(text);
    } catch (URISyntaxException e) {
      return null;
    }
  }
}
