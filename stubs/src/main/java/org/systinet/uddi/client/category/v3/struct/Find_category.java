// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.category.v3.struct.Find_category): only the members the plug-in calls.
package org.systinet.uddi.client.category.v3.struct;

import org.systinet.uddi.client.v3.struct.KeyedReference;

public class Find_category {
    private KeyedReference keyedReference;
    private java.util.List<String> findQualifiers = new java.util.ArrayList<>();

    public KeyedReference getKeyedReference() {
        return keyedReference;
    }

    public void setKeyedReference(KeyedReference keyedReference) {
        this.keyedReference = keyedReference;
    }

    public java.util.List<String> getFindQualifiers() {
        return findQualifiers;
    }

    public void addFindQualifier(String v) {
        findQualifiers.add(v);
    }
}
