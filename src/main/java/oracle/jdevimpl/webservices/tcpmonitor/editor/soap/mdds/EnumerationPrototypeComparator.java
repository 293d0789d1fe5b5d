/*
 * Orders enumeration prototypes by all atomic facets first, then by the number of allowed values,
 * then by each value's string form in list order. Values are converted with
 * AtomicPrototypeComparator.stringFromValue, so a value that fails conversion compares as null.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import oracle.webservices.mdds.EnumerationPrototype;

class EnumerationPrototypeComparator implements Comparator<EnumerationPrototype>
{
    public int compare(EnumerationPrototype proto1,
                       EnumerationPrototype proto2)
    {
        int result =
            new AtomicPrototypeComparator().compare(proto1, proto2);

        // A non-null proto1 with result 0 implies proto2 is non-null too.
        if (result == 0 && proto1 != null)
        {
            int count = proto1.getNumValues();

            result = count -
                proto2.getNumValues();

            if (result == 0)
            {
                String type = proto1.getType();

                // With a null type no value is converted, and equal counts leave the result 0.
                if (type != null)
                {
                    // Values are paired by index, so lists {a, b} and {b, a} compare unequal.
                    for (int i = 0; i < count; ++i)
                    {
                        String val1 =
                            AtomicPrototypeComparator.stringFromValue(type,
                                                                      proto1.getValue(i));
                        
                        String val2 = 
                            AtomicPrototypeComparator.stringFromValue(type,
                                                                      proto2.getValue(i));

                        result =
                            Util.compare(val1, val2);

                        if (result != 0)
                        {
                            break; // loop
                        }
                    } /* for */
                } /* if */
            } /* if */
        } /* if */

        return result;
    }
}
