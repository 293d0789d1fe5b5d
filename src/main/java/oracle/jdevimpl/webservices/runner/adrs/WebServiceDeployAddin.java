/*
 * Registers the web service deployer listener with the deployment manager when the add-in starts
 * up.
 */
package oracle.jdevimpl.webservices.runner.adrs;

import oracle.jdeveloper.deploy.DeployAddin;
import oracle.jdeveloper.deploy.DeploymentManager;

public class WebServiceDeployAddin implements DeployAddin {

    public void startup() {
        WebServiceDeployerListener depLsnr = new WebServiceDeployerListener();
        // The same object serves as both the listener and its ListenerCondition.
        DeploymentManager.addDeployerListener(depLsnr, depLsnr, 0.5);
    }
}
