package oracle.jdevimpl.webservices.mapping;

/**
 * The editor addin registers the same namespace and root element as literals, so a change here
 * must be matched there.
 */
public class Constants {
    /**
     * Namespace URI corresponding to all http://java.sun.com/xml/ns/j2ee
     * schemas.
     */
    public static final String NS_URI = "http://java.sun.com/xml/ns/j2ee";

    /**
     * Name of root elements.
     */
    public static final String ROOT_ELEMENT = "java-wsdl-mapping";

    /**
     * Name of the schema for validating this mapping file.
     */
    public static final String SCHEMA_NAME = "j2ee_jaxrpc_mapping_1_1.xsd";

    /**
     * Standard J2EE Schema
     */
    public static final String J2EE_SCHEMA_NAME = "j2ee_1_4.xsd";

    /**
     * Extension for this file.
     */
    public static final String EXTENSION = ".xml";
}
