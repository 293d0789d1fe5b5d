// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.XSDPart): only the members the plug-in calls.
package oracle.webservices.mdds;

public interface XSDPart extends XSDStructure {
  int getPartIndex();
}
