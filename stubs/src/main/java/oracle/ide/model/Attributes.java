// Stand-in for the IDE host API (oracle.ide.model.Attributes): only the members the plug-in calls.
package oracle.ide.model;

/** The flags of a node. */
public class Attributes extends ElementAttributes {
}
