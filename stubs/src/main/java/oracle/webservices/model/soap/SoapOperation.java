// Stand-in for Oracle's web-services metadata library (oracle.webservices.model.soap.SoapOperation): only the members the plug-in calls.
package oracle.webservices.model.soap;

import javax.xml.namespace.QName;

public interface SoapOperation {
  QName EXTENSION_TYPE = new QName("http://xmlns.oracle.com/webservices/model", "SoapOperation");

  String getSoapAction();
}
