// Stand-in for the IDE host API (oracle.jdeveloper.deploy.DeployerListener): only the members the plug-in calls.
package oracle.jdeveloper.deploy;

/** Hears the phases of a deployment. */
public interface DeployerListener {
    void willPrepare(DeployEvent event);

    void prepared(DeployEvent event);

    void willDeploy(DeployEvent event);

    void deployed(DeployEvent event);

    void willFinish(DeployEvent event);

    void finished(DeployEvent event);

    void willCancel(DeployEvent event);

    void cancelled(DeployEvent event);
}
