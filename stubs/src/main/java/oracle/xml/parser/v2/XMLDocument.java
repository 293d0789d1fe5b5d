// Stand-in for the XML parser API (oracle.xml.parser.v2.XMLDocument): a document over the JDK's DOM, by delegation.
package oracle.xml.parser.v2;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * A document. Every node it creates or holds is an XMLNode.
 */
public class XMLDocument extends XMLNode implements Document {
  private String m_encoding;
  private String m_version;

  /**
   * Creates an empty document.
   */
  public XMLDocument() {
    this(newJdkDocument());
  }

  /**
   * Wraps a document of the JDK's DOM.
   */
  public XMLDocument(Document document) {
    super(document);
  }

  static Document newJdkDocument() {
    try {
      // This builds on the JDK's default DOM rather than the library's own, and newDefaultInstance
      // ignores the javax.xml.parsers.DocumentBuilderFactory property, so it never reaches
      // XMLDocumentBuilderFactory even when that property names its subclass.
      DocumentBuilderFactory f = DocumentBuilderFactory.newDefaultInstance();
      f.setNamespaceAware(true);
      return f.newDocumentBuilder().newDocument();
    }
    catch (ParserConfigurationException ex) {
      throw new IllegalStateException(ex);
    }
  }

  /**
   * Returns the given document as an XMLDocument, wrapping a JDK document.
   */
  public static XMLDocument toXMLDocument(Document document) {
    return (XMLDocument)wrap(document);
  }

  private Document d() {
    return (Document)m_node;
  }

  public String getEncoding() {
    if (m_encoding != null)
      return m_encoding;
    return d().getXmlEncoding() != null ? d().getXmlEncoding() : d().getInputEncoding();
  }

  public void setEncoding(String encoding) {
    m_encoding = encoding;
  }

  public String getVersion() {
    return (m_version != null) ? m_version : d().getXmlVersion();
  }

  public void setVersion(String version) {
    m_version = version;
    // Any string is kept for getVersion, but only 1.0 and 1.1 reach the JDK document, whose
    // setXmlVersion rejects other values with a DOMException.
    if ("1.0".equals(version) || "1.1".equals(version))
      d().setXmlVersion(version);
  }

  public void setStandalone(String standalone) {
    d().setXmlStandalone("yes".equals(standalone));
  }

  // ---------- Document ----------

  public DocumentType getDoctype() {
    return (DocumentType)wrap(d().getDoctype());
  }

  public DOMImplementation getImplementation() {
    return new XMLDOMImplementation();
  }

  /** The namespace the prefix is bound to at the root element, or null. */
  public String resolveNamespacePrefix(String prefix) {
    Element root = getDocumentElement();
    return (root == null) ? null : root.lookupNamespaceURI(prefix);
  }

  public Element getDocumentElement() {
    return (Element)wrap(d().getDocumentElement());
  }

  public Element createElement(String tagName) throws DOMException {
    return (Element)wrap(d().createElement(tagName));
  }

  public DocumentFragment createDocumentFragment() {
    return (DocumentFragment)wrap(d().createDocumentFragment());
  }

  public Text createTextNode(String data) {
    return (Text)wrap(d().createTextNode(data));
  }

  public Comment createComment(String data) {
    return (Comment)wrap(d().createComment(data));
  }

  public CDATASection createCDATASection(String data) throws DOMException {
    return (CDATASection)wrap(d().createCDATASection(data));
  }

  public ProcessingInstruction createProcessingInstruction(String target, String data)
    throws DOMException {
    return (ProcessingInstruction)wrap(d().createProcessingInstruction(target, data));
  }

  public Attr createAttribute(String name) throws DOMException {
    return (Attr)wrap(d().createAttribute(name));
  }

  public EntityReference createEntityReference(String name) throws DOMException {
    return (EntityReference)wrap(d().createEntityReference(name));
  }

  public NodeList getElementsByTagName(String tagname) {
    return wrap(d().getElementsByTagName(tagname));
  }

  public Node importNode(Node importedNode, boolean deep) throws DOMException {
    return wrap(d().importNode(unwrap(importedNode), deep));
  }

  public Element createElementNS(String namespaceURI, String qualifiedName) throws DOMException {
    return (Element)wrap(d().createElementNS(namespaceURI, qualifiedName));
  }

  public Attr createAttributeNS(String namespaceURI, String qualifiedName) throws DOMException {
    return (Attr)wrap(d().createAttributeNS(namespaceURI, qualifiedName));
  }

  public NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
    return wrap(d().getElementsByTagNameNS(namespaceURI, localName));
  }

  public Element getElementById(String elementId) {
    return (Element)wrap(d().getElementById(elementId));
  }

  public String getInputEncoding() {
    return d().getInputEncoding();
  }

  public String getXmlEncoding() {
    return d().getXmlEncoding();
  }

  public boolean getXmlStandalone() {
    return d().getXmlStandalone();
  }

  public void setXmlStandalone(boolean xmlStandalone) throws DOMException {
    d().setXmlStandalone(xmlStandalone);
  }

  public String getXmlVersion() {
    return d().getXmlVersion();
  }

  public void setXmlVersion(String xmlVersion) throws DOMException {
    d().setXmlVersion(xmlVersion);
  }

  public boolean getStrictErrorChecking() {
    return d().getStrictErrorChecking();
  }

  public void setStrictErrorChecking(boolean strictErrorChecking) {
    d().setStrictErrorChecking(strictErrorChecking);
  }

  public String getDocumentURI() {
    return d().getDocumentURI();
  }

  public void setDocumentURI(String documentURI) {
    d().setDocumentURI(documentURI);
  }

  public Node adoptNode(Node source) throws DOMException {
    return wrap(d().adoptNode(unwrap(source)));
  }

  public DOMConfiguration getDomConfig() {
    return d().getDomConfig();
  }

  public void normalizeDocument() {
    d().normalizeDocument();
  }

  public Node renameNode(Node n, String namespaceURI, String qualifiedName) throws DOMException {
    Node renamed = d().renameNode(unwrap(n), namespaceURI, qualifiedName);
    if (n instanceof XMLNode)
      ((XMLNode)n).replaced(renamed);
    return wrap(renamed);
  }
}
