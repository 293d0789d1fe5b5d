// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.BusinessInfoArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class BusinessInfoArrayList extends java.util.ArrayList<BusinessInfo> {
    public BusinessInfoArrayListIterator businessInfoArrayListIterator() {
        return new BusinessInfoArrayListIterator(iterator());
    }
}
