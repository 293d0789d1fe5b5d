/*
 * Holds namespace URI strings as shared constants. They cover WSDL and its SOAP and MIME bindings,
 * three generations of XML Schema, SOAP encoding and the 1.1 and 1.2 envelopes, and the SOAP HTTP
 * transport, plus two service deployment descriptor namespaces and two WS-Addressing namespaces.
 */
package oracle.jdevimpl.webservices.util;

public class Constants {
    /* Namespaces */
    public static final String JDEV_WS_URI = "http://xmlns.oracle.com/jdeveloper/webservices";
    public static final String JDEV_TNS_URI = "http://tempuri.org/jdeveloper/generated/";  // dummy
    public static final String WSDL_URI = "http://schemas.xmlsoap.org/wsdl/";
    /**
     * The 1999 and 2000 schema namespaces are earlier drafts, and the 2001 one below is the final
     * XML Schema namespace.
     */
    public static final String XSD_1999_URI = "http://www.w3.org/1999/XMLSchema";
    public static final String XSD_2000_URI = "http://www.w3.org/2000/10/XMLSchema";
    public static final String XSD_2001_URI = "http://www.w3.org/2001/XMLSchema";
    public static final String SOAP_URI = "http://schemas.xmlsoap.org/wsdl/soap/";
    public static final String SOAP_ENC_URI="http://schemas.xmlsoap.org/soap/encoding/";
    public static final String SOAP_ENVELOPE_URI="http://schemas.xmlsoap.org/soap/envelope/";
    /**
     * The SOAP 1.2 envelope namespace, next to the SOAP 1.1 envelope namespace above.
     */
    public static final String SOAP_ENVELOPE12_URI="http://www.w3.org/2003/05/soap-envelope";
    public static final String HTTP_TRANSPORT_URI = "http://schemas.xmlsoap.org/soap/http";
    /// Service Deployment Descriptor URIs
    public static final String ORACLE_ISD_NS_URI =
            "http://xmlns.oracle.com/soap/2001/04/deploy/service";
    public static final String APACHE_ISD_NS_URI =
            "http://xml.apache.org/xml-soap/deployment";
    public static final String MIME_WSDL_NS_URI =
            "http://schemas.xmlsoap.org/wsdl/mime/";
    /// WS Addressing
    public static final String ADDR_2005_NS_URI = "http://www.w3.org/2005/08/addressing";
    /**
     * The WS-Addressing WSDL binding namespace, which is separate from the core addressing
     * namespace above.
     */
    public static final String ADDR_2006_NS_URI = "http://www.w3.org/2006/05/addressing/wsdl";
 }
