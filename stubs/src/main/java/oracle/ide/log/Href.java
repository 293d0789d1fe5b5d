// Stand-in for the IDE host API (oracle.ide.log.Href): only the members the plug-in calls.
package oracle.ide.log;

import java.net.URL;

/** A link shown in a log page; go() follows it. */
public class Href {
  private final String text;
  private final URL url;

  public Href(String text, URL url) {
    this.text = text;
    this.url = url;
  }

  public URL getURL() { return url; }
  public void go() {}
  public String toString() { return text; }
}
