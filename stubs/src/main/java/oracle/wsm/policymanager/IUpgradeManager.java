// Stand-in for Oracle's web-services policy manager (oracle.wsm.policymanager.IUpgradeManager): only the members the plug-in calls.
package oracle.wsm.policymanager;

import java.io.IOException;

/** Prepares a file policy store. */
public interface IUpgradeManager {
  boolean isSeeded() throws PolicyManagerException, IOException;

  void seedWSMPolicyRepository() throws PolicyManagerException, IOException, java.net.URISyntaxException;

  boolean markAsSeeded(String version) throws PolicyManagerException, IOException;
}
