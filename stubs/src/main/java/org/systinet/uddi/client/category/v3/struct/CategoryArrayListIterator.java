// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.category.v3.struct.CategoryArrayListIterator): only the members the plug-in calls.
package org.systinet.uddi.client.category.v3.struct;

public class CategoryArrayListIterator {
    private final java.util.Iterator<Category> it;

    public CategoryArrayListIterator(java.util.Iterator<Category> it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public Category next() {
        return it.next();
    }
}
