// Stand-in for the IDE host API (oracle.jdeveloper.xml.j2ee.war.ServletMapping): only the members the plug-in calls.
package oracle.jdeveloper.xml.j2ee.war;

import org.w3c.dom.Element;

/** A servlet-mapping element of web.xml. */
public class ServletMapping
{
    private final Element element;

    public ServletMapping(Element element) { this.element = element; }

    public String getServletName() { return WebApp.text(element, "servlet-name"); }
    public void setServletName(String name) { WebApp.setText(element, "servlet-name", name); }
    public String getUrlPattern() { return WebApp.text(element, "url-pattern"); }
    public void setUrlPattern(String pattern) { WebApp.setText(element, "url-pattern", pattern); }
}
