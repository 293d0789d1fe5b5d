// Stand-in for the IDE host API (oracle.jdeveloper.rcasadapter.wizard.WizardControl): only the members the plug-in calls.
package oracle.jdeveloper.rcasadapter.wizard;

import oracle.jdeveloper.rcasadapter.AppServerType;
import oracle.rc.asadapter.connection.AppServerProvider;

/** What the connection wizard offers and what it produced. */
public class WizardControl {
    private AppServerType[] _types = new AppServerType[0];
    private AppServerProvider _provider;
    private String _name;

    public void setAvailableAppServerTypes(AppServerType[] types) {
        _types = types;
    }

    public AppServerType[] getAvailableAppServerTypes() {
        return _types;
    }

    public AppServerProvider getAppServerProvider() {
        return _provider;
    }

    public String getAppServerProviderName() {
        return _name;
    }

    public void setResult(String name, AppServerProvider provider) {
        _name = name;
        _provider = provider;
    }
}
