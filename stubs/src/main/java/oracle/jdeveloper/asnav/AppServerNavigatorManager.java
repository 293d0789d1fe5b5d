// Stand-in for the IDE host API (oracle.jdeveloper.asnav.AppServerNavigatorManager): only the members the plug-in calls.
package oracle.jdeveloper.asnav;

import oracle.jdeveloper.asnav.model.AppServerNavigatorModel;

/** The application server navigator. */
public class AppServerNavigatorManager {
    private static final AppServerNavigatorManager INSTANCE = new AppServerNavigatorManager();
    private final AppServerNavigatorModel _model = new AppServerNavigatorModel();

    public static AppServerNavigatorManager getAppServerNavigatorManager() {
        return INSTANCE;
    }

    public AppServerNavigatorModel getModel() {
        return _model;
    }
}
