// Stand-in for the IDE host API (oracle.jdeveloper.deploy.meta.PlatformVersion): only the members the plug-in calls.
package oracle.jdeveloper.deploy.meta;

/** A dotted version number of a platform. */
public class PlatformVersion {
  private final int[] m_parts;
  private final String m_text;

  public PlatformVersion(String version) {
    m_text = version;
    String[] s = version.split("\\.");
    m_parts = new int[s.length];
    for (int i = 0; i < s.length; i++) {
      try { m_parts[i] = Integer.parseInt(s[i].replaceAll("[^0-9].*$", "")); } catch (NumberFormatException e) { m_parts[i] = 0; }
    }
  }

  public boolean isGreaterThan(PlatformVersion other) {
    for (int i = 0; i < Math.max(m_parts.length, other.m_parts.length); i++) {
      int a = i < m_parts.length ? m_parts[i] : 0, b = i < other.m_parts.length ? other.m_parts[i] : 0;
      if (a != b) return a > b;
    }
    return false;
  }

  public String toString() { return m_text; }
}
