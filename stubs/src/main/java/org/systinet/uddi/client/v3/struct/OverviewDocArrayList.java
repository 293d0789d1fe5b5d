// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.OverviewDocArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class OverviewDocArrayList extends java.util.ArrayList<OverviewDoc> {
    public OverviewDocArrayListIterator overviewDocArrayListIterator() {
        return new OverviewDocArrayListIterator(iterator());
    }
}
