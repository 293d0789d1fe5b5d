// Stand-in for Oracle's web-services metadata library (oracle.webservices.model.http.HttpPort): only the members the plug-in calls.
package oracle.webservices.model.http;

import javax.xml.namespace.QName;
import oracle.webservices.model.Port;

public interface HttpPort extends Port {
  QName EXTENSION_TYPE = new QName("http://xmlns.oracle.com/webservices/model", "HttpPort");

  String getAddressUrl();
}
