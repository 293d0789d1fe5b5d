// Stand-in for the maker's XML library (oracle.xml.parser.schema.XSDBuilder): reads a schema with the JDK's DOM.
package oracle.xml.parser.schema;

import java.io.Reader;
import java.net.URL;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/** Builds an XMLSchema from schema text: the global elements and complex types of its target namespace. */
public class XSDBuilder
{
  private static final String XSD = "http://www.w3.org/2001/XMLSchema";

  public XMLSchema build(Reader reader, URL location) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    InputSource in = new InputSource(reader);
    if (location != null)
      in.setSystemId(location.toExternalForm());
    Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
    if (!XSD.equals(root.getNamespaceURI()) || !"schema".equals(root.getLocalName()))
      throw new IllegalArgumentException("not an XML schema: " + location);
    String tns = root.getAttribute("targetNamespace");
    XMLSchema schema = new XMLSchema(tns);
    XMLSchemaNode node = new XMLSchemaNode(tns);
    schema.byNS.put(tns, node);
    // Only top-level named element and complexType children are recorded, and include and import
    // are not followed, so only the document's own target namespace is found; Oracle's builder
    // also builds imported schemas.
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element) || !XSD.equals(n.getNamespaceURI()))
        continue;
      Element e = (Element) n;
      if (!e.hasAttribute("name"))
        continue;
      QName q = new QName(tns, e.getAttribute("name"));
      if ("element".equals(e.getLocalName()))
        node.elements.add(new XSDNode(q));
      else if ("complexType".equals(e.getLocalName()))
        node.complexTypes.add(new XSDNode(q));
    }
    return schema;
  }
}
