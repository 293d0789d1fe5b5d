// Stand-in for the IDE host API (oracle.ide.util.GuidGen): only the members the plug-in calls.
package oracle.ide.util;

import java.util.UUID;

/** Unique ids, over java.util.UUID. */
public class GuidGen {
  public static UUID uuidCreate() { return UUID.randomUUID(); }

  public static String toString(UUID uuid) { return uuid.toString().toUpperCase(); }
}
