// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.DescriptionArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class DescriptionArrayList extends java.util.ArrayList<Description> {
    public DescriptionArrayListIterator descriptionArrayListIterator() {
        return new DescriptionArrayListIterator(iterator());
    }
}
