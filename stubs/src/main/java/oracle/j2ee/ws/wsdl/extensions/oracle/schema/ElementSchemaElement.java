// Stand-in for the maker's WSDL extensions (oracle.j2ee.ws.wsdl.extensions.oracle.schema.ElementSchemaElement): only the members the plug-in calls.
package oracle.j2ee.ws.wsdl.extensions.oracle.schema;

import org.w3c.dom.Element;

/** An xsd:element. */
public class ElementSchemaElement extends BaseSchemaElement {
  public ElementSchemaElement(Element element) {
    super(element);
  }
}
