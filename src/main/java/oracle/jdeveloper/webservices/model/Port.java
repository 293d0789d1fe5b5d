/*
 * Models one port of a web service, stored in a HashStructure and rebuilt lazily into Java
 * objects: the bound Binding is resolved from its stored name, PortOperations from a PORT_OPS list
 * of HashStructures, and handlers from two separate lists, one for the callback interface. Each
 * mutator updates the in-memory list and the storage side together, so the two stay in step, and
 * most of them report the change to the owning service. Before reading a cached list, callers
 * first call its getter, because the cache fields stay null until then. The static create method
 * picks the Port subclass from a parsed WSDL port's binding type and address element.
 */
package oracle.jdeveloper.webservices.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.xml.namespace.QName;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.j2ee.ws.wsdl.extensions.wsif.ejb.EJBAddress;
import oracle.j2ee.ws.wsdl.extensions.wsif.java.JavaAddress;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.WSIFEJBPort;
import oracle.jdeveloper.webservices.model.java.WSIFJavaPort;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;
import oracle.jdeveloper.webservices.model.plsql.WSIFPLSQLPort;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdevimpl.webservices.tools.wsa.WsaAdaptor;

import org.w3c.dom.Element;

public class Port extends WebServiceSubcomponent
                  implements HandlerContainer, IPort {
    /**
     * Key used to store the name of the binding used by this Port.
     */
    private static final String PORT_BINDING_NAME = "PORT_BINDING_NAME";

    /**
     * Key used to hold the ListStructure representing the selected port
     * operations.
     */
    private static final String PORT_OPS = "PORT_OPS";

    /**
     * Key used to hold the List of handlers on this port
     */
    private static final String PORT_HANDLERS = "HANDLERS";

    /**
     * Key used to hold the List of handlers on the callback
     * interface of this port 
     */
    public static final String CALLBACK_HANDLERS = "CALLBACK_HANDLERS";

    /**
     * Key used to hold the DIME encoding property of the Port.
     */
    public static final String USE_DIME_ENCODING = "PROXY_USE_DIME_ENCODING";
    
    /**
     * Port name used when derived port name is empty.
     */
    public static final String WS_DEFAULT_PORT_NAME = "Port";
    
    /**
     * Extension element type indicating this should be a Java Port
     */
    private static final String WSIF_JAVA = "http://schemas.xmlsoap.org/wsdl/java/";
    
    /**
     * Extension element type indicating this should be an EJB Port
     */
    private static final String WSIF_EJB = "http://schemas.xmlsoap.org/wsdl/ejb/";

    /**
     * Cache of the resolved binding. It is null until getBinding finds a match for the stored
     * PORT_BINDING_NAME, and refresh resets it to null.
     */
    private Binding m_binding;
    /**
     * In-memory PortOperations, built from PORT_OPS by getPortOperations. It is null until that
     * method runs, so every method that touches it calls getPortOperations first.
     */
    protected List m_portOperations;
    /**
     * Non-callback handlers cached from the HANDLERS storage list. It is null until
     * getHandlers(false) runs, and copyTo resets it.
     */
    private List<Handler> m_handlers;
    /**
     * Callback-interface handlers cached from the CALLBACK_HANDLERS storage list. It is lazy in
     * the same way as m_handlers.
     */
    private List<Handler> m_callBackLevelHandlers;
    
    /**
     * No binding name is stored yet, so getBinding returns null and derivePortName yields just
     * "Port". DEFAULT_NAME marks that name as derived, so a later setBinding replaces it.
     */
    protected Port() {
        m_storage.putString("NAME", derivePortName());
        m_storage.putBoolean("DEFAULT_NAME", true);
    }

    /**
     * With no binding yet, DEFAULT_NAME ends up true only if name equals "Port".
     */
    protected Port(String name) {
        setName(name);
    }

    /**
     * Used when rebuilding a port from persisted storage. Binding, operation and handler caches
     * are all filled lazily from that storage.
     */
    protected Port(HashStructure storage) {
        super(storage);
    }

    public void setDimeEncoding(boolean dimeEncoding) {
        m_storage.putBoolean(USE_DIME_ENCODING, dimeEncoding);
    }
    public boolean getDimeEncoding() {
        return m_storage.getBoolean(USE_DIME_ENCODING, false);
    }
    
    public String getName() {
        return m_storage.getString("NAME");
    }

    /**
     * name must be non-null because toString is called on it. DEFAULT_NAME records whether the new
     * name matches the derived one, which decides whether setBinding and bindingRenamed may
     * overwrite it later.
     */
    public void setName(String name) {
        m_storage.putString("NAME", name.toString());
        m_storage.putBoolean("DEFAULT_NAME", ModelUtil.areEqual(name, derivePortName()));
        objectChanged(WebService.CHG_PROP_CHANGE);
    }

    /**
     * The stored name is parsed with QName.valueOf, so a "{namespace}local" string is accepted,
     * then passed through WebService.resolveDefaultNamespace before being compared with each owner
     * binding's QName. If there is no owner, no stored name or no match, the result is null and
     * the lookup is retried on the next call.
     */
    public Binding getBinding() {
        if (m_binding == null) {
            String bindingNameStr = m_storage.getString(PORT_BINDING_NAME);
            if (m_owner != null && bindingNameStr != null) {
                QName bindingName =
                    WebService.resolveDefaultNamespace(QName.valueOf(bindingNameStr), this);
                List bindings = m_owner.getBindings();
                for (int i = 0; i < bindings.size(); i++) {
                    Binding binding = (Binding)bindings.get(i);
                    if (binding.getName().equals(bindingName)) {
                        m_binding = binding;
                        break;
                    }
                }
            }
        }
        return m_binding;
    }

    /**
     * Replaces the whole operation selection: every existing PortOperation is dropped, and one is
     * created per operation binding of the new binding via newPortOperation. Any settings on the
     * old operations are lost.
     */
    public void setBinding(Binding binding) {
        if (getOwningService() != null &&
            !binding.getOwningService().equals(getOwningService())) {
            throw new IllegalArgumentException(ModelArb.format(24, getName(),
                                                               binding.getName()));
        }

        // Make sure all constituent parts are initialized
        getPortOperations();
        
        // Clear out old port operations
        m_portOperations.clear();
        // Removing PORT_OPS makes addPortOperation start a fresh storage list, so the storage
        // never keeps entries for the old binding.
        m_storage.remove(PORT_OPS);

        // Add in new ones, if any
        if (binding != null) {
            List opBds = binding.getOperationBindings();
            if (opBds != null) {
                for (int i = 0; i < opBds.size(); i++) {
                    OperationBinding opBd = (OperationBinding)opBds.get(i);
                    // newPortOperation lets subclasses supply their own PortOperation type.
                    // addPortOperation then skips any operation binding already present.
                    PortOperation portOp = newPortOperation(opBd);
                    addPortOperation(portOp);
                }
            }
        }

        // Set the binding
        m_binding = binding;
        // The binding's own stored name is kept rather than the object, so getBinding can
        // re-resolve it after reload.
        m_storage.putString(PORT_BINDING_NAME,
                            binding.m_storage.getString("NAME"));
        // This must follow the assignment of m_binding so derivePortName sees the new port type.
        // For example, a port type with local part "Hello" renames a default-named port to
        // "HelloPort", while a user-chosen name is kept.
        if (m_storage.getBoolean("DEFAULT_NAME")) {
            m_storage.putString("NAME", derivePortName());
        }
        objectChanged(WebService.CHG_PROP_CHANGE);
    }

    /**
     * Rejects a second PortOperation for an OperationBinding that is already selected, returning
     * without error or event. Otherwise it adds the operation to the list, points it at this port,
     * and appends only its HashStructure to PORT_OPS. PORT_OPS is created on first use.
     */
    protected void addPortOperation(PortOperation portOp) {
        // Make sure all constituent parts are initialized
        getPortOperations();
        // Sanity check
        OperationBinding opBd = portOp.getOperationBinding();
        for (int i = m_portOperations.size() - 1; i >= 0; i--) {
            if (((PortOperation)m_portOperations.get(i)).getOperationBinding().equals(opBd)) {
                // Silently ignore
                return;
            }
        }
        // Add to list
        m_portOperations.add(portOp);
        portOp.setPort(this);
        ListStructure portOps = m_storage.getListStructure(PORT_OPS);
        if (portOps == null) {
            portOps = ListStructure.newInstance();
            m_storage.putListStructure(PORT_OPS, portOps);
        }
        // Store just the HashStructure
        portOps.add(portOp.m_storage);
        objectChanged(WebService.CHG_PROP_CHANGE);
    }

    /**
     * Removes the operation from both the in-memory list and PORT_OPS, then fires a change.
     * PORT_OPS exists here whenever the operation was added through addPortOperation.
     */
    private void removePortOperation(PortOperation portOp) {
        // Make sure all constituent parts are initialized
        getPortOperations();
        // Remove from list
        m_portOperations.remove(portOp);
        ListStructure portOps = m_storage.getListStructure(PORT_OPS);
        portOps.remove(portOp.m_storage);
        objectChanged(WebService.CHG_PROP_CHANGE);
    }
    
    /**
     * Gets the Handlers for this port as an array, for use in passing to
     * the tools.
     * @return Handler[]
     */
    @Deprecated
    public oracle.j2ee.ws.common.tools.api.Handler[] getWSAHandlersArray()
            {
        // Builds the tools handler array first, then converts it with WsaAdaptor, so only
        // non-callback handlers are included.
        return WsaAdaptor.newWsaHandlerArray(getToolsHandlerArray());
    }
    
    /**
     * Returns the Tools Handlers for this port as an array
     * @return Handler[]
     */
    public oracle.jdeveloper.webservices.tools.types.Handler[] getToolsHandlerArray() {
        // Fills m_handlers from storage if needed. Only the non-callback handlers are converted
        // below.
        getHandlers(false);
        List toolsHandlers = new ArrayList();
        for (int i = 0; i < m_handlers.size(); i++) {
            Handler jdevHandler = m_handlers.get(i);
            toolsHandlers.add(jdevHandler.getToolsHandler());
        }
        return (oracle.jdeveloper.webservices.tools.types.Handler[])toolsHandlers.toArray(new oracle.jdeveloper.webservices.tools.types.Handler[toolsHandlers.size()]);
    }
    
    /**
     * Gets a list of the selected PortOperations.
     * @return List of PortOperations.
     */
    public List getPortOperations() {
        // Lazily builds the list from PORT_OPS. Each stored HashStructure is turned back into a
        // model by CoreHashStructureModel.newModel and attached to this port. Any entry whose
        // operation binding can no longer be found is deleted from storage.
        if (m_portOperations == null) {
            m_portOperations = new ArrayList();
            ListStructure portOps = m_storage.getListStructure(PORT_OPS);
            if (portOps != null) {
                // The loop runs backwards so that portOps.remove(i) does not shift entries still
                // to be visited. As a result, m_portOperations holds the operations in reverse of
                // their stored order.
                for (int i = portOps.size() - 1; i >= 0; i--) {
                    HashStructure portOpHash = (HashStructure)portOps.get(i);
                    PortOperation portOp = (PortOperation)CoreHashStructureModel.newModel(portOpHash);
                    // setPort must run before the null check, because getOperationBinding resolves
                    // through the owning port's binding.
                    portOp.setPort(this); 
                    // Clean down the ListStructure
                    if (portOp.getOperationBinding() == null) {
                        portOps.remove(i);
                    }
                    else {
                        m_portOperations.add(portOp);
                    }
                }
            }
        }
        return m_portOperations;
    }
    
    /**
     * Only the target's handler caches are reset here, before super.copyTo copies storage, so that
     * getHandlers on the target rebuilds from the copied lists.
     */
    protected void copyTo(PropertyGroupOwner target) {
        Port p = (Port)target;
        // Clear the port's handlers - they will be re-retrieved from the
        // copied HashStructure when next requested.
        p.m_handlers = null;
        p.m_callBackLevelHandlers = null;
        super.copyTo(target);
    }

    /**
     * One PortValidator shared by all Port instances, created on first use by getDefaultValidator.
     */
    private static Validator s_validator;

    protected Validator getDefaultValidator() {
        if (s_validator == null) {
            s_validator = new PortValidator();
        }
        return s_validator;
    }

    public List getChildren() {
        return getPortOperations();
    }

    /**
     * Finds this port's own instance equal to the given child. PortOperation.equals compares the
     * stored operation unique name and the owning port. Returns null for anything that is not a
     * PortOperation or has no match.
     */
    PropertyGroupOwner findMatchingChild(PropertyGroupOwner child) {
        if (!(child instanceof PortOperation)) {
            return null;
        }

        PortOperation ptOp = (PortOperation)child;
        getPortOperations();
        for (int i = 0; i < m_portOperations.size(); i++) {
            PortOperation next = (PortOperation)m_portOperations.get(i);
            if (ptOp.equals(next)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Requires an owning service, since the owner is dereferenced directly.
     */
    public Project getTargetProject() {
        return getOwningService().getTargetProject();
    }

    /**
     * Appends to the cached list and to the storage list for the same forCallback flag, creating
     * that storage list on first use. Duplicates are not checked, so adding the same handler twice
     * stores it twice.
     */
    public void addHandler(Handler h, boolean forCallback) {
        // Ensure that list is initialized
        getHandlers(forCallback);
        List handlersList = getHandlersList(forCallback);
        // Maintain our own list
        handlersList.add(h);

        // Add to storage
        // Use separate storage bag for Handler persistence.
        ListStructure portHandlers = m_storage.getListStructure(getHandlersStorageName(forCallback));
        if (portHandlers == null) {
            portHandlers = ListStructure.newInstance();
            m_storage.putListStructure(getHandlersStorageName(forCallback), portHandlers);
        }
        portHandlers.add(h.getStorage());
    }

    /**
     * Removes the handler from the cached list and its HashStructure from the matching storage
     * list.
     */
    public void removeHandler(Handler h, boolean forCallback) {
        // Ensure that list is initialized
        getHandlers(forCallback);
        List handlersList = getHandlersList(forCallback);
        // Maintain our own list
        handlersList.remove(h);
        // Remove from storage
        ListStructure handlers = m_storage.getListStructure(getHandlersStorageName(forCallback));
        handlers.remove(h.getStorage()); 
    }

    /**
     * Handlers are added in array order, so their stored order follows the array.
     */
    public void addHandlers(Handler[] h, boolean forCallback) {
        for (int i = 0; i < h.length; i++)
          addHandler(h[i], forCallback);
    }

    /**
     * Returns the Handlers for this port, in a List
     * @param forCallback 
     *      true for obtaining handlers specific to the callback interface and
     *      false for handlers for other interfaces
     * @return List<Handler>
     */
    public List<Handler> getHandlers(boolean forCallback) {
        List<Handler> handlers = getHandlersList(forCallback);

        // If one doesn't exist already, create one and populate it from
        // the storage bag
        if (handlers == null) {
            handlers = new ArrayList<Handler>();
            ListStructure portHandlers = m_storage.getListStructure(getHandlersStorageName(forCallback));
            if (portHandlers != null) {
                for (int i = 0; i < portHandlers.size(); i++) {
                    HashStructure handlerHash = (HashStructure)portHandlers.get(i);
                    Handler handler = new Handler(handlerHash);
                    handlers.add(handler);
                }
            }
            setHandlersList(handlers, forCallback);
        }
        return handlers;        
    }
    
    /**
     * Removes the specified handlers from this port. 
     * @param forCallback 
     *      true for the callback interface and
     *      false for other interfaces
     */    
    public void removeAllHandlers(boolean forCallback) {
        // The loop runs backwards because removeHandler removes from the same list being walked,
        // so a forward index would skip entries.
        getHandlers(forCallback);
        List portHandlers = getHandlersList(forCallback);
        for (int i=portHandlers.size()-1; i>=0; i--) {
            removeHandler((Handler)portHandlers.get(i), forCallback);
        }
    }    

    /*
     * Subclasses may override to instantiate subclass port operations.
     */
    public PortOperation newPortOperation(OperationBinding operationBinding) {
        return new PortOperation(this, operationBinding);
    }

    /**
     * Keeps the stored binding name in step with m_binding's current name, and re-derives a
     * default port name. m_binding must already be resolved. Unlike setBinding, no change event is
     * fired.
     */
    void bindingRenamed() {
        m_storage.putString(PORT_BINDING_NAME,
                            m_binding.m_storage.getString("NAME"));
        if (m_storage.getBoolean("DEFAULT_NAME")) {
            m_storage.putString("NAME", derivePortName());
        }
    }

    /**
     * Resets this Port's name.
     */
    public void resetName() {
        // Going through setName sets DEFAULT_NAME back to true, so later binding changes rename
        // the port again.
        setName(derivePortName());
    }

    /**
     * The name is the local part of the binding's port type QName followed by "Port", so "Hello"
     * gives "HelloPort". With no binding or port type, the result is just "Port".
     */
    protected String derivePortName() {
        String prefix = "";
        if (getBinding() != null && getBinding().getPortType() != null) {
            prefix = getBinding().getPortType().getName().getLocalPart();
        }
        return prefix + WS_DEFAULT_PORT_NAME;
    }

    /**
     * Clearing m_binding forces getBinding to re-resolve from the stored name before the
     * operations are rebuilt. That binding must then exist, since it is dereferenced directly. Old
     * operations are removed one by one, each with its own change event, and one new PortOperation
     * is added per current operation binding.
     */
    public void refresh() {
        m_binding = null;
        getPortOperations();
        int numPortOps = m_portOperations.size();
        // Walks backwards because removePortOperation removes from the same m_portOperations list.
        for (int i = numPortOps - 1; i >= 0; i--) {
            removePortOperation((PortOperation)m_portOperations.get(i));
        }
        List opBds = getBinding().getOperationBindings();
        for (int i = 0; i < opBds.size(); i++) {
            addPortOperation(newPortOperation((OperationBinding)opBds.get(i)));
        }
    }

    /**
     * If a PortOperation for this binding already exists, addPortOperation ignores the new one.
     */
    void operationBindingAdded(OperationBinding added) {
        addPortOperation(newPortOperation(added));
    }

    void operationBindingRemoved(OperationBinding removed) {
        getPortOperations();
        for (int i = 0; i < m_portOperations.size(); i++) {
            PortOperation portOp = (PortOperation)m_portOperations.get(i);
            if (portOp.getOperationBinding().equals(removed)) {
                removePortOperation(portOp);
            }
        }
    }

    /**
     * Rebuilds every PortOperation from the binding's current operation bindings.
     * collectOldPropertyGroups captures groups from the old operations before the list and
     * PORT_OPS are cleared, and reattachMatchingGroups receives the rebuilt list afterwards.
     */
    void allOperationBindingsReplaced() {
        getPortOperations();
        Map toReattach = collectOldPropertyGroups(m_portOperations);
        m_portOperations.clear();
        m_storage.remove(PORT_OPS);
        List opBds = getBinding().getOperationBindings();
        for (int i = 0; i < opBds.size(); i++) {
            addPortOperation(newPortOperation((OperationBinding)opBds.get(i)));
        }
        reattachMatchingGroups(getPortOperations(), toReattach);
    }

    /**
     * Setting the same OperationBinding again rewrites the stored unique name from the renamed
     * operation. No event is fired, because setOperationBinding sees the same object. newOperation
     * is not used.
     */
    public void operationRenamed(Operation oldOperation,
                                 Operation newOperation) {
        getPortOperations();
        for (int i = 0; i < m_portOperations.size(); i++) {
            PortOperation portOp = (PortOperation)m_portOperations.get(i);
            if (portOp.getOperationBinding().getOperation().equals(oldOperation)) {
                portOp.setOperationBinding(portOp.getOperationBinding());
            }
        }
    }

    /**
     * Returns the name to use when storing the Handlers for this port.
     * @return
     */
    protected String getHandlersStorageName(boolean forCallback) {
        return forCallback?CALLBACK_HANDLERS:PORT_HANDLERS;
    }

    /**
     * Returns the list of Handlers used by this Port.
     * @return List<Handler>
     */
    protected List<Handler> getHandlersList(boolean forCallback) {
        return forCallback?m_callBackLevelHandlers:m_handlers;
    }

    /**
     * Sets the List of Handlers for this Port.
     * @param List<Handler> handlers
     */
    protected void setHandlersList(List <Handler> handlers, boolean forCallback) {
        if (forCallback) {
            m_callBackLevelHandlers = new ArrayList<Handler>(handlers);
        } else {
            m_handlers = new ArrayList<Handler>(handlers);
        }
    }        

    /**
     * Returns an instance of the most appropriate Port subclass for the Port.
     * Note that this only builds a hierarchy to associate the WSDL objects,
     * it does <tt>not</tt> populate everything according to what is used in 
     * the WSDL. 
     * @param owner
     * @param port
     * @return
     */
    public static Port create(WebService owner, javax.wsdl.Port port) {
        Binding binding = owner.getBinding(port.getBinding().getQName());
        if (binding == null) {
            return null;
        }
        if (binding instanceof SOAPBinding) {
            // The port is created under the WSDL port's own name, so DEFAULT_NAME is true only if
            // that name equals the derived one.
            SOAPPort newPort = new SOAPPort(port.getName());
            newPort.setBinding(binding);
            List extEls = port.getExtensibilityElements();
            URL url;
            // Store the first SOAPAddress in the list
            for (int i = 0; i < extEls.size(); i++) {
                Object next = extEls.get(i);
                if (next instanceof SOAPAddress) {
                    SOAPAddress addr = (SOAPAddress)next;
                    if ((url = URLFactory.newURL(addr.getLocationURI())) != null)
                        newPort.setURL(url);
                    break;
                }
            }
            return newPort;
        } else if (binding instanceof WSIFBinding) {
            List els = port.getExtensibilityElements();
            // The first element that yields a port decides the result. An element may be a raw DOM
            // "address" element in the WSIF Java or EJB namespace, or a typed JavaAddress or
            // EJBAddress. A Java address on a port type that is neither Java nor PL/SQL produces
            // nothing, and the scan moves on.
            for (int i = 0; i < els.size(); i++) {
                if (els.get(i) instanceof UnknownExtensibilityElement) {
                    UnknownExtensibilityElement ue = (UnknownExtensibilityElement)els.get(i);
                    Element el = ue.getElement();
                    if (el.getNamespaceURI().equals(WSIF_JAVA) &&
                        el.getLocalName().equals("address")) {
                        PortType pt = binding.getPortType();
                        if (pt instanceof JavaPortType) {
                            WSIFJavaPort newPort = new WSIFJavaPort(port.getName());
                            newPort.setBinding(binding);
                            String classLoader = el.getAttribute("classLoader");
                            // ModelUtil.hasLength filters out absent or empty attributes, so those
                            // leave the property unset.
                            if (ModelUtil.hasLength(classLoader)) {
                                newPort.setClassLoader(classLoader);
                            }
                            String classPath = el.getAttribute("classPath");
                            if (ModelUtil.hasLength(classPath)) {
                                newPort.setClassPath(classPath);
                            }
                            return newPort;
                        } else if (pt instanceof PLSQLPortType) {
                            WSIFPLSQLPort newPort = new WSIFPLSQLPort(port.getName());
                            newPort.setBinding(binding);
                            return newPort;
                        }
                    } else if (el.getNamespaceURI().equals(WSIF_EJB) &&
                               el.getLocalName().equals("address")) {
                        WSIFEJBPort newPort = new WSIFEJBPort(port.getName());
                        newPort.setBinding(binding);
                        String jndiName = el.getAttribute("jndiName");
                        if (ModelUtil.hasLength(jndiName)) {
                            newPort.setJNDIName(jndiName);
                        }
                        String initialContextFactory = el.getAttribute("initialContextFactory");
                        if (ModelUtil.hasLength(initialContextFactory)) {
                            newPort.setInitialContextFactory(initialContextFactory);
                        }
                        String jndiProviderURL = el.getAttribute("jndiProviderURL");
                        if (ModelUtil.hasLength(jndiProviderURL)) {
                            newPort.setJNDIProviderURL(jndiProviderURL);
                        }
                        return newPort;
                    }
                } else if (els.get(i) instanceof JavaAddress) {
                    // This is the typed equivalent of the raw "address" element branch above,
                    // reading the same class loader and class path values from JavaAddress
                    // getters.
                    JavaAddress address = (JavaAddress)els.get(i);
                    PortType pt = binding.getPortType();
                    if (pt instanceof JavaPortType) {
                        WSIFJavaPort newPort = new WSIFJavaPort(port.getName());
                        newPort.setBinding(binding);
                        String classLoader = address.getClassLoader();
                        if (ModelUtil.hasLength(classLoader)) {
                            newPort.setClassLoader(classLoader);
                        }
                        String classPath = address.getClassPath();
                        if (ModelUtil.hasLength(classPath)) {
                            newPort.setClassPath(classPath);
                        }
                        return newPort;
                    } else if (pt instanceof PLSQLPortType) {
                        WSIFPLSQLPort newPort = new WSIFPLSQLPort(port.getName());
                        newPort.setBinding(binding);
                        return newPort;
                    }
                } else if (els.get(i) instanceof EJBAddress) {
                    // This is the typed equivalent of the raw EJB "address" branch, with the same
                    // three optional JNDI properties.
                    EJBAddress address = (EJBAddress)els.get(i);
                    WSIFEJBPort newPort = new WSIFEJBPort(port.getName());
                    newPort.setBinding(binding);
                    String jndiName = address.getJndiName();
                    if (ModelUtil.hasLength(jndiName)) {
                        newPort.setJNDIName(jndiName);
                    }
                    String initialContextFactory = address.getInitialContextFactory();
                    if (ModelUtil.hasLength(initialContextFactory)) {
                        newPort.setInitialContextFactory(initialContextFactory);
                    }
                    String jndiProviderURL = address.getJndiProviderURL();
                    if (ModelUtil.hasLength(jndiProviderURL)) {
                        newPort.setJNDIProviderURL(jndiProviderURL);
                    }
                    return newPort;
                }
            }
        }
        return null;
    }
}
