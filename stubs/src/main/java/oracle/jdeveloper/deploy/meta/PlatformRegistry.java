// Stand-in for the IDE host API (oracle.jdeveloper.deploy.meta.PlatformRegistry): only the members the plug-in calls.
package oracle.jdeveloper.deploy.meta;

import java.util.ArrayList;
import java.util.List;

/** The platforms the host knows; this host knows one WebLogic platform (12.1.3). */
public final class PlatformRegistry {
  private static final List<Platform> s_platforms = new ArrayList<Platform>();
  static {
    s_platforms.add(new Platform(PlatformType.WEBLOGIC, new PlatformVersion("12.1.3")));
  }

  private PlatformRegistry() {}

  public static synchronized Platform[] getPlatforms(PlatformType type) {
    List<Platform> out = new ArrayList<Platform>();
    for (Platform p : s_platforms) if (p.getType() == type) out.add(p);
    return out.toArray(new Platform[out.size()]);
  }

  public static synchronized Platform[] getPlatforms() { return s_platforms.toArray(new Platform[s_platforms.size()]); }

  public static synchronized void register(Platform platform) { s_platforms.add(platform); }
}
