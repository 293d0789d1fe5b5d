/*
 * Orders union prototypes by the atomic-prototype ordering first, then by member-type count, then
 * member by member through PrototypeComparatorFactory, returning the first nonzero result.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import oracle.webservices.mdds.UnionPrototype;

/**
 * A comparator for UnionPrototype
 */
class UnionPrototypeComparator implements Comparator<UnionPrototype> {
    @Override
    public int compare(UnionPrototype prototype1, UnionPrototype prototype2) {
        int c = new AtomicPrototypeComparator().compare(prototype1, prototype2);

        if (c == 0 && prototype1 != null) {
            int nmt0 = prototype1.getNumMemberTypes();
            // A difference in member counts decides the order, so 3 members against 2 gives 1, and
            // the loop below runs only when both lists have the same length.
            c = nmt0 - prototype2.getNumMemberTypes();

            if (c == 0) {
                for (int i = 0; i < nmt0; ++i) {
                    c = PrototypeComparatorFactory.compare(prototype1.getMemberType(i), prototype2.getMemberType(i));

                    if (c != 0)
                        return c;
                }
            }
        }
        return c;
    }
}
