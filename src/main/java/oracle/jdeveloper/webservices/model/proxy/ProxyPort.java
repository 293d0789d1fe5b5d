/*
 * Represents one port of a web service proxy, filled in from a SOAPPort when constructed. The
 * constructor copies the service interface class, the original endpoint and two binding-style
 * flags into the HashStructure. It builds one ProxyOperation per port type operation, reusing any
 * settings already stored under OPERATIONS. Port handlers and callback handlers are each kept
 * twice: as a ListStructure of handler storage, and as a Handler list built lazily from it. Add
 * and remove calls update both copies.
 */
package oracle.jdeveloper.webservices.model.proxy;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Project;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.HandlerContainer;
import oracle.jdeveloper.webservices.model.IPort;
import oracle.jdeveloper.webservices.model.PropertyGroupOwner;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.java.JavaOperation;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdevimpl.webservices.tools.wsa.WsaAdaptor;

public class ProxyPort extends PropertyGroupOwner implements HandlerContainer, IPort {
    public static final String OPERATIONS="OPERATIONS";
    public final static String NAME="NAME";
    private static final String CLASS_NAME="CLASS_NAME";

    public final static String PROXY_PORT_ENDPOINT="PROXY_PORT_ENDPOINT";
    public final static String PROXY_ORIGINAL_PORT_ENDPOINT="PROXY_ORIGINAL_PORT_ENDPOINT";

    private static final String PORT_HANDLERS="HANDLERS";
    public static final String CALLBACK_HANDLERS="CALLBACK_HANDLERS";
    
    private static final String ACCESSES_DOC_WRAPPED="ACCESSES_DOC_WRAPPPED";
    private static final String ACCESSES_RPC_ENCODED="ACCESSES_RPC_ENCODED";

    private static Validator s_validator;

    private WebServiceProxy m_proxy;
    private List m_operations;

    private List<Handler> m_handlers;
    private List<Handler> m_callBackLevelHandlers;
    
    /**
     * m_operations must exist before syncStorageWithSource runs, because that method appends to
     * it. The name is taken from the SOAPPort on every construction.
     */
    ProxyPort(HashStructure storage, WebServiceProxy proxy, SOAPPort wsPort) {
        super(storage);
        m_operations=new ArrayList();
        m_proxy=proxy;
        m_storage.putString(NAME,wsPort.getName());
        syncStorageWithSource(wsPort);
    }

    /**
     * Same as the storage constructor, but starts from the storage the superclass provides instead
     * of a passed-in structure.
     */
    ProxyPort(WebServiceProxy proxy, SOAPPort wsPort) {
        m_operations=new ArrayList();
        m_proxy=proxy;
        m_storage.putString(NAME,wsPort.getName());
        syncStorageWithSource(wsPort);
    }

    public String getName() {
        return m_storage.getString(NAME);
    }

    public List getOperations() {
        return m_operations;
    }

    public WebServiceProxy getProxy() {
        return m_proxy;
    }

    public String getClassName() {
        return m_storage.getString(CLASS_NAME);
    }
    
    public void setClassName(String name) {
        m_storage.putString(CLASS_NAME,name);
    }

    /**
     * Falls back to the original endpoint recorded from the SOAPPort when no endpoint has been set
     * here.
     */
    public URL getEndpoint() {
        return m_storage.getURL(PROXY_PORT_ENDPOINT,getOriginalEndpoint());
    }

    public void setEndpoint(URL endpoint) {
        m_storage.putURL(PROXY_PORT_ENDPOINT,endpoint);
    }

    public URL getOriginalEndpoint() {
        return m_storage.getURL(PROXY_ORIGINAL_PORT_ENDPOINT);
    }
    
    /**
     * Clears the target's cached handler lists before copying storage, so the target rebuilds them
     * from the copied storage on its next access.
     */
    protected void copyTo(PropertyGroupOwner target) {
        ProxyPort p = (ProxyPort)target;
        p.m_handlers = null;
        p.m_callBackLevelHandlers = null;
        super.copyTo(target);
    }

    protected Validator getDefaultValidator() {
        if (s_validator==null) {
            s_validator=new ProxyPortValidator();
        }
        return s_validator;
    }

    /**
     * Linear search that compares each operation's Java name with opName; it returns null when
     * none matches.
     */
    public ProxyOperation getOperation(String opName) {
        for (int i=0;i<m_operations.size();i++) {
            ProxyOperation next=(ProxyOperation)m_operations.get(i);
            if (next.getName().equals(opName)) {
                return next;
            }
        }
        return null;
    }

    HashStructure getStorage() {
        return m_storage;
    }

    /**
     * Assumes the port's binding is a SOAPBinding and its port type is a JavaPortType; the casts
     * fail otherwise.
     */
    private void syncStorageWithSource(SOAPPort wsPort) {
        SOAPBinding bdg=(SOAPBinding)wsPort.getBinding();

        JavaPortType jpt=(JavaPortType)bdg.getPortType();
        m_storage.putString(CLASS_NAME,jpt.getServiceInterface());

        m_storage.putURL(PROXY_ORIGINAL_PORT_ENDPOINT,wsPort.getURL());

        // Creates the OPERATIONS container on the first sync, so later syncs find settings saved
        // earlier.
        HashStructure opsHash=m_storage.getHashStructure(OPERATIONS);
        if (opsHash==null) {
            opsHash=HashStructure.newInstance();
            m_storage.putHashStructure(OPERATIONS,opsHash);
        }

        List wsOps=jpt.getOperations();
        for (int i=0;i<wsOps.size();i++) {
            JavaOperation op=(JavaOperation)wsOps.get(i);
            // Operation settings are looked up by the source operation's name; a hit reuses the
            // stored structure, and a miss registers new storage under that name.
            HashStructure opStorage=opsHash.getHashStructure(op.getName());
            if (opStorage==null) {
                ProxyOperation pop=new ProxyOperation(this,op);
                opsHash.putHashStructure(op.getName(),pop.getStorage());
                m_operations.add(pop);
            }
            else {
                m_operations.add(new ProxyOperation(opStorage,this,op));
            }
        }
        
        // Doc-wrapped needs document style, literal input use and default wrapping all at once;
        // rpc-encoded needs RPC style with encoded input use.
        m_storage.putBoolean(ACCESSES_DOC_WRAPPED,
                             bdg.getDefaultStyle()==SOAPBinding.STYLE_DOCUMENT && 
                             bdg.getDefaultInputUse()==SOAPBinding.USE_LITERAL && 
                             bdg.isDefaultDocumentWrapped());
        m_storage.putBoolean(ACCESSES_RPC_ENCODED,
                             bdg.getDefaultStyle()==SOAPBinding.STYLE_RPC && 
                             bdg.getDefaultInputUse()==SOAPBinding.USE_ENCODED);
    }
    
    /*
     * @see oracle.jdeveloper.webservices.model.HandlerContainer#addHandler(oracle.jdeveloper.webservices.model.Handler)
     */
    public void addHandler(Handler h, boolean forCallback) {
        // Loads the cached list first, because getHandlersList returns null until getHandlers has
        // built it.
        getHandlers(forCallback);
        List<Handler> handlersList = getHandlersList(forCallback);
        handlersList.add(h);
        ListStructure portHandlers = m_storage.getListStructure(getHandlersStorageName(forCallback));
        if (portHandlers == null) {
            portHandlers = ListStructure.newInstance();
            m_storage.putListStructure(getHandlersStorageName(forCallback), portHandlers);
        }
        portHandlers.add(h.getStorage());

    }
    /*
     * @see oracle.jdeveloper.webservices.model.HandlerContainer#removeHandler(oracle.jdeveloper.webservices.model.Handler)
     */
    public void removeHandler(Handler h, boolean forCallback) {
        getHandlers(forCallback);
        List<Handler> handlersList = getHandlersList(forCallback);
        // The handler's storage is removed from the ListStructure as well, keeping the persisted
        // list in line with the cached one.
        handlersList.remove(h);
        ListStructure portHandlers = m_storage.getListStructure(getHandlersStorageName(forCallback));
        portHandlers.remove(h.getStorage());

    }
    /*
     * @see oracle.jdeveloper.webservices.model.HandlerContainer#addHandlers(oracle.jdeveloper.webservices.model.Handler[])
     */
    public void addHandlers(Handler[] h, boolean forCallback) {
        for (int i = 0; i < h.length; i++) {
            addHandler(h[i],forCallback);
        }
    }
    
    /**
     * @deprecated ::  USE PROPER ADAPTOR
     */
    @Deprecated
    public oracle.j2ee.ws.common.tools.api.Handler[] getWSAHandlersArray() {
        return WsaAdaptor.newWsaHandlerArray(getToolsHandlerArray());       
    }

    public oracle.jdeveloper.webservices.tools.types.Handler[] getToolsHandlerArray() {
        List toolsHandlers = new ArrayList();

        // Ensures m_handlers is loaded. Only port-level handlers are converted here; callback
        // handlers are left out.
        getHandlers(false);
        for (int i = 0; i < m_handlers.size(); i++) {
            Handler jdevHandler = m_handlers.get(i);
            toolsHandlers.add(jdevHandler.getToolsHandler());
        }
        return (oracle.jdeveloper.webservices.tools.types.Handler[])toolsHandlers.toArray(new oracle.jdeveloper.webservices.tools.types.Handler[toolsHandlers.size()]);
    }
    
    /*
     * @see oracle.jdeveloper.webservices.model.HandlerContainer#getHandlers()
     */
    public List<Handler> getHandlers(boolean forCallback) {
        // A null cache means the list has not been loaded yet; it is then built by wrapping each
        // stored HashStructure in a new Handler.
        List<Handler> handlersList = getHandlersList(forCallback);
        if (handlersList == null) {
            handlersList = new ArrayList<Handler>();
            ListStructure handlers = m_storage.getListStructure(getHandlersStorageName(forCallback));
            if (handlers != null) {
                for (int i = 0; i < handlers.size(); i++) {
                    HashStructure handlerHash=(HashStructure)handlers.get(i);
                    Handler handler=new Handler(handlerHash);
                    handlersList.add(handler);
                }
            }
            // The cache keeps its own copy of the built list.
            setHandlersList(handlersList, forCallback);
        }
        return handlersList;
    }  
    
    /*
     * @see oracle.jdeveloper.webservices.model.HandlerContainer#removeAllHandlers()
     */
    public void removeAllHandlers(boolean forCallback) {
        getHandlers(forCallback);
        
        List<Handler> handlersList = getHandlersList(forCallback);
        // Walks backward because each removeHandler call shrinks the same cached list, so index i
        // stays valid.
        for (int i=handlersList.size()-1;i>=0;i--) {
            removeHandler(handlersList.get(i), forCallback);
        }
    }
    
    public Project getTargetProject() {
        return getProxy().getTargetProject();
    }

    public boolean isAccessingDocWrapped() {
        return m_storage.getBoolean(ACCESSES_DOC_WRAPPED);
    }

    public boolean isAccessingRpcEncoded() {
        return m_storage.getBoolean(ACCESSES_RPC_ENCODED);
    }

    /**
     * Chooses the storage key for the requested handler kind.
     */
    protected String getHandlersStorageName(boolean forCallback) {
        return forCallback ? CALLBACK_HANDLERS : PORT_HANDLERS;
    }

    protected List<Handler> getHandlersList(boolean forCallback) {
        return forCallback ? m_callBackLevelHandlers : m_handlers;
    }

    /**
     * Copies the given list rather than keeping the caller's instance.
     */
    protected void setHandlersList(List<Handler> handlersList, boolean forCallback) {
        if (forCallback) {
            m_callBackLevelHandlers = new ArrayList<Handler>(handlersList);
        } else {
            m_handlers = new ArrayList<Handler>(handlersList);
        }
    }
}
