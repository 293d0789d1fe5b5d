// Stand-in for the IDE host API (oracle.jdeveloper.rcasadapter.AppServerType): only the members the plug-in calls.
package oracle.jdeveloper.rcasadapter;

import oracle.jdeveloper.deploy.meta.Platform;

/** A kind of application server the IDE can connect to, and its deployment platform. */
public class AppServerType {
    private final String _name;
    private final Platform _platform;

    public AppServerType(String name, Platform platform) {
        _name = name;
        _platform = platform;
    }

    public Platform getPlatform() {
        return _platform;
    }

    public String toString() {
        return _name;
    }
}
