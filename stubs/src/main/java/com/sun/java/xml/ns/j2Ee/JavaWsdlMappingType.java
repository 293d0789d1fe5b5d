// Stand-in for the J2EE schema types (com.sun.java.xml.ns.j2Ee.JavaWsdlMappingType): only the members the plug-in calls.
package com.sun.java.xml.ns.j2Ee;

import java.util.List;

import com.bea.xml.XmlObject;

import org.w3c.dom.Element;

/** The java-wsdl-mapping root: its java-xml-type-mapping entries. */
public class JavaWsdlMappingType extends XmlObject {
    public JavaWsdlMappingType(Element element) {
        super(element);
    }

    public JavaXmlTypeMappingType[] getJavaXmlTypeMappingArray() {
        List<Element> l = children("java-xml-type-mapping");
        JavaXmlTypeMappingType[] a = new JavaXmlTypeMappingType[l.size()];
        for (int i = 0; i < a.length; i++)
            a[i] = new JavaXmlTypeMappingType(l.get(i));
        return a;
    }

    public void removeJavaXmlTypeMapping(int i) {
        removeChild("java-xml-type-mapping", i);
    }
}
