// Stand-in for the host's utilities (oracle.javatools.util.ModelUtil): only the members the plug-in calls.
package oracle.javatools.util;

import java.util.Collection;
import java.util.List;

public final class ModelUtil {
  private ModelUtil() {}

  public static boolean hasLength(String s) { return s != null && s.length() > 0; }
  public static boolean hasLength(CharSequence s) { return s != null && s.length() > 0; }

  public static boolean hasLength(Object[] a) { return a != null && a.length > 0; }

  public static boolean areEqual(Object a, Object b) { return a == null ? b == null : a.equals(b); }

  public static boolean areDifferent(Object a, Object b) { return !areEqual(a, b); }

  /** Copies each element of from into to: a Copyable element as its copy, others as they are. */
  public static void deepCopy(List from, List to) {
    to.clear();
    for (Object o : from) {
      if (o instanceof Copyable) {
        to.add(((Copyable) o).copyTo(null));
      } else {
        to.add(o);
      }
    }
  }
}
