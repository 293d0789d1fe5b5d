// Stand-in for Oracle's web-services policy manager (oracle.wsm.policymanager.PolicyManagerFactory): only the members the plug-in calls.
package oracle.wsm.policymanager;

import java.io.File;
import java.util.Map;

/**
 * Creates policy services. Local mode uses the file store named by "mds.module.home"; this host
 * has no policy manager server, so remote mode fails.
 */
public final class PolicyManagerFactory {
  public enum PM_MODE_ENUM { local, remote }

  private PolicyManagerFactory() {}

  private static FilePolicyStore store(PM_MODE_ENUM mode, Map<String, String> values) throws PolicyManagerException {
    if (mode != PM_MODE_ENUM.local)
      throw new PolicyManagerException("No policy manager server is reachable from this host");
    String home = values == null ? null : values.get("mds.module.home");
    if (home == null || !new File(home).isDirectory())
      throw new PolicyManagerException("Policy store not found: " + home);
    return new FilePolicyStore(new File(home));
  }

  public static Object createQueryService(PM_MODE_ENUM mode, Map<String, String> values) throws PolicyManagerException {
    return store(mode, values);
  }

  public static Object createPolicyService(PM_MODE_ENUM mode, Map<String, String> values) throws PolicyManagerException {
    return store(mode, values);
  }
}
