// Stand-in for the host's settings store (oracle.javatools.data.PropertyStorage): only the members the plug-in calls.
package oracle.javatools.data;

/** Anything that keeps its settings in a HashStructure (projects, workspaces, preferences). */
public interface PropertyStorage {
  HashStructure getProperties();
}
