// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.adt.ComplexNodeImpl): only the members the plug-in calls.
package oracle.j2ee.ws.mdds.adt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import oracle.webservices.mdds.adt.ComplexNode;

public class ComplexNodeImpl implements ComplexNode {
  private final Map<String, Object> parts = new LinkedHashMap<String, Object>();
  private final Map<String, Object> atts = new LinkedHashMap<String, Object>();
  private Object content;

  public Object getPart(String name) { return parts.get(name); }
  public void setPart(String name, Object value) {
    if (value == null) parts.remove(name); else parts.put(name, value);
  }
  public Iterator<String> getPartNames() { return parts.keySet().iterator(); }
  public Object getAtt(String name) { return atts.get(name); }
  public void setAtt(String name, Object value) {
    if (value == null) atts.remove(name); else atts.put(name, value);
  }
  public Iterator<String> getAttNames() { return atts.keySet().iterator(); }
  public Object getContent() { return content; }
  public void setContent(Object content) { this.content = content; }
}
