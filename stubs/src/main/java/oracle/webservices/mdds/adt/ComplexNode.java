// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.adt.ComplexNode): only the members the plug-in calls.
package oracle.webservices.mdds.adt;

import java.util.Iterator;

public interface ComplexNode {
  Object getPart(String name);
  void setPart(String name, Object value);
  Iterator<String> getPartNames();
  Object getAtt(String name);
  void setAtt(String name, Object value);
  Iterator<String> getAttNames();
  Object getContent();
  void setContent(Object content);
}
