// Stand-in for the host's utilities (oracle.javatools.util.BundleLoader): only the members the plug-in calls.
package oracle.javatools.util;

import java.util.Locale;
import java.util.ResourceBundle;

/** Loads a resource bundle for the default locale (falls back to the base bundle). */
public final class BundleLoader {
  private BundleLoader() {}

  public static ResourceBundle getBundle(String name) {
    return ResourceBundle.getBundle(name);
  }

  public static ResourceBundle getBundle(String name, ClassLoader loader) {
    return ResourceBundle.getBundle(name, Locale.getDefault(), loader);
  }

  public static ResourceBundle getBundle(String name, Locale locale, ClassLoader loader) {
    return ResourceBundle.getBundle(name, locale, loader);
  }
}
