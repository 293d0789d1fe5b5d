// Stand-in for the IDE host API (oracle.jdeveloper.deploy.shell.JavaDeployment): only the members the plug-in calls.
package oracle.jdeveloper.deploy.shell;

import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.j2ee.J2eeProfile;
import oracle.jdeveloper.deploy.meta.Platform;

/** The Java side of a deployment: the platform deployed to (the Java EE profile's platform). */
public class JavaDeployment {
    protected final DeployShell _shell;

    protected JavaDeployment(DeployShell shell) {
        _shell = shell;
    }

    public static JavaDeployment getInstance(DeployShell shell) {
        return shell == null ? null : new JavaDeployment(shell);
    }

    public Platform getPlatform() {
        Profile p = _shell.getProfile();
        return p instanceof J2eeProfile ? ((J2eeProfile)p).getPlatform() : null;
    }
}
