/*
 * Builds the operation listing for the proxy wizard's method preview step by turning each port of
 * the WebServiceProxy in the context into a descriptor for MethodPreviewPanel. Each descriptor is
 * built once and holds a heading made from the port's class name and endpoint, plus one label per
 * operation, in the port's order.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.proxy;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.webservices.model.proxy.ProxyOperation;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.MethodPreviewPanel;

public class ProxyMethodPreviewPanel extends MethodPreviewPanel
{

    public ProxyMethodPreviewPanel()
    {
        super( WebServicesArb.getString( 787 ),
               WebServicesArb.getString( 788 ) );
    }

    protected List getOperationContainers()
    {
        // Requires the WebServiceProxy to be in the context under its class name; one descriptor
        // is made per port, so a proxy with no ports yields an empty list.
        WebServiceProxy model = (WebServiceProxy)m_context.get( WebServiceProxy.class.getName() );

        List ports = model.getPorts();
        List descriptors = new ArrayList( ports.size() );

        for( int i = 0; i < ports.size(); i++ )
            descriptors.add( new PortDescriptor( (ProxyPort)ports.get( i ) ) );

        return descriptors;
    }


    /**
     * Labels are computed in the constructor, so later changes to the port are not reflected in a
     * descriptor that already exists.
     */
    private class PortDescriptor implements OperationContainerDescriptor
    {

        private String m_portTypeLabel;
        private List m_operationLabels;

        public PortDescriptor( ProxyPort port )
        {
            URL portEndpoint = port.getEndpoint();
            // A port without an endpoint gets an empty string in its heading instead of "null".
            String portEndpointString = portEndpoint == null ? "" : portEndpoint.toExternalForm();

            m_portTypeLabel = WebServicesArb.format( 818,
                                                     port.getClassName(), portEndpointString );

            List operations = port.getOperations();
            m_operationLabels = new ArrayList( operations.size() );

            for( int i = 0; i < operations.size(); i++ )
                m_operationLabels.add( ((ProxyOperation)operations.get( i )).toString() );
        }

        public String getLabel()
        {
            return m_portTypeLabel;
        }

        public List getOperationLabels()
        {
            return m_operationLabels;
        }
    }
}
