// Stand-in for the IDE host API (oracle.jdeveloper.rcasadapter.AppServerTypeRegistry): only the members the plug-in calls.
package oracle.jdeveloper.rcasadapter;

import java.util.ArrayList;
import java.util.List;

/** The kinds of application servers known to the IDE (none are installed here). */
public class AppServerTypeRegistry {
    private static final AppServerTypeRegistry INSTANCE = new AppServerTypeRegistry();
    private final List<AppServerType> _types = new ArrayList<AppServerType>();

    public static AppServerTypeRegistry getInstance() {
        return INSTANCE;
    }

    public List<AppServerType> getAppServerTypes() {
        return new ArrayList<AppServerType>(_types);
    }

    public void register(AppServerType type) {
        _types.add(type);
    }
}
