/*
 * Null-tolerant three-way comparisons for the prototype comparators; in each reference overload
 * null sorts before any non-null value and two nulls compare equal.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Collection;

import javax.xml.namespace.QName;

/**
 * Helper method(s)
 */
public class Util {
    /**
     * false orders before true, so compare(true, false) is 1 and compare(false, true) is -1.
     */
    static int compare(boolean boolean1, boolean boolean2) {
        return (boolean1 == boolean2) ? 0 : (boolean1 ? 1 : -1);
    }

    static int compare(QName qName1, QName qName2) {
        int r = 0;
        if (qName1 == null && qName2 != null) {
            r = -1;
        } else if (qName1 != null && qName2 == null) {
            r = 1;
        } else if (qName1 == null && qName2 == null) {
            r = 0;
        } else {
            // The local part is the main key and the namespace URI only breaks ties, so {urnB}a
            // sorts before {urnA}b.
            r = compare(qName1.getLocalPart(), qName2.getLocalPart());
            if (r == 0) {
                r = compare(qName1.getNamespaceURI(), qName2.getNamespaceURI());
            }
        }
        return r;
    }

    static int compare(String string1, String string2) {
        int r = (string1 == null) ? ((string2 != null) ? -1 : 0) : ((string2 == null) ? 1 : string1
            .compareTo(string2));
        return r;
    }

    static int compare(Enum enum1, Enum enum2) {
        // Enums are ordered by their toString text, not by ordinal.
        int r = (enum1 == null) ? ((enum2 != null) ? -1 : 0) : ((enum2 == null) ? 1 : enum1.toString()
            .compareTo(enum2.toString()));
        return r;
    }

    static int compareLength(Collection collection1, Collection collection2) {
        // Only sizes are compared, never elements, so sizes 5 and 3 give 2 even if the contents
        // differ.
        int r = (collection1 == null) ? ((collection2 != null) ? -1 : 0) : ((collection2 == null) ? 1 : collection1.size()
            - collection2.size());
        return r;
    }

    static int compareLength(Object[] array1, Object[] array2) {
        // As with collections, only lengths count, so two arrays of equal length with different
        // elements compare as 0.
        int r = (array1 == null) ? ((array2 != null) ? -1 : 0) : ((array2 == null) ? 1 : array1.length
            - array2.length);
        return r;
    }
}
