// Stand-in for WebLogic's schema types for weblogic-webservices-policy.xml (com.oracle.xmlns.weblogic.webservicePolicyRef.PortPolicyType): only the members the plug-in calls.
package com.oracle.xmlns.weblogic.webservicePolicyRef;

import java.util.List;

import com.bea.xml.XmlObject;

import org.w3c.dom.Element;

/** A port-policy entry: the port-name and its ws-policy elements. */
public class PortPolicyType extends XmlObject {
    public PortPolicyType(Element element) {
        super(element);
    }

    public com.sun.java.xml.ns.j2Ee.String getPortName() {
        Element e = child("port-name");
        return e == null ? null : new com.sun.java.xml.ns.j2Ee.String(e);
    }

    public com.sun.java.xml.ns.j2Ee.String addNewPortName() {
        return new com.sun.java.xml.ns.j2Ee.String(addChild("port-name"));
    }

    public WsPolicyType[] getWsPolicyArray() {
        List<Element> l = children("ws-policy");
        WsPolicyType[] a = new WsPolicyType[l.size()];
        for (int i = 0; i < a.length; i++)
            a[i] = new WsPolicyType(l.get(i));
        return a;
    }

    public int sizeOfWsPolicyArray() {
        return children("ws-policy").size();
    }

    public WsPolicyType addNewWsPolicy() {
        return new WsPolicyType(addChild("ws-policy"));
    }

    public void removeWsPolicy(int i) {
        removeChild("ws-policy", i);
    }
}
