// Stand-in for the maker's WSDL library (oracle.j2ee.ws.wsdl.factory.WSDLFactoryImpl): hands on to wsdl4j's factory.
package oracle.j2ee.ws.wsdl.factory;

/** The WSDL factory the plug-in names; wsdl4j reads, writes and builds the definitions. */
public class WSDLFactoryImpl extends com.ibm.wsdl.factory.WSDLFactoryImpl
{
}
