// Stand-in for the IDE host API (oracle.ide.config.EnvironOptions): only the members the plug-in calls.
package oracle.ide.config;

/** The IDE's environment settings. */
public class EnvironOptions {
  /** The default file encoding: the IDE's setting, else the JVM's. */
  public String getEncoding() {
    return System.getProperty("ide.encoding", System.getProperty("file.encoding", "UTF-8"));
  }
}
