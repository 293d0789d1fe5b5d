// Stand-in for the IDE host API (oracle.jdeveloper.deploy.common.BatchDeployer): only the members the plug-in calls.
package oracle.jdeveloper.deploy.common;

import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.Deployer;

/** Runs several deployers in turn. */
public class BatchDeployer extends Deployer {
    private final Deployer[] _deployers;

    public BatchDeployer(Deployer... deployers) {
        _deployers = deployers;
    }

    public Deployer[] getDeployers() {
        return _deployers;
    }

    public void deploy(DeployShell shell) throws DeployException {
        for (Deployer d : _deployers)
            d.deploy(shell);
    }
}
