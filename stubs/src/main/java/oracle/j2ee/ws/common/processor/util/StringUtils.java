// Stand-in for the JAX-RPC tools' utilities (oracle.j2ee.ws.common.processor.util.StringUtils): only the members the plug-in calls.
package oracle.j2ee.ws.common.processor.util;

public class StringUtils {
  /** The name with its first letter in upper case. */
  public static String capitalize(String name) {
    if (name == null || name.length() == 0) {
      return name;
    }
    return Character.toUpperCase(name.charAt(0)) + name.substring(1);
  }
}
