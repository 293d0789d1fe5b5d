// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.CategoryBag): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class CategoryBag {
    private KeyedReferenceArrayList keyedReferenceArrayList;

    public void addKeyedReference(KeyedReference v) {
        if (keyedReferenceArrayList == null)
            keyedReferenceArrayList = new KeyedReferenceArrayList();
        keyedReferenceArrayList.add(v);
    }

    public KeyedReferenceArrayList getKeyedReferenceArrayList() {
        return keyedReferenceArrayList;
    }

    public void setKeyedReferenceArrayList(KeyedReferenceArrayList keyedReferenceArrayList) {
        this.keyedReferenceArrayList = keyedReferenceArrayList;
    }
}
