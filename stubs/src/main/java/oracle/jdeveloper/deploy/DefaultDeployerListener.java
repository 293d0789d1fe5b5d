// Stand-in for the IDE host API (oracle.jdeveloper.deploy.DefaultDeployerListener): only the members the plug-in calls.
package oracle.jdeveloper.deploy;

/** A deployer listener that ignores every phase; subclasses pick the ones they need. */
public class DefaultDeployerListener implements DeployerListener {
    public void willPrepare(DeployEvent event) {
    }

    public void prepared(DeployEvent event) {
    }

    public void willDeploy(DeployEvent event) {
    }

    public void deployed(DeployEvent event) {
    }

    public void willFinish(DeployEvent event) {
    }

    public void finished(DeployEvent event) {
    }

    public void willCancel(DeployEvent event) {
    }

    public void cancelled(DeployEvent event) {
    }
}
