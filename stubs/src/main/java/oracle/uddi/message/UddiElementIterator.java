// Stand-in for Oracle's UDDI client library (oracle.uddi.message.UddiElementIterator): only the members the plug-in calls.
package oracle.uddi.message;

import java.util.Iterator;

public class UddiElementIterator {
    private final Iterator it;

    public UddiElementIterator(Iterator it) {
        this.it = it;
    }

    public boolean hasNextUddiElement() {
        return it.hasNext();
    }

    public Object nextUddiElement() {
        return it.next();
    }
}
