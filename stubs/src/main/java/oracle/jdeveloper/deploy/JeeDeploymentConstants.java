// Stand-in for the IDE host API (oracle.jdeveloper.deploy.JeeDeploymentConstants): only the members the plug-in calls.
package oracle.jdeveloper.deploy;

/** The Java EE deployment sequences. */
public class JeeDeploymentConstants extends DeploymentConstants {
    public static final int REMOTE_UNDEPLOY_SEQUENCE = 3;
}
