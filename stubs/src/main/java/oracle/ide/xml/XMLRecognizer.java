// Stand-in for the IDE host API (oracle.ide.xml.XMLRecognizer): recognizes XML files by their root element.
package oracle.ide.xml;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import oracle.ide.model.Recognizer;
import oracle.ide.net.URLFileSystem;

/**
 * Maps the namespace and local name of an XML file's root element to a node class. It registers
 * itself with the Recognizer on first use, for files ending in .xml, .wsdl or a registered suffix.
 */
public final class XMLRecognizer extends Recognizer {
  private static final Map<String, Class> byRoot = new HashMap<String, Class>();
  private static final Set<String> xmlExtensions = new HashSet<String>();
  private static boolean registered;

  private XMLRecognizer() {}

  private static synchronized void register() {
    if (!registered) {
      registered = true;
      xmlExtensions.add(".xml");
      xmlExtensions.add(".wsdl");
      Recognizer.registerRecognizer(new XMLRecognizer());
    }
  }

  public static synchronized void mapNamespaceElemToClass(String namespace, String localName, Class type) {
    register();
    byRoot.put("{" + namespace + "}" + localName, type);
  }

  public static synchronized void treatExtensionAsXML(String extension) {
    register();
    xmlExtensions.add(extension.toLowerCase());
  }

  public Class recognize(URL url) {
    String name = URLFileSystem.getFileName(url).toLowerCase();
    int dot = name.lastIndexOf('.');
    if (dot < 0 || !xmlExtensions.contains(name.substring(dot)) || !URLFileSystem.exists(url)
        || URLFileSystem.isDirectory(url)) return null;
    try {
      InputStream in = URLFileSystem.openInputStream(url);
      try {
        XMLInputFactory f = XMLInputFactory.newInstance();
        f.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        XMLStreamReader r = f.createXMLStreamReader(in);
        while (r.hasNext()) {
          if (r.next() == XMLStreamConstants.START_ELEMENT) {
            String ns = r.getNamespaceURI() == null ? "" : r.getNamespaceURI();
            synchronized (XMLRecognizer.class) {
              return byRoot.get("{" + ns + "}" + r.getLocalName());
            }
          }
        }
      } finally {
        in.close();
      }
    } catch (Exception e) {
      // not well-formed: not recognized by its root
    }
    return null;
  }
}
