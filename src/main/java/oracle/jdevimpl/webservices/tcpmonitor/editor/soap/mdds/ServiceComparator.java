/*
 * Orders services by component keys, then by their port arrays: lengths first, then each port pair
 * by position with PortComparator, stopping at the first difference.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import oracle.webservices.model.Port;
import oracle.webservices.model.Service;

class ServiceComparator implements Comparator<Service>
{
    public int compare(Service comp1,
                       Service comp2)
    {
        int result =
            new ComponentComparator().compare(comp1, comp2);

        if (result == 0 && comp1 != null)
        {
            Port[] ports1 = comp1.getPorts();
            Port[] ports2 = comp2.getPorts();

            result =
                Util.compareLength(ports1, ports2);

            // Pairs are walked only when the lengths tied and ports2 is non-null; idx keeps ports1
            // in step with ports2, so the i-th ports of both services are compared.
            if (result == 0 && ports2 != null)
            {
                int idx = 0;

                for (Port port2 : ports2)
                {
                    Port port1 = ports1[idx++];

                    result =
                        new PortComparator().compare(port1, port2);

                    if (result != 0)
                    {
                        break; // loop
                    } // if
                } // for
            } // if
        } // if

        return result;
    }
}
