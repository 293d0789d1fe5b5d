// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.AnyPrototype): only the members the plug-in calls.
package oracle.j2ee.ws.mdds;

public interface AnyPrototype extends oracle.webservices.mdds.ComplexPrototype {
}
