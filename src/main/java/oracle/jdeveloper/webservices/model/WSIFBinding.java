package oracle.jdeveloper.webservices.model;

import javax.xml.namespace.QName;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.java.EJBPortType;

/**
 * WSIF implementation of Binding.<p>
 */
public class WSIFBinding extends Binding {

    /**
     * Shared Validator for <code>WSIFBinding</code>s.
     */
    private static Validator s_validator;

    /**
     * Constructor, use if creating for PortType needing Java binding.
     *
     * @param portType the port type
     */
    public WSIFBinding(PortType portType) {
        super(portType);
    }

    /**
     * Constructor used by model.
     *
     * @param storage the HashStructure for this model object
     */
    public WSIFBinding(HashStructure storage) {
        super(storage);
    }

    /**
     * Gets the default Validator for this type of Binding.
     *
     * @return the default Validator for this type of Binding
     *
     * @see CoreHashStructureModel#getDefaultValidator()
     */
    protected Validator getDefaultValidator() {
        // Created on first use and then shared by every WSIFBinding.
        if (s_validator == null) {
            s_validator = new BindingValidator();
        }
        return s_validator;
    }

    /**
     * Returns new operation binding, overridden by subclasses to return
     * appropriate <code>OperationBinding</code>.
     *
     * @param operation the operation for the <code>OperationBinding</code>
     * @see Operation
     * @return a subclass of <code>OperationBinding</code>
     */
    public OperationBinding newOperationBinding(Operation operation) {
        // Returns the base OperationBinding, so no SOAP style or use settings apply to WSIF
        // operations.
        return new OperationBinding(this, operation);
    }

    /**
     * Returns derived binding name, which is port type name plus
     * an "EJB" or "Java" suffix, in the owning service's namespace.
     *
     * @return derived binding name
     */
    protected QName deriveBindingName() {
        String prefix = (getPortType() != null) ? getPortType().getName().getLocalPart() : "";
        // Example: port type "Quote" gives "QuoteJava", or "QuoteEJB" for an EJBPortType. With no
        // port type the name is just "Java".
        String suffix = (getPortType() instanceof EJBPortType) ? "EJB" : "Java";
        // "USE_OWNER_TNS" as the namespace stands for the owning service's namespace.
        return new QName("USE_OWNER_TNS", prefix + suffix);
    }
}
