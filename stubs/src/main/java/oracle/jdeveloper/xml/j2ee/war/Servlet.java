// Stand-in for the IDE host API (oracle.jdeveloper.xml.j2ee.war.Servlet): only the members the plug-in calls.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.j2ee.Param;

import org.w3c.dom.Element;

/** A servlet element of web.xml. */
public class Servlet
{
    private final Element element;

    public Servlet(Element element) { this.element = element; }

    public String getServletName() { return WebApp.text(element, "servlet-name"); }
    public void setServletName(String name) { WebApp.setText(element, "servlet-name", name); }
    public String getServletClass() { return WebApp.text(element, "servlet-class"); }
    public void setServletClass(String cls) { WebApp.setText(element, "servlet-class", cls); }
    public void setLoadOnStartup(int n) { WebApp.setText(element, "load-on-startup", String.valueOf(n)); }

    public ElementList<Param> getInitParams() { return new ElementList<Param>(element, "init-param", Param::new); }
}
