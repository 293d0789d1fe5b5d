// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.KeyedReferenceArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class KeyedReferenceArrayList extends java.util.ArrayList<KeyedReference> {
    public KeyedReferenceArrayListIterator keyedReferenceArrayListIterator() {
        return new KeyedReferenceArrayListIterator(iterator());
    }
}
