// Stand-in for the XML editor API (oracle.bali.xml.model.XmlModel): an XML model over a text node, with the JDK's DOM.
package oracle.bali.xml.model;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.model.message.MessageCategory;
import oracle.bali.xml.model.message.XmlModelMessageLog;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.TextNode;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;

/**
 * The XML model of a text node: the node's text parsed into an XMLDocument. A committed
 * transaction writes the document back into the node and saves it.
 */
public class XmlModel extends AbstractModel {
  private static final Map<Node, XmlModel> s_models = new WeakHashMap<Node, XmlModel>();

  private final Node m_node;
  private final XmlContext m_context;
  private final DomModel m_domModel = new DomModel(this);
  private final ReentrantReadWriteLock m_lock = new ReentrantReadWriteLock();
  private final XmlModelMessageLog m_messages = new XmlModelMessageLog();
  private XMLDocument m_document;
  private String m_transaction;
  /** The node's text the document was read from or last written as. */
  private String m_text;

  protected XmlModel(Node node) {
    m_node = node;
    m_context = new XmlContext(Context.newIdeContext(node), this);
  }

  /**
   * Returns the one model of a node.
   */
  public static synchronized XmlModel getModel(Node node) {
    if (node == null)
      return null;
    XmlModel model = s_models.get(node);
    if (model == null)
      s_models.put(node, model = new XmlModel(node));
    return model;
  }

  public Node getNode() {
    return m_node;
  }

  public XmlContext getContext() {
    return m_context;
  }

  public DomModel getDomModel() {
    return m_domModel;
  }

  /** The white-space rules of the model: none apart from the indentation on commit. */
  public Object getWhitespaceHandler() {
    return null;
  }

  public Object getTreeTraversal() {
    return null;
  }

  public XmlModelMessageLog getXmlModelInternalMessageLog() {
    getDocument();
    return m_messages;
  }

  public synchronized Document getDocument() {
    // outside a transaction, a node whose text changed since (the tools wrote it, its buffer was
    // reloaded) is read again, as the editor's model follows its buffer
    if (m_document != null && m_transaction == null && m_node instanceof TextNode &&
        !((TextNode)m_node).getText().equals(m_text))
      m_document = null;
    if (m_document == null)
      m_document = load();
    return m_document;
  }

  private XMLDocument load() {
    m_messages.clear();
    String text = "";
    if (m_node instanceof TextNode)
      text = m_text = ((TextNode)m_node).getText();
    else if (m_node.getURL() != null && oracle.ide.net.URLFileSystem.exists(m_node.getURL())) {
      try {
        text = new String(readAll(m_node.getInputStream()), "UTF-8");
      }
      catch (IOException ex) {
        m_messages.addMessage(MessageCategory.PARSING, String.valueOf(ex.getMessage()));
      }
    }
    if (text == null || text.trim().length() == 0)
      return new XMLDocument();
    try {
      DOMParser parser = new DOMParser();
      parser.setPreserveWhitespace(false);
      parser.parse(new StringReader(text));
      return parser.getDocument();
    }
    catch (Exception ex) {
      m_messages.addMessage(MessageCategory.PARSING, String.valueOf(ex.getMessage()));
      return new XMLDocument();
    }
  }

  private static byte[] readAll(java.io.InputStream in) throws IOException {
    try {
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      for (int n; (n = in.read(buf)) > 0;)
        out.write(buf, 0, n);
      return out.toByteArray();
    }
    finally {
      in.close();
    }
  }

  public void acquireReadLock() {
    m_lock.readLock().lock();
  }

  public void releaseReadLock() {
    m_lock.readLock().unlock();
  }

  public synchronized void startTransaction(String name) {
    getDocument();
    m_transaction = name;
  }

  public boolean isInTransaction() {
    return m_transaction != null;
  }

  /**
   * Writes the document into the node's text and saves the node.
   */
  public synchronized void commitTransaction(boolean reformat) throws XmlCommitException {
    m_transaction = null;
    m_domModel.clearReformatRequest();
    if (m_document == null)
      return;
    try {
      String text = toText(m_document);
      if (m_node instanceof TextNode)
        ((TextNode)m_node).setText(m_text = text);
      else
        writeFile(text);
      m_node.save();
    }
    catch (Exception ex) {
      throw new XmlCommitException(m_node.getURL() == null ? "" : m_node.getURL().toExternalForm(), ex);
    }
  }

  private void writeFile(String text) throws IOException {
    java.io.OutputStream out = oracle.ide.net.URLFileSystem.openOutputStream(m_node.getURL());
    try {
      out.write(text.getBytes("UTF-8"));
    }
    finally {
      out.close();
    }
  }

  /**
   * Drops the changes: the document is read again from the node.
   */
  public synchronized void rollbackTransaction() {
    m_transaction = null;
    m_document = null;
  }

  static String toText(Document doc) throws Exception {
    stripIndentation(doc);
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    StringWriter out = new StringWriter();
    Document raw = (doc instanceof XMLDocument) ? (Document)((XMLDocument)doc).getDelegate() : doc;
    t.transform(new DOMSource(raw), new StreamResult(out));
    return out.toString();
  }

  /** White space between elements is dropped so it is indented again, not doubled. */
  private static void stripIndentation(org.w3c.dom.Node n) {
    org.w3c.dom.Node c = n.getFirstChild();
    boolean hasElement = false;
    for (org.w3c.dom.Node k = c; k != null; k = k.getNextSibling())
      hasElement |= k.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE;
    while (c != null) {
      org.w3c.dom.Node next = c.getNextSibling();
      if (hasElement && c.getNodeType() == org.w3c.dom.Node.TEXT_NODE &&
          c.getNodeValue().trim().length() == 0)
        n.removeChild(c);
      else
        stripIndentation(c);
      c = next;
    }
  }
}
