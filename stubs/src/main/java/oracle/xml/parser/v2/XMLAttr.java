// Stand-in for the XML parser API (oracle.xml.parser.v2.XMLAttr): an attribute over the JDK's DOM, by delegation.
package oracle.xml.parser.v2;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.TypeInfo;

/**
 * An attribute.
 */
public class XMLAttr extends XMLNode implements Attr {
  XMLAttr(Attr node) {
    super(node);
  }

  private Attr a() {
    return (Attr)m_node;
  }

  public String getName() {
    return a().getName();
  }

  public boolean getSpecified() {
    return a().getSpecified();
  }

  public String getValue() {
    return a().getValue();
  }

  public void setValue(String value) throws DOMException {
    a().setValue(value);
  }

  public Element getOwnerElement() {
    return (Element)wrap(a().getOwnerElement());
  }

  public TypeInfo getSchemaTypeInfo() {
    return a().getSchemaTypeInfo();
  }

  public boolean isId() {
    return a().isId();
  }
}
