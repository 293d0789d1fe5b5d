/*
 * Orders top-level prototypes by complex-prototype keys, then style, use and encoding style,
 * stopping at the first difference; the message and header comparators build on it.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import oracle.webservices.mdds.TopLevelPrototype;

class TopLevelPrototypeComparator implements Comparator<TopLevelPrototype>
{
    public int compare(TopLevelPrototype proto1,
                       TopLevelPrototype proto2)
    {
        int result =
            new ComplexPrototypeComparator().compare(proto1, proto2);

        if (result == 0 && proto1 != null)
        {
            // Style and use are int values compared by difference, so a style of 1 against 2 gives
            // -1.
            result = proto1.getStyle() -
                proto2.getStyle();

            if (result == 0)
            {
                result = proto1.getUse() -
                    proto2.getUse();

                if (result == 0)
                {
                    result =
                        Util.compare(proto1.getEncodingStyle(),
                                     proto2.getEncodingStyle());
                } /* if */
            } /* if */
        } /* if */

        return result;
    }
}
