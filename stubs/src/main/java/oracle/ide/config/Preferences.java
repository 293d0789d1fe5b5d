// Stand-in for the IDE host API (oracle.ide.config.Preferences): only the members the plug-in calls.
package oracle.ide.config;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;

/** The user's preferences, kept in memory for the host run. */
public class Preferences implements PropertyStorage {
  private static final Preferences instance = new Preferences();
  private final HashStructure hash = HashStructure.newInstance();

  public static Preferences getPreferences() { return instance; }

  public HashStructure getProperties() { return hash; }
}
