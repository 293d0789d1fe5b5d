// Stand-in for WebLogic's schema types for weblogic-webservices-policy.xml (com.oracle.xmlns.weblogic.webservicePolicyRef.WsPolicyType): only the members the plug-in calls.
package com.oracle.xmlns.weblogic.webservicePolicyRef;

import com.bea.xml.XmlObject;

import org.w3c.dom.Element;

/** A ws-policy entry: the policy uri and its direction. */
public class WsPolicyType extends XmlObject {
    public WsPolicyType(Element element) {
        super(element);
    }

    public com.sun.java.xml.ns.j2Ee.String getUri() {
        Element e = child("uri");
        return e == null ? null : new com.sun.java.xml.ns.j2Ee.String(e);
    }

    public com.sun.java.xml.ns.j2Ee.String getDirection() {
        Element e = child("direction");
        return e == null ? null : new com.sun.java.xml.ns.j2Ee.String(e);
    }

    public com.sun.java.xml.ns.j2Ee.String addNewUri() {
        return new com.sun.java.xml.ns.j2Ee.String(addChild("uri"));
    }

    public com.sun.java.xml.ns.j2Ee.String addNewDirection() {
        return new com.sun.java.xml.ns.j2Ee.String(addChild("direction"));
    }

    public void setUri(com.sun.java.xml.ns.j2Ee.String uri) {
        setChild("uri", uri);
    }

    public void setDirection(com.sun.java.xml.ns.j2Ee.String direction) {
        setChild("direction", direction);
    }
}
