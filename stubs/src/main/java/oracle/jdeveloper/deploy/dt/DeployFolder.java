// Stand-in for the IDE host API (oracle.jdeveloper.deploy.dt.DeployFolder): only the members the plug-in calls.
package oracle.jdeveloper.deploy.dt;

/** A folder of deployment profiles shown in the IDE. */
public class DeployFolder {
}
