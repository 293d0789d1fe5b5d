// Stand-in for the IDE host API (oracle.jdeveloper.rcasadapter.AppServerConnectionType): only the members the plug-in calls.
package oracle.jdeveloper.rcasadapter;

/** The connection type of application server connections in the resource catalog. */
public class AppServerConnectionType {
}
