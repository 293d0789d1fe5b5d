// Stand-in for the IDE host API (oracle.ide.net.URLFileSystemListener): only the members the plug-in calls.
package oracle.ide.net;

public interface URLFileSystemListener {
}
