// Stand-in for WebLogic's schema types for weblogic-webservices.xml (com.oracle.xmlns.weblogic.weblogicWebservices.WebserviceDescriptionType): only the members the plug-in calls.
package com.oracle.xmlns.weblogic.weblogicWebservices;

import java.util.List;

import com.bea.xml.XmlObject;

import org.w3c.dom.Element;

public class WebserviceDescriptionType extends XmlObject {
    public WebserviceDescriptionType(Element element) {
        super(element);
    }

    public com.sun.java.xml.ns.j2Ee.String getWebserviceDescriptionName() {
        Element e = child("webservice-description-name");
        return e == null ? null : new com.sun.java.xml.ns.j2Ee.String(e);
    }

    public PortComponentType[] getPortComponentArray() {
        List<Element> l = children("port-component");
        PortComponentType[] a = new PortComponentType[l.size()];
        for (int i = 0; i < a.length; i++)
            a[i] = new PortComponentType(l.get(i));
        return a;
    }
}
