/*
 * Orders header prototypes exactly as top-level prototypes; the result comes entirely from
 * TopLevelPrototypeComparator, and no header-specific field is compared.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import oracle.webservices.mdds.HeaderPrototype;

class HeaderPrototypeComparator implements Comparator<HeaderPrototype>
{
    public int compare(HeaderPrototype proto1,
                       HeaderPrototype proto2)
    {
        int result =
            new TopLevelPrototypeComparator().compare(proto1, proto2);

        return result;
    }
}
