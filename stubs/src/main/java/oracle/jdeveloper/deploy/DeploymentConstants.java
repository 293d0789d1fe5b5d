// Stand-in for the IDE host API (oracle.jdeveloper.deploy.DeploymentConstants): only the members the plug-in calls.
package oracle.jdeveloper.deploy;

/** The deployment sequences. */
public class DeploymentConstants {
    public static final int DEFAULT_SEQUENCE = 0;
}
