/*
 * Builds a list of generation steps for a web-service or proxy model, links the steps into a
 * chain, and runs that chain as an IDE command. The constructor reads an options map, picks a
 * ChainBuilder by the model's runtime class, and wires each returned GeneratorAction to the next
 * one and back to this Generator. The Generator then acts as a shared workspace for those actions:
 * a key/value context, port types, node sets, generated-file records, a failure flag and a log
 * writer. doit must run before the chain starts, because it opens an undo transaction for existing
 * models and creates the FileSystem the actions write through. finish then commits or rolls back
 * the model edit, dispatches the transaction, and fires the completion callback on the Swing
 * thread. Helper methods rewrite SOAP endpoint addresses in a WSDL and keep the wrapped-element
 * entries of a mapping file in step with the model's SOAP binding.
 */
package oracle.jdeveloper.webservices.model;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;
import javax.wsdl.Definition;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;

import oracle.bali.xml.gui.jdev.undo.TransactionMediator;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.dialogs.ExceptionDialog;
import oracle.ide.log.LogPrintWriter;
import oracle.ide.model.DefaultContainer;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.j2ee.ws.common.processor.util.GeneratedFileInfo;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.library.JDK;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.webservices.model.generator.AddToDeploymentProfiles;
import oracle.jdeveloper.webservices.model.generator.CheckMappingFile;
import oracle.jdeveloper.webservices.model.generator.ConfigureProject;
import oracle.jdeveloper.webservices.model.generator.ConfirmRemoveService;
import oracle.jdeveloper.webservices.model.generator.FixLocationAttribute;
import oracle.jdeveloper.webservices.model.generator.GenerateDescriptors;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdeveloper.webservices.model.generator.PostGeneration;
import oracle.jdeveloper.webservices.model.generator.PreGeneration;
import oracle.jdeveloper.webservices.model.generator.ReinsertWlsPoliciesFromWsdlAction;
import oracle.jdeveloper.webservices.model.generator.RemoveService;
import oracle.jdeveloper.webservices.model.generator.ShowWSDLInEditor;
import oracle.jdeveloper.webservices.model.generator.TDCreateCustomPolicyFilesAction;
import oracle.jdeveloper.webservices.model.generator.TDRemoveWlsPoliciesFromWsdlAction;
import oracle.jdeveloper.webservices.model.generator.TopDownEJB30GeneratorAction;
import oracle.jdeveloper.webservices.model.generator.TopDownRemoveSEIAction;
import oracle.jdeveloper.webservices.model.generator.Validation;
import oracle.jdeveloper.webservices.model.generator.WLSStatefulServiceConfigAction;
import oracle.jdeveloper.webservices.model.java.JavaOperation;
import oracle.jdeveloper.webservices.model.java.JavaOperationValidator;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaPortTypeValidator;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.generator.CreateClasses;
import oracle.jdeveloper.webservices.model.java.generator.CreateWSDL;
import oracle.jdeveloper.webservices.model.java.generator.GenerateJaxWsRIDescriptor;
import oracle.jdeveloper.webservices.model.java.generator.JavaEjbAddToDeploymentProfiles;
import oracle.jdeveloper.webservices.model.java.generator.JavaEjbConfigureGenerator;
import oracle.jdeveloper.webservices.model.java.generator.JavaEjbConfirmRemoveService;
import oracle.jdeveloper.webservices.model.java.generator.JavaEjbGenerateDescriptors;
import oracle.jdeveloper.webservices.model.java.generator.JavaEjbUpdateNavigator;
import oracle.jdeveloper.webservices.model.java.generator.PrepareSource;
import oracle.jdeveloper.webservices.model.java.generator.PretendToPrepareSource;
import oracle.jdeveloper.webservices.model.java.generator.RemoveTemporarySEI;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.model.jms.generator.JmsConfigureGenerator;
import oracle.jdeveloper.webservices.model.jms.generator.JmsUpdateNavigator;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.plsql.generator.PlsqlAddToDeploymentProfiles;
import oracle.jdeveloper.webservices.model.plsql.generator.PlsqlConfigureGenerator;
import oracle.jdeveloper.webservices.model.plsql.generator.PlsqlConfirmRemoveService;
import oracle.jdeveloper.webservices.model.plsql.generator.PlsqlEnsureConnection;
import oracle.jdeveloper.webservices.model.plsql.generator.PlsqlUpdateNavigator;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.proxy.generator.AnnotateProxyFileWithCallbackPolicy;
import oracle.jdeveloper.webservices.model.proxy.generator.ConfigureProxyGenerator;
import oracle.jdeveloper.webservices.model.proxy.generator.ConfirmRemoveProxy;
import oracle.jdeveloper.webservices.model.proxy.generator.CreateProxy;
import oracle.jdeveloper.webservices.model.proxy.generator.GenerateProxy;
import oracle.jdeveloper.webservices.model.proxy.generator.GenerateProxyHandlerFile;
import oracle.jdeveloper.webservices.model.proxy.generator.PolicyFeatureGenerator;
import oracle.jdeveloper.webservices.model.proxy.generator.ProxyAddToDeploymentProfiles;
import oracle.jdeveloper.webservices.model.proxy.generator.ProxyUpdateNavigator;
import oracle.jdeveloper.webservices.model.proxy.generator.RemoveProxy;
import oracle.jdeveloper.webservices.model.toplink.dbws.TopLinkDBWebService;
import oracle.jdeveloper.webservices.model.toplink.dbws.generator.TopLinkDBConfirmRemoveService;
import oracle.jdeveloper.webservices.model.toplink.dbws.generator.TopLinkDBInvokeBuilder;
import oracle.jdeveloper.webservices.model.toplink.dbws.generator.TopLinkDBUpdateNavigator;
import oracle.jdeveloper.webservices.model.wsdl.ConvertWSDLToTempFile;
import oracle.jdeveloper.webservices.model.wsdl.MakeWSDLUndead;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.types.StatefulConfig;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.ide.WebServicesLogPage;
import oracle.jdevimpl.webservices.tools.wsa.WsaAdaptor;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * The Generator runs the chain of actions that creates web services
 * artifacts from a model of a web service or proxy.
 */
public class Generator
    extends Command
{
    /**
     * if true (Boolean) generate the web service with WSDL
     */
    public static final String WSDL_FILES = "WSDL_FILES";
    /**
     * if true (Boolean) add files to project deployment descriptors
     */
    public static final String DD_FILES = "DD_FILES";
    /**
     * if true (Boolean) perform a removal of this web services from the project
     */
    public static final String DO_REMOVAL = "DO_REMOVAL";
    /**
     * if true (Boolean), prompt before removing service/proxy
     */
    public static final String PROMPT_BEFORE_REMOVAL = "PROMPT_BEFORE_REMOVAL";
    /**
     * if true (Boolean), any changes to the web service require changes
     *     to the WSDL (for Java Web Services, the service binding portion).
     */
    public static final String WSDL_CHANGES_REQUIRED =
        "WSDL_CHANGES_REQUIRED";
    /**
     * if true (Boolean), validate the model (web-service model and files
     *     on disk before generation
     */
    public static final String DO_VALIDATION = "DO_VALIDATION";
    /**
     * if true (Boolean), open any generated files in the UI
     */
    public static final String OPEN_FILES = "OPEN_FILES";
    /**
     * URL of the directory where source files are stored.
     */
    public static final String SOURCE_PATH = "SOURCE_PATH";
    /**
     * if true (Boolean), include all the classes under the project node
     */
    public static final String INCLUDE_ALL_CLASSES = "INCLUDE_ALL_CLASSES";
    /**
     * if true (Boolean) check the mapping file before generation.
     */
    public static final String CHECK_MAPPING_FILE = "CHECK_MAPPING_FILE";
    /**
     * the Platform into which the service is to be deployed
     */
    public static final String PLATFORM = "PLATFORM";
    /**
     * A Runnable object that is dispatched to the User Interface thread after the generation is performed.
     */
    public static final String FINISHED_CLASSBACK = "FINISHED_CALLBACK";
    /**
     * The URL of the annotated java class - used when creating web service or client
     */
    public static final String ANNOTATED_CLASS_NODE_URL =
        "ANNOTATED_CLASS_NODE_URL";
    /**
     * The URL of the project where the annotated java class lives
     */
    public static final String ANNOTATED_CLASS_PROJECT_URL =
        "ANNOTATED_CLASS_PROJECT_URL";
    /**
     * The wsdl factory class
     */
    public static final String WSDL_FACTORY =
        "oracle.j2ee.ws.wsdl.factory.WSDLFactoryImpl";
    /**
     * Generate a temp WSDL file for web service or client generation
     */
    public static final String GENERATE_TEMP_WSDL = "GENERATE_TEMP_WSDL";
    /**
     * Indicates a failure callback to be used on generation failure
     */
    public static final String FAILURE_CALLBACK = "FAILURE_CALLBACK";
    /**
     * if true (Boolean), regenerate web service based on current WSDL
     */
    public static final String REGEN_FROM_WSDL = "REGEN_FROM_WSDL";
    /**
     * if true (Boolean), Remove WebLogic policies from WSDL file
     */
    public static final String REMOVE_WLS_POLICIES_FROM_WSDL = "REMOVE_WLS_POLICIES_FROM_WSDL";
    /**
     * A List of custom policy fileNames found in WSDL
     */
    public static final String CUSTOM_POLICIES_FOUND_IN_WSDL = "CUSTOM_POLICIES_FOUND_IN_WSDL";
    /**
     * if true (Boolean), generate web service proxy as a WebLogic policy client
     */
    public static final String WLS_POLICY_CLIENT = "WLS_POLICY_CLIENT";

    /**
     * Command id looked up or created once by name and shared by every Generator; both
     * constructors hand it to Command.
     */
    private static final int UPDATE_WS =
        Ide.findOrCreateCmdID("UPDATE_WS"); //NON-NLS

    /**
     * Static registry from model class to the builder that makes its action chain, shared by all
     * instances. getActionChain tries an exact class key first, then any key the model's class can
     * be assigned to.
     */
    private static Map<Class,ChainBuilder> s_chainBuilders =
        new HashMap<Class,ChainBuilder>();
    static {
        // One DefaultChainBuilder instance serves both keys, since it has no fields. Any subclass
        // of WebService or WebServiceProxy without its own entry falls back to it.
        DefaultChainBuilder dcb = new DefaultChainBuilder();
        s_chainBuilders.put(WebService.class, dcb);
        s_chainBuilders.put(WebServiceProxy.class, dcb);
    }

    /**
     * The model being generated or removed, set once in init; actions reach it through getModel,
     * and finish commits or undoes its edit.
     */
    protected Model m_generatable;
    /**
     * Taken from OPEN_FILES; false when the option is absent.
     */
    protected boolean m_openFiles;
    /**
     * Set by actions through setFailed and read back through hasFailed. Nothing else in this class
     * changes it, so it stays false unless an action sets it.
     */
    private boolean m_hasFailed = false;
    /**
     * Taken from the option stored under the "FINISHED_CALLBACK" key; finish runs it whether the
     * edit was committed or undone.
     */
    private Runnable m_finishedCallback = null;
    /**
     * Either the IDE web-services log page or, if that page cannot be created, standard output.
     */
    protected PrintWriter m_logWriter;
    /**
     * Head of the linked action chain. run calls start on it, so a chain must have been built for
     * the model's class before run is called.
     */
    private GeneratorAction m_firstAction;
    /**
     * The same list instance is returned by getCallbacksList, so every action that asks for it
     * shares and changes one list.
     */
    private List m_callbacks = new ArrayList();
    /**
     * Comes from FAILURE_CALLBACK when that key is present; otherwise init installs a default that
     * reports through handleException.
     */
    private FailureCallback m_callback;

    protected File m_ddFileRoot;
    protected File m_wsdlFileRoot;
    /**
     * Taken from SOURCE_PATH and may be null; doit passes it to the FileSystem, and getSourcePath
     * exposes it to actions.
     */
    protected URL m_sourcePath;
    /**
     * WEB-INF directory under the project's HTML root, computed once in init.
     */
    private URL m_webInfPath;
    /**
     * Insertion-ordered set filled by addNodeChild; a node added twice keeps its first position
     * and is stored once.
     */
    protected Set<Node> m_svcNodes = new LinkedHashSet<Node>();
    /**
     * Insertion-ordered set filled by addProjectChild, with the same duplicate rule as the
     * service-node set.
     */
    protected Set<Node> m_projNodes = new LinkedHashSet<Node>();
    protected DefaultContainer m_mainNode;
    /**
     * Port types in the tools type; the deprecated accessors convert to and from the older API
     * through WsaAdaptor and store the result here.
     */
    protected oracle.jdeveloper.webservices.tools.types.PortType[] m_portTypes;
    /**
     * Proxy ports in the tools type, set directly or through the deprecated converting setter.
     */
    private oracle.jdeveloper.webservices.tools.types.Port[] m_proxyPorts;
    protected StatefulConfig m_statefulConfig;
    /**
     * General store that actions share. init seeds it from transientProperties, the
     * annotated-class URLs and the temp-WSDL flag. As a raw HashMap it accepts any key and null
     * values.
     */
    private Map m_context = new HashMap();
    /**
     * Records of files produced during the run, appended by actions through addGeneratedFile in
     * call order.
     */
    private List<GeneratedFileInfo> m_generated =
        new ArrayList<GeneratedFileInfo>();
    /**
     * Created in doit only for models that are not new, so it stays null for new models and before
     * doit. finish dispatches it only when it is non-null.
     */
    private TransactionToken m_transactionToken;
    /**
     * Null until doit creates it, so checkMappingFileForWrapped and any action that uses
     * getFileSystem depend on doit having run first.
     */
    private FileSystem m_fileSystem;


    /**
     * A generator to create the web services runtime classes.
     */
    public Generator(final WebService model, final Map generatorOptions,
                     final Map transientProperties) {
        super(UPDATE_WS, 0, WebServicesArb.getString(147));
        // The compiler path comes from the JDK configured in the target project's libraries, taken
        // as a platform path to that JDK's bin directory.
        final JProjectLibraries libs =
            JProjectLibraries.getInstance(model.getTargetProject());
        final JDK jdkToUse = libs.getJDK();
        String path = URLFileSystem.getPlatformPathName(jdkToUse.getSDKBinDir());
        // The path must end in a separator; for example, "/jdk/bin" becomes "/jdk/bin/" where the
        // separator is "/", and a path that already ends in one is left as is.
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        // This is a JVM-wide system property set before init builds the chain, so it stays in
        // effect for every later generation in the same process.
        System.setProperty("wsa.compiler.path", path); //NON-NLS
        init(model, generatorOptions, transientProperties);
    }

    /**
     * A generator to create a proxy.
     */
    public Generator(final WebServiceProxy proxy, final Map generatorOptions,
                     final Map transientProperties) {
        // Unlike the web-service constructor, this does not set the compiler path property, so any
        // value left by an earlier web-service generation stays in effect.
        super(UPDATE_WS, 0, WebServicesArb.getString(147));
        init(proxy, generatorOptions, transientProperties);
    }

    /**
     * Returns null for new models, and for any model before doit has run.
     */
    public TransactionToken getTransactionToken() {
        return m_transactionToken;
    }

    /**
     * Stores into the shared context and replaces any earlier value under the same key.
     */
    public void put(Object key, Object value) {
        m_context.put(key, value);
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public Object get(Object key) {
        return m_context.get(key);
    }

    /**
     * Returns the live list, so changes made by the caller are seen by every other holder.
     */
    public List getCallbacksList() {
        return m_callbacks;
    }

    @Deprecated
    public void setPortTypes(final oracle.j2ee.ws.common.tools.api.PortType[] portTypes) {
        // Converts the older API array to the tools type with WsaAdaptor, then stores it exactly
        // as setToolsPortTypes would.
        setToolsPortTypes(WsaAdaptor.newPortTypeArray(portTypes));
    }

    @Deprecated
    public oracle.j2ee.ws.common.tools.api.PortType[] getPortTypes() {
        // Converts the stored tools array back to the older API type on every call.
        return WsaAdaptor.newWsaPortTypeArray(getToolsPortTypes());
    }


    public void setToolsPortTypes(final oracle.jdeveloper.webservices.tools.types.PortType[] portTypes) {
        m_portTypes = portTypes;
    }

    public oracle.jdeveloper.webservices.tools.types.PortType[] getToolsPortTypes() {
        return m_portTypes;
    }

    @Deprecated
    public void setProxyPorts(final oracle.j2ee.ws.common.tools.api.Port[] proxyPorts) {
        // Converts the older port array with WsaAdaptor and stores it as the tools ports.
        setProxyToolsPorts(WsaAdaptor.newPortArray(proxyPorts));
    }

    @Deprecated
    public oracle.j2ee.ws.common.tools.api.Port[] getProxyPorts() {
        // Converts the stored tools ports back to the older API type on each call.
        return WsaAdaptor.newWsaPortArray(getProxyToolsPorts());
    }    
    
   public void setProxyToolsPorts(final oracle.jdeveloper.webservices.tools.types.Port[] proxyPorts) {
        m_proxyPorts = proxyPorts;
    }

    public oracle.jdeveloper.webservices.tools.types.Port[] getProxyToolsPorts() {
        return m_proxyPorts;
    }
    

    @Deprecated
    public void setServiceState(final oracle.j2ee.ws.common.tools.api.StatefulConfig statefulConfig) {
        // Converts the older StatefulConfig with WsaAdaptor and stores it through
        // setStatefulConfig.
        setStatefulConfig(WsaAdaptor.newStatefulConfig(statefulConfig));
    }

    @Deprecated
    public oracle.j2ee.ws.common.tools.api.StatefulConfig getServiceState() {
        // Converts the stored tools StatefulConfig back to the older API type.
        return WsaAdaptor.newWsaStatefulConfig(getStatefulConfig());
    }


   public void setStatefulConfig(final oracle.jdeveloper.webservices.tools.types.StatefulConfig statefulConfig) {
        m_statefulConfig = statefulConfig;
    }

    public oracle.jdeveloper.webservices.tools.types.StatefulConfig getStatefulConfig() {
        return m_statefulConfig;
    }
    
    /**
     * Adds to the insertion-ordered project-node set; adding the same node again has no effect.
     */
    public void addProjectChild(final Node node) {
        m_projNodes.add(node);
    }

    /**
     * Returns the live set rather than a snapshot.
     */
    public Set<Node> getProjectChildren() {
        return m_projNodes;
    }

    /**
     * Adds to the insertion-ordered service-node set; adding the same node again has no effect.
     */
    public void addNodeChild(final Node node) {
        m_svcNodes.add(node);
    }

    public Set<Node> getNodeChildren() {
        return m_svcNodes;
    }

    public void setMainNode(final DefaultContainer mainNode) {
        m_mainNode = mainNode;
    }

    public DefaultContainer getMainNode() {
        return m_mainNode;
    }

    public URL getSourcePath() {
        return m_sourcePath;
    }

    /**
     * Computed in init from the project's J2EE HTML root directory.
     */
    public URL getWebInfPath() {
        return m_webInfPath;
    }

    public Model getModel() {
        return m_generatable;
    }

    /**
     * Passes straight to the model; finish(true) commits the same way.
     */
    public void commitEdit() {
        m_generatable.commitEdit();
    }

    public PrintWriter getLogWriter() {
        return m_logWriter;
    }

    public FailureCallback getFailureCallback() {
        return m_callback;
    }

    public List<GeneratedFileInfo> getGeneratedFiles() {
        return m_generated;
    }

    public void addGeneratedFile(GeneratedFileInfo generated) {
        m_generated.add(generated);
    }

    public FileSystem getFileSystem() {
        return m_fileSystem;
    }

    public boolean hasFailed() {
        return m_hasFailed;
    }

    public void setFailed(boolean failed) {
        m_hasFailed = failed;
    }

    /**
     * Command entry point. It prepares the undo transaction and file system, then starts the
     * chain. It always returns 0, so the result of the generation travels through the failure
     * flag, the failure callback and finish rather than through this return value.
     */
    public int doit() {
        // New models get no transaction token, so their changes are not grouped into a single
        // undoable transaction here.
        if (!m_generatable.isNewModel()) {
            m_transactionToken = TransactionMediator.getInstance().createToken();
            // Owner and name are set only if unset, so a token that already has an owner or name
            // keeps it.
            m_transactionToken.setOwnerIfUnset(this);

            // WebService models get one resource-string name; every other model type, proxies
            // included, gets the other.
            if (m_generatable instanceof WebService) {
                m_transactionToken.setNameIfUnset(
                    WebServicesArb.getString(147));
            }
            else {
                m_transactionToken.setNameIfUnset(
                    WebServicesArb.getString(148));
            }
        }

        // The file system receives the project, the token (null for new models) and the source
        // path, so file writes made by actions can be tied to the same transaction.
        m_fileSystem =
                new FileSystem(m_generatable.getTargetProject(), m_transactionToken, m_sourcePath);
        // Generated files are merged into the model's own list of generated files.
        m_fileSystem.getMergeConfig().setMergeTo(m_generatable.getGeneratedFiles());

        // Runs on the calling thread; the rest of the chain is reached through the next links set
        // in init.
        run();
        return 0;
    }


    /**
     * Reads the options map, builds and links the action chain, and seeds the shared context.
     * generatorOptions must not be null, while transientProperties may be.
     */
    private void init(final Model generatable, final Map generatorOptions,
        final Map transientProperties) {

        m_generatable = generatable;
        // A missing or null OPEN_FILES value means false; a value that is not a Boolean fails the
        // cast.
        final Boolean openFiles = (Boolean)generatorOptions.get(OPEN_FILES);
        m_openFiles = (openFiles == null) ? false : openFiles.booleanValue();
        m_sourcePath = (URL)generatorOptions.get(SOURCE_PATH);
        m_finishedCallback = (Runnable)generatorOptions.get(FINISHED_CLASSBACK);
        // The WEB-INF directory is derived from the target project's J2EE HTML root.
        m_webInfPath = URLFactory.newDirURL(
                J2eeSettings.getInstance(generatable.getTargetProject()).getHtmlRootDirectory(), "WEB-INF");

        // If the IDE log page cannot be created or opened, output falls back to standard output,
        // so m_logWriter is never left null.
        try {
            m_logWriter = new LogPrintWriter(
                WebServicesLogPage.createOrAccessLogPage(true));
        }
        catch (Exception ex) {
            m_logWriter = new PrintWriter(System.out);
        }

        // The chain is built from the full options map, so the builder sees options such as
        // DO_REMOVAL that are not copied into the context.
        final List<GeneratorAction> actions = getActionChain(generatable, generatorOptions);
        if (!actions.isEmpty()) {
            m_firstAction = actions.get(0);
            m_firstAction.setGenerator(this);
            // Links each action to the next one. With actions A, B and C, A goes to B and B goes
            // to C, while C gets no next action because i + 1 would pass the end. Every action,
            // including the first, gets this Generator.
            for (int i = 0; i < actions.size(); i++) {
                if (i < actions.size() - 1) {
                    actions.get(i).setNextAction(actions.get(i + 1));
                }
                actions.get(i).setGenerator(this);
            }
        }
        // Transient properties go into the context after the chain is linked; a later put with the
        // same key replaces them.
        if (transientProperties != null) {
            m_context.putAll(transientProperties);
        }
        URL classNodeURL = (URL)generatorOptions.get(ANNOTATED_CLASS_NODE_URL);
        // The project URL is stored only when a class-node URL was given, and it may still be null
        // if that option is missing.
        if (classNodeURL != null) {
            put(ANNOTATED_CLASS_NODE_URL, classNodeURL);
            put(ANNOTATED_CLASS_PROJECT_URL,
                (URL)generatorOptions.get(ANNOTATED_CLASS_PROJECT_URL));
        }

        //Set "GENERATE_TEMP_WSDL" flag if a temp WSDL file is to be generated
        if (generatorOptions.containsKey(GENERATE_TEMP_WSDL) ||
            generatorOptions.containsKey("GENERATE_CLIENT_FROM_ANNOTATION")) {
            // Either key being present sets the flag, whatever its value, so even Boolean.FALSE
            // under GENERATE_TEMP_WSDL turns it on.
            put(GENERATE_TEMP_WSDL, Boolean.TRUE);
        }
        // containsKey is checked rather than the value, so a key that maps to null leaves
        // m_callback null instead of installing the default.
        if (generatorOptions.containsKey(FAILURE_CALLBACK)) {
            m_callback = (FailureCallback)generatorOptions.get(FAILURE_CALLBACK);
        }
        else {
            // The default callback sends every throwable to the static handleException, which
            // shows a dialog on the event thread.
            m_callback = new FailureCallback() {
                public void handleThrowable(Throwable th) { handleException(th); }
            };
        }
    }

    /**
     * Starts the generation by running the first action of the chain.
     */
    public final void run() {
        m_firstAction.start();
    }

    /**
     * Wraps the file as a URL and updates every port's address without removing any ports.
     */
    public void updateEndpointsInWSDL(final File wsdlFile)
        throws IOException, WSDLException {
        updateEndpointsInWSDL(URLFactory.newFileURL(wsdlFile), false);
    }

    /**
     * Reads the WSDL, sets each kept port's SOAP address to the endpoint the model reports for
     * that port name, and writes the whole definition back to the same URL. With removeExtra, only
     * the first port of each service (in the port map's iteration order) is kept. For example,
     * ports P1, P2 and P3 leave only P1, updated; without removeExtra all three are updated.
     */
    public void updateEndpointsInWSDL(final URL wsdlURL,
        boolean removeExtra) throws IOException, WSDLException {

        final WSDLReader rdr = CachedWSDLReader.getReader();
        final javax.wsdl.Definition wsdl =
            rdr.readWSDL(null, wsdlURL.toExternalForm());
        final Iterator services = wsdl.getServices().values().iterator();
        while (services.hasNext()) {
            final javax.wsdl.Service wsdlSvc = (javax.wsdl.Service)services.next();
            final Iterator ports = wsdlSvc.getPorts().values().iterator();
            // Reset for each service, so removeExtra keeps one port per service, not one port per
            // document.
            boolean firstPort = true;
            while (ports.hasNext()) {
                final javax.wsdl.Port wsdlPort = (javax.wsdl.Port)ports.next();
                // When removeExtra is false this always holds, and every port is kept and updated.
                if (firstPort || !removeExtra) {
                    //fix up the soap address
                    final List extEls = wsdlPort.getExtensibilityElements();
                    for (int i = 0; i < extEls.size(); i++) {
                        final Object next = extEls.get(i);
                        if (next instanceof SOAPAddress) {
                            final SOAPAddress addr = (SOAPAddress)next;
                            // Reached only when a SOAP address is found, and needs the model to be
                            // a WebService; any other model type fails this cast.
                            WebService service = (WebService)m_generatable;
                            String uri = service.getUriPath();
                            if (uri == null) {
                                uri = wsdlPort.getName();
                            }
                            // The endpoint comes from the model's app-server lookup keyed by the
                            // port name; the WSDL's previous location is discarded.
                            addr.setLocationURI(service.getEndpointFromAppServer(null, wsdlPort.getName(), false).toExternalForm());
                        }
                    }
                }
                else {
                    // Removing through the iterator drops the port from the service's map without
                    // breaking the iteration.
                    ports.remove();
                }
                firstPort = false;
            }
        }

        // The factory is created by the class name in WSDL_FACTORY rather than the default lookup,
        // so that implementation class must be loadable.
        final WSDLFactory fac = WSDLFactory.newInstance(WSDL_FACTORY);
        final WSDLWriter wrt = fac.newWSDLWriter();
        // Output goes to the same URL the WSDL was read from and is encoded as UTF-8.
        final OutputStreamWriter osw =
            new OutputStreamWriter(URLFileSystem.openOutputStream(wsdlURL), "UTF-8"); //NON-NLS
        try {
            wrt.writeWSDL(wsdl, osw);
        }
        finally {
            // The writer is closed even if writeWSDL throws; the exception still propagates to the
            // caller.
            osw.close();
        }
    }

    /**
     * Keeps only ports whose binding carries a SOAPBinding in the WSDL SOAP namespace. For each
     * other port it removes both the binding and the port from the definition; each kept port gets
     * its SOAP address reset from the model, and the result is written back as UTF-8. For example,
     * a port whose binding has no SOAPBinding element leaves soapBinding null, so that port and
     * its binding are removed.
     */
    public void updateWsdlForWlsJaxRPC(final URL wsdlURL)
        throws IOException, WSDLException {
        final WSDLReader rdr = CachedWSDLReader.getReader();
        final javax.wsdl.Definition wsdl =
            rdr.readWSDL(null, wsdlURL.toExternalForm());
        final Iterator services = wsdl.getServices().values().iterator();
        while (services.hasNext()) {
            final javax.wsdl.Service wsdlSvc = (javax.wsdl.Service)services.next();
            final Iterator ports = wsdlSvc.getPorts().values().iterator();
            while (ports.hasNext()) {
                final javax.wsdl.Port wsdlPort = (javax.wsdl.Port)ports.next();

                // check if really soap binding
                final javax.wsdl.Binding binding = wsdlPort.getBinding();
                final List bExtEls = binding.getExtensibilityElements();
                javax.wsdl.extensions.soap.SOAPBinding soapBinding = null;
                // The loop does not stop at a match, so the last SOAPBinding element in the list
                // decides: a later one with a different namespace resets the result to null.
                for (int i = 0; i < bExtEls.size(); i++) {
                    final Object next = bExtEls.get(i);
                    if (next instanceof javax.wsdl.extensions.soap.SOAPBinding) {
                        soapBinding =
                                (javax.wsdl.extensions.soap.SOAPBinding)next;
                        if (!"http://schemas.xmlsoap.org/wsdl/soap/".equals(soapBinding.getElementType().getNamespaceURI())) {
                            soapBinding = null;
                        }
                    }
                }

                if (soapBinding == null) {
                    // delete binding if not SOAP binding
                    final QName bindingQName = binding.getQName();
                    // The binding is removed from the definition by its QName, and then the
                    // current port is dropped through the iterator.
                    wsdl.removeBinding(bindingQName);

                    // delete port if not SOAP binding
                    ports.remove();
                }
                else {
                    // fix up the soap address
                    final List extEls = wsdlPort.getExtensibilityElements();
                    for (int i = 0; i < extEls.size(); i++) {
                        final Object next = extEls.get(i);
                        if (next instanceof SOAPAddress) {
                            final SOAPAddress addr = (SOAPAddress)next;
                            // As in updateEndpointsInWSDL, a SOAP address can be updated only when
                            // the model is a WebService.
                            WebService service = (WebService)m_generatable;
                            String uri = service.getUriPath();
                            if (uri == null) {
                                uri = wsdlPort.getName();
                            }
                            addr.setLocationURI(service.getEndpointFromAppServer(null, wsdlPort.getName(), false).toExternalForm());
                        }
                    }
                }
            }
        }
        // write updated WSDL back to file
        final WSDLFactory fac = WSDLFactory.newInstance(WSDL_FACTORY);
        // Uses the same named factory and UTF-8 output as updateEndpointsInWSDL, overwriting the
        // source URL.
        final WSDLWriter wrt = fac.newWSDLWriter();
        final OutputStreamWriter osw =
            new OutputStreamWriter(URLFileSystem.openOutputStream(wsdlURL), "UTF-8"); //NON-NLS
        try {
            wrt.writeWSDL(wsdl, osw);
        }
        finally {
            osw.close();
        }
    }

    /**
     * Ends the run. commit=true commits the model edit; commit=false undoes it only when an edit
     * is still open, so a model that is not being edited is left as it is. The token, when
     * present, is then dispatched with the same flag.
     */
    public void finish(boolean commit) {
        try {
            if (commit) {
                m_generatable.commitEdit();
            }
            else if (m_generatable.isBeingEdited()) {
                m_generatable.undoEdit();
            }
            if (m_transactionToken != null) {
                m_transactionToken.dispatch(this, commit);
            }
        }
        finally {
            // Being in finally, the completion callback still runs when commit, undo or dispatch
            // throws. It runs immediately on the event thread, or is queued there from any other
            // thread.
            if (m_finishedCallback != null) {
                try {
                    if (SwingUtilities.isEventDispatchThread()) {
                        m_finishedCallback.run();
                    }
                    else {
                        SwingUtilities.invokeLater(m_finishedCallback);
                    }
                }
                catch (Exception ex) {
                }
            }
        }
    } // finish

    /**
     * Register a ChainBuilder responsible for constructing a generation action chain
     * for a specific Model class.
     * @param serviceClass
     * @param chainBuilder
     */
    public void registerChainBuilder(Class serviceClass, ChainBuilder chainBuilder) {
        // Writes to the static registry, so a registration affects every Generator built
        // afterwards and replaces any builder already registered for that class. It has no effect
        // on this instance, whose chain was already built in init.
        s_chainBuilders.put(serviceClass, chainBuilder);
    }

    /**
     * Picks the builder for the model's runtime class. An exact key wins; otherwise the scan keeps
     * the last assignable key it meets in the HashMap's iteration order. For example, a WebService
     * subclass with no entry of its own gets the builder registered for WebService. With no match
     * at all, the result is an empty immutable list.
     */
    private List<GeneratorAction> getActionChain(Model generatable, Map generatorOptions) {
        Class svcClass = generatable.getClass();
        ChainBuilder builder = s_chainBuilders.get(svcClass);
        if (builder == null) {
            for (Map.Entry<Class,ChainBuilder> next : s_chainBuilders.entrySet()) {
                if (next.getKey().isAssignableFrom(svcClass)) {
                    builder = next.getValue();
                }
            }
        }
        if (builder != null) {
            return builder.getChain(generatable, generatorOptions);
        }
        return Collections.emptyList();
    }

    /**
     * Static and callable from any thread: on the event thread the dialog is shown right away,
     * otherwise it is queued with invokeLater, so this method does not wait for the dialog.
     */
    public static void handleException(final Throwable throwable) {
        if (EventQueue.isDispatchThread()) {
            handleExceptionImpl(throwable);
        }
        else {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    handleExceptionImpl(throwable);
                }
            });
        }
    }

    /**
     * Rethrows the throwable so that the catch clauses can sort it by type. A WebServiceException
     * shows its message in an error box. A GenerationException with no cause does the same under
     * another title; one with a cause shows an exception dialog for that cause, with the
     * GenerationException's message. Anything else shows a plain exception dialog.
     */
    private static void handleExceptionImpl(final Throwable throwable) {
        try {
            throw throwable;
        }
        catch (WebServiceException e) {
            MessageDialog.error(Ide.getMainWindow(), e.getMessage(),
                                WebServicesArb.getString(177),
                                null);
        }
        catch (GenerationException ge) {
            if (ge.getCause() == null) {
                MessageDialog.error(Ide.getMainWindow(), ge.getMessage(),
                                    WebServicesArb.getString(178),
                                    null);

            }
            else {
                ExceptionDialog.showExceptionDialog(Context.newIdeContext(),
                    ge.getCause(),
                    WebServicesArb.getString(178),
                    ge.getMessage(), null);
            }
        }
        catch (Throwable ex) {
            ExceptionDialog.showExceptionDialog(Context.newIdeContext(), ex,
                                                WebServicesArb.getString(178));
        }
    }

    /**
     * Contract for custom chain builders: return the actions in the order they should run. init
     * links them in list order, and an empty list means no chain is built.
     */
    public abstract static class ChainBuilder {
        public abstract List<GeneratorAction> getChain(Model generatable, Map generatorOptions);
    }

    private static class DefaultChainBuilder extends ChainBuilder {

        /**
         * Only the presence of DO_REMOVAL is tested, so even Boolean.FALSE under that key selects
         * the removal chain.
         */
        public List<GeneratorAction> getChain(Model generatable, Map generatorOptions) {
            if (generatorOptions.containsKey(DO_REMOVAL)) {
                return getRemovalChain(generatable, generatorOptions);
            }
            else {
                return getGenerationChain(generatable, generatorOptions);
            }
        }

        /**
         * Builds the generation chain from the model's type and the options. Every Boolean option
         * defaults to false when absent, except WSDL_CHANGES_REQUIRED, which defaults to true. For
         * every model type, two closing actions are appended: a model-updated notice and a log
         * message.
         */
        private List<GeneratorAction> getGenerationChain(Model generatable, Map generatorOptions) {
            final List<GeneratorAction> actions =
                new ArrayList<GeneratorAction>();
            Boolean fv = (Boolean)generatorOptions.get(DO_VALIDATION);
            final boolean fullValidation = (fv == null) ? false : fv.booleanValue();
            Boolean of = (Boolean)generatorOptions.get(OPEN_FILES);
            final boolean openFiles = (of == null) ? false : of.booleanValue();
            Boolean ia = (Boolean)generatorOptions.get(INCLUDE_ALL_CLASSES);
            final boolean includeAll = (ia == null) ? false : ia.booleanValue();
            Boolean wc = (Boolean)generatorOptions.get(WSDL_CHANGES_REQUIRED);
            // Not final, because for WebService models it is narrowed below by the generation
            // option.
            boolean wsdlChanges = (wc == null) ? true : wc.booleanValue();
            Boolean cmp = (Boolean)generatorOptions.get(CHECK_MAPPING_FILE);
            final boolean checkMappingFile = (cmp == null) ? false : cmp.booleanValue();
            Boolean rps = (Boolean)generatorOptions.get(REGEN_FROM_WSDL);
            final boolean regenFromWsdl = (rps == null) ? false : rps.booleanValue();
            Boolean rwp = (Boolean)generatorOptions.get(REMOVE_WLS_POLICIES_FROM_WSDL);
            final boolean remWlsPols = (rwp == null) ? false : rwp.booleanValue();
            // May be null when the option is absent; it is passed unchanged to
            // TDCreateCustomPolicyFilesAction.
            List<String> custPols = (List<String>)generatorOptions.get(CUSTOM_POLICIES_FOUND_IN_WSDL);
            Boolean wps = (Boolean)generatorOptions.get(WLS_POLICY_CLIENT);
            final boolean wlsClient = (wps == null) ? false : wps.booleanValue();

            // Stays null for models that are not WebService, and only WebService models have
            // wsdlChanges narrowed.
            WebService.GenerationOption genOpt = null;
            if (generatable instanceof WebService) {
                genOpt = ((WebService)generatable).getGenerationOption();
                // A WebService whose generation option has no WSDL never requests WSDL changes.
                // For example, with the option absent (true) but hasWSDL false, the result is
                // false.
                wsdlChanges = wsdlChanges && genOpt.hasWSDL();
            }

            // Java services follow one of three chains, chosen by keys: GENERATE_TOP_DOWN, then
            // the temp-WSDL or annotation client keys, and otherwise the bottom-up service chain.
            if (generatable instanceof JavaWebService) {
                // Only the key's presence matters; its value is not read.
                if (generatorOptions.containsKey("GENERATE_TOP_DOWN")) { //Java TOP_DOWN

                    //align the top down option with whether an SEI is generated
                    WebService.TopDownGenerationOption tdOption =
                        ((JavaWebService)generatable).getTopDownGenerationOption();

                    // For existing models, the top-down option is brought in line with the
                    // generation option's SEI flag. EJB30 and EJB30_SEI swap, as do JAVA and
                    // JAVA_SEI, and tdOption is re-read so later checks see what the model now
                    // reports. For example, hasSEI true turns JAVA into JAVA_SEI, which then skips
                    // TopDownRemoveSEIAction below. New models keep their option unchanged.
                    if (!generatable.isNewModel()) {

                        if (genOpt.hasSEI()) {
                            if (tdOption == WebService.TopDownGenerationOption.EJB30) {
                                ((JavaWebService)generatable).setTopDownGenerationOption(WebService.TopDownGenerationOption.EJB30_SEI);
                                tdOption =
                                        ((JavaWebService)generatable).getTopDownGenerationOption();
                            }
                            else if (tdOption ==
                                     WebService.TopDownGenerationOption.JAVA) {
                                ((JavaWebService)generatable).setTopDownGenerationOption(WebService.TopDownGenerationOption.JAVA_SEI);
                                tdOption =
                                        ((JavaWebService)generatable).getTopDownGenerationOption();
                            }
                        }
                        else {
                            if (tdOption ==
                                WebService.TopDownGenerationOption.EJB30_SEI) {
                                ((JavaWebService)generatable).setTopDownGenerationOption(WebService.TopDownGenerationOption.EJB30);
                                tdOption =
                                        ((JavaWebService)generatable).getTopDownGenerationOption();
                            }
                            else if (tdOption ==
                                     WebService.TopDownGenerationOption.JAVA_SEI) {
                                ((JavaWebService)generatable).setTopDownGenerationOption(WebService.TopDownGenerationOption.JAVA);
                                tdOption =
                                        ((JavaWebService)generatable).getTopDownGenerationOption();
                            }
                        }
                    }

                    // Validators are keyed by the model element class they check and handed to
                    // Validation, which is the first action, so checks run before anything is
                    // generated.
                    final Map validators = new HashMap();
                    validators.put(JavaPortType.class,
                        new JavaPortTypeValidator(/*need immediate*/false));
                    validators.put(SOAPBinding.class,
                        new SOAPBindingValidator(/*need immediate*/false));
                    validators.put(JavaOperation.class,
                        new JavaOperationValidator(/*need immediate*/false));

                    actions.add(new Validation(fullValidation, validators));
                    actions.add(new PreGeneration());
                    // Added only when regenerating from WSDL, between PreGeneration and
                    // ConfigureProject.
                    if(regenFromWsdl)
                        actions.add(new ReinsertWlsPoliciesFromWsdlAction());
                    actions.add(new ConfigureProject());
                    actions.add(new CreateClasses());
                    actions.add(new JavaEjbConfigureGenerator(true));
                    actions.add(new JavaEjbGenerateDescriptors());
                    actions.add(new GenerateJaxWsRIDescriptor());

                    // Both EJB 3.0 variants, with or without an SEI, get the EJB 3.0 top-down
                    // step.
                    if ((tdOption ==
                         WebService.TopDownGenerationOption.EJB30) ||
                        (tdOption ==
                         WebService.TopDownGenerationOption.EJB30_SEI)) {

                        actions.add(new TopDownEJB30GeneratorAction());
                    }

                   // The project's service platform is preferred; only when it is NONE does the
                   // model's own target platform apply, and that value is cast to
                   // PlatformUtils.Platform.
                   PlatformUtils.Platform targetPlatform = PlatformUtils.getServicePlatform(generatable.getTargetProject());
                   if(targetPlatform == PlatformUtils.Platform.NONE) {
                     targetPlatform = (PlatformUtils.Platform)generatable.getTargetPlatform();
                   }                  
                    
                    // Requires exactly JAVA, so JAVA_SEI, EJB30 and EJB30_SEI never add this step.
                    if (targetPlatform.is15() &&
                        tdOption ==
                        WebService.TopDownGenerationOption.JAVA) {

                        actions.add(new TopDownRemoveSEIAction());
                    }

                    actions.add(new PostGeneration());
                    actions.add(new JavaEjbAddToDeploymentProfiles(includeAll));
                    actions.add(new JavaEjbUpdateNavigator(openFiles));
                   actions.add(new WLSStatefulServiceConfigAction(false));
                    // Always added in the top-down chain, even when custPols is null.
                    actions.add(new TDCreateCustomPolicyFilesAction(custPols));
                    // WebLogic policies are removed from the WSDL last, after the custom policy
                    // files step.
                    if(remWlsPols)
                        actions.add(new TDRemoveWlsPoliciesFromWsdlAction());

                }
                else if (generatorOptions.containsKey(GENERATE_TEMP_WSDL) || //Java Client
                         generatorOptions.containsKey("GENERATE_CLIENT_FROM_ANNOTATION")) {
                    // Drop invalid operations from the default port type
                    actions.add(new GeneratorAction(false) {
                            // Before validation runs, removes from the default port type each
                            // available operation binding whose operation is invalid and which the
                            // port type currently holds. For example, with ops A (valid) and B
                            // (invalid, present), only B is removed; an invalid operation not in
                            // the port type is left alone.
                            protected void action() throws Exception {

                                JavaWebService jws =
                                    (JavaWebService)m_generator.getModel();
                                final JavaPortType jpt =
                                    jws.getDefaultPortType();
                                final SOAPBinding binding =
                                    jws.getDefaultSOAPBinding();
                                final List<OperationBinding> ops =
                                    jws.getAvailableOperationBindings(jpt,
                                                                      binding);
                                for (OperationBinding op : ops) {
                                    final Operation operation =
                                        op.getOperation();
                                    final boolean opIsValid = op.isValid();
                                    final boolean containsOperation =
                                        jpt.containsOperation(operation);
                                    if (!opIsValid && containsOperation) {
                                        jpt.removeOperation(operation);
                                    }
                                }

                            } // action

                        });
                    // Client chains validate with no per-class validators, unlike the top-down
                    // chain.
                    actions.add(new Validation(fullValidation, null));
                    if (checkMappingFile) {
                        actions.add(new CheckMappingFile());
                    }
                    actions.add(new PreGeneration());
                    actions.add(new ConfigureProject());
                    // Used here where the bottom-up service chain uses PrepareSource; the
                    // remaining WSDL steps then run in the fixed order shown.
                    actions.add(new PretendToPrepareSource());
                    actions.add(new JavaEjbConfigureGenerator(false));
                    actions.add(new MakeWSDLUndead());
                    actions.add(new CreateWSDL(wsdlChanges));
                    actions.add(new ConvertWSDLToTempFile());
                    actions.add(new FixLocationAttribute());

                    // GENERATE_TEMP_WSDL takes priority when both keys are present. Such a run
                    // only opens the WSDL, and only when openFiles is set; it never generates a
                    // proxy. The annotation-only case generates a proxy instead.
                    if (generatorOptions.containsKey(GENERATE_TEMP_WSDL)) { //Java Client

                        if (openFiles) {
                            actions.add(new ShowWSDLInEditor());
                        }
                    }
                    else {
                        //Java Annotations - Client From Annotations
                        actions.add(new GenerateProxy());
                    }

                    // Added on both client paths as the branch's last step.
                    actions.add(new RemoveTemporarySEI());
                }
                else { //Java WebService
                    // Bottom-up Java service chain: validate, optionally check the mapping file,
                    // then prepare, configure, create WSDL and descriptors, and finally deploy and
                    // update the navigator.
                    actions.add(new Validation(fullValidation, null));
                    if (checkMappingFile) {
                        actions.add(new CheckMappingFile());
                    }
                   actions.add(new PreGeneration());
                    if(regenFromWsdl)
                        actions.add(new ReinsertWlsPoliciesFromWsdlAction());
                    actions.add(new ConfigureProject());
                    actions.add(new PrepareSource());
                    actions.add(new JavaEjbConfigureGenerator(false));
                    actions.add(new CreateWSDL(wsdlChanges));
                    actions.add(new JavaEjbGenerateDescriptors());
                    actions.add(new GenerateJaxWsRIDescriptor());
                    // Tests hasWSDL directly rather than wsdlChanges, so the location fix depends
                    // only on the generation option, not on WSDL_CHANGES_REQUIRED.
                    if (((WebService)generatable).getGenerationOption().hasWSDL()) {
                        actions.add(new FixLocationAttribute());
                    }
                   actions.add(new PostGeneration());
                    actions.add(new JavaEjbAddToDeploymentProfiles(includeAll));
                    actions.add(new JavaEjbUpdateNavigator(openFiles));
                   // Passes true here, while the top-down chain passes false to the same action.
                   actions.add(new WLSStatefulServiceConfigAction(true));
                }

            } // Java
            else if (generatable instanceof JMSWebService) {
                // JMS chain: WSDL, descriptors, location fix, post-generation and deployment steps
                // are added only for the J2EE generation option; the navigator update is always
                // added.
                actions.add(new Validation(fullValidation, null));
                if (checkMappingFile) {
                    actions.add(new CheckMappingFile());
                }
               actions.add(new PreGeneration());
                actions.add(new ConfigureProject());
                actions.add(new JmsConfigureGenerator(false));
                if (((WebService)generatable).getGenerationOption() ==
                    WebService.GenerationOption.J2EE) {
                    actions.add(new oracle.jdeveloper.webservices.model.jms.generator.CreateWSDL(wsdlChanges));
                    actions.add(new GenerateDescriptors());
                    actions.add(new FixLocationAttribute());
                   actions.add(new PostGeneration());
                   actions.add(new AddToDeploymentProfiles(/*doAll*/false));
                }
                actions.add(new JmsUpdateNavigator(openFiles));
            }
            else if (generatable instanceof PLSQLWebService) {

                // Tested inside the PL/SQL branch, so a model that is both types gets this shorter
                // chain: no validation, mapping check, WSDL or descriptor steps.
                if (generatable instanceof TopLinkDBWebService) {

                    actions.add(new PlsqlEnsureConnection());
                    actions.add(new TopLinkDBInvokeBuilder());
                    actions.add(new AddToDeploymentProfiles(true/*generate all*/));
                    actions.add(new TopLinkDBUpdateNavigator(false));

                }
                else {

                    actions.add(new Validation(fullValidation, null));
                    // The database connection is ensured right after validation and before the
                    // mapping-file check and any generation step.
                    actions.add(new PlsqlEnsureConnection());
                    if (checkMappingFile) {
                        actions.add(new CheckMappingFile());
                    }
                   actions.add(new PreGeneration());
                    actions.add(new ConfigureProject());
                    actions.add(new PlsqlConfigureGenerator(false));
                    // As with JMS, WSDL, descriptor, location and deployment steps are added only
                    // for the J2EE generation option.
                    if (((WebService)generatable).getGenerationOption() ==
                        WebService.GenerationOption.J2EE) {
                        actions.add(new oracle.jdeveloper.webservices.model.plsql.generator.CreateWSDL(wsdlChanges));
                        actions.add(new GenerateDescriptors());
                        actions.add(new FixLocationAttribute());
                       actions.add(new PostGeneration());
                        actions.add(new PlsqlAddToDeploymentProfiles());
                    }
                    actions.add(new PlsqlUpdateNavigator(openFiles));
                }
            }
            else if (generatable instanceof WebServiceProxy) {
                // Proxy chains always run full validation, ignoring DO_VALIDATION.
                actions.add(new Validation(true, null));
               actions.add(new PreGeneration());
                actions.add(new ConfigureProxyGenerator());
                // The handler-file action wraps proxy creation, run once with init true before
                // CreateProxy and once with false after it.
                actions.add(new GenerateProxyHandlerFile(/*init*/true));
                actions.add(new CreateProxy());
                actions.add(new GenerateProxyHandlerFile(/*init*/false));
                actions.add(new AnnotateProxyFileWithCallbackPolicy());
                actions.add(new ProxyUpdateNavigator(openFiles));
                actions.add(new ProxyAddToDeploymentProfiles(includeAll));
                actions.add(new JavaEjbGenerateDescriptors());
                actions.add(new PolicyFeatureGenerator(wlsClient));
            }
            // Appended to every generation chain; a model matching none of the branches above gets
            // only these two actions. The node may be missing if the model was deleted, and the
            // notice runs under the node's write lock, assuming the node is a HashStructureNode.
            actions.add(new GeneratorAction(true) {
                    protected void action() {
                        final Model model = m_generator.getModel();
                        final URL location = model.getModelLocation();
                        if (location != null) {
                            // the model could have been deleted so we might not be able to find a node
                            final Node node = NodeFactory.find(location);
                            if (node != null) {
                                // notify that the model was updated
                                node.runUnderWriteLock(new Runnable() {
                                    public void run() {
                                        ((HashStructureNode)node).notifyModelUpdated();
                                    }
                                });
                            }
                        }
                    }
                });

            actions.add(new GeneratorAction(true) {

                    protected void action() {
                        // Placed last in every generation chain, so the completion message follows
                        // all other steps.
                        final PrintWriter outputPane = m_generator.getLogWriter();
                        outputPane.println(WebServicesArb.getString(175));
                    }
                });

            return actions;
        }

        /**
         * Each known model type gets a confirm step, given the prompt flag, followed by its
         * removal step; any other type gets an empty list. When PROMPT_BEFORE_REMOVAL is present,
         * its value must be a non-null Boolean; when absent, there is no prompt.
         */
        private List<GeneratorAction> getRemovalChain(Model generatable, Map generatorOptions) {
            boolean prompt;
            if (generatorOptions.containsKey(PROMPT_BEFORE_REMOVAL)) {
                prompt = ((Boolean)generatorOptions.get(PROMPT_BEFORE_REMOVAL)).booleanValue();
            }
            else {
                prompt = false;
            }
            List<GeneratorAction> actions = new ArrayList<GeneratorAction>();

            // Removal uses the same type order as generation, so a model that is both PL/SQL and
            // TopLinkDB gets the TopLinkDB confirm step.
            if (generatable instanceof JavaWebService) {
                actions.add(new JavaEjbConfirmRemoveService(prompt));
                actions.add(new RemoveService());
            }
            else if (generatable instanceof JMSWebService) {
                actions.add(new ConfirmRemoveService(prompt));
                actions.add(new RemoveService());
            }
            else if (generatable instanceof PLSQLWebService) {

                if (generatable instanceof TopLinkDBWebService) {
                    actions.add(new TopLinkDBConfirmRemoveService(prompt));
                    actions.add(new RemoveService());
                }
                else {
                    actions.add(new PlsqlConfirmRemoveService(prompt));
                    actions.add(new RemoveService());
                }
            }
            else if (generatable instanceof WebServiceProxy) {
                actions.add(new ConfirmRemoveProxy(prompt));
                actions.add(new RemoveProxy());
            }
            return actions;
        }

    }  // end DefaultChainBuilder


   /**
    * Acts only for WebService models whose mapping file URL is set and whose file exists and is
    * writable. Wrapped means the default style is not RPC and the default document is wrapped:
    * document wrapped gives true, while RPC gives false whatever the wrapped flag. It needs doit
    * first, because the private overload uses m_fileSystem.
    */
   public void checkMappingFileForWrapped() {
        if (getModel() instanceof WebService) {
            URL mfUrl = ((WebService)getModel()).getMappingFile();
            if (mfUrl != null) {
                // The file is found through the URL's path string, which is also the name passed
                // on to the lock and save steps.
                File mfFile = new File(mfUrl.getPath());
                if (mfFile.exists() && mfFile.canWrite()) {
                    final SOAPBinding bd =
                            ((WebService)getModel()).getDefaultSOAPBinding();
                    if (bd != null) {
                        boolean bWrapped = false;
                        if (bd.getDefaultStyle() !=
                            SOAPBinding.STYLE_RPC && bd.isDefaultDocumentWrapped()) {
                            bWrapped = true;
                        }
                        checkMappingFileForWrapped(mfUrl.getPath(), bWrapped);
                    }
                }
            }
        }
    }

    /**
     * Adds or removes a wrapped-element child under every service-endpoint-method-mapping element,
     * so the file matches the wrapped flag. The file is locked through the FileSystem, unlocked in
     * finally with whether it changed, and saved through its IDE node only if it changed. For
     * example, children [java-method-name, method-param-parts-mapping] with wrapped true become
     * [java-method-name, wrapped-element, method-param-parts-mapping].
     */
    private void checkMappingFileForWrapped(String fileName, boolean wrapped) {
        boolean bMfChanged = false;
        try {
            // Locks the existing file and returns its DOM; a null result skips all edits, and the
            // file is then unlocked with the changed flag still false.
            Document doc = m_fileSystem.lockExistingXMLFile(fileName, true);
            if (doc != null) {
                // locate the method mapping elements
                NodeList mappings =
                        doc.getElementsByTagName("service-endpoint-method-mapping"); //NON-NLS

                // Matches by element name anywhere in the document, so nested mappings are handled
                // too.
                if (mappings != null) {
                    for (int i = 0; i < mappings.getLength(); i++) {
                        org.w3c.dom.Node node = mappings.item(i);
                        NodeList children = node.getChildNodes();
                        org.w3c.dom.Node wrappedEl = null;
                        if (children != null) {
                            // find wrapped element already present
                            for (int j = 0; j < children.getLength(); j++) {
                                org.w3c.dom.Node child = children.item(j);
                                if (child.getNodeName().equals("wrapped-element")) { //NON-NLS
                                    wrappedEl = child;
                                    break;
                                }
                            }
                        }
                        if (wrapped) {
                            if (wrappedEl == null) {
                                // add element
                                // find anticendent if any
                                org.w3c.dom.Node anticedent = null;
                                // The new element goes before the first method-param-parts-mapping
                                // child; with no such child it is appended at the end.
                                for (int j = 0; j < children.getLength(); j++) {
                                    org.w3c.dom.Node child = children.item(j);
                                    if (child.getNodeName().equals("method-param-parts-mapping")) { //NON-NLS
                                        anticedent = child;
                                        break;
                                    }
                                }
                                wrappedEl = doc.createElement("wrapped-element"); //NON-NLS
                                if (anticedent == null) {
                                    node.appendChild(wrappedEl);
                                }
                                else {
                                    node.insertBefore(wrappedEl, anticedent);
                                }
                                bMfChanged = true;
                            }
                        }
                        else {
                            // Removing the element marks the file changed; an already-matching
                            // mapping leaves the flag unchanged, so an unchanged file is not
                            // saved.
                            if (wrappedEl != null) {
                                // remove element
                                node.removeChild(wrappedEl);
                                bMfChanged = true;
                            }
                        }
                    }

                } // mappings

            } // doc != null
        } catch (Exception ex) {
            // Failures while reading or editing are logged, not thrown, and the finally block
            // still unlocks the file.
            ex.printStackTrace(m_logWriter);
            m_logWriter.flush();
        } finally {
            try {
                // The unlock always runs and is told whether edits were made; the save follows
                // only for a changed file, through the node found or created for its file URL.
                m_fileSystem.unlockExistingXMLFile(fileName, bMfChanged);
                if (bMfChanged) {
                    // save the changes
                    final URL fileURL = URLFactory.newFileURL(fileName);
                    final Node node =
                            NodeFactory.findOrCreate(fileURL);
                    node.save();
                }
            }catch(Exception oex) {
              // eat it
            }
        }
    }


    /**
     * Receives any throwable from a failed generation; init supplies a default that sends it to
     * handleException when FAILURE_CALLBACK is absent.
     */
    public static interface FailureCallback {
        void handleThrowable(Throwable throwable);
    }

}
