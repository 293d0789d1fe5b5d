package oracle.jdeveloper.webservices.model.java;

import java.util.List;

import javax.xml.namespace.QName;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.SOAPHeader;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;

/**
 * Parameters annotated with header annotations are modeled as SOAP headers.
 */
public class ParameterHeader extends SOAPHeader {

    /**
     * Storage key for the name of the linked parameter.
     */
    private final static String PARAMETER_NAME = "PARAMETER_NAME";
    
    /**
     * Constructs a ParameterHeader from a storage structure.
     *
     * @param storage the storage to use.
     */
    public ParameterHeader(HashStructure storage) {
        super(storage);
    }

    /**
     * Creates a new header for the given parameter.
     *
     * @param parameter the associated parameter
     * @param opBinding the owning operation binding
     */
    public ParameterHeader(JavaParameter parameter, SOAPOperationBinding opBinding) {
        // The header's local name is the parameter name.
        super(new QName("USE_OWNER_TNS",parameter.getName()));
        setParameter(parameter);
        setOwner(opBinding);
    }
            
    /**
     * Sets the name of the associated parameter.
     * @param parameter The associated parameter
     */
    public void setParameter(JavaParameter parameter) {
        // Only the name is stored, not the parameter itself, so renaming the parameter breaks the
        // link.
        m_storage.putString(PARAMETER_NAME, parameter.getName());
    }
    
    /**
     * Gets the parameter associated with this header model
     * @return The model, or null if it is not found.
     */
    public JavaParameter getParameter() {
        // get all the parameter models for this operation
        JavaOperation op = (JavaOperation)getOwner().getOperation();
        // The owner must be set and its operation must be a JavaOperation, otherwise this cast
        // fails.
        List parameters = op.getJavaParameters();
        // the name stored with this model
        String searchName = m_storage.getString(PARAMETER_NAME);
        // find it
        for (int i = 0; i < parameters.size(); i++) {
            JavaParameter param = (JavaParameter)parameters.get(i);
            // The lookup is by name on every call, and the first parameter with a matching name
            // wins.
            if(param.getName().equals(searchName)) {
                // found it
                return param;        
            }        
        }
        // didn't find it
        return null;
    }

}
