// Stand-in for WebLogic's schema types for weblogic-webservices.xml (com.oracle.xmlns.weblogic.weblogicWebservices.OperationComponentType): only the members the plug-in calls.
package com.oracle.xmlns.weblogic.weblogicWebservices;

import com.bea.xml.XmlObject;

import org.w3c.dom.Element;

public class OperationComponentType extends XmlObject {
    public OperationComponentType(Element element) {
        super(element);
    }

    public com.sun.java.xml.ns.j2Ee.String getName() {
        Element e = child("name");
        return e == null ? null : new com.sun.java.xml.ns.j2Ee.String(e);
    }

    public WsatConfigType getWsatConfig() {
        Element e = child("wsat-config");
        return e == null ? null : new WsatConfigType(e);
    }
}
