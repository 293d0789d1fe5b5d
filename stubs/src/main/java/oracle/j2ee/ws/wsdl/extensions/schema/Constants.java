// Stand-in for the maker's WSDL library (oracle.j2ee.ws.wsdl.extensions.schema.Constants): only the members the plug-in calls.
package oracle.j2ee.ws.wsdl.extensions.schema;

import javax.xml.namespace.QName;

public final class Constants
{
  public static final String NS_URI_XSD_2001 = "http://www.w3.org/2001/XMLSchema";
  public static final QName QNAME_SCHEMA_2001 = new QName(NS_URI_XSD_2001, "schema");

  private Constants() {}
}
