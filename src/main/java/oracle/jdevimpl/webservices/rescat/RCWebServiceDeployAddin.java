/*
 * Registers a web-services provider with the deployment manager at startup, passing it both as the
 * deploy listener and as the condition that filters which events reach it.
 */
package oracle.jdevimpl.webservices.rescat;

import oracle.jdeveloper.deploy.DeployAddin;
import oracle.jdeveloper.deploy.DeploymentManager;

public class RCWebServiceDeployAddin
  implements DeployAddin
{
  public void startup()
  {
    // register our provider as a deployer listener
    RCWebServicesProvider rcwsp = new RCWebServicesProvider();
    
    DeploymentManager.addDeployerListener(rcwsp, rcwsp, 0.5);
  }
}
