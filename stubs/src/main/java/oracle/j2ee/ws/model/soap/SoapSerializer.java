// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.model.soap.SoapSerializer): only the members the plug-in calls.
package oracle.j2ee.ws.model.soap;

import javax.xml.namespace.QName;
import oracle.webservices.model.soap.SoapOperation;

public class SoapSerializer {
  public static final QName SOAP_EXTENSION_TYPE = SoapOperation.EXTENSION_TYPE;
}
