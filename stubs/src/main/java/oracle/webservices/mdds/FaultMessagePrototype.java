// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.FaultMessagePrototype): only the members the plug-in calls.
package oracle.webservices.mdds;

import javax.xml.namespace.QName;

public interface FaultMessagePrototype extends MessagePrototype {
  QName EXTENSION_TYPE = new QName("http://xmlns.oracle.com/webservices/mdds", "FaultMessagePrototype");

  ComplexPrototype getDetailPartProto();
}
