// Stand-in for the IDE host API (oracle.jdeveloper.asnav.nodes.AppServerManageableFolder): only the members the plug-in calls.
package oracle.jdeveloper.asnav.nodes;

import oracle.ide.model.DefaultFolder;
import oracle.rc.asadapter.mgmt.Manageable;

/** A navigator folder standing for a manageable server object. */
public class AppServerManageableFolder extends DefaultFolder {
    private final Manageable _manageable;

    public AppServerManageableFolder(Manageable manageable) {
        _manageable = manageable;
    }

    public Manageable getManageable() {
        return _manageable;
    }

    /** Drops the folder's children so they are read again. */
    protected void refreshFolder() {
        removeAll();
    }
}
