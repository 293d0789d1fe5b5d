// Stand-in for the IDE host API (oracle.jdeveloper.xml.j2ee.war.WebApp): only the members the plug-in calls.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.j2ee.ResourceRef;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The web-app element of a web.xml document, over the JDK's DOM. */
public class WebApp
{
    private final Element root;

    public WebApp(Element root) { this.root = root; }

    public ElementList<Servlet> getServlets() { return new ElementList<Servlet>(root, "servlet", Servlet::new); }

    public ElementList<ServletMapping> getServletMappings() { return new ElementList<ServletMapping>(root, "servlet-mapping", ServletMapping::new); }

    public ElementList<ResourceRef> getResourceRefs() { return new ElementList<ResourceRef>(root, "resource-ref", ResourceRef::new); }

    public Servlet addServlet(String name, String servletClass, boolean loadOnStartup)
    {
        Element s = add(root, "servlet", "servlet-mapping");
        setText(s, "servlet-name", name);
        setText(s, "servlet-class", servletClass);
        if (loadOnStartup)
            setText(s, "load-on-startup", "1");
        return new Servlet(s);
    }

    public ServletMapping addServletMapping(String name, String urlPattern)
    {
        Element m = add(root, "servlet-mapping", null);
        setText(m, "servlet-name", name);
        setText(m, "url-pattern", urlPattern);
        return new ServletMapping(m);
    }

    /** Adds the listener unless it is there already. */
    public void addListener(String listenerClass)
    {
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && "listener".equals(local(n)) && listenerClass.equals(text((Element) n, "listener-class")))
                return;
        Element l = add(root, "listener", "servlet");
        setText(l, "listener-class", listenerClass);
    }

    /** A new child, before the first child named before (or at the end). */
    private static Element add(Element parent, String name, String before)
    {
        Element e = parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(), name);
        Node ref = null;
        for (Node n = parent.getFirstChild(); n != null && before != null; n = n.getNextSibling())
            if (n instanceof Element && before.equals(local(n))) { ref = n; break; }
        parent.insertBefore(e, ref);
        return e;
    }

    private static String local(Node n) { return n.getLocalName() != null ? n.getLocalName() : n.getNodeName(); }

    /** The trimmed text of the first child element of that name, or null. */
    public static String text(Element e, String child)
    {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && child.equals(local(n)))
                return n.getTextContent().trim();
        return null;
    }

    /** Sets the text of the first child element of that name, adding it when missing. */
    public static void setText(Element e, String child, String value)
    {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && child.equals(local(n))) { n.setTextContent(value); return; }
        Element c = e.getOwnerDocument().createElementNS(e.getNamespaceURI(), child);
        c.setTextContent(value);
        e.appendChild(c);
    }
}
