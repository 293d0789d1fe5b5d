// Stand-in for WebLogic's schema types for weblogic-webservices.xml (com.oracle.xmlns.weblogic.weblogicWebservices.PortComponentType): only the members the plug-in calls.
package com.oracle.xmlns.weblogic.weblogicWebservices;

import java.util.List;

import com.bea.xml.XmlObject;

import org.w3c.dom.Element;

public class PortComponentType extends XmlObject {
    public PortComponentType(Element element) {
        super(element);
    }

    public com.sun.java.xml.ns.j2Ee.String getPortComponentName() {
        Element e = child("port-component-name");
        return e == null ? null : new com.sun.java.xml.ns.j2Ee.String(e);
    }

    public WsatConfigType getWsatConfig() {
        Element e = child("wsat-config");
        return e == null ? null : new WsatConfigType(e);
    }

    public OperationComponentType[] getOperationArray() {
        List<Element> l = children("operation");
        OperationComponentType[] a = new OperationComponentType[l.size()];
        for (int i = 0; i < a.length; i++)
            a[i] = new OperationComponentType(l.get(i));
        return a;
    }
}
