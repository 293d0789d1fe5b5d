// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.ContactArrayListIterator): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class ContactArrayListIterator {
    private final java.util.Iterator<Contact> it;

    public ContactArrayListIterator(java.util.Iterator<Contact> it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public Contact next() {
        return it.next();
    }
}
