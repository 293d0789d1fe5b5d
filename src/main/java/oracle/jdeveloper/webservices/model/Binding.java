package oracle.jdeveloper.webservices.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Types;
import javax.wsdl.extensions.soap12.SOAP12Binding;
import javax.xml.namespace.QName;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;

/**
 * This class represents a WSDL binding of a PortType. It holds one
 * OperationBinding for each operation of its PortType. Subclasses supply the
 * concrete OperationBinding type and the derived binding name.
 */
public abstract class Binding extends SubcomponentWithQName implements ModelComparitor<Binding> {

  // hashstructure tag to store the name of the bound port type
  public static final String BD_PORT_TYPE = "BD_PORT_TYPE";

  // hashstructure tag to store the operation bindings
  public static final String BD_OPERATION_BINDINGS = "BD_OPERATION_BINDINGS";

  // the bound port type, resolved lazily from the owning service after a load
  protected PortType m_portType;

  // cache of operation bindings
  protected List<OperationBinding> m_operationBindings;

  /**
   * Constructor for a new binding of a port type. The binding gets a derived
   * name and one operation binding for each operation of the port type.
   * @param portType the port type to bind.
   */
  protected Binding(PortType portType) {
    super();
    m_portType = portType;
    if (portType != null && portType.m_storage.getString("NAME") != null)
      m_storage.putString(BD_PORT_TYPE, portType.m_storage.getString("NAME"));
    m_storage.putString("NAME", deriveBindingName().toString());
    m_storage.putBoolean("DEFAULT_NAME", true);
    m_operationBindings = new ArrayList<OperationBinding>();
    if (portType != null) {
      List ops = portType.getOperations();
      for (int i = 0; i < ops.size(); i++)
        addOperationBindingToModel(newOperationBinding((Operation)ops.get(i)));
    }
  }

  /**
   * Constructor used by model.
   * @param storage the HashStructure for this model object
   */
  protected Binding(HashStructure storage) {
    super(storage);
  }

  /**
   * Creates the binding of a service for a WSDL binding: a SOAPBinding for a
   * SOAP 1.1 or 1.2 binding, a WSIFBinding otherwise. The bound port type must
   * already be in the service.
   * @param service the service the binding is for.
   * @param binding the WSDL binding.
   * @param types the types of the WSDL definition.
   * @return the new binding.
   */
  public static Binding create(WebService service, javax.wsdl.Binding binding, Types types) {
    List exts = binding.getExtensibilityElements();
    for (int i = 0; exts != null && i < exts.size(); i++) {
      Object next = exts.get(i);
      if (next instanceof javax.wsdl.extensions.soap.SOAPBinding)
        return new SOAPBinding(service, binding, (javax.wsdl.extensions.soap.SOAPBinding)next, types);
      if (next instanceof SOAP12Binding)
        return new SOAPBinding(service, binding, new Soap12Adapter((SOAP12Binding)next), types);
    }
    Binding wsif = new WSIFBinding(service.getPortType(binding.getPortType().getQName()));
    wsif.setName(binding.getQName());
    return wsif;
  }

  /**
   * Returns the port type this binding binds.
   */
  public PortType getPortType() {
    if (m_portType == null && getOwningService() != null) {
      String ptName = m_storage.getString(BD_PORT_TYPE);
      if (ptName != null)
        m_portType = getOwningService().getPortType(
          WebService.resolveDefaultNamespace(QName.valueOf(ptName), this));
    }
    return m_portType;
  }

  /**
   * Sets the name; a name set here is no longer derived from the port type.
   */
  public void setName(QName name) {
    QName oldName = getName();
    super.setName(name);
    m_storage.putBoolean("DEFAULT_NAME", false);
    if (oldName != null && !oldName.equals(getName()))
      objectChanged(WebService.CHG_BINDING_RENAMED);
  }

  /**
   * Returns the operation bindings of this binding.
   */
  public List<OperationBinding> getOperationBindings() {
    if (m_operationBindings == null)
      loadOperationBindings();
    return new ArrayList<OperationBinding>(m_operationBindings);
  }

  /**
   * Returns the operation binding of an operation, or null.
   */
  public OperationBinding getBindingOf(Operation operation) {
    List<OperationBinding> all = getOperationBindings();
    for (int i = 0; i < all.size(); i++) {
      OperationBinding next = all.get(i);
      if (operation.equals(next.getOperation()))
        return next;
    }
    return null;
  }

  private void loadOperationBindings() {
    m_operationBindings = new ArrayList<OperationBinding>();
    ListStructure opBds = m_storage.getListStructure(BD_OPERATION_BINDINGS);
    if (opBds != null) {
      for (int i = 0; i < opBds.size(); i++) {
        OperationBinding opBd = (OperationBinding)newModel((HashStructure)opBds.get(i));
        opBd.m_owner = this;
        m_operationBindings.add(opBd);
      }
    }
  }

  private void addOperationBindingToModel(OperationBinding opBd) {
    m_operationBindings.add(opBd);
    ListStructure opBds = m_storage.getListStructure(BD_OPERATION_BINDINGS);
    if (opBds == null) {
      opBds = ListStructure.newInstance();
      m_storage.putListStructure(BD_OPERATION_BINDINGS, opBds);
    }
    opBds.add(opBd.m_storage);
    opBd.m_owner = this;
  }

  private void removeOperationBindingFromModel(OperationBinding opBd) {
    m_operationBindings.remove(opBd);
    ListStructure opBds = m_storage.getListStructure(BD_OPERATION_BINDINGS);
    if (opBds != null)
      opBds.remove(opBd.m_storage);
  }

  /**
   * The port type was replaced by a new form of itself: the port type and the
   * operations are looked up again, operation bindings are added for new
   * operations and dropped for operations that are gone.
   */
  public void refresh() {
    if (getOwningService() != null)
      m_portType = null;
    PortType pt = getPortType();
    List<OperationBinding> opBds = getOperationBindings();
    for (int i = 0; i < opBds.size(); i++) {
      OperationBinding opBd = opBds.get(i);
      opBd.m_operation = null;
      if (opBd.getOperation() == null)
        removeOperationBindingFromModel(opBd);
    }
    if (pt != null) {
      List ops = pt.getOperations();
      for (int i = 0; i < ops.size(); i++) {
        Operation op = (Operation)ops.get(i);
        if (getBindingOf(op) == null)
          addOperationBindingToModel(newOperationBinding(op));
      }
    }
    objectChanged(WebService.CHG_PROP_CHANGE);
  }

  public List getChildren() {
    return getOperationBindings();
  }

  PropertyGroupOwner findMatchingChild(PropertyGroupOwner child) {
    if (!(child instanceof OperationBinding))
      return null;
    OperationBinding opBd = (OperationBinding)child;
    getOperationBindings();
    for (int i = 0; i < m_operationBindings.size(); i++) {
      OperationBinding next = m_operationBindings.get(i);
      if (next.matches(opBd))
        return next;
    }
    for (int i = 0; i < m_operationBindings.size(); i++) {
      OperationBinding next = m_operationBindings.get(i);
      if (next.alternateMatches(opBd))
        return next;
    }
    return null;
  }

  /**
   * The port types must match by name and each operation binding of the other
   * binding must compare equal to one of this binding.
   */
  public boolean compareModelElement(Binding object) {
    if (object == null || object.getClass() != getClass())
      return false;
    if (getPortType() == null || object.getPortType() == null)
      return getPortType() == object.getPortType();
    if (!getPortType().getName().equals(object.getPortType().getName()))
      return false;
    List<OperationBinding> mine = getOperationBindings();
    List<OperationBinding> others = object.getOperationBindings();
    if (mine.size() != others.size())
      return false;
    for (OperationBinding other : others) {
      boolean found = false;
      for (Iterator<OperationBinding> it = mine.iterator(); !found && it.hasNext();) {
        OperationBinding next = it.next();
        if (next.matches(other) && next.compareModelElement(other)) {
          it.remove();
          found = true;
        }
      }
      if (!found)
        return false;
    }
    return true;
  }

  // ------------------------------------------------------------
  // Changes of the port type, passed on by the owning service.
  // ------------------------------------------------------------

  /**
   * The bound port type was renamed: the stored reference follows it and a
   * derived binding name is derived again.
   */
  protected void portTypeRenamed() {
    PortType pt = getPortType();
    if (pt != null)
      m_storage.putString(BD_PORT_TYPE, pt.m_storage.getString("NAME"));
    if (m_storage.getBoolean("DEFAULT_NAME")) {
      QName oldName = getName();
      super.setName(deriveBindingName());
      if (oldName != null && !oldName.equals(getName()))
        objectChanged(WebService.CHG_BINDING_RENAMED);
    }
  }

  /**
   * An operation was added to the bound port type.
   */
  protected void operationAdded(Operation operation) {
    getOperationBindings();
    OperationBinding opBd = newOperationBinding(operation);
    addOperationBindingToModel(opBd);
    objectChanged(WebService.CHG_PROP_CHANGE);
    if (getOwningService() != null)
      getOwningService().structureChanged(opBd, WebService.CHG_OPERATION_BINDING_ADDED);
  }

  /**
   * An operation was removed from the bound port type.
   */
  protected void operationRemoved(Operation operation) {
    getOperationBindings();
    String name = operation.getUniqueName();
    for (int i = m_operationBindings.size() - 1; i >= 0; i--) {
      OperationBinding opBd = m_operationBindings.get(i);
      if (name.equals(opBd.m_storage.getString(OperationBinding.BOUND_OPERATION))) {
        if (getOwningService() != null)
          getOwningService().structureChanged(opBd, WebService.CHG_OPERATION_BINDING_REMOVED);
        removeOperationBindingFromModel(opBd);
      }
    }
    objectChanged(WebService.CHG_PROP_CHANGE);
  }

  /**
   * All operations of the bound port type were replaced: the operation
   * bindings are built again, keeping the property groups of those that match.
   */
  protected void allOperationsReplaced() {
    List<OperationBinding> old = getOperationBindings();
    Map oldGroups = collectOldPropertyGroups(old);
    for (int i = 0; i < old.size(); i++)
      removeOperationBindingFromModel(old.get(i));
    PortType pt = getPortType();
    if (pt != null) {
      List ops = pt.getOperations();
      for (int i = 0; i < ops.size(); i++)
        addOperationBindingToModel(newOperationBinding((Operation)ops.get(i)));
    }
    reattachMatchingGroups(new ArrayList<OperationBinding>(m_operationBindings), oldGroups);
    if (getOwningService() != null)
      getOwningService().structureChanged(this, WebService.CHG_ALL_OPERATION_BINDINGS_REPLACED);
  }

  /**
   * An operation of the bound port type was replaced by a renamed one: its
   * operation binding follows the new operation.
   */
  public void operationRenamed(Operation oldOperation, Operation newOperation) {
    List<OperationBinding> opBds = getOperationBindings();
    for (int i = 0; i < opBds.size(); i++) {
      OperationBinding opBd = opBds.get(i);
      if (oldOperation.equals(opBd.getOperation()))
        opBd.setOperation(newOperation);
    }
  }

  /**
   * The operations of the bound port type are being read again: the
   * operation bindings drop the operations they hold and look them up again
   * by name when next asked.
   */
  public void clearOperationBindings() {
    List<OperationBinding> opBds = getOperationBindings();
    for (int i = 0; i < opBds.size(); i++)
      opBds.get(i).m_operation = null;
  }

  /**
   * Returns new operation binding of the type of this binding.
   * @param operation the operation to bind.
   */
  public abstract OperationBinding newOperationBinding(Operation operation);

  /**
   * Returns the name a binding of the port type gets by default.
   */
  protected abstract QName deriveBindingName();

  /**
   * Presents a SOAP 1.2 binding element as a SOAP binding; its element type
   * keeps the SOAP 1.2 namespace.
   */
  private static class Soap12Adapter implements javax.wsdl.extensions.soap.SOAPBinding {
    private final SOAP12Binding m_binding;

    Soap12Adapter(SOAP12Binding binding) {
      m_binding = binding;
    }

    public void setStyle(String style) {
      m_binding.setStyle(style);
    }

    public String getStyle() {
      return m_binding.getStyle();
    }

    public void setTransportURI(String transportURI) {
      m_binding.setTransportURI(transportURI);
    }

    public String getTransportURI() {
      return m_binding.getTransportURI();
    }

    public void setElementType(QName elementType) {
      m_binding.setElementType(elementType);
    }

    public QName getElementType() {
      return m_binding.getElementType();
    }

    public void setRequired(Boolean required) {
      m_binding.setRequired(required);
    }

    public Boolean getRequired() {
      return m_binding.getRequired();
    }
  }
}
