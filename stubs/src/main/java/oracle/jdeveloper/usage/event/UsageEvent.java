// Stand-in for the IDE host API (oracle.jdeveloper.usage.event.UsageEvent): only the members the plug-in calls.
package oracle.jdeveloper.usage.event;

import java.net.URL;

/** Something a usage search reports about a file. */
public class UsageEvent extends java.util.EventObject
{
  private final URL url;

  public UsageEvent(Object source, URL url)
  {
    super(source);
    this.url = url;
  }

  public URL getURL() { return url; }
}
