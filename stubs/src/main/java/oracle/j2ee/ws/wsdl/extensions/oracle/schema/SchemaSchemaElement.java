// Stand-in for the maker's WSDL extensions (oracle.j2ee.ws.wsdl.extensions.oracle.schema.SchemaSchemaElement): only the members the plug-in calls.
package oracle.j2ee.ws.wsdl.extensions.oracle.schema;

import org.w3c.dom.Element;

/** An xsd:schema, inline or imported. */
public class SchemaSchemaElement extends BaseSchemaElement {
  private String m_schemaLocation;

  public SchemaSchemaElement(Element element) {
    super(element);
    m_schemaLocation = element.getOwnerDocument().getDocumentURI();
  }

  public String getSchemaLocation() {
    return m_schemaLocation;
  }

  public void setSchemaLocation(String location) {
    m_schemaLocation = location;
  }
}
