// Stand-in for the maker's WSDL extensions (oracle.j2ee.ws.wsdl.extensions.oracle.schema.BaseSchemaElement): only the members the plug-in calls.
package oracle.j2ee.ws.wsdl.extensions.oracle.schema;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An XML Schema component read from a WSDL's types: its DOM element and its child components.
 */
public class BaseSchemaElement implements ExtensibilityElement {
  static final String XSD = "http://www.w3.org/2001/XMLSchema";

  private final Element m_element;
  private QName m_elementType;
  private Boolean m_required;
  private List<BaseSchemaElement> m_children;

  public BaseSchemaElement(Element element) {
    m_element = element;
    m_elementType = new QName(element.getNamespaceURI(), localName(element));
  }

  public Element getDOMElement() {
    return m_element;
  }

  /** The schema components of the child elements, in document order. */
  public Iterator getChildElements() {
    if (m_children == null) {
      m_children = new ArrayList<BaseSchemaElement>();
      for (Node n = m_element.getFirstChild(); n != null; n = n.getNextSibling())
        if (n instanceof Element)
          m_children.add(create((Element)n));
    }
    return m_children.iterator();
  }

  /** The component for a schema element, by its local name. */
  static BaseSchemaElement create(Element el) {
    String name = localName(el);
    if ("schema".equals(name))
      return new SchemaSchemaElement(el);
    if ("complexType".equals(name))
      return new ComplexTypeSchemaElement(el);
    if ("element".equals(name))
      return new ElementSchemaElement(el);
    if ("import".equals(name) || "include".equals(name))
      return new ImportSchemaElement(el);
    return new BaseSchemaElement(el);
  }

  static String localName(Node n) {
    return (n.getLocalName() != null) ? n.getLocalName() : n.getNodeName().substring(n.getNodeName().indexOf(':') + 1);
  }

  public void setElementType(QName elementType) {
    m_elementType = elementType;
  }

  public QName getElementType() {
    return m_elementType;
  }

  public void setRequired(Boolean required) {
    m_required = required;
  }

  public Boolean getRequired() {
    return m_required;
  }
}
