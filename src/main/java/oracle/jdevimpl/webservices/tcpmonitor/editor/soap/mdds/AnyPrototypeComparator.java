/*
 * Orders AnyPrototype values purely as complex prototypes: the whole result comes from
 * ComplexPrototypeComparator, and no field of its own is compared.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import oracle.j2ee.ws.mdds.AnyPrototype;

class AnyPrototypeComparator implements Comparator<AnyPrototype>
{
    public int compare(AnyPrototype proto1,
                       AnyPrototype proto2)
    {
        int result =
            new ComplexPrototypeComparator().compare(proto1, proto2);

        return result;
    }
}
