// Stand-in for the IDE host API (oracle.jdeveloper.deploy.DeployEvent): only the members the plug-in calls.
package oracle.jdeveloper.deploy;

/** A phase of a deployment: the shell, the deployer and the sequence being run. */
public class DeployEvent {
    private final DeployShell _shell;
    private final Deployer _deployer;
    private final int _sequence;

    public DeployEvent(DeployShell shell, Deployer deployer, int sequence) {
        _shell = shell;
        _deployer = deployer;
        _sequence = sequence;
    }

    public DeployShell getShell() {
        return _shell;
    }

    public Deployer getDeployer() {
        return _deployer;
    }

    public int getCurrentSequence() {
        return _sequence;
    }
}
