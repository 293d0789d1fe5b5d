// Stand-in for the IDE host API (oracle.ide.model.DataContainer): only the members the plug-in calls.
package oracle.ide.model;

/** A container that owns data such as deployment profiles: a project or a workspace. */
public interface DataContainer {
}
