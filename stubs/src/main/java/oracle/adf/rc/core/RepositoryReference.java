// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.core.RepositoryReference): only the members the plug-in calls.
package oracle.adf.rc.core;

/** The path of an item in its repository: its parent's path plus its own name. */
public class RepositoryReference {
    private final String path;

    public RepositoryReference(RepositoryReference parent, String child) {
        path = parent == null ? child : parent.path + "/" + child;
    }

    public String toString() {
        return path;
    }
}
