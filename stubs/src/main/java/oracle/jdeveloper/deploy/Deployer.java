// Stand-in for the IDE host API (oracle.jdeveloper.deploy.Deployer): only the members the plug-in calls.
package oracle.jdeveloper.deploy;

/** Carries out one deployment of a shell's profile. */
public abstract class Deployer {
    public abstract void deploy(DeployShell shell) throws DeployException;
}
