// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.TModelInstanceInfoArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class TModelInstanceInfoArrayList extends java.util.ArrayList<TModelInstanceInfo> {
    public TModelInstanceInfoArrayListIterator tModelInstanceInfoArrayListIterator() {
        return new TModelInstanceInfoArrayListIterator(iterator());
    }
}
