/*
 * Orders prototypes only by null-ness: null sorts before non-null, and any two non-null prototypes
 * compare equal, leaving the real keys to the typed comparators that call it first.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import oracle.webservices.mdds.Prototype;

class PrototypeComparator implements Comparator<Prototype>
{
    public int compare(Prototype proto1,
                       Prototype proto2)
    {
        int result = 0;

        if (proto1 == null)
        {
            if (proto2 == null)
            {
                result = 0;
            }
            else
            {
                result = -1;
            }
        }
        else
        {
            if (proto2 == null)
            {
                result = 1;
            }
        }

        return result;
    }
}
