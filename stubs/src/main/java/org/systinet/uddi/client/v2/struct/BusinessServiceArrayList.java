// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.BusinessServiceArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class BusinessServiceArrayList extends java.util.ArrayList<BusinessService> {
    public BusinessServiceArrayListIterator businessServiceArrayListIterator() {
        return new BusinessServiceArrayListIterator(iterator());
    }
}
