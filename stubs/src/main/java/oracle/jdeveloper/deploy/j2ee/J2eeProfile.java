// Stand-in for the IDE host API (oracle.jdeveloper.deploy.j2ee.J2eeProfile): only the members the plug-in calls.
package oracle.jdeveloper.deploy.j2ee;

import java.net.URL;

import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.meta.Platform;

/** A Java EE module profile: its enterprise application and target platform. */
public class J2eeProfile extends ArchiveProfile {
  private URL m_earURL;
  private String m_enterpriseAppName;
  private Platform m_platform;

  public URL getEarURL() { return m_earURL; }
  public void setEarURL(URL url) { m_earURL = url; }
  public String getEnterpriseAppName() { return m_enterpriseAppName; }
  public void setEnterpriseAppName(String name) { m_enterpriseAppName = name; }
  public Platform getPlatform() { return m_platform; }
  public void setPlatform(Platform platform) { m_platform = platform; }
}
