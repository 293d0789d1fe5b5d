/*
 * Represents one selected operation of a Port, storing only the unique name of its operation's
 * OperationBinding and resolving the binding lazily through the owning port's binding. Identity,
 * equality and hashing come from that stored name plus the owning port. Change notifications are
 * forwarded to the owning service of the port, and only when a binding or port is replaced, not
 * when one is first set.
 */
package oracle.jdeveloper.webservices.model;

import java.util.List;

import oracle.javatools.data.HashStructure;

/**
 * The selected operations for a selected port.
 * Allows different configuration properties for an operation/port
 * combination.
 */
public class PortOperation extends PropertyGroupOwner
                           implements OwnedByWebService {
    /**
     * Key used to remember the unique name of the OperationBinding for
     * the PortOperation in the storage for the group.
     */
    protected static final String EXPOSED_BD_OPERATION = "EXPOSED_BD_OPERATION";

    /**
     * setPort runs first so m_owner is available. Its getOperationBinding call returns null
     * because no name is stored yet, and setOperationBinding then records the name.
     */
    protected PortOperation(Port port, OperationBinding operationBinding) {
        setPort(port);
        setOperationBinding(operationBinding);
    }
    
    /**
     * Visible for peristence.
     * @param storage
     */
    public PortOperation(HashStructure storage) {
        super(storage);
    }
    
    /**
     * Moving to a different port drops the cached binding so it is re-resolved against the new
     * port's binding, and fires a change. The first assignment counts as no change.
     */
    public void setPort(Port port) {
        boolean changed = (m_owner != null && port != m_owner);
        m_owner = port;
        if (changed) {
            m_operationBinding = null;
        }
        // Forces check that binding is consistent
        getOperationBinding();
        if (changed) {
            objectChanged(WebService.CHG_PROP_CHANGE);
        }
    }

    public Port getPort() {
        return m_owner;
    }

    /**
     * The stored name is rewritten every time, but an event fires only when a different,
     * previously set binding is replaced.
     */
    public void setOperationBinding(OperationBinding operationBinding) {
        boolean changed = (m_operationBinding != null &&
                           operationBinding != m_operationBinding);
        m_operationBinding = operationBinding;
        m_storage.putString(EXPOSED_BD_OPERATION,
                            operationBinding.getOperation().getUniqueName());
        if (changed) {
            objectChanged(WebService.CHG_PROP_CHANGE);
        }
    }

    /**
     * Matches the stored name against each operation binding of the port's binding, skipping
     * bindings with no operation. The result stays null when nothing matches, which
     * Port.getPortOperations uses to drop stale entries. An owner with a resolvable binding is
     * needed once a name is stored.
     */
    public OperationBinding getOperationBinding() {
        if (m_operationBinding == null) {
            String name = m_storage.getString(EXPOSED_BD_OPERATION);
            if (name == null) {
                return null;
            }
            List opBds = m_owner.getBinding().getOperationBindings();
            for (int i = 0; i < opBds.size(); i++) {
                OperationBinding opBd = (OperationBinding)opBds.get(i);
                Operation op = opBd.getOperation();
                if (op != null && op.getUniqueName().equals(name)) {
                    m_operationBinding = opBd;
                    break;
                }
            }
        }
        return m_operationBinding;
    }

    /**
     * One validator shared by all PortOperations, created on first use.
     */
    private static Validator s_validator;

    protected Validator getDefaultValidator() {
        if (s_validator == null) {
            s_validator = new PropertyGroupOwnerValidator(null);
        }
        return s_validator;
    }

    public WebService getOwningService() {
        if (m_owner != null) {
            return m_owner.getOwningService();
        }
        return null;
    }

    /**
     * Forwards the notification of change to the owning service.
     *
     * @param changeID the ID of the change
     */
    public void objectChanged(int changeID) {
        if (getOwningService() != null) {
            getOwningService().structureChanged(this, changeID);
        }
    }
    
    /**
     * Both operations need a stored name and an owner, since both are dereferenced here. hashCode
     * uses the same two values, so equal objects hash alike.
     */
    public boolean equals(Object o) {
        if (!(o instanceof PortOperation)) {
            return false;
        }
        PortOperation other = (PortOperation)o;
        return (m_storage.getString(EXPOSED_BD_OPERATION).equals(
            other.m_storage.getString(EXPOSED_BD_OPERATION)) &&
            m_owner.equals(other.m_owner));
    }
    
    public int hashCode() {
        return m_storage.getString(EXPOSED_BD_OPERATION).hashCode() +
               m_owner.hashCode();
    }

    protected Port m_owner;
    protected OperationBinding m_operationBinding;
}
