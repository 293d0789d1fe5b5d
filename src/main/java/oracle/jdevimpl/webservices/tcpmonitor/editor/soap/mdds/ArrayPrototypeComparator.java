/*
 * Orders array prototypes by a chain of tie-breakers in which the first nonzero step wins: null
 * ordering, anonymity, maximum length, minimum length, dimension count, type code, and finally a
 * comparison routed through PrototypeComparatorFactory.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import oracle.webservices.mdds.ArrayPrototype;

class ArrayPrototypeComparator implements Comparator<ArrayPrototype>
{
    public int compare(ArrayPrototype proto1,
                       ArrayPrototype proto2)
    {
        int result =
            new PrototypeComparator().compare(proto1, proto2);

        if (result == 0)
        {
            result =
                Util.compare(proto1.isAnonymous(),
                             proto2.isAnonymous());

            if (result == 0)
            {
                // Numeric facets compare by plain difference, so a maximum length of 10 against 5
                // gives 5 and sorts the first array after the second.
                result = proto1.getMaxLength() -
                    proto2.getMaxLength();

                if (result == 0)
                {
                    result = proto1.getMinLength() -
                        proto2.getMinLength();

                    if (result == 0)
                    {
                        result = proto1.getNumDimensions() -
                            proto2.getNumDimensions();

                        if (result == 0)
                        {
                            result = proto1.getType() -
                                proto2.getType();

                            if (result == 0)
                            {
                                // When this comparator was reached through
                                // PrototypeComparatorFactory, the same pair is already marked in
                                // progress there, so this call yields 0; called directly, it adds
                                // the factory's runtime class-name check.
                                result =
                                    PrototypeComparatorFactory.compare(proto1, proto2);

                              } /* if */
                          } /* if */
                      } /* if */
                  } /* if */
              } /* if */
          } /* if */

        return result;
    }
}
