/*
 * Works out what to test for the node in the IDE context and opens an HTTP Analyzer editor for it.
 * The constructors fill in the WSDL URL, the endpoint URL and sometimes a parsed WSDL model,
 * according to the node's type. testService then restarts a stopped default analyzer instance and,
 * for a deployable element, starts its server. It creates an HTTPDataNode seeded with those
 * values. The editor opens at once, or later when the shared static callback hears that the
 * embedded server has initialized; showEditor reads a missing WSDL model on a background thread
 * and opens the editor on the event thread.
 */
package oracle.jdevimpl.webservices.tcpmonitor;

import java.awt.EventQueue;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.soap.SOAPAddress;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.model.Element;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.adrs.AdrsException;
import oracle.jdeveloper.adrs.AdrsInstance;
import oracle.jdeveloper.adrs.AdrsWorkspaceBinding;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.runner.EmbeddedServerAdmin;
import oracle.jdeveloper.runner.EmbeddedServerCallback;
import oracle.jdeveloper.runner.EmbeddedServerExtension;
import oracle.jdeveloper.runner.JRunProcess;
import oracle.jdeveloper.runner.RunningProcess;
import oracle.jdeveloper.server.lifecycle.ide.IdeLifecycleManager;
import oracle.jdeveloper.server.lifecycle.ide.ServerInstanceInfo;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.runner.debug.DebuggingProcess;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerInstance;
import oracle.jdevimpl.webservices.tcpmonitor.editor.HTTPContentEditor;
import oracle.jdevimpl.webservices.tcpmonitor.window.HistoryDockable;
import oracle.jdevimpl.webservices.tcpmonitor.window.InstanceDockable;

public class WebServiceTester {
    
    /**
     * One callback object shared by every tester; its map of pending nodes therefore outlives any
     * single WebServiceTester instance.
     */
    private static EmbeddedServerWebServiceTester s_callback = new EmbeddedServerWebServiceTester();

    // Only node types that can be directly deployed to an app server are
    // registered here
    static {
        // Runs once when the class initializes, so the shared callback is registered before any
        // tester can start a server for either node type.
        EmbeddedServerAdmin.register(s_callback, WebServiceNode.class);
        EmbeddedServerAdmin.register(s_callback, JavaSourceNode.class);
    }
    
    /**
     * Set only for web service and Java source nodes; when non-null and m_startEmbedded is true,
     * testService starts a server and defers opening the editor to the callback.
     */
    private Element m_elementToRun;
    /**
     * WSDL location handed to the new node; testService shows an error and stops when both this
     * and m_endpointURL are null.
     */
    private URL m_wsdlURL;
    private URL m_endpointURL;
    private String m_method;
    private String m_responseContentType;
    private String m_requestContentType;
    
    /**
     * Parsed WSDL, filled only in the WSDL artifact branch; when it is null but a WSDL URL exists,
     * showEditor reads the WSDL again before opening.
     */
    private Definition m_model;
    
    /**
     * When false, no server is started even for a deployable element, and the editor opens
     * directly.
     */
    private boolean m_startEmbedded;
    
    /**
     * Same as starting the embedded server with no WSDL document supplied.
     */
    public WebServiceTester(Context context) {
        this(context, true);
    }
    
    public WebServiceTester(Context context, boolean startEmbedded) {
        this(context, startEmbedded, null);
    }
    
    /**
     * Endpoint-only form: with no element and no WSDL, testService never starts a server and opens
     * the editor directly, passing the method and both content types to the node.
     */
    public WebServiceTester(
        boolean startEmbedded, URL endpoint,String method,String requestContentType, String responseContentType) {
        m_startEmbedded = startEmbedded;
        m_endpointURL  = endpoint;
        m_method = method;
        m_requestContentType = requestContentType;
        m_responseContentType = responseContentType;
    }
    
    /**
     * Chooses the URLs by node type; any node other than the three handled types leaves every
     * field null except m_startEmbedded.
     */
    public WebServiceTester(Context context, boolean startEmbedded, URL wsdlDoc) {
        m_startEmbedded = startEmbedded;
        
        Element  element = context.getNode();
        boolean specialNoWSDLJavaCase = false; //special case for java without WSDL
        if (element instanceof WebServiceNode) {
            m_elementToRun = element;
            
            // The service's default endpoint, which the branches below rewrite for the target
            // server.
            URL endpoint = ((WebServiceNode)element).getWebService().getDefaultEndpointFromAppServer(null, true);
            if (wsdlDoc == null) {
                m_endpointURL = updatePortForDefaultServer(endpoint);
            } else {
                // If a WSDL file was passed in then we attempt to run the
                // service under the configuration defined by that file
                m_endpointURL = updateHostAndPort(endpoint, wsdlDoc.getHost(), wsdlDoc.getPort());
                m_wsdlURL = wsdlDoc;
            }
        } else if (element instanceof WSDLArtifactNode) {
            // A WSDL artifact is not deployable, so m_elementToRun stays null, no server is
            // started and the fallback at the end of the constructor is skipped.
            m_wsdlURL = ((WSDLArtifactNode)element).getURL();
            
            // A WSDLException clears m_wsdlURL; if no endpoint was found either, testService
            // reports the error dialog.
            try {
                // Local URLs go through readWSDL and others through readWSDLDirect, the same split
                // that showEditor uses.
                if (URLFileSystem.isLocal(m_wsdlURL)) {
                    m_model = 
                            CachedWSDLReader.getReader().readWSDL(m_wsdlURL);
                } else {
                    m_model = CachedWSDLReader.getReader().readWSDLDirect(m_wsdlURL);
                }
                
                // Walks services, then ports, then extensibility elements, and stops at the first
                // SOAPAddress that yields a non-null URL; which one counts as first depends on the
                // iteration order of the WSDL maps, and with none m_endpointURL stays null.
                concreteServices: for (Iterator servicesIter = 
                    m_model.getServices().values().iterator(); servicesIter.hasNext();) {
                    Service svc = (Service)servicesIter.next();
                    for (Iterator portsIter = 
                        svc.getPorts().values().iterator(); portsIter.hasNext();) {
                        Port port = (Port)portsIter.next();
                        for (Iterator extensibilityIter = 
                            port.getExtensibilityElements().iterator(); extensibilityIter.hasNext(); ) {
                            Object e = extensibilityIter.next();
                            if (e instanceof SOAPAddress) {
                                m_endpointURL = URLFactory.newURL(((SOAPAddress)e).getLocationURI());
                                // A location that URLFactory cannot turn into a URL leaves the
                                // search running.
                                if (m_endpointURL != null) {
                                    // Only need one concrete address
                                    break concreteServices;
                                }
                            }
                        }
                    }
                }
            } catch (WSDLException e) {
                // Invalid WSDL [will be reported at the later phase.]
                m_wsdlURL = null;
            }
        } else if (element instanceof JavaSourceNode) {
            m_elementToRun = element;
            JavaManager jm = JavaManager.getJavaManager(context.getProject());
            // Source model of the file, used only to test its primary class.
            SourceFile sf = jm.getSourceFile(((JavaSourceNode)element).getURL());
            
                
            // A provider class with no WSDL location can be reached only through its endpoint;
            // specialNoWSDLJavaCase then blocks the WSDL derivation below.
            if (WebServiceManager.isWebServiceProvider(sf.getSourcePrimaryClass())) {
                JavaWebService ws = 
                    (JavaWebService)WebServiceManager.getServiceFromContext(context);
                    // A declared WSDL location means the passed-in document is used; if that is
                    // null the fallback below derives a WSDL URL.
                    if (ws.getWSDLLocationValue() != null) {
                        // Do things as normal, lookup WSDL of deployed service
                        m_wsdlURL = wsdlDoc;
                    } else {
                        // Without a WSDL, only the endpoint can be used
                        m_endpointURL = ws.getDefaultEndpointFromDefaultAppServer();
                        specialNoWSDLJavaCase = true;
                    }
            } else {
                // Do things as normal, lookup WSDL of deployed service
                m_wsdlURL = wsdlDoc;
            }
        }
        if (m_wsdlURL == null && m_elementToRun != null && !specialNoWSDLJavaCase) {
            WebService ws = WebServiceManager.getServiceFromContext(context);
            // Without a service in the context, m_wsdlURL stays null.
            if (ws != null) {
                URL base = ws.getDefaultEndpointFromDefaultAppServer(true);
                m_wsdlURL = URLFactory.newURL(base.getProtocol(), base.getUserInfo(),base.getHost(), base.getPort(),
                                              base.getPath(), "WSDL", null);
            }
        }
    }
    
    /**
     * These setters replace what the constructor resolved, and they must be called before
     * testService, which reads the fields when it runs.
     */
    public void setElementToRun(Element elementToRun) {
        this.m_elementToRun = elementToRun;
    }
    public void setWsdlURL(URL wsdlURL) {
        this.m_wsdlURL = wsdlURL;
    }
    public void setEndpointURL(URL endpointURL) {
        this.m_endpointURL = endpointURL;
    }
    
    public void testService() {
        // Nothing to send a request to, so no analyzer or server is started.
        if (m_wsdlURL == null && m_endpointURL == null) {
            MessageDialog.error(Ide.getMainWindow(),
                                WebServicesArb.getString(1450),
                                WebServicesArb.getString(1451), null);
            return;
        }
        // By default, we will start the analyzer and run a server if one is
        // not already running.
        // Restart any local 'default' analyzer that may not have been restored yet.
        HistoryDockable hd = HistoryDockable.getInstance();
        
        boolean isDefaultRunning = true;
        List<AnalyzerInstance> allInstances = hd.getModel().getAllInstances();
        AnalyzerInstance defaultAI = null;
        // If several default instances are stopped, the last one in the list is started.
        for (AnalyzerInstance ai: allInstances) {
            if (ai.getIsDefault() && !ai.isRunning()) {
                defaultAI = ai;
            } 
        }
        if (defaultAI != null) {
            defaultAI.start(hd.getModel(), false);
        }
        
        // First, start the Embedded Server and/or SOAP Analyzer 
        if (m_elementToRun != null && m_startEmbedded) {
            // If we're given a deployable node and the option to start the
            // embedded server, do so.
            Context context = Context.newIdeContext(m_elementToRun);
            // With a context created, start the server
            boolean isdebugging= false;
            boolean isprofiling = false;
            try {
                // Checks whether the workspace's bound server is already running under the
                // debugger, so the new process uses the same kind.
                Workspace ws = context.getWorkspace();
                AdrsInstance instance = AdrsWorkspaceBinding.getBoundInstance(ws);
                IdeLifecycleManager mgr = IdeLifecycleManager.getIdeLifcycleManager();
                ServerInstanceInfo activeInfo = null;
                // A server that is not lifecycle managed is looked up through
                // getServerInstanceInfo, and a managed one through getActiveServerInfo.
                if (!instance.isLifecycleManaged()) {
                    activeInfo = mgr.getServerInstanceInfo(instance);
                } else {
                    activeInfo = mgr.getActiveServerInfo(instance);
                }
                if (activeInfo != null) {
                    JRunProcess rp = activeInfo.getInstanceJRunProcess();
                    isdebugging = rp instanceof DebuggingProcess;
                }
                
            } catch (Exception ex) {
                // Any failure, including a missing bound instance, is only printed, and the launch
                // below falls back to a RunningProcess.
                ex.printStackTrace();
            }
            // Starts the element's server process; the node is opened later by
            // postInitEmbeddedServer, not here.
            JRunProcess rp = isdebugging ? new DebuggingProcess(context) : 
                new RunningProcess(context);
            rp.start();
        }
        // Shows both analyzer windows before the editor opens so that the traffic is visible.
        InstanceDockable.getInstance().setDockableVisible(true);
        hd.setDockableVisible(true);
        
        // 2) Open the HTTP Content Editor/Analyzer instance as requested.
        HTTPDataNode node = new HTTPDataNode(hd.getModel(), hd.getModel().getHistoryList());
        // The two-argument constructor gives the node index -1 and marks it dirty, so it holds no
        // message pair yet and shows the placeholder label.
        node.setInitialWSDLURL(m_wsdlURL);
        node.setInitialEndpointURL(m_endpointURL);
        node.setInitialWSDLModel(m_model);
        node.setInitialMethod(m_method);
        node.setInitialResponseContentType(m_responseContentType);
        node.setInitialRequestContentType(m_requestContentType);
        // With a server launching, the node is parked in the shared callback keyed by the element;
        // otherwise it opens immediately.
        if (m_elementToRun != null && m_startEmbedded) {
            s_callback.addNodeToOpen(m_elementToRun, node);
        } else {
            showEditor(node);
        }
    }
    
    /**
     * Falls back to port 7101 when no instance is bound or the lookup throws; the endpoint's host
     * is kept.
     */
    private URL updatePortForDefaultServer(URL endpoint) {
        // Update the port for the default server the port will we as dictated in preferences
        int port = 7101;
        try {
            AdrsInstance instance = 
                AdrsWorkspaceBinding.getBoundInstance(Ide.getActiveWorkspace());
            if (instance != null) {
                port = instance.getStartupPreferences().getHttpPort();
            }
        } catch (AdrsException ex) {
            // The failure leaves port at its fallback value.
            ;
        }
        return updateHostAndPort(endpoint, endpoint.getHost(), port);
    }
    
    private URL updateHostAndPort(URL endpoint, String host, int port) {
        return URLFactory.newURL(endpoint.getProtocol(), endpoint.getUserInfo(), host, port, 
                                  endpoint.getPath(), endpoint.getQuery(), endpoint.getRef());
    }
    
    /**
     * Receives server lifecycle events for registered node types and opens the analyzer node
     * waiting for the element just deployed.
     */
    private static class EmbeddedServerWebServiceTester extends EmbeddedServerCallback implements EmbeddedServerExtension {
        
        /**
         * Keyed by element, so a second test of the same element before its server initializes
         * replaces the first node, which is then never opened.
         */
        private Map<Element, HTTPDataNode> m_nodesToOpen = new HashMap<Element, HTTPDataNode>();
        private EmbeddedServerAdmin m_admin;
        
        EmbeddedServerWebServiceTester() {
        }
        
        public void addNodeToOpen(Element nodeBeingRun, 
                                  HTTPDataNode node) {
            m_nodesToOpen.put(nodeBeingRun, node);
        }
    
        /**
         * Keeps the admin so postInitEmbeddedServer can ask which node is being run; the same
         * instance serves as both extension and callback.
         */
        public EmbeddedServerCallback createEmbeddedServerCallback(EmbeddedServerAdmin admin) {
            m_admin =
                    admin;
            return this;
        }
        
        // Opens the editor of the node registered for the target node once
        // the embedded server has been initialized
        public void postInitEmbeddedServer(boolean isNewServerProcess) {
            // Removing the entry opens each node only once; a server start for an element with no
            // entry opens nothing.
            HTTPDataNode nodeToOpen = m_nodesToOpen.remove(m_admin.getTargetNode());
            if (nodeToOpen != null) {
                // Note do not randomly close old nodes here as a user may
                // have these newly deployed services open in an old node
                // that they are still running.
                showEditor(nodeToOpen);
            }
        }
        
    }
    
    /**
     * Opens the node's editor on the event thread, reading the WSDL model first when the node has
     * a WSDL URL but no model.
     */
    private static void showEditor(final HTTPDataNode node) {
        // With a WSDL the IDE's default editor for the node is opened; without one, the raw
        // HTTPContentEditor is forced.
        final boolean hasWSDL = node.getInitialWSDLURL() != null;
        final Runnable openInEditor = new Runnable() {
            public void run() {
                Context context = new Context(node);
                if (hasWSDL) {
                    EditorManager.getEditorManager().openEditor(new OpenEditorOptions(context));
                } else {
                    EditorManager.getEditorManager().openEditorInFrame(HTTPContentEditor.class, context);
                }
            }
        };
        
        // The WSDL is read on a separate thread, then the editor is posted to the event thread
        // once the model is set on the node.
        if (node.getInitialWSDLModel() == null && hasWSDL) {
            // Fetch the WSDL model from the specified URL
            new Thread(new Runnable() {
                public void run() {
                    try {
                        URL initialWSDL = node.getInitialWSDLURL();
                        Definition def;
                        if (URLFileSystem.isLocal(initialWSDL)) {
                            def = CachedWSDLReader.getReader().readWSDL(initialWSDL);
                        } else {
                            def = CachedWSDLReader.getReader().readWSDLDirect(initialWSDL);
                        }
                        // A null definition opens no editor; the same error dialog as in
                        // testService is shown on the event thread.
                        if (def != null) {
                            node.setInitialWSDLModel(def);
                            EventQueue.invokeLater(openInEditor);
                        } else {
                            EventQueue.invokeLater(new Runnable() {
                                public void run() {
                                    MessageDialog.error(Ide.getMainWindow(),
                                                        WebServicesArb.getString(1450),
                                                        WebServicesArb.getString(1451), null);
                                }
                            });
                        }
                    } catch (final Exception ex) {
                        // Dialogs must be created on the event thread, so the failure is posted
                        // there instead of being shown from the worker.
                        EventQueue.invokeLater(new Runnable() {
                            public void run() {
                                ExceptionDialog.showExceptionDialog(Ide.getMainWindow(),
                                                                    ex,
                                                                    WebServicesArb.getString(1451),
                                                                    WebServicesArb.getString(1450));
                            }
                        });
                    }
                }
            }, "Fetching WSDL for node " + node.getInitialWSDLURL()).start();
        } else if (EventQueue.isDispatchThread()) {
            // Reached when no fetch is needed; it runs at once on the event thread, otherwise it
            // is posted there.
            openInEditor.run(); // We should be on the AWT thread at this stage
        } else {
            // Haven't made it yet, get on the right thread.
            EventQueue.invokeLater(openInEditor);
        }
    }
}
