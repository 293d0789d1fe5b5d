/*
 * Lists, for the base MethodPreviewPanel to show, the operations of every port type in the
 * JavaWebService model held in the wizard context. getOperationContainers wraps each port type in
 * a PortTypeDescriptor, which computes a formatted port type label and one text label per
 * operation when it is built.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.topdown;

import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.JavaOperation;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.MethodPreviewPanel;

/**
 *  Top-Down JAX-RPC Methods preview panel. 
 * <p>
 * This panel just displays the methods of each port type.
 */
public class TDMethodPreviewPanel extends MethodPreviewPanel {

    public TDMethodPreviewPanel() {
        super(WebServicesArb.getString(756), 
              WebServicesArb.getString(757));
    }


    protected List getOperationContainers() {
        // Reads the model stored under WebService's class name; the result holds one descriptor
        // per port type in the model's order and is empty when there are none.
        JavaWebService model = (JavaWebService)m_context.get(WebService.class.getName());
        List portTypes = model.getPortTypes();
        List descriptors = new ArrayList(portTypes.size());
        for( int i=0; i<portTypes.size(); i++ ) {
            descriptors.add( new PortTypeDescriptor( (JavaPortType)portTypes.get( i ) ) );
        }
        return descriptors;
    }
    
    // Describes the PortType
    private class PortTypeDescriptor implements OperationContainerDescriptor {
       private String m_portTypeLabel;
       private List m_operationLabels;
        
        
       public PortTypeDescriptor( JavaPortType portType ) {
            // The label is a localized format filled with the port type's class name and service
            // interface; all labels are built once here, so later model changes don't show.
            m_portTypeLabel =  WebServicesArb.format(758, 
                                                portType.getClassName(), 
                                                portType.getServiceInterface() );

           List operations = portType.getOperations();
           m_operationLabels = new ArrayList(operations.size());
           for( int i=0; i<operations.size(); i++ ) {
               // Each operation is labelled by its toString text, in model order.
               m_operationLabels.add( ((JavaOperation)operations.get( i )).toString() );
           }
        }            
        
                
        public String getLabel() {
            return m_portTypeLabel;
        }

        public List getOperationLabels() {
            return m_operationLabels;
        }
    }
   
    
}
