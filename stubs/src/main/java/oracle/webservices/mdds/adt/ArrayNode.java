// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.adt.ArrayNode): only the members the plug-in calls.
package oracle.webservices.mdds.adt;

public interface ArrayNode {
  Object getValues();
  void setValues(Object[] values);
}
