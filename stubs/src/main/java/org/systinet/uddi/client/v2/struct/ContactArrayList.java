// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.ContactArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class ContactArrayList extends java.util.ArrayList<Contact> {
    public ContactArrayListIterator contactArrayListIterator() {
        return new ContactArrayListIterator(iterator());
    }
}
