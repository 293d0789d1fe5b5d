// Stand-in for Oracle's web-services metadata library (oracle.webservices.model.Model): only the members the plug-in calls.
package oracle.webservices.model;

import javax.xml.namespace.QName;
import java.util.Collection;

public interface Model extends Component {
  Collection<Service> getServices();
  Service getService(QName name);
  void addExtension(QName type, Object extension);
}
