// Stand-in for Oracle's web-services metadata library (oracle.webservices.model.soap.SoapPort): only the members the plug-in calls.
package oracle.webservices.model.soap;

import javax.xml.namespace.QName;
import oracle.webservices.model.Port;

public interface SoapPort extends Port {
  QName EXTENSION_TYPE = new QName("http://xmlns.oracle.com/webservices/model", "SoapPort");

  String getAddressUrl();
}
