// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.BusinessEntityArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class BusinessEntityArrayList extends java.util.ArrayList<BusinessEntity> {
    public BusinessEntityArrayListIterator businessEntityArrayListIterator() {
        return new BusinessEntityArrayListIterator(iterator());
    }
}
