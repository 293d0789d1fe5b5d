// Stand-in for the XMLBeans runtime (com.bea.xml.XmlException): only the members the plug-in calls.
package com.bea.xml;

public class XmlException extends Exception {
    public XmlException(String message, Throwable cause) {
        super(message, cause);
    }
}
