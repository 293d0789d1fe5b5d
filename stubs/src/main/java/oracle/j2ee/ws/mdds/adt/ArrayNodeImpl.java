// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.adt.ArrayNodeImpl): only the members the plug-in calls.
package oracle.j2ee.ws.mdds.adt;

import oracle.webservices.mdds.adt.ArrayNode;

public class ArrayNodeImpl implements ArrayNode {
  private Object values;

  public ArrayNodeImpl(int dimensions) { values = new Object[0]; }

  public Object getValues() { return values; }
  public void setValues(Object[] values) { this.values = values; }
}
