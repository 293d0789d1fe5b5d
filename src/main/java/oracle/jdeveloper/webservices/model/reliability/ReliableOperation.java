package oracle.jdeveloper.webservices.model.reliability;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.ExternalPropertyGroup;
import oracle.jdeveloper.webservices.model.PortOperation;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.jaxb.ow.DuplicationEliminationRequiredType;
import oracle.jdeveloper.webservices.model.jaxb.ow.GuaranteedDeliveryRequiredType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.jaxb.ow.ReliabilityServerOperationType;

/**
 *  A property group which allows operation-specific reliability settings for
 *  a web service to be defined.
 */
public class ReliableOperation extends ExternalPropertyGroup {
    /**
     *  The name of this property group.
     */
    public static final String GROUP_NAME = "WS_RELIABLE_OPERATION";
    /**
     *  Designation of dup elimination setting for this operation.
     */
    public static final String WSRM_DUP_ELIMINATION = "WSRM_DUP_ELIMINATION";
    /**
     *  Designation of guaranteed message delivery setting for this operation.
     */
    public static final String WSRM_GUAR_MSG_DELIV = "WSRM_GUAR_MSG_DELIV";
    /**
     *  Designation of default for dup eliminates setting for this operation.
     */
    private static final String WSRM_DEFAULT_DUP_ELIMINATION =
        "WSRM_DEFAULT_DUP_ELIMINATION";
    /**
     *  Designation of default for guaranteed message delivery setting for this 
     *  operation.
     */
    private static final String WSRM_DEFAULT_GUAR_MSG_DELIV =
        "WSRM_DEFAULT_GUAR_MSG_DELIV";
    /**
     * The object factory .
     */
    private static final ObjectFactory s_fac = new ObjectFactory();
    /**
     * The validator .
     */
    private static Validator s_validator;
    /**
     * The reliability settings data for this operation.
     */
    private ReliabilityServerOperationType m_reliability =
        s_fac.createReliabilityServerOperationType();

    /**
     *  Create a new ReliableOperation property group.
     */
    public ReliableOperation() {
        // A new group starts with both settings defaulted. On a port operation the getters then
        // report the parent port's values until a setter stores an operation-specific one.
        super();
        m_storage.putBoolean(WSRM_DEFAULT_DUP_ELIMINATION, true);
        m_storage.putBoolean(WSRM_DEFAULT_GUAR_MSG_DELIV, true);
    }

    /**
     *  Create a new ReliableOperation property group on the specified
     *  HashStructure.
     *
     *  @param storage the structure on which to create the new property group.
     */
    public ReliableOperation(HashStructure storage) {
        // Unlike the no-argument constructor, this one sets no default flags. Whatever the given
        // structure already holds decides whether a setting follows the port.
        super(storage);
    }

    /**
     *  Retrieve reliability settings data for this property group.
     *
     *  If default settings for an operation-specific reliability record
     *  are present, the reliability data returned will be an enhanced version
     *  of this object's reliability data, using the parent port's settings
     *  where the operation-specific settings are set to default.
     *
     *  @return the reliability server operation type settings for this
     *   property group
     */
    ReliabilityServerOperationType getReliabilityData() {
        /*
         * Retain default properties settings in the storage.
         */
        boolean defaultDups =
            m_storage.getBoolean(WSRM_DEFAULT_DUP_ELIMINATION);
        // The setters below clear these flags as a side effect, so their values are saved here and
        // put back afterwards.
        boolean defaultGuar =
            m_storage.getBoolean(WSRM_DEFAULT_GUAR_MSG_DELIV);
        /*
         * Force setDuplicateElimination() and setGuaranteedDelivery() to store
         * the current values in this property group's XML data element, thus
         * enhancing it using the defaulted values.
         */
        setDuplicateElimination(getDuplicateElimination());
        // Each getter runs before its setter, so a defaulted setting is read from the port while
        // its flag is still true. The setter then writes that value into m_reliability, so the
        // returned element holds both values even when they are inherited.
        setGuaranteedDelivery(getGuaranteedDelivery());
        /*
         * Restore default properties prior to modification.
         */
        m_storage.putBoolean(WSRM_DEFAULT_DUP_ELIMINATION, defaultDups);
        // Putting the saved flags back keeps defaulted settings following the port on later reads.
        // Without this, reading the data would turn inherited values into fixed operation-specific
        // ones.
        m_storage.putBoolean(WSRM_DEFAULT_GUAR_MSG_DELIV, defaultGuar);
        // The field itself is returned, so changes made by the caller alter this group's data.
        return m_reliability;
    }

    /**
     *  Set reliability settings data for this property group.
     *
     *  @param reliabilityData the updated reliability data for this property
     *   group
     */
    void setReliabilityData(
        ReliabilityServerOperationType reliabilityData) {
        // The reference is kept as given and the default flags are left alone. While a flag is
        // still true, the getters keep reading the port and ignore the matching value here.
        m_reliability = reliabilityData;
    }

    /**
     *  Set the duplicate elimination setting for this operation.
     *
     *  If this property group is applied to a port operation, the setting is
     *  stored in the reliability settings data and marked as
     *  operation-specific; otherwise it is stored in this property group's
     *  storage.
     *
     *  @param duplicateElimination the updated duplicate elimination
     *   setting for this operation
     */
    public void setDuplicateElimination(boolean duplicateElimination) {
        // Only a group applied to a port operation keeps its settings in m_reliability; for
        // anything else the value lives in storage.
        if (getAppliedTo() instanceof PortOperation) {
            /*
             * Apply the duplicate elimination setting to this
             * property group's XML data element.
             */
            DuplicationEliminationRequiredType dups =
                m_reliability.getDuplicationEliminationRequired();
            // The element is created on first use so that the getter's isValue() call has an
            // element to read once the default flag below is false.
            if (dups == null) {
                dups = s_fac.createDuplicationEliminationRequiredType();
                m_reliability.setDuplicationEliminationRequired(dups);
            }
            dups.setValue(duplicateElimination);
            /*
             * Modify the default property to false to signal that this
             * duplicate elimination setting is operation-specific.
             */
            m_storage.putBoolean(WSRM_DEFAULT_DUP_ELIMINATION, false);
        } else {
            // Outside a port operation there is no default flag; the stored value is read back
            // with true as the fallback.
            m_storage.putBoolean(WSRM_DUP_ELIMINATION, duplicateElimination);
        }
    }

    /**
     *  Retrieve the duplicate elimination setting for this operation.
     *
     *  If the setting for a port operation is defaulted, it is obtained from
     *  the ReliableOperation property group of the parent port.
     *
     *  @return true if operation-specific duplicate elimination is required, 
     *   or, if the setting is defaulted, if port-specific duplicate
     *   elimination is required.
     */
    public boolean getDuplicateElimination() {
        // A defaulted operation delegates to the GROUP_NAME group of its parent port, which must
        // be a ReliableOperation or the cast fails. An operation-specific value relies on the
        // setter having created the element.
        if (getAppliedTo() instanceof PortOperation) {
            /*
             * Defaulted to parent port's setting?
             */
            if (m_storage.getBoolean(WSRM_DEFAULT_DUP_ELIMINATION)) {
                /*
                 * Yes, retrieve the port's setting.
                 */
                ReliableOperation rop =
                    (ReliableOperation)((PortOperation)getAppliedTo())
                       .getPort().getPropertyGroup(GROUP_NAME);
                // With the flag true and the port's group holding false, this returns false even
                // if m_reliability holds true.
                return rop.getDuplicateElimination();
            } else {
                /*
                 * Obtain the operation setting.
                 */
                return m_reliability.getDuplicationEliminationRequired()
                    .isValue();
            }
        } else {
            // An unset key reads as true, so duplicate elimination is on unless turned off.
            return m_storage.getBoolean(WSRM_DUP_ELIMINATION, true);
        }
    }

    /**
     *  Set the guaranteed message delivery setting for this operation.
     *
     *  If this property group is applied to a port operation, the setting is
     *  stored in the reliability settings data and marked as
     *  operation-specific; otherwise it is stored in this property group's
     *  storage.
     *
     *  @param guaranteedDelivery the updated guaranteed message delivery
     *   setting for this operation
     */
    public void setGuaranteedDelivery(boolean guaranteedDelivery) {
        // Same storage rules as setDuplicateElimination, applied to the guaranteed delivery
        // element and flag.
        if (getAppliedTo() instanceof PortOperation) {
            /*
             * Apply the guaranteed delivery setting to this
             * property group's XML data element.
             */
            GuaranteedDeliveryRequiredType deliv =
                m_reliability.getGuaranteedDeliveryRequired();
            if (deliv == null) {
                deliv = s_fac.createGuaranteedDeliveryRequiredType();
                m_reliability.setGuaranteedDeliveryRequired(deliv);
            }
            deliv.setValue(guaranteedDelivery);
            /*
             * Modify the default property to false to signal that this
             * guaranteed delivery setting is operation-specific.
             */
            m_storage.putBoolean(WSRM_DEFAULT_GUAR_MSG_DELIV, false);
        } else {
            m_storage.putBoolean(WSRM_GUAR_MSG_DELIV, guaranteedDelivery);
        }
    }

    /**
     *  Retrieve the guaranteed message delivery setting for this operation.
     *
     *  If the setting for a port operation is defaulted, it is obtained from
     *  the ReliableOperation property group of the parent port.
     *
     *  @return true operation-specific delivery is guaranteed, or, if the
     *   setting is defaulted, if port-specific delivery is guaranteed.
     */
    public boolean getGuaranteedDelivery() {
        // Same lookup as getDuplicateElimination: the port's group when defaulted, otherwise the
        // element created by setGuaranteedDelivery.
        if (getAppliedTo() instanceof PortOperation) {
        
            /*
             * Defaulted to parent port's setting?
             */
            if (m_storage.getBoolean(WSRM_DEFAULT_GUAR_MSG_DELIV)) {
                /*
                 * Yes, retrieve the port's setting.
                 */
                ReliableOperation rop =
                    (ReliableOperation)((PortOperation)getAppliedTo())
                       .getPort().getPropertyGroup(GROUP_NAME);
                return rop.getGuaranteedDelivery();
            } else {
                
                /*
                 * Obtain the operation setting.
                 */
                return m_reliability.getGuaranteedDeliveryRequired()
                    .isValue();
            }
        } else {
            // An unset key reads as true, so guaranteed delivery is on unless turned off.
            return m_storage.getBoolean(WSRM_GUAR_MSG_DELIV, true);
        }
    }

    /**
     *  Specify a validator on this property group's STORAGE.
     *
     *  @return a validator on this property group's STORAGE
     */
    protected Validator getDefaultValidator() {
        // One validator instance, created on the first request, is shared by all ReliableOperation
        // groups.
        if (s_validator == null) {
            s_validator = new ReliableOperationValidator();
        }
        return s_validator;
    }

    /**
     *  Copy this ReliableOperation to the specified target
     *  ReliableOperation.
     *
     *  @param target the ReliableOperation to which this property group 
     *     should be copied
     */
    public void copyTo(ExternalPropertyGroup target) {
        // The cast throws ClassCastException when target is not a ReliableOperation.
        ReliableOperation t = (ReliableOperation)target;
        // The target takes over this group's existing data element, and this group gets a fresh
        // one filled with copies of its values. Afterwards the two share no element, so later
        // edits to either stay separate.
        t.m_reliability = m_reliability;

        m_reliability = s_fac.createReliabilityServerOperationType();

        DuplicationEliminationRequiredType dups =
            t.m_reliability.getDuplicationEliminationRequired();
        // Only elements that are present are copied; an absent element stays absent in the new
        // data.
        if (dups != null) {            
            DuplicationEliminationRequiredType copyDups =
                s_fac.createDuplicationEliminationRequiredType();
            copyDups.setValue(dups.isValue());
            m_reliability.setDuplicationEliminationRequired(copyDups);
        }
        
        GuaranteedDeliveryRequiredType guarantee =
            t.m_reliability.getGuaranteedDeliveryRequired();
        if (guarantee != null) {            
            GuaranteedDeliveryRequiredType copyGuarantee =
                s_fac.createGuaranteedDeliveryRequiredType();
            copyGuarantee.setValue(guarantee.isValue());
            m_reliability.setGuaranteedDeliveryRequired(copyGuarantee);
        }
    }

    /**
     * Validator for ReliableOperation property groups.
     */
    private static class ReliableOperationValidator
        extends Validator {
        /**
         * Constructs a ReliableOperationValidator.
         */
        private ReliableOperationValidator() {
            super(null);
        }

        /**
         *  Reports no validation problems for the specified model.
         */
        protected List getValidationErrors(CoreHashStructureModel model,  String[] properties,
                                           boolean exclude, Map validators) {
            // Every model passes. The list is the shared immutable empty list, so callers must not
            // add to it.
            return Collections.EMPTY_LIST;
        }
    }
}
