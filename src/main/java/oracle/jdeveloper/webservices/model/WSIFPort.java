package oracle.jdeveloper.webservices.model;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.data.HashStructure;

/**
 * WSIF implementation of <code>Port</code>.
 */
public class WSIFPort extends Port {

    /**
     * Constructor
     */
    public WSIFPort() {
        super();
    }

    /**
     * Constructor
     *
     * @param name the new Port's name
     */
    public WSIFPort(String name) {
        super(name);
    }

    /**
     * Constructor used by model package.
     *
     * @param storage the HashStructure for this model object
     */
    public WSIFPort(HashStructure storage) {
        super(storage);
    }

    /**
     * Convenience method for obtaining all Ports for a given PortType with
     * a WSIF Binding.
     *
     * @param portType the PortType
     * @return list of Port objects found, may be empty
     */
    public static List getWSIFPortsFor(PortType portType) {
        // The port type must belong to a service.
        WebService service = portType.getOwningService();
        List bindings = service.getBindingsFor(portType);

        List ports = new ArrayList();
        // for every WSIFBinding, gather its Ports
        for (int i = 0; i < bindings.size(); i++) {
            Object nextBdg = bindings.get(i);
            // Only WSIF bindings are searched, and only WSIFPort instances among their ports are
            // kept, in binding order and then port order.
            if (nextBdg instanceof WSIFBinding) {
                List portsOfBinding = service.getPortsFor((WSIFBinding)nextBdg);
                // add only WSIFPorts to list
                for (int j = 0; j < portsOfBinding.size(); j++) {
                    Object nextPort = portsOfBinding.get(j);
                    if (nextPort instanceof WSIFPort) {
                        ports.add(nextPort);
                    }
                }
            }
        }
        // Always a new list, empty when no WSIF port matches.
        return ports;
    }

    /**
     * Derives a default port name from the binding's name.
     *
     * @return the default port name derived from this context
     * @see Port#derivePortName()
     */
    protected String derivePortName() {
        String prefix = "";
        // Same rule as SOAPPort: binding "QuoteJava" gives "QuoteJavaPort". With no binding or
        // port type the name is "Port".
        if (getBinding() != null && getBinding().getPortType() != null) {
            prefix = getBinding().getName().getLocalPart();
        }
        return prefix + "Port";
    }
}
