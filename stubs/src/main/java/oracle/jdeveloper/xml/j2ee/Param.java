// Stand-in for the IDE host API (oracle.jdeveloper.xml.j2ee.Param): only the members the plug-in calls.
package oracle.jdeveloper.xml.j2ee;

import oracle.jdeveloper.xml.j2ee.war.WebApp;

import org.w3c.dom.Element;

/** An init-param / context-param element of a J2EE descriptor. */
public class Param
{
    private final Element element;

    public Param(Element element) { this.element = element; }

    public String getParamName() { return WebApp.text(element, "param-name"); }

    public String getParamValue() { return WebApp.text(element, "param-value"); }
}
