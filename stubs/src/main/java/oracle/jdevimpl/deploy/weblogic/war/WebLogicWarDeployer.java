// Stand-in for the IDE host API (oracle.jdevimpl.deploy.weblogic.war.WebLogicWarDeployer): only the members the plug-in calls.
package oracle.jdevimpl.deploy.weblogic.war;

import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;

/** Builds a WAR for a WebLogic server. */
public class WebLogicWarDeployer extends ArchiveDeployer {
    public WebLogicWarDeployer(DeploymentModule module) {
        super(module);
    }
}
