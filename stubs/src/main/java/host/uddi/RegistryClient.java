// Stand-in transport of the UDDI client libraries: takes a request to the replacement registry
// named by the connection's inquiry URL (a loopback http URL served by RegistryServer, or a file: URL of the data file).
package host.uddi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class RegistryClient {
    private static final Map<String, Registry> FILES = new HashMap<>();
    private static final Map<String, Long> STAMPS = new HashMap<>();

    private RegistryClient() {
    }

    /** A new request element named after the UDDI call. */
    public static Element request(String op) {
        try {
            Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element e = d.createElement(op);
            d.appendChild(e);
            return e;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Adds a child element with text (none when text is null). */
    public static Element add(Element parent, String tag, String text) {
        if (text == null)
            return null;
        Element c = parent.getOwnerDocument().createElement(tag);
        c.setTextContent(text);
        parent.appendChild(c);
        return c;
    }

    /** Adds a keyedReference of a category bag. */
    public static void addKeyedReference(Element parent, String tModelKey, String keyName, String keyValue) {
        Element c = parent.getOwnerDocument().createElement("keyedReference");
        c.setAttribute("tModelKey", tModelKey == null ? "" : tModelKey);
        c.setAttribute("keyName", keyName == null ? "" : keyName);
        c.setAttribute("keyValue", keyValue == null ? "" : keyValue);
        parent.appendChild(c);
    }

    /** Sends the request to the registry at url and returns its "result" element. */
    public static Element call(String url, Element request) throws Registry.Fault, IOException {
        if (url == null)
            throw new IOException("No registry URL");
        // A file: URL is answered in process from the data file that registry(f) loads, with no
        // network call, whereas a UDDI client sends its calls to the registry over HTTP.
        if (url.startsWith("file:")) {
            File f;
            try {
                f = new File(new URL(url).toURI());
            } catch (Exception ex) {
                throw new IOException("Bad registry URL " + url, ex);
            }
            return registry(f).handle(request);
        }
        // The request element is posted bare, and the reply's root must be result or fault,
        // whereas the UDDI standard wraps both request and reply in a SOAP envelope and reports
        // errors as a SOAP fault that carries a dispositionReport.
        HttpURLConnection c = (HttpURLConnection)new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(toBytes(request));
        }
        int code = c.getResponseCode();
        InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
        if (in == null)
            throw new IOException("HTTP " + code + " from " + url);
        Document d;
        try {
            d = Registry.parse(in);
        } catch (Exception ex) {
            throw new IOException("Not a UDDI registry reply from " + url + " (HTTP " + code + ")", ex);
        }
        Element root = d.getDocumentElement();
        if (root.getTagName().equals("fault")) {
            String errno = root.getAttribute("errno");
            throw new Registry.Fault(root.getAttribute("errCode"), errno.length() == 0 ? 0 : Integer.parseInt(errno),
                                     root.getTextContent());
        }
        if (!root.getTagName().equals("result"))
            throw new IOException("Not a UDDI registry reply from " + url);
        return root;
    }

    private static synchronized Registry registry(File f) throws IOException {
        String key = f.getAbsolutePath();
        Long stamp = f.lastModified();
        Registry r = FILES.get(key);
        if (r == null || !stamp.equals(STAMPS.get(key))) {
            if (!f.isFile())
                throw new IOException("No registry data file " + f);
            try {
                r = Registry.load(f);
            } catch (Exception ex) {
                throw new IOException("Cannot read registry data file " + f + ": " + ex.getMessage(), ex);
            }
            FILES.put(key, r);
            STAMPS.put(key, stamp);
        }
        return r;
    }

    public static byte[] toBytes(Element e) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.transform(new DOMSource(e), new StreamResult(bos));
            return bos.toByteArray();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
