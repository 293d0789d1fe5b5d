// Stand-in for the IDE host API (oracle.jdeveloper.deploy.shell.JeeDeployment): only the members the plug-in calls.
package oracle.jdeveloper.deploy.shell;

import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.server.connection.AppServer;

/** A Java EE deployment: also the application server deployed to (kept in the shell under "AppServer"). */
public class JeeDeployment extends JavaDeployment {
    protected JeeDeployment(DeployShell shell) {
        super(shell);
    }

    public static JeeDeployment getInstance(DeployShell shell) {
        return shell == null ? null : new JeeDeployment(shell);
    }

    public AppServer getAppServer() {
        return (AppServer)_shell.get("AppServer");
    }
}
