// Stand-in for Oracle Platform Security (oracle.security.jps.JpsContextFactory): only the members the plug-in calls.
package oracle.security.jps;

import java.io.File;

/**
 * Makes the security context of the running program. Its credential store is the file store of
 * the folder named by the system property oracle.security.jps.config's parent, or of the user's
 * home (.jps) when it is not set.
 */
public class JpsContextFactory {
  private static final JpsContextFactory s_factory = new JpsContextFactory();

  public static JpsContextFactory getContextFactory() throws JpsException {
    return s_factory;
  }

  public JpsContext getContext() throws JpsException {
    String config = System.getProperty("oracle.security.jps.config");
    File dir = config != null ? new File(config).getAbsoluteFile().getParentFile()
                              : new File(System.getProperty("user.home"), ".jps");
    return new JpsContext(dir);
  }
}
