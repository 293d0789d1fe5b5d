// Stand-in for the IDE host API (oracle.ide.marshal.xml.Object2Dom): only the members the plug-in calls.
package oracle.ide.marshal.xml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads objects from XML: an element with a "class" attribute is made with that class's no-argument
 * constructor; its child elements set its properties (String, URL, boolean, int, or nested objects),
 * and go into it when it is a collection.
 */
public class Object2Dom {
    private String namespaceURI;
    private Object2DomLogger logger;

    public static Object2Dom newInstance() {
        return new Object2Dom();
    }

    public void setNamespaceURI(String uri) {
        namespaceURI = uri;
    }

    /** Reads a settings file whose root holds one entry per child element (a map by element name). */
    public Object toObject(URL url) throws IOException {
        return toObject(url, java.util.HashMap.class);
    }

    /** The logger that hears about parse problems at or above the level. */
    public void setLogger(int level, Object2DomLogger logger) {
        this.logger = logger;
    }

    public Object toObject(URL url, Class type) throws IOException {
        try (InputStream in = url.openStream()) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
            return read(root, type);
        } catch (IOException e) {
            if (logger != null)
                logger.logOtherException(e);
            throw e;
        } catch (Exception e) {
            throw new IOException("Cannot read " + url + ": " + e.getMessage(), e);
        }
    }

    private Object read(Element e, Class type) throws Exception {
        String cls = e.getAttribute("class");
        Class c = cls.length() > 0 ? Class.forName(cls) : type;
        if (c == null || c == String.class)
            return e.getTextContent().trim();
        if (c == URL.class)
            return new URL(e.getTextContent().trim());
        Object o = c.getDeclaredConstructor().newInstance();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element))
                continue;
            Element child = (Element)n;
            String name = child.getLocalName() != null ? child.getLocalName() : child.getTagName();
            if (o instanceof java.util.Map) {
                ((java.util.Map)o).put(name, read(child, null));
                continue;
            }
            if (o instanceof Collection) {
                ((Collection)o).add(read(child, null));
                continue;
            }
            Method set = null;
            for (Method m : c.getMethods()) {
                if (m.getName().equalsIgnoreCase("set" + name) && m.getParameterTypes().length == 1)
                    set = m;
            }
            if (set == null)
                continue;
            Class p = set.getParameterTypes()[0];
            String text = child.getTextContent().trim();
            if (p == boolean.class || p == Boolean.class)
                set.invoke(o, Boolean.valueOf(text));
            else if (p == int.class || p == Integer.class)
                set.invoke(o, Integer.valueOf(text));
            else
                set.invoke(o, read(child, p));
        }
        return o;
    }
}
