// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.XSDSequence): only the members the plug-in calls.
package oracle.webservices.mdds;

public interface XSDSequence extends XSDStructure {
}
