// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.HttpMessagePrototype): only the members the plug-in calls.
package oracle.webservices.mdds;

import javax.xml.namespace.QName;

public interface HttpMessagePrototype extends ComplexPrototype {
  QName EXTENSION_TYPE = new QName("http://xmlns.oracle.com/webservices/mdds", "HttpMessagePrototype");

  String getMsgPartEncodingType();
  String getLocation();
  String getVerb();
}
