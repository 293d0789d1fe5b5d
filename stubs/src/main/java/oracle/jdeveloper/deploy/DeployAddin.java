// Stand-in for the IDE host API (oracle.jdeveloper.deploy.DeployAddin): only the members the plug-in calls.
package oracle.jdeveloper.deploy;

public interface DeployAddin {
  /** Called by the host at start. */
  void startup();
}
