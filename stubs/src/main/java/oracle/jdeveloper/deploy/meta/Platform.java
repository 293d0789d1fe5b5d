// Stand-in for the IDE host API (oracle.jdeveloper.deploy.meta.Platform): only the members the plug-in calls.
package oracle.jdeveloper.deploy.meta;

/** A target server platform: its kind and version. */
public class Platform {
  private final PlatformType m_type;
  private final PlatformVersion m_version;

  public Platform(PlatformType type, PlatformVersion version) {
    m_type = type;
    m_version = version;
  }

  public PlatformType getType() { return m_type; }
  public PlatformVersion getVersion() { return m_version; }
  public String toString() { return m_type + " " + m_version; }
}
