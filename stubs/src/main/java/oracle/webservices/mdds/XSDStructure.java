// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.XSDStructure): only the members the plug-in calls.
package oracle.webservices.mdds;

public interface XSDStructure {
  int getNumChildren();
  XSDStructure getChild(int index);
}
