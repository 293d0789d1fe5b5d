package oracle.jdeveloper.webservices.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * This class represents a WSDL PortType.
 * Subclasses supply the concrete Operation type.
 */
public abstract class PortType extends SubcomponentWithQName implements ModelComparitor<PortType> {

  // hashstructure tag to store operations
  public static final String     PT_OPERATIONS   = "OP_";

  // the name of Pt if it has default name
  public static final String WS_DEFAULT_PORT_TYPE_NAME = "PortType";

  // cache of operations
  protected List<Operation>      m_operations;
  protected boolean              m_createdFromWSDL = false;

  /**
   * Constructor that generates a default name at creation time.
   */
  public PortType() {
      // set the name to use the default naming convention
      m_storage.putString("NAME", derivePortTypeName().toString());
      m_storage.putBoolean("DEFAULT_NAME", true);
  }
  
  /**
   * Constructor taking an explicit name.
   * @param name - a new QName for this PortType.
   */
  public PortType(QName name) {
    super(name);
  }

  /**
   * Loads operations right away, so each stored operation already has this PortType as owner
   * before any caller reads them.
   */
  public PortType(HashStructure storage) {
    super(storage);
    // load the Operations 
    loadOperations();
  }

  /**
   * Set the QName for this PortType.
   * 
   * @param name - QName for this PortType.
   */
  public void setName(QName name) {
    if (getOwningService() != null)
    	getOwningService().getBindingsFor(this);
    // The old name is captured before super.setName so that a rename is announced only when the
    // name really changes.
    QName oldName = getName();
    super.setName(name);
    if (getOwningService() != null) {
      if (name != null && !name.equals(oldName)) {
        getOwningService().structureChanged(this, WebService.CHG_PORT_TYPE_RENAMED);
        // are we using the default name yet?
        String svcName = getOwningService().getURI().toString();
        String ptName = name.getLocalPart();
        // The name counts as default when its local part equals the service URI string, or that
        // string is the local part plus "Service". For example, local part "Echo" with service
        // "EchoService" stays default.
        m_storage.putBoolean("DEFAULT_NAME",(ptName.equals(svcName) || svcName.equals(ptName + "Service")));
      }
      else if (name == null)
        m_storage.putBoolean("DEFAULT_NAME", true);
    } else {
        // not associated with a service! Can't figure it out
    	m_storage.putBoolean("DEFAULT_NAME", true);
    }
  }

  public List getChildren() {
    // Returns a copy of the operations, and the call also fills the operation cache.
    return getOperations(); // immediately load into cache so we can refer to them
  }

  /**
   * Returns the cached instance that equals child, not child itself. Returns null when child is
   * not an Operation or has no match.
   */
  PropertyGroupOwner findMatchingChild(PropertyGroupOwner child) {
    if (!(child instanceof Operation))
      return null;
    Operation op = (Operation)child;
    getOperations(); // get in cache
    for (int i=0; i<m_operations.size(); i++) {
      Operation next = m_operations.get(i);
      if (op.equals(next))
        return next;
    }
    return null;
  }
  
  public boolean equals(Object object) {
    if (!(object instanceof PortType))
      return false;
    else if (getName() == null)
      return ((PortType)object).getName() == null;
    else
      return getName().equals(((PortType)object).getName());
  }
  
  /**
   * Hashes the same QName that equals compares, so equal port types share a hash code. A null name
   * hashes to 0.
   */
  public int hashCode() {
    QName name = getName();
    if (name == null)
      return 0;
    else
      return name.hashCode();
  }

  /**
   * Each operation of the other port type must pair with a distinct operation here. Matched ones
   * are removed from myOps so none pairs twice, and any leftover means a mismatch. myOps comes
   * from getOperations as a copy, so the removals leave the cache untouched.
   */
  public boolean compareModelElement(PortType object) {
    List<Operation> myOps = getOperations();
    List<Operation> otherOps = object.getOperations();
    for (Operation otherOp : otherOps) {
      int opIndex = myOps.indexOf(otherOp);
      if (opIndex == -1) {
	// check to see if the wrapped parameter operation matches

	opIndex = checkResponse(otherOp, myOps);
	// didn't find it, it fails
	if (opIndex == -1)
	  return false;
      }
      Operation myOp = myOps.get(opIndex);
      // Operations that differ in detail still pass if checkResponse accepts them by name.
      if (!myOp.compareModelElement(otherOp)) {
	if (!checkResponse(otherOp, myOp))
	  return false;
      }
      myOps.remove(opIndex);
    }
    // is there more left?
    if (myOps.size() > 0)
      return false;
    else
      return true; // all in synch
  }

  /**
   * Index of the first operation in ops that checkResponse accepts, or -1.
   */
  private int checkResponse(Operation op, List<Operation> ops) {
    for (int i=0; i<ops.size(); i++) {
      if (checkResponse(op, ops.get(i)))
	return i;
    }
    return -1;
  }
  
  /**
   * A name match is enough, unless a binding of this port type is a SOAPBinding with default style
   * 1 and a wrapped default document. Then the result is always false. Needs an owning service.
   */
  protected boolean checkResponse(Operation first, Operation second) {
    List<Binding> bindings = getOwningService().getBindings();
    for (Iterator<Binding> it = bindings.iterator(); it.hasNext();) {
      Binding binding = it.next();
      if (binding.getPortType().equals(this)) {
	if ((binding instanceof SOAPBinding) && ((SOAPBinding)binding).getDefaultStyle() == SOAPBinding.STYLE_DOCUMENT &&
	    ((SOAPBinding)binding).isDefaultDocumentWrapped())
	  return false; // wrapped docs must have the same operation name
      }
    }
    
    if (first.getName().equals(second.getName()))
      return true;
    else
      return false;
  }
  
  // Default name for a newly created port type.
  protected QName derivePortTypeName() {
    return new QName("USE_OWNER_TNS", WS_DEFAULT_PORT_TYPE_NAME);
  }

  /**
   * Add an operation to this PortType
   * @param operation - the new Operation to add to this PortType
   */
  protected void addOperation(Operation operation) {
    // The duplicate check runs against the loaded cache, so a duplicate is any operation equal to
    // one already held.
    getOperations(); // ensures cache is loaded
    if (m_operations.contains(operation))
      throw new IllegalArgumentException(ModelArb.format(8, operation.getName()));
    // Cache and storage are updated together so getOperations and a later reload agree.
    m_operations.add(operation);
    addOperationToStorage(operation);
    operation.setOwner(this);

    // only send message to service if this happens post-load
    if (getOwningService() != null) {
      getOwningService().structureChanged(operation, WebService.CHG_OPERATION_ADDED);
      objectChanged(WebService.CHG_PROP_CHANGE); // associated with a model
    }
  }

  protected void addOperationToStorage(Operation operation) {
    // The operation list is created on the first add.
    ListStructure ops = m_storage.getListStructure(PT_OPERATIONS);
    if (ops == null) {
      ops = ListStructure.newInstance();
      m_storage.putListStructure(PT_OPERATIONS,ops);
    }
    ops.add(operation.getStorage());    
  }
  
  protected boolean containsOperation(Operation operation) {
    getOperations(); // ensures that cache is loaded
    return m_operations.contains(operation);
  }
  
  /**
   * Only a port type attached to a service can remove an operation. Otherwise it throws and
   * nothing changes.
   */
  protected void removeOperation(Operation operation) {
    getOperations(); // force cache to load
    if (!m_operations.contains(operation))
      throw new IllegalArgumentException(ModelArb.format(9,
          operation.getName()));

    // record index because removing it will notify model and we want to update it before the remove
    int opIndex = m_operations.indexOf(operation);

    if (getOwningService() != null) {
      // The notification goes out while the operation is still owned and listed.
      getOwningService().structureChanged(operation, WebService.CHG_OPERATION_REMOVED);

      operation.setOwner(null); // clear owner
      m_operations.remove(opIndex);
      ListStructure ops = m_storage.getListStructure(PT_OPERATIONS);
      ops.remove(operation.getStorage());
    }
    else
      // this is a vital failure
      throw new IllegalArgumentException("Cannot remove operation I don't already own");
  }

  
  /**
   * Returns a list of operations defined for this PortType.
   */
  public List<Operation> getOperations() {
    if (m_operations == null)
      loadOperations();
    // Callers get a copy, so changing the returned list does not change this PortType. Use
    // addOperation and removeOperation instead.
    return new ArrayList<Operation>(m_operations);
  }
  
  private void loadOperations() {
    // Replaces any earlier cache with new Operation objects built from storage.
    m_operations = new ArrayList<Operation>();
    ListStructure ops = m_storage.getListStructure(PT_OPERATIONS);
    if (ops != null) {
      // load all the operations
      for (int i=0; i<ops.size(); i++) {
        Operation op = newOperation((HashStructure)ops.get(i));
        m_operations.add(op);
        op.setOwner(this);
      }
    }
  }
  
  /** 
   * Look up and return an Operation on this PortType.
   * @param name The name of the Operation.
   * @return The requested Operation, or null if no such operation exists.
   */
  public Operation getOperation(String name) {
    // Linear search by name. If names repeat, the first match wins.
    List all = getOperations(); 
    for (int i=0; i<all.size(); i++) {
      Operation next = (Operation)all.get(i);
      if (next.getName().equals(name))
        return next;
    }
    return null;
  }
  
  /**
   * Determine if the given PortType could be a newer version of this one
   * @param oldPortType
   * @return boolean
   */
  protected boolean isNewFormOf(PortType oldPortType) {
    // Only local parts are compared, so a namespace change still counts as the same port type.
    return getName().getLocalPart().equals(oldPortType.getName().getLocalPart());    
  }

  /**
   * Create a new operation of the appropriate type
   * @return Operation
   */
  protected abstract Operation newOperation(HashStructure storage);

  /**
   * Called when a new binding is added
   * @param binding
   */
  protected void bindingAdded(Binding binding) {
    //subclass can override this
  }

  /**
   * Called when a binding is removed
   * @param binding
   */
  protected void bindingRemoved(Binding binding) {
    //subclass can override this
  }

}
