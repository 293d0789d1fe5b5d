// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.category.v3.struct.Category): only the members the plug-in calls.
package org.systinet.uddi.client.category.v3.struct;

import org.systinet.uddi.client.v3.struct.KeyedReference;

public class Category {
    private KeyedReference keyedReference;

    public KeyedReference getKeyedReference() {
        return keyedReference;
    }

    public void setKeyedReference(KeyedReference keyedReference) {
        this.keyedReference = keyedReference;
    }
}
