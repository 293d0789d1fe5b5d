// Stand-in for WebLogic's schema types for weblogic-webservices.xml (com.oracle.xmlns.weblogic.weblogicWebservices.WsatConfigType): only the members the plug-in calls.
package com.oracle.xmlns.weblogic.weblogicWebservices;

import com.bea.xml.XmlObject;

import org.w3c.dom.Element;

/** WS-AtomicTransaction settings: version and flow type (null when absent). */
public class WsatConfigType extends XmlObject {
    public WsatConfigType(Element element) {
        super(element);
    }

    /** Whether WS-AT is on; true when the enabled element is absent. */
    public boolean getEnabled() {
        Element e = child("enabled");
        return e == null || Boolean.parseBoolean(e.getTextContent().trim());
    }

    public TransactionVersion.Enum getVersion() {
        Element e = child("version");
        return e == null ? null : TransactionVersion.Enum.forString(e.getTextContent().trim());
    }

    public TransactionFlowType.Enum getFlowType() {
        Element e = child("flow-type");
        return e == null ? null : TransactionFlowType.Enum.forString(e.getTextContent().trim());
    }
}
