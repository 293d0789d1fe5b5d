// Stand-in for the IDE host API (oracle.jdeveloper.deploy.jar.ArchiveDeployer): only the members the plug-in calls.
package oracle.jdeveloper.deploy.jar;

import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeploymentConstants;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.DeploymentModule;

/**
 * Builds an archive: once the module is prepared the listeners hear "prepared" and may change its
 * entries; then the archive file is written.
 */
public class ArchiveDeployer extends Deployer {
    private final DeploymentModule _module;

    public ArchiveDeployer(DeploymentModule module) {
        _module = module;
    }

    public DeploymentModule getDeploymentModule(DeployShell shell) {
        return _module;
    }

    public void deploy(DeployShell shell) throws DeployException {
        DeployEvent event = new DeployEvent(shell, this, DeploymentConstants.DEFAULT_SEQUENCE);
        DeploymentManager.firePrepared(event);
        try {
            _module.save();
        } catch (java.io.IOException e) {
            throw new DeployException(e.getMessage());
        }
        DeploymentManager.fireFinished(event);
    }
}
