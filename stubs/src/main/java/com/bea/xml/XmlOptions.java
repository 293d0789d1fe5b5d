// Stand-in for the XMLBeans runtime (com.bea.xml.XmlOptions): only the members the plug-in calls.
package com.bea.xml;

/** Saving options; the DOM-backed types write plain namespace-aware XML whatever is set. */
public class XmlOptions {
    public XmlOptions setSaveAggressiveNamespaces() {
        return this;
    }

    public XmlOptions setUseDefaultNamespace() {
        return this;
    }
}
