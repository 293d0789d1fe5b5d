// Stand-in for the maker's WSDL library (oracle.j2ee.ws.wsdl.extensions.schema.SchemaImpl): hands on to wsdl4j's schema extension.
package oracle.j2ee.ws.wsdl.extensions.schema;

/** An inline XML schema of a WSDL types section (wsdl4j's implementation). */
public class SchemaImpl extends com.ibm.wsdl.extensions.schema.SchemaImpl
{
}
