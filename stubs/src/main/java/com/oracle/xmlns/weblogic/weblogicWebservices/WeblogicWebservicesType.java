// Stand-in for WebLogic's schema types for weblogic-webservices.xml (com.oracle.xmlns.weblogic.weblogicWebservices.WeblogicWebservicesType): only the members the plug-in calls.
package com.oracle.xmlns.weblogic.weblogicWebservices;

import java.util.List;

import com.bea.xml.XmlObject;

import org.w3c.dom.Element;

public class WeblogicWebservicesType extends XmlObject {
    public WeblogicWebservicesType(Element element) {
        super(element);
    }

    public WebserviceDescriptionType[] getWebserviceDescriptionArray() {
        List<Element> l = children("webservice-description");
        WebserviceDescriptionType[] a = new WebserviceDescriptionType[l.size()];
        for (int i = 0; i < a.length; i++)
            a[i] = new WebserviceDescriptionType(l.get(i));
        return a;
    }
}
