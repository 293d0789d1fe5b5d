/*
 * Orders message prototypes by top-level keys, then SOAP version, the isDocLitWrapped flag, the
 * header list and the wrapped parameters, stopping at the first difference. Headers and wrapped
 * parameters are compared through PrototypeComparatorFactory, so nested types are compared in full
 * and recursive ones are cut off by its in-progress guard.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import oracle.webservices.mdds.ComplexPrototype;
import oracle.webservices.mdds.HeaderPrototype;
import oracle.webservices.mdds.MessagePrototype;

class MessagePrototypeComparator implements Comparator<MessagePrototype>
{
    public int compare(MessagePrototype proto1,
                       MessagePrototype proto2)
    {
        int result =
            new TopLevelPrototypeComparator().compare(proto1, proto2);

        if (result == 0 && proto1 != null)
        {
            // SOAP versions compare by the difference of their int values, so a smaller version
            // sorts first.
            result = proto1.getSoapVersion() -
                proto2.getSoapVersion();

            if (result == 0)
            {
                result =
                    Util.compare(proto1.isDocLitWrapped(),
                                 proto2.isDocLitWrapped());

                if (result == 0)
                {
                    int count1 = proto1.getNumHeaders();

                    // A different header count decides the order before any header is inspected.
                    result = count1 -
                        proto2.getNumHeaders();

                    if (result == 0)
                    {
                        // Headers are paired by index, so the same headers in another order
                        // compare unequal.
                        for (int i = 0; i < count1; ++i)
                        {
                          HeaderPrototype headerProto1 = 
                          proto1.getHeaderPrototype(i);
                          HeaderPrototype headerProto2 = 
                          proto2.getHeaderPrototype(i);
                          
                            result =
                              PrototypeComparatorFactory.compare(headerProto1, 
                                                                 headerProto2);

                            if (result != 0)
                            {
                                break; // loop
                            } /* if */
                        } /* for */

                        // Wrapped parameters are compared only when every header pair tied; the
                        // factory takes two null parameter prototypes as equal.
                        if (result == 0)
                        {
                            ComplexPrototype complexProto1 = 
                              proto1.getWrappedParams();
                            ComplexPrototype complexProto2 = 
                              proto2.getWrappedParams();
                            result =
                              PrototypeComparatorFactory.compare(complexProto1, 
                                                                 complexProto2);

                        } /* if */
                    } /* if */
                } /* if */
            } /* if */
        } /* if */

        return result;
    }
}
