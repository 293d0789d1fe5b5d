// Stand-in for Oracle's web-services metadata library (oracle.webservices.model.Port): only the members the plug-in calls.
package oracle.webservices.model;

import javax.xml.namespace.QName;

public interface Port extends Component {
  QName EXTENSION_TYPE = new QName("http://xmlns.oracle.com/webservices/model", "Port");

  Service getService();
  QName getBindingName();
  QName getPortTypeName();
  Operation[] getOperations();
}
