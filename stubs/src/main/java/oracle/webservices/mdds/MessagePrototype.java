// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.MessagePrototype): only the members the plug-in calls.
package oracle.webservices.mdds;

import javax.xml.namespace.QName;

public interface MessagePrototype extends TopLevelPrototype {
  QName EXTENSION_TYPE = new QName("http://xmlns.oracle.com/webservices/mdds", "MessagePrototype");

  int getSoapVersion();
  boolean isDocLitWrapped();
  int getNumHeaders();
  HeaderPrototype getHeaderPrototype(int index);
  ComplexPrototype getWrappedParams();
}
