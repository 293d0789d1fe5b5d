/*
 * Serves as the central entry point for comparing any two prototypes. compare handles nulls,
 * orders different runtime classes by class name, and for same-class pairs calls dispatch, which
 * picks the typed comparator. The typed comparators call compare again for nested prototypes, so
 * this class is the recursion point for the whole type tree. A per-thread list of in-progress
 * pairs lets a recursive type compare equal where it refers back to itself, instead of recursing
 * without end.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.ArrayList;
import java.util.List;

import oracle.j2ee.ws.mdds.AnyPrototype;
import oracle.webservices.mdds.ArrayPrototype;
import oracle.webservices.mdds.AtomicPrototype;
import oracle.webservices.mdds.ComplexPrototype;
import oracle.webservices.mdds.EnumerationPrototype;
import oracle.webservices.mdds.FaultMessagePrototype;
import oracle.webservices.mdds.HeaderPrototype;
import oracle.webservices.mdds.HttpMessagePrototype;
import oracle.webservices.mdds.MessagePrototype;
import oracle.webservices.mdds.Prototype;
import oracle.webservices.mdds.TopLevelPrototype;
import oracle.webservices.mdds.UnionPrototype;

class PrototypeComparatorFactory
{
    /** The pairs being compared on this thread, two entries a pair. */
    private static final ThreadLocal<List<Prototype>> s_inProgress =
        ThreadLocal.withInitial(ArrayList::new);

    /**
     * Returns a negative, zero or positive order: null before non-null, two nulls equal, then
     * class-name order, then the typed comparison. Class names compare lexically, so a prototype
     * of class a.B sorts before one of class a.C.
     */
    public static int compare(final Prototype proto1,
                              final Prototype proto2)
    {
        int result = 0;

        // A null proto1 with a non-null proto2 gives -1 and the reverse gives 1; two nulls fall
        // through with 0.
        if (proto1 == null && proto2 != null)
        {
            result = -1;
        }
        else if (proto1 != null && proto2 == null)
        {
            result = 1;
        }
        else if (proto1 != null && proto2 != null)
        {
            String type1 = proto1.getClass().getName();
            String type2 = proto2.getClass().getName();

            // Prototypes of different runtime classes are never compared field by field; their
            // class names alone decide.
            result = type1.compareTo(type2);

            if (result == 0)
            {
                // A pair met again while it is being compared is a recursive type: it compares
                // equal there instead of recursing without end.
                List<Prototype> inProgress = s_inProgress.get();
                // Matches by reference (==) and in the given order, so a pending pair (A, B) does
                // not match a later (B, A).
                for (int i = 0; i < inProgress.size(); i += 2)
                {
                    if (inProgress.get(i) == proto1 && inProgress.get(i + 1) == proto2)
                        return 0;
                }
                // The pair is pushed before dispatching so that any nested compare of the same
                // pair on this thread finds it and returns 0.
                inProgress.add(proto1);
                inProgress.add(proto2);
                try
                {
                    result = dispatch(proto1, proto2);
                }
                finally
                {
                    // Nested calls pop their own pair before returning, so the last two entries
                    // are this pair; the finally keeps the list balanced even when a comparator
                    // throws.
                    inProgress.remove(inProgress.size() - 1);
                    inProgress.remove(inProgress.size() - 1);
                }
            }
        }
            
        return result;
    }


    /**
     * Binds to the typed overload for the runtime class, more specific kinds first. Both
     * prototypes are of the same runtime class here.
     */
    private static int dispatch(final Prototype proto1,
                                final Prototype proto2)
    {
        // Order matters, because a subtype must be tested before its supertype or it would get the
        // coarser comparator. MessagePrototypeComparator passes messages to
        // TopLevelPrototypeComparator, which passes them to ComplexPrototypeComparator, so a
        // MessagePrototype is also a ComplexPrototype. Testing ComplexPrototype first would skip
        // the SOAP-version and header keys.
        if (proto1 instanceof AnyPrototype)
            return comp((AnyPrototype) proto1, (AnyPrototype) proto2);
        if (proto1 instanceof FaultMessagePrototype)
            return comp((FaultMessagePrototype) proto1, (FaultMessagePrototype) proto2);
        if (proto1 instanceof HttpMessagePrototype)
            return comp((HttpMessagePrototype) proto1, (HttpMessagePrototype) proto2);
        if (proto1 instanceof MessagePrototype)
            return comp((MessagePrototype) proto1, (MessagePrototype) proto2);
        if (proto1 instanceof HeaderPrototype)
            return comp((HeaderPrototype) proto1, (HeaderPrototype) proto2);
        if (proto1 instanceof EnumerationPrototype)
            return comp((EnumerationPrototype) proto1, (EnumerationPrototype) proto2);
        if (proto1 instanceof UnionPrototype)
            return comp((UnionPrototype) proto1, (UnionPrototype) proto2);
        if (proto1 instanceof AtomicPrototype)
            return comp((AtomicPrototype) proto1, (AtomicPrototype) proto2);
        if (proto1 instanceof ArrayPrototype)
            return comp((ArrayPrototype) proto1, (ArrayPrototype) proto2);
        if (proto1 instanceof TopLevelPrototype)
            return comp((TopLevelPrototype) proto1, (TopLevelPrototype) proto2);
        if (proto1 instanceof ComplexPrototype)
            return comp((ComplexPrototype) proto1, (ComplexPrototype) proto2);
        // A prototype matching none of the tested kinds falls back to PrototypeComparator, so two
        // such non-null prototypes of one class always compare equal.
        return comp(proto1, proto2);
    }


    /**
     * Each comp overload creates a new comparator of its type per call and returns its result.
     */
    private static int comp(AnyPrototype proto1,
                            AnyPrototype proto2)
    {
        return new AnyPrototypeComparator().compare(proto1, proto2);
    }


    private static int comp(ArrayPrototype proto1,
                            ArrayPrototype proto2)
    {
        return new ArrayPrototypeComparator().compare(proto1, proto2);
    }


    private static int comp(AtomicPrototype proto1,
                            AtomicPrototype proto2)
    {
        return new AtomicPrototypeComparator().compare(proto1, proto2);
    }

    private static int comp(ComplexPrototype proto1,
                            ComplexPrototype proto2)
    {
        return new ComplexPrototypeComparator().compare(proto1, proto2);
    }


    private static int comp(EnumerationPrototype proto1,
                            EnumerationPrototype proto2)
    {
        return new EnumerationPrototypeComparator().compare(proto1, proto2);
    }




    private static int comp(FaultMessagePrototype proto1,
                            FaultMessagePrototype proto2)
    {
        return new FaultMessagePrototypeComparator().compare(proto1, proto2);
    }

    private static int comp(HeaderPrototype proto1,
                            HeaderPrototype proto2)
    {
        return new HeaderPrototypeComparator().compare(proto1, proto2);
    }


    private static int comp(HttpMessagePrototype proto1,
                            HttpMessagePrototype proto2)
    {
        return new HttpMessagePrototypeComparator().compare(proto1, proto2);
    }


    private static int comp(MessagePrototype proto1,
                            MessagePrototype proto2)
    {
        return new MessagePrototypeComparator().compare(proto1, proto2);
    }


    private static int comp(Prototype proto1,
                            Prototype proto2)
    {
        return new PrototypeComparator().compare(proto1, proto2);
    }


    private static int comp(TopLevelPrototype proto1,
                            TopLevelPrototype proto2)
    {
        return new TopLevelPrototypeComparator().compare(proto1, proto2);
    }

    private static int comp(UnionPrototype proto1,
                            UnionPrototype proto2)
    {
        return new UnionPrototypeComparator().compare(proto1, proto2);
    }
}
