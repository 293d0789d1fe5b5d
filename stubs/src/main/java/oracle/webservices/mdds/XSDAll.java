// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.XSDAll): only the members the plug-in calls.
package oracle.webservices.mdds;

public interface XSDAll extends XSDStructure {
}
