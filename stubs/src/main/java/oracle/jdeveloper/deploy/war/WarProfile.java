// Stand-in for the IDE host API (oracle.jdeveloper.deploy.war.WarProfile): only the members the plug-in calls.
package oracle.jdeveloper.deploy.war;

import oracle.jdeveloper.deploy.common.PackagingFileGroup;
import oracle.jdeveloper.deploy.j2ee.J2eeProfile;

/** A web module (WAR) profile. */
public class WarProfile extends J2eeProfile {
  private String m_contextRoot;

  public WarProfile() {
    addFileGroup(PackagingFileGroup.newEmptyGroup("Web Files", "web-files"));
  }

  /** The context root; when none is set and useDefault is true, "/" and the profile name. */
  public String getContextRoot(boolean useDefault) {
    return (m_contextRoot == null && useDefault) ? "/" + getName() : m_contextRoot;
  }

  public String getContextRoot() { return getContextRoot(true); }
  public void setContextRoot(String root) { m_contextRoot = root; }
}
