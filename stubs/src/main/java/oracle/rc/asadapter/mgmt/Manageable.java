// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.mgmt.Manageable): only the members the plug-in calls.
package oracle.rc.asadapter.mgmt;

/** Something of an application server the navigator can show and manage. */
public interface Manageable {
}
