/*
 * Orders HTTP message prototypes by the complex-prototype keys, then by message-part encoding
 * type, location and verb, stopping at the first difference.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import oracle.webservices.mdds.HttpMessagePrototype;

class HttpMessagePrototypeComparator implements Comparator<HttpMessagePrototype>
{
    public int compare(HttpMessagePrototype proto1,
                       HttpMessagePrototype proto2)
    {
        // Starts from ComplexPrototypeComparator, not the top-level or message comparators, so
        // this comparator reads none of style, use, SOAP version or headers.
        int result =
            new ComplexPrototypeComparator().compare(proto1, proto2);

        if (result == 0 && proto1 != null)
        {
            result =
                Util.compare(proto1.getMsgPartEncodingType(),
                             proto2.getMsgPartEncodingType());

            if (result == 0)
            {
                result =
                    Util.compare(proto1.getLocation(),
                                 proto2.getLocation());

                if (result == 0)
                {
                    result =
                        Util.compare(proto1.getVerb(),
                                     proto2.getVerb());
                } /* if */
            } /* if */
        } /* if */

        return result;
    }
}
