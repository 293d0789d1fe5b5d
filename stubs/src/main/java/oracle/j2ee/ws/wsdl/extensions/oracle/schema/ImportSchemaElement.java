// Stand-in for the maker's WSDL extensions (oracle.j2ee.ws.wsdl.extensions.oracle.schema.ImportSchemaElement): only the members the plug-in calls.
package oracle.j2ee.ws.wsdl.extensions.oracle.schema;

import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** An xsd:import or xsd:include; the schema it names is read on first use. */
public class ImportSchemaElement extends BaseSchemaElement {
  private SchemaSchemaElement m_imported;
  private boolean m_read;

  public ImportSchemaElement(Element element) {
    super(element);
  }

  /** The imported schema, or null if it has no location or cannot be read. */
  public SchemaSchemaElement getImportedDoc() {
    if (!m_read) {
      m_read = true;
      String loc = getDOMElement().getAttribute("schemaLocation");
      if (loc.length() > 0) {
        try {
          String base = getDOMElement().getOwnerDocument().getDocumentURI();
          URL url = (base != null) ? new URL(new URL(base), loc) : new URL(loc);
          DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
          f.setNamespaceAware(true);
          Document doc = f.newDocumentBuilder().parse(url.toExternalForm());
          m_imported = new SchemaSchemaElement(doc.getDocumentElement());
          m_imported.setSchemaLocation(url.toExternalForm());
        }
        catch (Exception ex) {
          m_imported = null;
        }
      }
    }
    return m_imported;
  }
}
