// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.category.v3.struct.CategoryArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.category.v3.struct;

public class CategoryArrayList extends java.util.ArrayList<Category> {
    public CategoryArrayListIterator categoryArrayListIterator() {
        return new CategoryArrayListIterator(iterator());
    }
}
