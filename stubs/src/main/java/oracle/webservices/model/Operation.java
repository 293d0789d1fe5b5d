// Stand-in for Oracle's web-services metadata library (oracle.webservices.model.Operation): only the members the plug-in calls.
package oracle.webservices.model;

import javax.xml.namespace.QName;
import java.util.Collection;

public interface Operation extends Component {
  QName EXTENSION_TYPE = new QName("http://xmlns.oracle.com/webservices/model", "Operation");

  Model getModel();
  Port getPort();
  String getOperationName();
  Message getInputMessage();
  Message getOutputMessage();
  Collection<Message> getFaultMessages();
}
