// Stand-in for the IDE host API (oracle.jdeveloper.xml.j2ee.ResourceRef): only the members the plug-in calls.
package oracle.jdeveloper.xml.j2ee;

import oracle.jdeveloper.xml.j2ee.war.WebApp;

import org.w3c.dom.Element;

/** A resource-ref element of a J2EE descriptor. */
public class ResourceRef
{
    private final Element element;

    public ResourceRef(Element element) { this.element = element; }

    public String getResRefName() { return WebApp.text(element, "res-ref-name"); }
}
