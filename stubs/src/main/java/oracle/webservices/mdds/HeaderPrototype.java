// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.HeaderPrototype): only the members the plug-in calls.
package oracle.webservices.mdds;

public interface HeaderPrototype extends TopLevelPrototype {
}
