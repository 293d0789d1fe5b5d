// Stand-in for the J2EE schema types (com.sun.java.xml.ns.j2Ee.JavaXmlTypeMappingType): only the members the plug-in calls.
package com.sun.java.xml.ns.j2Ee;

import com.bea.xml.XmlObject;

import org.w3c.dom.Element;

/** A java-xml-type-mapping: the Java type mapped to an XML type. */
public class JavaXmlTypeMappingType extends XmlObject {
    public JavaXmlTypeMappingType(Element element) {
        super(element);
    }

    /** The java-type element, or null. */
    public String getJavaType() {
        Element e = child("java-type");
        return e == null ? null : new String(e);
    }
}
