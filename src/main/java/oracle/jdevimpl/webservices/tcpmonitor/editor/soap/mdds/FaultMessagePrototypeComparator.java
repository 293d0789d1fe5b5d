/*
 * Orders fault message prototypes as message prototypes first, then by their detail-part
 * prototypes, which the factory compares with its null, class and recursion handling.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import oracle.webservices.mdds.FaultMessagePrototype;

class FaultMessagePrototypeComparator implements Comparator<FaultMessagePrototype>
{
    public int compare(FaultMessagePrototype proto1,
                       FaultMessagePrototype proto2)
    {
        int result =
            new MessagePrototypeComparator().compare(proto1, proto2);

        if (result == 0 && proto1 != null)
        {
            result =
                PrototypeComparatorFactory.compare(proto1.getDetailPartProto(), proto2.getDetailPartProto());
        } /* if */

        return result;
    }
}
