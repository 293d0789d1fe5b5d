// Stand-in for WebLogic's schema types (com.sun.java.xml.ns.j2Ee.String): a text element.
package com.sun.java.xml.ns.j2Ee;

import org.w3c.dom.Element;

public class String extends com.bea.xml.XmlObject {
    public String(Element element) {
        super(element);
    }
}
