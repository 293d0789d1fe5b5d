// Stand-in for the maker's WSDL extensions (oracle.j2ee.ws.wsdl.extensions.oracle.schema.ComplexTypeSchemaElement): only the members the plug-in calls.
package oracle.j2ee.ws.wsdl.extensions.oracle.schema;

import org.w3c.dom.Element;

/** An xsd:complexType. */
public class ComplexTypeSchemaElement extends BaseSchemaElement {
  public ComplexTypeSchemaElement(Element element) {
    super(element);
  }
}
