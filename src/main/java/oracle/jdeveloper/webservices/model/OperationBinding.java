package oracle.jdeveloper.webservices.model;

import java.util.List;

import oracle.javatools.data.HashStructure;

/**
 * Represents a web services abstract binding for a specific PortType and
 * Operation within the owning binding and service.
 * <p>
 * <b>INTERNAL USE ONLY</b>
 */
public class OperationBinding
            extends PropertyGroupOwner
            implements OwnedByWebService, ModelComparitor<OperationBinding> {
    /**
     * Holds the bound operation's unique name, so the link survives serialization. equals,
     * hashCode, matches and the lazy lookup all depend on it.
     */
    static final String BOUND_OPERATION = "BOUND_OPERATION"; // internal representation of the bound operation
    /**
     * A single validator is shared by all instances. It is created lazily, without
     * synchronization.
     */
    private static Validator s_validator;

    protected Binding     m_owner; // binding providing environment for this OperationBinding
    protected Operation   m_operation; // operation this OperationBinding represents

    /**
     * Cached validity state; null means not yet computed. clearValidity resets both fields.
     */
    private String[]       m_reasonsWhyInvalid;
    private Boolean        m_isValid;

    /**
     * Constructor used for model initialization or de-serialization.
     *
     * @param binding the binding relating this entry to a service
     * @param operation the operation in the binding.
     */
    protected OperationBinding(Binding binding, Operation operation) {
        super();

        // The binding is set first, so both notifications are skipped on construction because both
        // fields start out null.
        setBinding(binding);
        setOperation(operation);
    }

    /**
     * Protected constructor used for model initialization.
     *
     * @param storage the hash structure housing the object's data.
     */
    protected OperationBinding(HashStructure storage) {
        super(storage);
    }

    /**
     * Protected constructor used for programtic extension.
     *
     */
    protected OperationBinding() {
    }

    // ------------------------------------------------------------

    /**
     * Associates the owning binding.
     *
     * @param binding the binding providing environment for this OperationBinding.
     */
    public void setBinding(Binding binding) {
        boolean changed = ((m_owner != null) && (binding != m_owner));
        m_owner = binding;

        if(changed) {
            objectChanged(WebService.CHG_PROP_CHANGE);
        }
    }

    /**
     * Returns the owning binding.
     *
     * @return owner binding of this object.
     */
    public Binding getBinding() {
        return m_owner;
    }

    /**
     * Associates the backing operation.
     *
     * @param operation the operation this OperationBinding represents.
     */
    public void setOperation(Operation operation) {
        boolean changed = ((m_operation != null) && (operation != m_operation));
        m_operation = operation;
        // The unique name is recorded even when the same operation is set again. A null operation
        // throws a NullPointerException.
        m_storage.putString(BOUND_OPERATION, operation.getUniqueName());

        if(changed) {
            objectChanged(WebService.CHG_PROP_CHANGE);
        }
    }

    /**
     * Returns the operation which this entry is bound to.
     *
     * @return the bound operation
     */
    public Operation getOperation() {
        // cache the operation to boost performance of service binding updates
        if(m_operation == null) {
            // Resolves the cached operation lazily by unique name through the owner's port type,
            // so m_owner must be set. If no operation matches, the field stays null and the search
            // runs again on the next call.
            String name = m_storage.getString(BOUND_OPERATION);

            if(name != null) {
                List operations = m_owner.getPortType().getOperations();

                // find a matching operation.
                for(int i = 0; i < operations.size(); i++) {
                    Operation op = (Operation) operations.get(i);

                    if(op.getUniqueName().equals(name)) {
                        m_operation = op;
                        break;
                    }
                }
            }
        }

        return m_operation;
    }

    /**
     * Package access used to set the reasons why the binding is invalid.
     *
     * @param reasonsWhyInvalid The list of reasons why the binding is invalid.
     */
    void setReasonsWhyInvalid(String[] reasonsWhyInvalid) {
        m_reasonsWhyInvalid = reasonsWhyInvalid;
    }

    /**
     * Gets the reasons why this binding is invalid.
     *
     * @return the reasons or null if the binding is valid.
     */
    public String[] getReasonsWhyInvalid() {
        return m_reasonsWhyInvalid;
    }

    /**
     * Compare attributes that are unique to the OperationBinding
     * object only.
     *
     * @param object being compared.
     * @return true if equal
     */
    public boolean compareModelElement(OperationBinding object) {
        // Requires the exact same runtime class; a subclass never compares equal to its parent.
        if(object.getClass() != getClass()) {
            return false;
        }

        Operation otherOperation = object.getOperation();
        if(otherOperation == null || getOperation() == null || !getOperation().compareModelElement(otherOperation)) {
            return false;
        }

        return true;
    }

    protected Validator getDefaultValidator(){
      // The OperationBinding validator also validates the backing
      //  Operation and the owning web service.
        if(s_validator == null){
          s_validator = new OperationBindingValidator();
        }
        return s_validator;
    }

    // ---------- OwnedByWebService implementation ----------
    /**
     * Returns the model containing this object as the service element
     * of the class.
     *
     * @return the model containing this object.
     */
    public WebService getOwningService() {
        if(m_owner != null) {
            return m_owner.getOwningService();
        }

        return null;
    }

    /**
     * Handles updating the current state of the model
     * when information backing the object is changed.
     *
     * @param changeID the type of change the model experienced.
     */
    public void objectChanged(int changeID) {
        if(getOwningService() != null) {
            getOwningService().structureChanged(this, changeID);
        }
    }

    public boolean equals(Object obj) {
        if(!(obj instanceof OperationBinding)) {
            return false;
        }

        OperationBinding other = (OperationBinding) obj;
        String thisBoundOperation = m_storage.getString(BOUND_OPERATION);
        String otherBoundOperation = other.m_storage.getString(BOUND_OPERATION);
        return thisBoundOperation.equals(otherBoundOperation) &&
                m_owner.equals(other.m_owner);
    }

    /**
     * Method used when attempting a strong match between operation bindings.  The
     * check for strong matching does not include the owning binding.
     *
     * @param obj object to check for strong matching
     * @return a result of true indicates the objects match.
     * @see #alternateMatches(Object)
     */
    public boolean matches(Object obj) {
        if(!(obj instanceof OperationBinding)) {
            return false;
        }

        OperationBinding other = (OperationBinding) obj;
        String thisBoundOperation = m_storage.getString(BOUND_OPERATION);
        String otherBoundOperation = other.m_storage.getString(BOUND_OPERATION);
        // Unlike equals, the owning binding is ignored here.
        return thisBoundOperation.equals(otherBoundOperation);
    }

    /**
     * Method used when attempting a alternate match between operation bindings. The
     * alternate unique name of the bound operation is compared against the other
     * binding's bound operation name.
     *
     * @param obj object to check for alternate matching.
     * @return result matches using alternate match semantics.
     * @see #matches(Object)
     */
    public boolean alternateMatches(Object obj) {
        if(!(obj instanceof OperationBinding)) {
            return false;
        }

        // The bound operation may no longer be found in the port type; in that
        // case there is nothing to match against.
        getOperation();
        if(m_operation == null) {
            return false;
        }
        OperationBinding other = (OperationBinding) obj;

        // This side uses its alternate unique name while the other side uses its stored primary
        // name, so the result can differ when the two objects are swapped.
        String thisBoundOperation = m_operation.getUniqueName(true);
        String otherBoundOperation = other.m_storage.getString(BOUND_OPERATION);
        return thisBoundOperation.equals(otherBoundOperation);
    }

    public int hashCode() {
        // Combines the same two fields as equals, the bound operation name and the owner.
        return m_storage.getString(BOUND_OPERATION).hashCode() +
                      m_owner.hashCode();
    }

    /**
     * Returns if this OperationBinding is valid relative to its backing data.
     * @return the validity of the object
     */
    public boolean isValid(){
        // The validation result is cached. Any WebServiceException from validate marks the binding
        // invalid, and the validator records the reasons.
        if(m_isValid == null) {
            try {
                validate(null, false);
                m_isValid = Boolean.TRUE;
            } catch (WebServiceException ex) {
                m_isValid = Boolean.FALSE;
            }
        }

        return m_isValid;
    }

    /**
     * Enforces that the OperationBinding needs to be revalidated.
     */
    public void clearValidity(){
        // The reasons are cleared together with the cached flag, so stale reasons are not reported
        // after revalidation.
        m_isValid = null;
        m_reasonsWhyInvalid = null;
    }
}
