// Stand-in for the IDE host API (oracle.jdeveloper.deploy.DeployShell): only the members the plug-in calls.
package oracle.jdeveloper.deploy;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import oracle.jdeveloper.deploy.dt.Profile;

/** One deployment in progress: the profile deployed, its log and what the deployment steps share. */
public class DeployShell {
    private final Profile _profile;
    private final Logger _logger = Logger.getLogger("deploy");
    private final Map<Object, Object> _data = new HashMap<Object, Object>();

    public DeployShell(Profile profile) {
        _profile = profile;
    }

    public Profile getProfile() {
        return _profile;
    }

    public Logger getLogger() {
        return _logger;
    }

    public Object get(Object key) {
        return _data.get(key);
    }

    public void put(Object key, Object value) {
        _data.put(key, value);
    }
}
