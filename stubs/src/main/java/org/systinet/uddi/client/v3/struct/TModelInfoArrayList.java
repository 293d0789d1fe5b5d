// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.TModelInfoArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class TModelInfoArrayList extends java.util.ArrayList<TModelInfo> {
    public TModelInfoArrayListIterator tModelInfoArrayListIterator() {
        return new TModelInfoArrayListIterator(iterator());
    }
}
