/*
 * Orders complex prototypes by null ordering, QName, element-form qualification, then attributes,
 * parts and content, stopping at the first nonzero step. Attributes and parts are matched by
 * index, not by name. Every nested prototype goes back through PrototypeComparatorFactory, so the
 * comparison walks the whole type tree while the factory's in-progress list stops recursive types.
 * The Any, HttpMessage and TopLevel comparators start from this one.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import oracle.webservices.mdds.ComplexPrototype;

class ComplexPrototypeComparator implements Comparator<ComplexPrototype>
{
    public int compare(ComplexPrototype proto1,
                       ComplexPrototype proto2)
    {
        int result =
            new PrototypeComparator().compare(proto1, proto2);

        if (result == 0)
        {
            // Both-null inputs leave result 0 and skip the details; a non-null proto1 with result
            // 0 means proto2 is also non-null.
            if (proto1 != null)
            {
                result =
                    Util.compare(proto1.getQName(),
                                 proto2.getQName());

                if (result == 0)
                {
                    result =
                        Util.compare(proto1.isElementFormQualified(),
                                     proto2.isElementFormQualified());

                    if (result == 0)
                    {
                        result =
                            compareAttributes(proto1, proto2);

                        if (result == 0)
                        {
                            result =
                                compareParts(proto1, proto2);

                            if (result == 0)
                            {
                                result =
                                    compareContent(proto1, proto2);

                            } /* if */
                        } /* if */
                    } /* if */
                } /* if */
            } /* if */
        } /* if */

        return result;
    }


    /**
     * Compares attribute counts first, then each index in turn by name, required flag and
     * prototype, so the same attributes listed in another order compare unequal.
     */
    private int compareAttributes(ComplexPrototype proto1,
                                  ComplexPrototype proto2)
    {
        int count1 = proto1.getNumAtts();

        // A count of 2 against 3 gives -1 and ends the comparison before any attribute is looked
        // at.
        int result = count1 -
            proto2.getNumAtts();

        if (result == 0)
        {
            // Looping to count1 also covers proto2 because the counts are equal at this point.
            for (int i = 0; i < count1; ++i)
            {
                result =
                    Util.compare(proto1.getAttName(i),
                                 proto2.getAttName(i));

                if (result != 0)
                {
                    break; // loop
                }

                result =
                    Util.compare(proto1.isAttRequired(i),
                                 proto2.isAttRequired(i));

                if (result != 0)
                {
                    break; // loop
                }

                // Nested attribute types go through the factory so that class ordering, null
                // handling and the recursion guard all apply.
                result =
                    PrototypeComparatorFactory.compare(proto1.getAttPrototype(i),
                                                       proto2.getAttPrototype(i));

                if (result != 0)
                {
                    break; // loop
                }

            } /* for */
        } /* if */

        return result;
    }


    /**
     * Uses the same positional scheme as compareAttributes, with five keys per part: name,
     * namespace, required, nillable and prototype.
     */
    private int compareParts(ComplexPrototype proto1,
                             ComplexPrototype proto2)
    {
        final int count1 = proto1.getNumParts();

        int result = count1 - proto2.getNumParts();

        if (result == 0)
        {
            for (int i = 0; i < count1; ++i)
            {
                result =
                    Util.compare(proto1.getPartName(i),
                                 proto2.getPartName(i));

                if (result != 0)
                {
                    break; // loop
                }

                result =
                    Util.compare(proto1.getPartNamespace(i),
                                 proto2.getPartNamespace(i));

                if (result != 0)
                {
                    break; // loop
                }

                result =
                    Util.compare(proto1.isPartRequired(i),
                                 proto2.isPartRequired(i));

                if (result != 0)
                {
                    break; // loop
                }

                result =
                    Util.compare(proto1.isPartNillable(i),
                                 proto2.isPartNillable(i));

                if (result != 0)
                {
                    break; // loop
                }

                // A part whose type refers back to the enclosing prototype is stopped by the
                // factory's in-progress check and compares equal there.
                result =
                    PrototypeComparatorFactory.compare(proto1.getPartPrototype(i),
                                                       proto2.getPartPrototype(i));

                if (result != 0)
                {
                    break; // loop
                }

            } /* for */
        } /* if */

        return result;
    }


    /**
     * Compares the hasContent flags first, then the content prototypes through the factory, which
     * orders a null prototype before a non-null one and takes two nulls as equal.
     */
    private int compareContent(ComplexPrototype proto1,
                               ComplexPrototype proto2)
    {
        int result =
            Util.compare(proto1.hasContent(),
                         proto2.hasContent());

        if (result == 0)
        {
            result =
                PrototypeComparatorFactory.compare(proto1.getContentPrototype(),
                                                   proto2.getContentPrototype());
        } /* if */

        return result;
    }
}
