/*
 * Orders model components: null before non-null, identical references equal, then name, type and
 * the number of child components. It is the first step of the Service, Port, Operation, Message
 * and Model comparators, which add their own keys only when this returns 0.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Collection;
import java.util.Comparator;

import oracle.webservices.model.Component;

class ComponentComparator implements Comparator<Component>
{
    public int compare(Component comp1,
                       Component comp2)
    {
        int result = 0;

        // A null component sorts first: (null, x) gives -1 and (x, null) gives 1.
        if (comp1 == null && comp2 != null)
        {
            result = -1;
        }
        else if (comp1 != null && comp2 == null)
        {
            result = 1;
        }
        else if (comp1 == null && comp2 == null)
        {
            result = 0;
        }

        // References to the same object compare equal (got the same reference)
        else if (comp1 == comp2)
        {
            result = 0;
        }

        // Otherwise grind through the details
        else
        {
            result =
                Util.compare(comp1.getName(),
                             comp2.getName());

            if (result == 0)
            {
                result =
                    Util.compare(comp1.getType(),
                                 comp2.getType());

                if (result == 0)
                {
                    Collection<Component> components1 =
                        comp1.getComponents();

                    Collection<Component> components2 =
                        comp2.getComponents();

                    // Only the child counts are compared, not the children themselves; 4 children
                    // against 6 gives -2.
                    result = components1.size() -
                        components2.size();
                } // if
            } // if
        } // if

        return result;
    }
}
