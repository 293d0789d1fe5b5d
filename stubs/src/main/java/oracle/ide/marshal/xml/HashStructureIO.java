// Stand-in for the IDE host API (oracle.ide.marshal.xml.HashStructureIO): reads and writes HashStructures as XML files.
package oracle.ide.marshal.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Saves a HashStructure (strings, booleans, numbers, URLs, nested structures and lists) to an XML
 * file under a given root element, and loads it back.
 */
public class HashStructureIO {
  private static final String HASH = "hash";
  private static final String LIST = "list";
  private static final String VALUE = "value";
  private static final String URL_VALUE = "url";
  private static final String NAME = "n";
  private static final String VAL = "v";
  private static final String TYPE = "t";

  private final String m_namespace;
  private final String m_rootElement;

  public HashStructureIO(String namespace, String rootElement) {
    m_namespace = namespace;
    m_rootElement = rootElement;
  }

  /**
   * Reads the structure saved at the URL.
   */
  public Object load(URL url) throws IOException {
    InputStream in = URLFileSystem.openInputStream(url);
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      Document doc = f.newDocumentBuilder().parse(in);
      HashStructure hash = HashStructure.newInstance();
      readHash(doc.getDocumentElement(), hash);
      return hash;
    }
    catch (IOException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new IOException(url.toExternalForm() + ": " + ex.getMessage(), ex);
    }
    finally {
      in.close();
    }
  }

  /**
   * Writes the structure to the URL.
   */
  public void save(URL url, HashStructure hash) throws IOException {
    try {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElementNS(m_namespace, m_rootElement);
      int colon = m_rootElement.indexOf(':');
      root.setAttributeNS("http://www.w3.org/2000/xmlns/",
                          colon < 0 ? "xmlns" : "xmlns:" + m_rootElement.substring(0, colon),
                          m_namespace);
      doc.appendChild(root);
      writeHash(doc, root, hash);
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      OutputStream out = URLFileSystem.openOutputStream(url);
      try {
        t.transform(new DOMSource(doc), new StreamResult(out));
      }
      finally {
        out.close();
      }
    }
    catch (IOException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new IOException(url.toExternalForm() + ": " + ex.getMessage(), ex);
    }
  }

  private void writeHash(Document doc, Element el, HashStructure hash) {
    for (String key : hash.keySet()) {
      Element child = writeValue(doc, el, hash.get(key));
      child.setAttribute(NAME, key);
    }
  }

  private Element writeValue(Document doc, Element parent, Object value) {
    Element el;
    if (value instanceof HashStructure) {
      el = doc.createElementNS(m_namespace, HASH);
      writeHash(doc, el, (HashStructure)value);
    }
    else if (value instanceof ListStructure) {
      el = doc.createElementNS(m_namespace, LIST);
      ListStructure list = (ListStructure)value;
      for (int i = 0; i < list.size(); i++)
        writeValue(doc, el, list.get(i));
    }
    else if (value instanceof URL) {
      el = doc.createElementNS(m_namespace, URL_VALUE);
      el.setAttribute(VAL, ((URL)value).toExternalForm());
    }
    else {
      el = doc.createElementNS(m_namespace, VALUE);
      if (value instanceof Boolean)
        el.setAttribute(TYPE, "boolean");
      else if (value instanceof Integer)
        el.setAttribute(TYPE, "int");
      else if (value instanceof Long)
        el.setAttribute(TYPE, "long");
      if (value != null)
        el.setAttribute(VAL, String.valueOf(value));
    }
    parent.appendChild(el);
    return el;
  }

  private void readHash(Element el, HashStructure hash) throws MalformedURLException {
    for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) {
        Element child = (Element)n;
        Object value = readValue(child);
        if (value != null)
          hash.put(child.getAttribute(NAME), value);
      }
    }
  }

  private Object readValue(Element el) throws MalformedURLException {
    String kind = el.getLocalName();
    if (HASH.equals(kind)) {
      HashStructure h = HashStructure.newInstance();
      readHash(el, h);
      return h;
    }
    if (LIST.equals(kind)) {
      ListStructure l = ListStructure.newInstance();
      for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling())
        if (n instanceof Element)
          l.add(readValue((Element)n));
      return l;
    }
    if (!el.hasAttribute(VAL))
      return null;
    String v = el.getAttribute(VAL);
    if (URL_VALUE.equals(kind))
      return new URL(v);
    String type = el.getAttribute(TYPE);
    if ("boolean".equals(type))
      return Boolean.valueOf(v);
    if ("int".equals(type))
      return Integer.valueOf(v);
    if ("long".equals(type))
      return Long.valueOf(v);
    return v;
  }
}
