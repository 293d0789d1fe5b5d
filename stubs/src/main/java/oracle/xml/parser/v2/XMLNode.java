// Stand-in for the XML parser API (oracle.xml.parser.v2.XMLNode): a DOM node over the JDK's DOM, by delegation.
package oracle.xml.parser.v2;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.NamespaceContext;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.w3c.dom.UserDataHandler;

/**
 * A DOM node that hands every call to a node of the JDK's DOM and wraps the nodes it returns, so
 * a tree read or built through these classes is made of XMLNodes throughout.
 */
public abstract class XMLNode implements Node {
  private static final String WRAPPER = "oracle.xml.parser.v2.XMLNode";

  Node m_node;

  XMLNode(Node node) {
    m_node = node;
    node.setUserData(WRAPPER, this, null);
  }

  /** Goes on as the node the DOM put in this one's place (renameNode may replace the node). */
  void replaced(Node node) {
    if (node != m_node) {
      m_node = node;
      node.setUserData(WRAPPER, this, null);
    }
  }

  /** Returns the JDK DOM node this node hands its calls to. */
  public Node getDelegate() {
    return m_node;
  }

  static Node wrap(Node n) {
    if (n == null || n instanceof XMLNode)
      return n;
    Object w = n.getUserData(WRAPPER);
    if (w != null)
      return (Node)w;
    switch (n.getNodeType()) {
      case DOCUMENT_NODE: return new XMLDocument((Document)n);
      case ELEMENT_NODE: return new XMLElement((Element)n);
      case ATTRIBUTE_NODE: return new XMLAttr((Attr)n);
      case CDATA_SECTION_NODE: return new XMLCDATA((CDATASection)n);
      case TEXT_NODE: return new XMLText((Text)n);
      case COMMENT_NODE: return new XMLComment((Comment)n);
      case PROCESSING_INSTRUCTION_NODE: return new XMLPI((ProcessingInstruction)n);
      case DOCUMENT_FRAGMENT_NODE: return new XMLDocumentFragment((DocumentFragment)n);
      case DOCUMENT_TYPE_NODE: return new XMLDocType((DocumentType)n);
      case ENTITY_REFERENCE_NODE: return new XMLEntityReference((EntityReference)n);
      default: return new XMLOtherNode(n);
    }
  }

  static Node unwrap(Node n) {
    return (n instanceof XMLNode) ? ((XMLNode)n).m_node : n;
  }

  static NodeList wrap(final NodeList list) {
    return new NodeList() {
        public Node item(int index) {
          return wrap(list.item(index));
        }

        public int getLength() {
          return list.getLength();
        }
      };
  }

  static NamedNodeMap wrap(final NamedNodeMap map) {
    if (map == null)
      return null;
    return new NamedNodeMap() {
        public Node getNamedItem(String name) {
          return wrap(map.getNamedItem(name));
        }

        public Node setNamedItem(Node arg) {
          return wrap(map.setNamedItem(unwrap(arg)));
        }

        public Node removeNamedItem(String name) {
          return wrap(map.removeNamedItem(name));
        }

        public Node item(int index) {
          return wrap(map.item(index));
        }

        public int getLength() {
          return map.getLength();
        }

        public Node getNamedItemNS(String namespaceURI, String localName) {
          return wrap(map.getNamedItemNS(namespaceURI, localName));
        }

        public Node setNamedItemNS(Node arg) {
          return wrap(map.setNamedItemNS(unwrap(arg)));
        }

        public Node removeNamedItemNS(String namespaceURI, String localName) {
          return wrap(map.removeNamedItemNS(namespaceURI, localName));
        }
      };
  }

  // ---------- XPath ----------

  /**
   * Returns the nodes an XPath expression selects, with prefixes resolved by the resolver.
   */
  public NodeList selectNodes(String xpath, NSResolver resolver) throws XSLException {
    final NodeList found = (NodeList)evaluate(xpath, resolver, XPathConstants.NODESET);
    return wrap(found);
  }

  public NodeList selectNodes(String xpath) throws XSLException {
    return selectNodes(xpath, defaultResolver());
  }

  /**
   * Returns the first node an XPath expression selects, or null.
   */
  public Node selectSingleNode(String xpath, NSResolver resolver) throws XSLException {
    return wrap((Node)evaluate(xpath, resolver, XPathConstants.NODE));
  }

  public Node selectSingleNode(String xpath) throws XSLException {
    return selectSingleNode(xpath, defaultResolver());
  }

  /**
   * Returns the string value of an XPath expression.
   */
  public String valueOf(String xpath, NSResolver resolver) throws XSLException {
    return (String)evaluate(xpath, resolver, XPathConstants.STRING);
  }

  public String valueOf(String xpath) throws XSLException {
    return valueOf(xpath, defaultResolver());
  }

  private NSResolver defaultResolver() {
    return new NSResolver() {
        public String resolveNamespacePrefix(String prefix) {
          return m_node.lookupNamespaceURI(prefix);
        }
      };
  }

  private Object evaluate(String expression, final NSResolver resolver,
                          javax.xml.namespace.QName type) throws XSLException {
    XPath xpath = XPathFactory.newInstance().newXPath();
    if (resolver != null) {
      xpath.setNamespaceContext(new NamespaceContext() {
          public String getNamespaceURI(String prefix) {
            String ns = resolver.resolveNamespacePrefix(prefix);
            return (ns == null) ? "" : ns;
          }

          public String getPrefix(String namespaceURI) {
            return null;
          }

          public Iterator getPrefixes(String namespaceURI) {
            return new ArrayList().iterator();
          }
        });
    }
    try {
      // A "*:name" step (any namespace, as in XPath 2.0) is evaluated as a local-name test.
      String xpath1 = expression.replaceAll("\\*:([A-Za-z_][\\w.-]*)", "*[local-name()='$1']");
      return xpath.evaluate(xpath1, m_node, type);
    }
    catch (XPathExpressionException ex) {
      throw new XSLException(expression, ex);
    }
  }

  // ---------- printing ----------

  public void print(OutputStream out) throws java.io.IOException {
    String enc = getOwnerEncoding();
    try {
      print(new OutputStreamWriter(out, enc), enc);
    }
    catch (UnsupportedEncodingException ex) {
      print(new OutputStreamWriter(out, "UTF-8"), "UTF-8");
    }
  }

  public void print(OutputStream out, String encoding) throws java.io.IOException {
    print(new OutputStreamWriter(out, encoding), encoding);
  }

  public void print(PrintWriter out) throws java.io.IOException {
    print((Writer)out, getOwnerEncoding());
  }

  public void print(Writer out) throws java.io.IOException {
    print(out, getOwnerEncoding());
  }

  private void print(Writer out, String encoding) throws java.io.IOException {
    try {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      t.setOutputProperty(OutputKeys.ENCODING, encoding);
      if (m_node.getNodeType() != DOCUMENT_NODE)
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      t.transform(new DOMSource(m_node), new StreamResult(out));
      out.flush();
    }
    catch (javax.xml.transform.TransformerException ex) {
      throw new java.io.IOException(ex);
    }
  }

  private String getOwnerEncoding() {
    Document doc = (m_node.getNodeType() == DOCUMENT_NODE) ? (Document)m_node : m_node.getOwnerDocument();
    Object w = (doc == null) ? null : doc.getUserData(WRAPPER);
    String enc = (w instanceof XMLDocument) ? ((XMLDocument)w).getEncoding() : null;
    return (enc == null) ? "UTF-8" : enc;
  }

  /**
   * Returns the text of the node: its value, or the text content of an element.
   */
  public String getText() {
    String v = m_node.getNodeValue();
    return (v != null) ? v : m_node.getTextContent();
  }

  public String getQualifiedName() {
    return m_node.getNodeName();
  }

  public String getExpandedName() {
    String ns = m_node.getNamespaceURI();
    String local = getLocalName();
    return (ns == null) ? local : ns + ":" + local;
  }

  // ---------- Node ----------

  public String getNodeName() {
    return m_node.getNodeName();
  }

  public String getNodeValue() throws DOMException {
    return m_node.getNodeValue();
  }

  public void setNodeValue(String nodeValue) throws DOMException {
    m_node.setNodeValue(nodeValue);
  }

  public short getNodeType() {
    return m_node.getNodeType();
  }

  public Node getParentNode() {
    return wrap(m_node.getParentNode());
  }

  public NodeList getChildNodes() {
    return wrap(m_node.getChildNodes());
  }

  public Node getFirstChild() {
    return wrap(m_node.getFirstChild());
  }

  public Node getLastChild() {
    return wrap(m_node.getLastChild());
  }

  public Node getPreviousSibling() {
    return wrap(m_node.getPreviousSibling());
  }

  public Node getNextSibling() {
    return wrap(m_node.getNextSibling());
  }

  public NamedNodeMap getAttributes() {
    return wrap(m_node.getAttributes());
  }

  public Document getOwnerDocument() {
    return (Document)wrap(m_node.getOwnerDocument());
  }

  public Node insertBefore(Node newChild, Node refChild) throws DOMException {
    return wrap(m_node.insertBefore(adopt(newChild), unwrap(refChild)));
  }

  public Node replaceChild(Node newChild, Node oldChild) throws DOMException {
    return wrap(m_node.replaceChild(adopt(newChild), unwrap(oldChild)));
  }

  public Node removeChild(Node oldChild) throws DOMException {
    return wrap(m_node.removeChild(unwrap(oldChild)));
  }

  public Node appendChild(Node newChild) throws DOMException {
    return wrap(m_node.appendChild(adopt(newChild)));
  }

  /**
   * A node of another document (or of another DOM) is imported into this one first.
   */
  private Node adopt(Node child) {
    Node raw = unwrap(child);
    Document own = (m_node.getNodeType() == DOCUMENT_NODE) ? (Document)m_node : m_node.getOwnerDocument();
    if (own != null && raw.getOwnerDocument() != own && raw.getNodeType() != DOCUMENT_NODE)
      raw = own.importNode(raw, true);
    return raw;
  }

  public boolean hasChildNodes() {
    return m_node.hasChildNodes();
  }

  public Node cloneNode(boolean deep) {
    return wrap(m_node.cloneNode(deep));
  }

  public void normalize() {
    m_node.normalize();
  }

  public boolean isSupported(String feature, String version) {
    return m_node.isSupported(feature, version);
  }

  public String getNamespaceURI() {
    return m_node.getNamespaceURI();
  }

  public String getPrefix() {
    return m_node.getPrefix();
  }

  public void setPrefix(String prefix) throws DOMException {
    m_node.setPrefix(prefix);
  }

  public String getLocalName() {
    String local = m_node.getLocalName();
    return (local != null) ? local : m_node.getNodeName();
  }

  public boolean hasAttributes() {
    return m_node.hasAttributes();
  }

  public String getBaseURI() {
    return m_node.getBaseURI();
  }

  public short compareDocumentPosition(Node other) throws DOMException {
    return m_node.compareDocumentPosition(unwrap(other));
  }

  public String getTextContent() throws DOMException {
    return m_node.getTextContent();
  }

  public void setTextContent(String textContent) throws DOMException {
    m_node.setTextContent(textContent);
  }

  public boolean isSameNode(Node other) {
    return m_node.isSameNode(unwrap(other));
  }

  public String lookupPrefix(String namespaceURI) {
    return m_node.lookupPrefix(namespaceURI);
  }

  public boolean isDefaultNamespace(String namespaceURI) {
    return m_node.isDefaultNamespace(namespaceURI);
  }

  public String lookupNamespaceURI(String prefix) {
    return m_node.lookupNamespaceURI(prefix);
  }

  public boolean isEqualNode(Node arg) {
    return m_node.isEqualNode(unwrap(arg));
  }

  public Object getFeature(String feature, String version) {
    return m_node.getFeature(feature, version);
  }

  public Object setUserData(String key, Object data, UserDataHandler handler) {
    return m_node.setUserData(key, data, handler);
  }

  public Object getUserData(String key) {
    return m_node.getUserData(key);
  }

  public String toString() {
    return m_node.toString();
  }
}

/** Character data nodes other than text. */
class XMLComment extends XMLCharacterData implements Comment {
  XMLComment(Comment node) {
    super(node);
  }
}

class XMLPI extends XMLNode implements ProcessingInstruction {
  XMLPI(ProcessingInstruction node) {
    super(node);
  }

  public String getTarget() {
    return ((ProcessingInstruction)m_node).getTarget();
  }

  public String getData() {
    return ((ProcessingInstruction)m_node).getData();
  }

  public void setData(String data) {
    ((ProcessingInstruction)m_node).setData(data);
  }
}

class XMLDocumentFragment extends XMLNode implements DocumentFragment {
  XMLDocumentFragment(DocumentFragment node) {
    super(node);
  }
}

class XMLDocType extends XMLNode implements DocumentType {
  XMLDocType(DocumentType node) {
    super(node);
  }

  private DocumentType dt() {
    return (DocumentType)m_node;
  }

  public String getName() {
    return dt().getName();
  }

  public NamedNodeMap getEntities() {
    return wrap(dt().getEntities());
  }

  public NamedNodeMap getNotations() {
    return wrap(dt().getNotations());
  }

  public String getPublicId() {
    return dt().getPublicId();
  }

  public String getSystemId() {
    return dt().getSystemId();
  }

  public String getInternalSubset() {
    return dt().getInternalSubset();
  }
}

class XMLEntityReference extends XMLNode implements EntityReference {
  XMLEntityReference(EntityReference node) {
    super(node);
  }
}

class XMLOtherNode extends XMLNode {
  XMLOtherNode(Node node) {
    super(node);
  }
}
