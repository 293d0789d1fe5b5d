// Stand-in for WebLogic's schema types for weblogic-webservices-policy.xml (com.oracle.xmlns.weblogic.webservicePolicyRef.WebservicePolicyRefType): only the members the plug-in calls.
package com.oracle.xmlns.weblogic.webservicePolicyRef;

import java.util.List;

import com.bea.xml.XmlObject;

import org.w3c.dom.Element;

/** The webservice-policy-ref root: port-policy and operation-policy entries. */
public class WebservicePolicyRefType extends XmlObject {
    public WebservicePolicyRefType(Element element) {
        super(element);
    }

    public PortPolicyType[] getPortPolicyArray() {
        List<Element> l = children("port-policy");
        PortPolicyType[] a = new PortPolicyType[l.size()];
        for (int i = 0; i < a.length; i++)
            a[i] = new PortPolicyType(l.get(i));
        return a;
    }

    public OperationPolicyType[] getOperationPolicyArray() {
        List<Element> l = children("operation-policy");
        OperationPolicyType[] a = new OperationPolicyType[l.size()];
        for (int i = 0; i < a.length; i++)
            a[i] = new OperationPolicyType(l.get(i));
        return a;
    }

    public void removePortPolicy(int i) {
        Element e = children("port-policy").get(i);
        e.getParentNode().removeChild(e);
    }

    public void removeOperationPolicy(int i) {
        Element e = children("operation-policy").get(i);
        e.getParentNode().removeChild(e);
    }

    public PortPolicyType addNewPortPolicy() {
        return new PortPolicyType(addChild("port-policy"));
    }

    public OperationPolicyType addNewOperationPolicy() {
        return new OperationPolicyType(addChild("operation-policy"));
    }
}
