// Stand-in for the XML parser API (oracle.xml.parser.v2.XMLElement): an element over the JDK's DOM, by delegation.
package oracle.xml.parser.v2;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;

/**
 * An element.
 */
public class XMLElement extends XMLNode implements Element {
  XMLElement(Element node) {
    super(node);
  }

  private Element e() {
    return (Element)m_node;
  }

  public String getTagName() {
    return e().getTagName();
  }

  public String getAttribute(String name) {
    return e().getAttribute(name);
  }

  public void setAttribute(String name, String value) throws DOMException {
    // A namespace declaration set as a plain attribute declares the namespace, as in the XDK: an
    // unprefixed element takes the default namespace it declares.
    if (name != null && (name.equals("xmlns") || name.startsWith("xmlns:"))) {
      if (name.equals("xmlns") && e().getPrefix() == null && value != null)
        replaced(e().getOwnerDocument().renameNode(e(), value.isEmpty() ? null : value, e().getTagName()));
      e().setAttributeNS("http://www.w3.org/2000/xmlns/", name, value);
      return;
    }
    e().setAttribute(name, value);
  }

  public void removeAttribute(String name) throws DOMException {
    e().removeAttribute(name);
  }

  public Attr getAttributeNode(String name) {
    return (Attr)wrap(e().getAttributeNode(name));
  }

  public Attr setAttributeNode(Attr newAttr) throws DOMException {
    return (Attr)wrap(e().setAttributeNode((Attr)unwrap(newAttr)));
  }

  public Attr removeAttributeNode(Attr oldAttr) throws DOMException {
    return (Attr)wrap(e().removeAttributeNode((Attr)unwrap(oldAttr)));
  }

  public NodeList getElementsByTagName(String name) {
    return wrap(e().getElementsByTagName(name));
  }

  public String getAttributeNS(String namespaceURI, String localName) throws DOMException {
    return e().getAttributeNS(namespaceURI, localName);
  }

  public void setAttributeNS(String namespaceURI, String qualifiedName, String value)
    throws DOMException {
    e().setAttributeNS(namespaceURI, qualifiedName, value);
  }

  public void removeAttributeNS(String namespaceURI, String localName) throws DOMException {
    e().removeAttributeNS(namespaceURI, localName);
  }

  public Attr getAttributeNodeNS(String namespaceURI, String localName) throws DOMException {
    return (Attr)wrap(e().getAttributeNodeNS(namespaceURI, localName));
  }

  public Attr setAttributeNodeNS(Attr newAttr) throws DOMException {
    return (Attr)wrap(e().setAttributeNodeNS((Attr)unwrap(newAttr)));
  }

  public NodeList getElementsByTagNameNS(String namespaceURI, String localName)
    throws DOMException {
    return wrap(e().getElementsByTagNameNS(namespaceURI, localName));
  }

  public boolean hasAttribute(String name) {
    return e().hasAttribute(name);
  }

  public boolean hasAttributeNS(String namespaceURI, String localName) throws DOMException {
    return e().hasAttributeNS(namespaceURI, localName);
  }

  public TypeInfo getSchemaTypeInfo() {
    return e().getSchemaTypeInfo();
  }

  public void setIdAttribute(String name, boolean isId) throws DOMException {
    e().setIdAttribute(name, isId);
  }

  public void setIdAttributeNS(String namespaceURI, String localName, boolean isId)
    throws DOMException {
    e().setIdAttributeNS(namespaceURI, localName, isId);
  }

  public void setIdAttributeNode(Attr idAttr, boolean isId) throws DOMException {
    e().setIdAttributeNode((Attr)unwrap(idAttr), isId);
  }

  /**
   * Returns the namespace declarations in scope here, prefix to URI ("" for the default
   * namespace); inner declarations hide outer ones.
   */
  public java.util.Hashtable getAllNamespaceAttrs() {
    java.util.Hashtable<String, String> all = new java.util.Hashtable<String, String>();
    for (org.w3c.dom.Node n = m_node; n != null && n.getNodeType() == ELEMENT_NODE; n = n.getParentNode()) {
      org.w3c.dom.NamedNodeMap attrs = n.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++) {
        org.w3c.dom.Node a = attrs.item(i);
        String name = a.getNodeName();
        String prefix = name.equals("xmlns") ? "" : name.startsWith("xmlns:") ? name.substring(6) : null;
        if (prefix != null && !all.containsKey(prefix))
          all.put(prefix, a.getNodeValue());
      }
    }
    return all;
  }

  /**
   * Returns the namespace URI a prefix is bound to here, or null.
   */
  public String resolveNamespacePrefix(String prefix) {
    return lookupNamespaceURI(prefix);
  }

  /** The child elements with this tag name (direct children only). */
  public NodeList getChildrenByTagName(String name) {
    return children(null, name, false);
  }

  /** The child elements with this local name in this namespace (direct children only). */
  public NodeList getChildrenByTagName(String localName, String namespaceURI) {
    return children(namespaceURI, localName, true);
  }

  private NodeList children(String ns, String name, boolean byNamespace) {
    final java.util.List<org.w3c.dom.Node> list = new java.util.ArrayList<org.w3c.dom.Node>();
    for (org.w3c.dom.Node c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c.getNodeType() != ELEMENT_NODE)
        continue;
      if (byNamespace ? name.equals(c.getLocalName()) &&
                        (ns == null ? c.getNamespaceURI() == null : ns.equals(c.getNamespaceURI()))
                      : name.equals(c.getNodeName()))
        list.add(c);
    }
    return new NodeList() {
      public org.w3c.dom.Node item(int index) { return index < list.size() ? list.get(index) : null; }
      public int getLength() { return list.size(); }
    };
  }

  /** The document this element belongs to. */
  public XMLDocument getDocument() {
    return (XMLDocument)getOwnerDocument();
  }
}
