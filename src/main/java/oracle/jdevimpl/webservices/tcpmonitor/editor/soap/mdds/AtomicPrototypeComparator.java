/*
 * Orders atomic prototypes by comparing their facets one after another and stopping at the first
 * difference: type, QName, digit counts, lengths, pattern, then the four inclusive and exclusive
 * bounds. Bound values are objects, so compareIncExcl turns each into its string form for the type
 * before comparing. It does this through stringFromValue, which EnumerationPrototypeComparator
 * also calls for enumeration values. Instances hold no state.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import oracle.j2ee.ws.mdds.util.XSDUtil;
import oracle.webservices.mdds.AtomicPrototype;
import oracle.webservices.mdds.MddsException;

class AtomicPrototypeComparator implements Comparator<AtomicPrototype>
{
    public int compare(AtomicPrototype proto1,
                       AtomicPrototype proto2)
    {
        int result =
            new PrototypeComparator().compare(proto1, proto2);

        // PrototypeComparator returns 0 with a non-null proto1 only when proto2 is non-null too,
        // so the field reads below cannot meet a null proto2; two nulls stop here with 0.
        if (result == 0 && proto1 != null)
        {
            result =
                Util.compare(proto1.getType(),
                             proto2.getType());

            if (result == 0)
            {
                result =
                    Util.compare(proto1.getQName(),
                                 proto2.getQName());

                if (result == 0)
                {
                    // Integer facets compare by difference: total digits 5 against 7 give -2, so
                    // proto1 sorts first.
                    result = proto1.getTotalDigits() -
                        proto2.getTotalDigits();                    

                    if (result == 0)
                    {
                        result = proto1.getFractionDigits() -
                            proto2.getFractionDigits();                        

                        if (result == 0)
                        {
                            result = proto1.getLength() -
                                proto2.getLength();

                            if (result == 0)
                            {
                                result = proto1.getMinLength() -
                                    proto2.getMinLength();

                                if (result == 0)
                                {
                                    result = proto1.getMaxLength() -
                                        proto2.getMaxLength();

                                    if (result == 0)
                                    {
                                        result =
                                            Util.compare(proto1.getPattern(),
                                                         proto2.getPattern());

                                        if (result == 0)
                                        {
                                            // Value bounds are compared last, after every scalar
                                            // facet has tied.
                                            result =
                                                compareIncExcl(proto1, proto2);

                                        } /* if */
                                    } /* if */
                                } /* if */
                            } /* if */
                        } /* if */
                    } /* if */
                } /* if */
            } /* if */
        } /* if */

        return result;

    } /* compare() */


    /**
     * Compares minInclusive, maxInclusive, minExclusive and maxExclusive in that order, each
     * converted to a string for the shared type; returns 0 without comparing any bound when the
     * type is null.
     */
    private int compareIncExcl(AtomicPrototype proto1,
                               AtomicPrototype proto2)
    {
        int result = 0;
        // Only proto1's type is read because compare reaches here only after the two types
        // compared equal.
        String type = proto1.getType();

        if (type != null)
        {
            result =
                Util.compare(stringFromValue(type, proto1.getMinInclusive()),
                             stringFromValue(type, proto2.getMinInclusive()));

            if (result == 0)
            {
                result =
                    Util.compare(stringFromValue(type, proto1.getMaxInclusive()),
                                 stringFromValue(type, proto2.getMaxInclusive()));

                if (result == 0)
                {
                    result =
                        Util.compare(stringFromValue(type, proto1.getMinExclusive()),
                                     stringFromValue(type, proto2.getMinExclusive()));

                    if (result == 0)
                    {
                        result =
                            Util.compare(stringFromValue(type, proto1.getMaxExclusive()),
                                         stringFromValue(type, proto2.getMaxExclusive()));

                    } /* if */
                } /* if */
            } /* if */
        } /* if */

        return result;
    }

    
    /**
     * Converts a facet or enumeration value to its string form for the given type via XSDUtil; a
     * conversion that throws MddsException yields null instead of ending the whole comparison.
     */
    static String stringFromValue(String type, Object val)
    {
        String result;

        try
        {
            result =
                XSDUtil.stringFromValue(type, val);
        }
        catch (MddsException ex)
        {
            result = null;
        }

        return result;
    }
}
