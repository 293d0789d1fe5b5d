package oracle.jdeveloper.webservices.model;

import javax.xml.namespace.QName;

import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * Abstract model element that defines an "operation" against a web service.
 * <p>
 */
public abstract class Operation
    extends PropertyGroupOwner
    implements OwnedByWebService,
               ModelComparitor<Operation> {

    /**
     * The name of the operation
     */                                  public static final String OP_NAME                    = "OP_NAME";
    /**
     * The message name that represents the input of the operation
     */                                  public static final String OP_INPUT_MESSAGE           = "OP_INPUT_MESSAGE";
    /**
     * The message name that represents the output of the operation
     */                                  public static final String OP_OUTPUT_MESSAGE          = "OP_OUTPUT_MESSAGE";
    /**
     * If this property is true, the operation will be one way
     */                                  public static final String OP_ONE_WAY_OPERATION       = "OP_ONE_WAY_OPERATION";
    /**
     * The part name to use for the return type
     */                                  public static final String OP_RETURN_PART_NAME        = "OP_RETURN_PART_NAME";

    /**
     * These flags record whether each message name still equals the default derived from the
     * operation name, so portTypeRenamed knows which names to regenerate.
     */
    private static final String OP_DESCRIPTION            = "OP_DESCRIPTION";
    private static final String DEFAULT_INPUT_MSG_NAME    = "DEFAULT_INPUT_MSG_NAME";
    private static final String DEFAULT_OUTPUT_MSG_NAME   = "DEFAULT_OUTPUT_MSG_NAME";

    /**
     * The owner is held in a field, not in storage. It is therefore not restored from saved data
     * and must be set again after loading.
     */
    private PortType m_owner;

    /**
     * Creates a new Operation.
     */
    protected Operation() {
        super();
    }

    /**
     * Creates a new operation with the given name.
     * @param name new name of the operation
     */
    protected Operation(String name) {
        this();
        // No owner exists yet at this point, so the change notification fired by setName reaches
        // nothing.
        setName(name);
    }

    /**
     * This constructor should only be used in cases where an object is being
     * created based on an already existing one.
     */
    protected Operation(HashStructure storage) {
        super(storage);
    }

    /**
     * Sets the owning port type for this operation.
     * @param owner the port type for this operation.
     */
    protected void setOwner(PortType owner) {
        // A notification is sent only when an existing owner is replaced. The first assignment, or
        // setting the same owner again, is silent.
        boolean changed = m_owner != null && owner != m_owner;
        m_owner = owner;
        if (changed) {
            objectChanged(WebService.CHG_PROP_CHANGE);
        }
    }

    /**
     * Gets the owner of this operation.
     * @return the owning port type of this operation.
     */
    public PortType getOwner() {
        return m_owner;
    }

    /**
     * Sets the documentation associated with this operation.
     * @param description the description for this operation.
     */
    public void setDescription(String description) {
        m_storage.putString(OP_DESCRIPTION, description);
        objectChanged(WebService.CHG_PROP_CHANGE);
    }

    /**
     * Gets the documentation/description associated with this operation, if any.
     * @return description for this operation or "" if nothing is set.
     */
    public String getDescription() {
        return m_storage.getString(OP_DESCRIPTION, "");
    }

    /**
     * Called to set the input message for this web service.
     * @param inputMessage qname to use for input message
     * @see #getInputMessage
     */
    public void setInputMessage(QName inputMessage) {
        // Stored as QName.toString(), the "{namespace}local" form, which QName.valueOf parses back
        // in getInputMessage. A null argument throws a NullPointerException.
        m_storage.putString(OP_INPUT_MESSAGE, inputMessage.toString());
        objectChanged(WebService.CHG_PROP_CHANGE);

        // The flag is true when the local part equals the current default, for example the
        // operation name itself for the input message.
        m_storage.putBoolean(DEFAULT_INPUT_MSG_NAME, ModelUtil.areEqual(inputMessage.getLocalPart(), getDefaultInputMessage()));
    }

    /**
     * Called to get the input message for this web service.
     * @return the name of the input message for this operation
     * @see #setInputMessage
     */
    public QName getInputMessage() {
        String qnameStr = m_storage.getString(OP_INPUT_MESSAGE);
        QName qname = null;
        if (qnameStr != null) {
            qname = QName.valueOf(qnameStr);
        }
        else { // return default
            // With no stored message, the default name gets the "USE_OWNER_TNS" placeholder
            // namespace, which is passed to resolveDefaultNamespace together with this operation.
            qname = new QName("USE_OWNER_TNS", getDefaultInputMessage());
        }
        return WebService.resolveDefaultNamespace(qname, this);
    }

    /**
     * Called to set the output message for this web service.
     * @param outputMessage name of output message
     * @see #getOutputMessage
     */
    public void setOutputMessage(QName outputMessage) {
        m_storage.putString(OP_OUTPUT_MESSAGE, outputMessage.toString());
        objectChanged(WebService.CHG_PROP_CHANGE);

        m_storage.putBoolean(DEFAULT_OUTPUT_MSG_NAME, ModelUtil.areEqual(outputMessage.getLocalPart(), getDefaultOutputMessage()));
    }

    /**
     * Called to get the output message for this web service.
     * @return the name of the output message for this operation
     * @see #setOutputMessage
     */
    public QName getOutputMessage() {
        String qnameStr = m_storage.getString(OP_OUTPUT_MESSAGE);
        QName qname = null;
        if (qnameStr != null) {
            qname = QName.valueOf(qnameStr);
        }
        else { // return default
            qname = new QName("USE_OWNER_TNS", getDefaultOutputMessage());
        }
        return WebService.resolveDefaultNamespace(qname, this);
    }

    /**
     * Changes the operation name.
     * @param name the new operation name
     * @see #getName
     */
    protected void setName(String name) {
        m_storage.putString(OP_NAME, name);
        objectChanged(WebService.CHG_PROP_CHANGE);
    }

    /**
     * Gets the operation name.
     * @return current name of this operation
     * @see #setName
     */
    public String getName() {
        return m_storage.getString(OP_NAME);
    }

    /**
     * Sets the operation to be one way.
     * @param oneWay if <b>true</b> the operation is one way
     */
    public void setOneWay(boolean oneWay) {
        m_storage.putBoolean(OP_ONE_WAY_OPERATION, oneWay);
        objectChanged(WebService.CHG_PROP_CHANGE);
    }

    /**
     * Gets whether the operation is a one way operation, which doesn't
     * return a value.
     * @return <b>true</b> if the operation is one way
     */
    public boolean isOneWay() {
        return m_storage.getBoolean(OP_ONE_WAY_OPERATION, false);
    }

    /**
     * Set the part name to use for the 'return' type of this operation.
     * @param returnPartName the part name to use for return
     */
    public void setReturnPartName(String returnPartName) {
        m_storage.putString(OP_RETURN_PART_NAME, returnPartName);
    }

    /**
     * Get the return part name for this operation.
     * @return the current return part name
     * @see #setReturnPartName
     */
    public String getReturnPartName() {
        // If no part name was stored, a localized default from ModelArb is returned.
        return m_storage.getString(OP_RETURN_PART_NAME, ModelArb.getString(150));
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Operation)) {
            return false;
        }

        // Equality uses the name only. Owner, messages and flags are ignored.
        return ModelUtil.areEqual(getName(), ((Operation) obj).getName());
    }

    public int hashCode() {
        String name = getName();
        // Kept consistent with equals. Null and empty names hash to 0.
        return (name == null || name.length() == 0) ? 0 : name.hashCode();
    }

    /**
     * Gets the service to which this operation belongs.
     */
    public WebService getOwningService() {
        if (m_owner != null) {
            return m_owner.getOwningService();
        }

        return null;
    }

    /**
     * A detached operation, with no owning service, sends no notification.
     */
    public void objectChanged(int changeID) {
        if (getOwningService() != null) {
            getOwningService().structureChanged(this, changeID);
        }
    }

    /**
     * Gets the user-readable string of the operation.
     */
    public String toString() {
        return getName();
    }

    /**
     * Compare attributes that are unique to the Operation
     * object only.
     *
     * @param object being compared.
     * @return true if equal
     */
    public boolean compareModelElement(Operation object) {
        // Compares the input message, the return part name and the one-way flag. The output
        // message and the name are not compared.
        QName thisInputMessage = getInputMessage();
        QName objectInputMessage = object.getInputMessage();
        if (!thisInputMessage.equals(objectInputMessage)) {
            return false;
        }

        if (!getReturnPartName().equals(object.getReturnPartName())) {
            return false;
        }

        // The XOR is true exactly when the two one-way flags differ.
        if (isOneWay() ^ object.isOneWay()) {
            return false;
        }

        return true;
    }

    HashStructure getStorage() {
        return m_storage;
    }


    // ---------- Internal methods for names


    /**
     * Get the default input message for this operation, which is used
     * unless the input message has been explicitly set.
     * @return the default input message
     */
    public String getDefaultInputMessage() {
        return getName();
    }

    /**
     * Get the default output message for this operation, which is used
     * unless the output message has been explicitly set.
     * @return the default output message
     */
    public String getDefaultOutputMessage() {
        // The default output name is a ModelArb format applied to the operation name, so it
        // follows renames.
        return ModelArb.format(151, getName());
    }

    public void portTypeRenamed() {
        // If default names, change to new default names
        if (m_storage.getBoolean(DEFAULT_INPUT_MSG_NAME, true)) {
            setInputMessage(new QName("USE_OWNER_TNS", getDefaultInputMessage()));
            m_storage.putBoolean(DEFAULT_INPUT_MSG_NAME, true);
        }
        if (m_storage.getBoolean(DEFAULT_OUTPUT_MSG_NAME, true)) {
            setOutputMessage(new QName("USE_OWNER_TNS", getDefaultOutputMessage()));
            m_storage.putBoolean(DEFAULT_OUTPUT_MSG_NAME, true);
        }
    }
    
    protected void operationBound( OperationBinding opBinding ) {
      // Hook for subclasses; does nothing in the base Operation.
    }

    /**
     * This name is what OperationBinding stores under BOUND_OPERATION and searches for, so
     * subclasses that override it change how bindings resolve.
     */
    protected String getUniqueName(){
      return getName();
    }

    /**
     * OperationBinding.alternateMatches uses the alternate form. In the base class it equals the
     * plain unique name.
     */
    protected String getUniqueName(boolean alt) {
        return getUniqueName();
    }

    /**
     * Hook used by some user of this Operation's model to dynamically
     *  force an operation to appear to be ignorable in some overlying view 
     *  derived from what is the pure operation's model.
     * 
     * @return ignorable flag for current operation object; always false
     *  in the base Operation.
     */
    public boolean checkOperationForIgnorability(){
      return false;
    }
}
