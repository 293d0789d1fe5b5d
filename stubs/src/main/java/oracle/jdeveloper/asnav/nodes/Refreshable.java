// Stand-in for the IDE host API (oracle.jdeveloper.asnav.nodes.Refreshable): only the members the plug-in calls.
package oracle.jdeveloper.asnav.nodes;

/** A navigator node the user can refresh. */
public interface Refreshable {
}
