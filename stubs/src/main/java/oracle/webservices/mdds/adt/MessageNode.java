// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.adt.MessageNode): only the members the plug-in calls.
package oracle.webservices.mdds.adt;

public interface MessageNode extends ComplexNode {
  ComplexNode getHeaderPart(int index);
  void setHeaderPart(int index, ComplexNode header);
}
