/*
 * Orders operations by component keys, then input message, output message and fault messages, each
 * message compared with MessageComparator. Faults are compared first by collection length and then
 * pairwise in each collection's iteration order.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

import oracle.webservices.model.Message;
import oracle.webservices.model.Operation;

class OperationComparator implements Comparator<Operation>
{
    public int compare(Operation comp1,
                       Operation comp2)
    {
        int result =
            new ComponentComparator().compare(comp1, comp2);

        if (result == 0 && comp1 != null)
        {
        Message input1 = comp1.getInputMessage();
        Message input2 = comp2.getInputMessage();

        // Input messages are compared before outputs, so a difference there decides the order.
        result =
          new MessageComparator().compare(input1, input2);
            if (result == 0)
            {
            Message output1 = comp1.getOutputMessage();
            Message output2 = comp2.getOutputMessage();

            result =
              new MessageComparator().compare(output1, output2);
                if (result == 0)
                {
                Collection<Message> faultMessages1 = comp1.getFaultMessages();
                Collection<Message> faultMessages2 = comp2.getFaultMessages();

                // Equal lengths are required before the pairwise walk, which the shared iterator
                // below relies on.
                result =
                    Util.compareLength(faultMessages1, faultMessages2);
                    if (result == 0)
                    {
                        // iter1 advances in step with the loop over faultMessages2, so the n-th
                        // fault of one operation is matched with the n-th of the other; the loop
                        // ends at the first unequal pair.
                        Iterator<Message> iter1 = faultMessages1.iterator();
                        for (Message next2 : faultMessages2)
                        {
                          Message next1 = iter1.next();

                          result =
                            new MessageComparator().compare(next1, next2);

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
