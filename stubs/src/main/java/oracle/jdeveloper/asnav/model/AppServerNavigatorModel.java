// Stand-in for the IDE host API (oracle.jdeveloper.asnav.model.AppServerNavigatorModel): only the members the plug-in calls.
package oracle.jdeveloper.asnav.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The application server navigator's tree: the connection roots. */
public class AppServerNavigatorModel {
    private final Roots _roots = new Roots();

    public Roots getIdeAppServerRoots() {
        return _roots;
    }

    /** The roots of the IDE's server connections. */
    public static class Roots {
        private final List<AppServerRoot> _list = new ArrayList<AppServerRoot>();

        public Collection<AppServerRoot> getAppServerRootList() {
            return _list;
        }

        public void add(AppServerRoot root) {
            _list.add(root);
        }
    }
}
