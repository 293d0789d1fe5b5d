/*
 * Orders ports by component keys, then binding name, port type name and their operations, stopping
 * at the first difference. Operations are matched by array position once the array lengths compare
 * equal, and each pair is compared with OperationComparator.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import oracle.webservices.model.Operation;
import oracle.webservices.model.Port;

class PortComparator implements Comparator<Port>
{
    public int compare(Port comp1,
                       Port comp2)
    {
        int result =
            new ComponentComparator().compare(comp1, comp2);

        if (result == 0 && comp1 != null)
        {
            result =
                Util.compare(comp1.getBindingName(),
                             comp2.getBindingName());

            if (result == 0)
            {
                result =
                    Util.compare(comp1.getPortTypeName(),
                                 comp2.getPortTypeName());

                if (result == 0)
                {
                    Operation[] operations1 =
                        comp1.getOperations();

                    Operation[] operations2 =
                        comp2.getOperations();

                    // A length difference orders the ports without looking at any operation.
                    result =
                        Util.compareLength(operations1, operations2);

                    if (result == 0)
                    {
                        int idx = 0;

                        // idx walks operations1 alongside operations2 and is read only after the
                        // lengths tied; the loop stops at the first pair that differs.
                        for (Operation operation2 : operations2)
                        {
                            Operation operation1 = operations1[idx++];

                            result =
                                new OperationComparator().compare(operation1, operation2);

                            if (result != 0)
                            {
                                break; // loop
                            } // if
                        } // for
                    } // if
                } // if
            } // if
        } // if

        return result;
    }
}
