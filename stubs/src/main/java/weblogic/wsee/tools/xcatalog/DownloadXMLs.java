// Stand-in for the WebLogic web-services tools (weblogic.wsee.tools.xcatalog.DownloadXMLs): only the members the plug-in calls.
package weblogic.wsee.tools.xcatalog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fetches a WSDL or schema and every document it imports or includes into a folder, each
 * reference rewritten to the local copy, and records them in the catalog options.
 */
public class DownloadXMLs {
  private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";
  private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

  public void parseXMLs(CatalogOptions options, File outputDir, String uri, boolean copyLocally) {
    try {
      outputDir.mkdirs();
      fetch(XCatalogUtil.toURL(uri), outputDir, options.getXmlMaps(), copyLocally);
    } catch (BuildException e) {
      throw e;
    } catch (Exception e) {
      throw new BuildException(e.getMessage(), e);
    }
  }

  private String fetch(URL url, File outputDir, Map<URL, String> maps, boolean write) throws Exception {
    String name = maps.get(url);
    if (name != null) {
      return name;
    }
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document doc;
    InputStream in = url.openStream();
    try {
      doc = f.newDocumentBuilder().parse(in, url.toExternalForm());
    } finally {
      in.close();
    }
    name = localName(url, doc, maps);
    maps.put(url, name);
    NodeList all = doc.getElementsByTagNameNS("*", "*");
    for (int i = 0; i < all.getLength(); i++) {
      Element e = (Element) all.item(i);
      String attr = null;
      if (WSDL_NS.equals(e.getNamespaceURI()) && "import".equals(e.getLocalName())) {
        attr = "location";
      } else if (XSD_NS.equals(e.getNamespaceURI())
                 && Arrays.asList("import", "include", "redefine").contains(e.getLocalName())) {
        attr = "schemaLocation";
      }
      if (attr != null && e.getAttribute(attr).length() > 0) {
        e.setAttribute(attr, fetch(new URL(url, e.getAttribute(attr)), outputDir, maps, write));
      }
    }
    if (write) {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      t.transform(new DOMSource(doc), new StreamResult(new File(outputDir, name)));
    }
    return name;
  }

  private static String localName(URL url, Document doc, Map<URL, String> maps) {
    String path = url.getPath();
    String name = path.substring(path.lastIndexOf('/') + 1);
    boolean wsdl = "definitions".equals(doc.getDocumentElement().getLocalName());
    if (name.length() == 0) {
      name = wsdl ? "service" : "schema";
    }
    if (name.indexOf('.') < 0) {
      name += wsdl ? ".wsdl" : ".xsd";
    }
    String base = name.substring(0, name.lastIndexOf('.'));
    String ext = name.substring(name.lastIndexOf('.'));
    String candidate = name;
    for (int n = 1; maps.containsValue(candidate); n++) {
      candidate = base + n + ext;
    }
    return candidate;
  }
}
