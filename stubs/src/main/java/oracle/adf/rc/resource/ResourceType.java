// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.resource.ResourceType): only the members the plug-in calls.
package oracle.adf.rc.resource;

/** The type of a resource (in the IDE, the node that shows it). */
public interface ResourceType {
}
