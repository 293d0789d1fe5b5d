// Stand-in for Oracle's web-services metadata library (oracle.webservices.model.Message): only the members the plug-in calls.
package oracle.webservices.model;

import javax.xml.namespace.QName;

public interface Message extends Component {
  Object getExtensionAttribute(QName name);
}
