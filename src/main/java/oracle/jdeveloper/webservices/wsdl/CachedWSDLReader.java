package oracle.jdeveloper.webservices.wsdl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.HashMap;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.wsdl.extensions.mime.MIMEPart;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLLocator;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import com.ibm.wsdl.extensions.soap.SOAPAddressImpl;
import com.ibm.wsdl.extensions.soap.SOAPAddressSerializer;
import com.ibm.wsdl.extensions.soap.SOAPBindingImpl;
import com.ibm.wsdl.extensions.soap.SOAPBindingSerializer;
import com.ibm.wsdl.extensions.soap.SOAPBodyImpl;
import com.ibm.wsdl.extensions.soap.SOAPBodySerializer;
import com.ibm.wsdl.extensions.soap.SOAPFaultImpl;
import com.ibm.wsdl.extensions.soap.SOAPFaultSerializer;
import com.ibm.wsdl.extensions.soap.SOAPHeaderImpl;
import com.ibm.wsdl.extensions.soap.SOAPHeaderSerializer;
import com.ibm.wsdl.extensions.soap.SOAPOperationImpl;
import com.ibm.wsdl.extensions.soap.SOAPOperationSerializer;

import oracle.j2ee.ws.wsdl.extensions.oracle.schema.SchemaExtension;
import oracle.jdeveloper.webservices.tools.FileSystem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import org.xml.sax.InputSource;

/**
 * A WSDL reader that keeps each definition it has read, by URL, so the same document is parsed
 * once. {@link #readWSDLDirect} reads the document again and replaces the cached copy.
 */
public class CachedWSDLReader implements WSDLReader {

  private static CachedWSDLReader s_reader;

  private final Map<String, Definition> m_cache = new HashMap<String, Definition>();
  private final WSDLReader m_reader;
  private FileSystem m_fileSystem;

  private CachedWSDLReader() throws WSDLException {
    {
      WSDLFactory factory = WSDLFactory.newInstance();
      m_reader = factory.newWSDLReader();
      // Inline schemas are read as schema elements the model can walk.
      ExtensionRegistry registry = factory.newPopulatedExtensionRegistry();
      SchemaExtension.registerSerializersAndTypes(registry);
      registerSoap12AsSoap(registry);
      m_reader.setExtensionRegistry(registry);
    }
    m_reader.setFeature("javax.wsdl.verbose", false);
    m_reader.setFeature("javax.wsdl.importDocuments", true);
  }

  /**
   * SOAP 1.2 extension elements are read into the SOAP extension types, keeping their SOAP 1.2
   * element type: the model tells the versions apart by that namespace.
   */
  private static void registerSoap12AsSoap(ExtensionRegistry registry) {
    String ns = "http://schemas.xmlsoap.org/wsdl/soap12/";
    QName binding = new QName(ns, "binding");
    QName operation = new QName(ns, "operation");
    QName body = new QName(ns, "body");
    QName header = new QName(ns, "header");
    QName fault = new QName(ns, "fault");
    QName address = new QName(ns, "address");
    register(registry, javax.wsdl.Binding.class, binding, new SOAPBindingSerializer(), SOAPBindingImpl.class);
    register(registry, BindingOperation.class, operation, new SOAPOperationSerializer(), SOAPOperationImpl.class);
    SOAPBodySerializer bodySer = new SOAPBodySerializer();
    register(registry, BindingInput.class, body, bodySer, SOAPBodyImpl.class);
    register(registry, BindingOutput.class, body, bodySer, SOAPBodyImpl.class);
    register(registry, MIMEPart.class, body, bodySer, SOAPBodyImpl.class);
    SOAPHeaderSerializer headerSer = new SOAPHeaderSerializer();
    register(registry, BindingInput.class, header, headerSer, SOAPHeaderImpl.class);
    register(registry, BindingOutput.class, header, headerSer, SOAPHeaderImpl.class);
    register(registry, BindingFault.class, fault, new SOAPFaultSerializer(), SOAPFaultImpl.class);
    register(registry, javax.wsdl.Port.class, address, new SOAPAddressSerializer(), SOAPAddressImpl.class);
  }

  private static void register(ExtensionRegistry registry, Class parent, QName type, Object serializer,
                               Class impl) {
    registry.registerDeserializer(parent, type, (ExtensionDeserializer)serializer);
    registry.registerSerializer(parent, type, (ExtensionSerializer)serializer);
    registry.mapExtensionTypes(parent, type, impl);
  }

  /**
   * Returns the shared reader.
   */
  public static synchronized CachedWSDLReader getReader() throws WSDLException {
    if (s_reader == null)
      s_reader = new CachedWSDLReader();
    return s_reader;
  }

  /**
   * Sets the file system the tools use while this reader is shared with them.
   */
  public void setFileSystem(FileSystem fileSystem) {
    m_fileSystem = fileSystem;
  }

  public FileSystem getFileSystem() {
    return m_fileSystem;
  }

  /**
   * Returns true if the document at the URL has been read and kept.
   */
  public synchronized boolean isCached(URL url) {
    return url != null && m_cache.containsKey(url.toExternalForm());
  }

  /**
   * Reads the document at the URL, from the cache if it was read before.
   */
  public Definition readWSDL(URL url) throws WSDLException {
    return readWSDL(null, url.toExternalForm());
  }

  /**
   * Reads the document at the URL again, bypassing and then refreshing the cache.
   */
  public Definition readWSDLDirect(URL url) throws WSDLException {
    String key = url.toExternalForm();
    Definition def = m_reader.readWSDL(null, key);
    synchronized (this) {
      m_cache.put(key, def);
    }
    return def;
  }

  /**
   * Returns a locator that reads the document at the URL and the documents it imports.
   * @param url the URL of the document.
   * @param useCache if true, a document in the cache is served as it was read.
   */
  public WSDLLocator getWSDLLocator(final URL url, final boolean useCache) throws WSDLException {
    if (url == null)
      throw new WSDLException(WSDLException.INVALID_WSDL, "null");
    return new WSDLLocator() {
        private String m_latestImport;

        public InputSource getBaseInputSource() {
          return open(useCache ? addModifedProtocol(url) : url);
        }

        public InputSource getImportInputSource(String parentLocation, String importLocation) {
          try {
            URL imported = new URL(new URL(parentLocation), importLocation);
            m_latestImport = imported.toExternalForm();
            return open(imported);
          }
          catch (MalformedURLException ex) {
            return null;
          }
        }

        public String getBaseURI() {
          return url.toExternalForm();
        }

        public String getLatestImportURI() {
          return m_latestImport;
        }

        public void close() {
        }
      };
  }

  private static InputSource open(URL url) {
    try {
      InputSource src = new InputSource(url.openStream());
      src.setSystemId(url.toExternalForm());
      return src;
    }
    catch (IOException ex) {
      // the reader's failure names the document that cannot be read
      throw new java.io.UncheckedIOException("Cannot read " + url.toExternalForm() + ": " + ex, ex);
    }
  }

  /**
   * Writes a definition to the (file) URL it was read from, and keeps it in the cache.
   */
  public static void updateWsdl(Definition definition, URL url) {
    try {
      OutputStream out = new FileOutputStream(new File(url.toURI()));
      try {
        WSDLFactory.newInstance().newWSDLWriter().writeWSDL(definition, out);
      }
      finally {
        out.close();
      }
      synchronized (getReader()) {
        getReader().m_cache.put(url.toExternalForm(), definition);
      }
    }
    catch (Exception ex) {
      throw new IllegalStateException(url.toExternalForm(), ex);
    }
  }

  /**
   * Returns a URL for the same document whose content is the definition as this reader keeps it
   * (written out again), or the document itself when it is not cached.
   */
  public static URL addModifedProtocol(final URL url) {
    try {
      return new URL(null, url.toExternalForm(), new URLStreamHandler() {
          protected URLConnection openConnection(URL u) throws IOException {
            final Definition def;
            try {
              CachedWSDLReader reader = getReader();
              synchronized (reader) {
                def = reader.m_cache.get(url.toExternalForm());
              }
            }
            catch (WSDLException ex) {
              throw new IOException(ex);
            }
            if (def == null)
              return url.openConnection();
            return new URLConnection(u) {
                public void connect() {
                }

                public InputStream getInputStream() throws IOException {
                  ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                  try {
                    WSDLFactory.newInstance().newWSDLWriter().writeWSDL(def, bytes);
                  }
                  catch (WSDLException ex) {
                    throw new IOException(ex);
                  }
                  return new ByteArrayInputStream(bytes.toByteArray());
                }
              };
          }
        });
    }
    catch (MalformedURLException ex) {
      return url;
    }
  }

  /**
   * Removes the text nodes that hold only white space from a document, so it can be indented
   * again when written.
   */
  public static void stripWhiteSpace(Node node) {
    if (node == null)
      return;
    Node child = node.getFirstChild();
    while (child != null) {
      Node next = child.getNextSibling();
      if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() == 0)
        node.removeChild(child);
      else if (child.getNodeType() == Node.ELEMENT_NODE || child.getNodeType() == Node.DOCUMENT_NODE)
        stripWhiteSpace(child);
      child = next;
    }
  }

  // ---------- WSDLReader ----------

  public void setFeature(String name, boolean value) {
    m_reader.setFeature(name, value);
  }

  public boolean getFeature(String name) {
    return m_reader.getFeature(name);
  }

  public void setExtensionRegistry(ExtensionRegistry registry) {
    m_reader.setExtensionRegistry(registry);
  }

  public ExtensionRegistry getExtensionRegistry() {
    return m_reader.getExtensionRegistry();
  }

  public void setFactoryImplName(String name) {
    m_reader.setFactoryImplName(name);
  }

  public String getFactoryImplName() {
    return m_reader.getFactoryImplName();
  }

  public Definition readWSDL(String wsdlURI) throws WSDLException {
    return readWSDL(null, wsdlURI);
  }

  public Definition readWSDL(String contextURI, String wsdlURI) throws WSDLException {
    String key = wsdlURI;
    try {
      key = (contextURI == null) ? new URL(wsdlURI).toExternalForm()
                                 : new URL(new URL(contextURI), wsdlURI).toExternalForm();
    }
    catch (MalformedURLException ex) {
      // kept as given
    }
    synchronized (this) {
      Definition def = m_cache.get(key);
      if (def != null)
        return def;
    }
    Definition def = m_reader.readWSDL(contextURI, wsdlURI);
    synchronized (this) {
      m_cache.put(key, def);
    }
    return def;
  }

  public Definition readWSDL(String documentBaseURI, Element wsdlDefinitionsElement)
    throws WSDLException {
    return m_reader.readWSDL(documentBaseURI, wsdlDefinitionsElement);
  }

  public Definition readWSDL(WSDLLocator locator, Element wsdlDefinitionsElement)
    throws WSDLException {
    return m_reader.readWSDL(locator, wsdlDefinitionsElement);
  }

  public Definition readWSDL(String documentBaseURI, Document wsdlDocument) throws WSDLException {
    return m_reader.readWSDL(documentBaseURI, wsdlDocument);
  }

  public Definition readWSDL(String documentBaseURI, InputSource inputSource)
    throws WSDLException {
    return m_reader.readWSDL(documentBaseURI, inputSource);
  }

  public Definition readWSDL(WSDLLocator locator) throws WSDLException {
    return m_reader.readWSDL(locator);
  }
}
