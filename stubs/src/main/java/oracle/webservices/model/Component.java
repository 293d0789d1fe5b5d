// Stand-in for Oracle's web-services metadata library (oracle.webservices.model.Component): only the members the plug-in calls.
package oracle.webservices.model;

import javax.xml.namespace.QName;
import java.util.Collection;

public interface Component {
  QName getName();
  String getType();
  Collection<Component> getComponents();
  Object getExtension(QName type);
}
