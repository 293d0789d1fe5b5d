// Stand-in for the IDE host API (oracle.jdeveloper.deploy.common.Contributor): only the members the plug-in calls.
package oracle.jdeveloper.deploy.common;

import java.net.URL;

/** A source of files for a file group: a kind (e.g. 2 for the project's folders) and a URL. */
public class Contributor {
  private final int m_type;
  private final URL m_url;

  public Contributor(int type, URL url) {
    m_type = type;
    m_url = url;
  }

  public int getType() { return m_type; }
  public URL getURL() { return m_url; }
}
