/*
 * Wires web-service support into the IDE and carries out the actions it registers. initialize maps
 * file extensions, XML root elements and URL queries to web-service node types, and registers
 * editors, a menu item, refactoring hooks, starter factories and a listener that keeps
 * @HandlerChain file references in step with renamed or deleted handler-chain files. The IDE then
 * calls update to enable or disable actions for the current context, and handleEvent to run them,
 * dispatching on the command id to wizards, editors, regeneration, removal, validation and
 * testing. Regeneration and removal go through the model's begin-edit and save cycle or a
 * Generator in removal mode. WSDL validation runs on a background thread and reports into a tree
 * log page created when it is first needed.
 */
package oracle.jdevimpl.webservices;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.wsdl.WSDLException;

import oracle.bali.xml.addin.XMLEditorAddin;
import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.ceditor.LineNavigationPoint;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.controller.Menubar;
import oracle.ide.controls.WaitCursor;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.ide.db.model.DBObjectPlSqlNode;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.dialogs.SelectFilesPanel;
import oracle.ide.editor.EditorUtil;
import oracle.ide.explorer.ExplorerContext;
import oracle.ide.explorer.ExplorerInfo;
import oracle.ide.explorer.ExplorerManager;
import oracle.ide.explorer.TNode;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.ResultCallback;
import oracle.ide.layout.ViewId;
import oracle.ide.log.DefaultLogPage;
import oracle.ide.log.LogManager;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.model.ContentLevel;
import oracle.ide.model.ContentLevelFilter;
import oracle.ide.model.DocumentInfo;
import oracle.ide.model.Element;
import oracle.ide.model.Locatable;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeListener;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectMigrator;
import oracle.ide.model.Recognizer;
import oracle.ide.model.TechnologyRegistry;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ide.navigation.NavigationManager;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.Assert;
import oracle.ide.xml.XMLRecognizer;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.javatools.util.CanceledException;
import oracle.javatools.util.Pair;
import oracle.jdeveloper.JDeveloperMenuConstants;
import oracle.jdeveloper.appresources.ApplicationResourcesWindow;
import oracle.jdeveloper.asnav.nodes.ElementFactories;
import oracle.jdeveloper.deploy.j2ee.J2eeProfile;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbContainer;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.library.JDK;
import oracle.jdeveloper.library.JLibraryManager;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.rcasdbconnection.nodes.DBObjectRCNode;
import oracle.jdeveloper.rescat2.nodes.RCWSDLArtifactNode;
import oracle.jdeveloper.resource.TechArb;
import oracle.jdeveloper.runner.EmbeddedServerAdmin;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortOperation;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.Warning;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.WebServiceProxyNode;
import oracle.jdeveloper.webservices.model.WebServicesDeploymentProfile;
import oracle.jdeveloper.webservices.model.java.Annotation;
import oracle.jdeveloper.webservices.model.java.AnnotationProcessor;
import oracle.jdeveloper.webservices.model.java.AnnotationProperties;
import oracle.jdeveloper.webservices.model.java.BottomUpWarningChecker;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.EJBWebService;
import oracle.jdeveloper.webservices.model.java.HandlerChainAnnotator;
import oracle.jdeveloper.webservices.model.java.HandlerChainGroup;
import oracle.jdeveloper.webservices.model.java.HandlerChainIO;
import oracle.jdeveloper.webservices.model.java.JavaOperation;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.TopDownWarningChecker;
import oracle.jdeveloper.webservices.model.java.generator.GenerateJaxWsRIDescriptor;
import oracle.jdeveloper.webservices.model.java.generator.JavaEjbUpdateNavigator;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.policy.PolicyModel;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyIO;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.WebServiceTools;
import oracle.jdeveloper.webservices.tools.WsdlValidationException;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.util.PlatformUtilsArb;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.runner.adrs.AdrsStarterAddin;
import oracle.jdevimpl.webservices.audit.BrokenWebXml;
import oracle.jdevimpl.webservices.generator.JAXRPCGenerator;
import oracle.jdevimpl.webservices.ide.HandlerChainFileNode;
import oracle.jdevimpl.webservices.ide.JaxWSBindingFileNode;
import oracle.jdevimpl.webservices.ide.ServiceSummaryPage;
import oracle.jdevimpl.webservices.ide.SunJaxWsCatalogNode;
import oracle.jdevimpl.webservices.ide.SunJaxWsXmlNode;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.ide.WSILogFileNode;
import oracle.jdevimpl.webservices.ide.WebServiceNodeOverlayTracker;
import oracle.jdevimpl.webservices.ide.WebServicesContainer;
import oracle.jdevimpl.webservices.ide.WebServicesXmlNode;
import oracle.jdevimpl.webservices.refactoring.MoveClassHandler;
import oracle.jdevimpl.webservices.refactoring.RenameMethodHandler;
import oracle.jdevimpl.webservices.rescat.RCWsdlNodeFactory;
import oracle.jdevimpl.webservices.runner.adrs.JSR181StarterFactory;
import oracle.jdevimpl.webservices.runner.adrs.WebServicesStarterFactory;
import oracle.jdevimpl.webservices.tcpmonitor.WebServiceTester;
import oracle.jdevimpl.webservices.util.ThreadUtil;
import oracle.jdevimpl.webservices.util.WarFileUtil;
import oracle.jdevimpl.webservices.wizard.PathSelector;
import oracle.jdevimpl.webservices.wizard.WSIAnalyzerWizard;
import oracle.jdevimpl.webservices.wizard.jaxrpc.BottomUpWizard;
import oracle.jdevimpl.webservices.wizard.jaxrpc.PLSQLWizard;
import oracle.jdevimpl.webservices.wizard.jaxrpc.ProxyEditor;
import oracle.jdevimpl.webservices.wizard.jaxrpc.ProxyWizard;
import oracle.jdevimpl.webservices.wizard.jaxrpc.TopDownWizard;
import oracle.jdevimpl.webservices.wizard.jaxrpc.WebServicesEditor;
import oracle.jdevimpl.xml.schema.XmlSchemaNode;
import oracle.rc.asadapter.mgmt.Manageable;
import oracle.xml.parser.v2.XMLParseException;

/**
 * Serves as both the add-in entry point (initialize) and the controller for its own actions; one
 * instance keeps the embedded-server flag and the validation log page across calls.
 */
public final class WebServicesAddin implements Controller, Addin {

  /**
   * Selects which configureDefaultService factory fastCreate14Service calls: plain Java classes,
   * EJB containers, or Java sources for which the project's EJB module engine reports an EJB 3.0
   * engine.
   */
  private enum WebServiceOption {
    JAVA,
    EJB21,
    EJB30
  };

  private static final Object[] NO_OBJECT = new Object[]{};

  /**
   * SEI annotation URLs should belong to the ide.webservices protocol
   */
  public static final String SEI_PROTOCOL = "ide.webservices";

  /**
   * Set by maybeSetupEmbeddedServer so the embedded-server extension is registered only on the
   * first update call; update checks it on every call.
   */
  private boolean m_alreadySetupEmbeddedServer = false;

  /**
   * Registered with the workspace navigator in initialize, and also asked by handleEvent whether a
   * Java service has operations that can be tested.
   */
  WebServicesContextMenuHandler m_contextMenuHandler = new WebServicesContextMenuHandler();

  /**
   * Created by the validation thread the first time a WSDL check reports errors; each new
   * validation clears it and removes it from the log manager before it starts.
   */
  private DefaultLogPage _validateLogPage = null;

  /**
   * Created in initialize and handed to WebServiceManager as its icon overlay tracker.
   */
  private WebServiceNodeOverlayTracker _nodeOverlayTracker;

  public WebServicesContextMenuHandler getContextMenuHandler() {
    return m_contextMenuHandler;
  }

  /**
   * Registers everything once at add-in start-up, in numbered steps. Step 1 has to come before
   * step 8, because IdeAction.find can only look up the copy-WSDL action after createIdeActions
   * has made it.
   */
  public void initialize() {
    // Makes JAXP DocumentBuilderFactory lookups in this JVM return the oracle.xml.jaxp factory.
    System.setProperty("javax.xml.parsers.DocumentBuilderFactory", "oracle.xml.jaxp.JXDocumentBuilderFactory");

    //1. Create the actions
    WebServicesActions wsActions = new WebServicesActions();
    // Passes this object as the controller, so update and handleEvent receive the commands of
    // these actions.
    wsActions.createIdeActions(this);

    //2. set up the content level filter
    final String [] contentSetKeys = {
      PathsConfiguration.JAVA_CONTENT_SET_KEY
    };
    // The filter is built for the Java content set only; its updateDir leaves the element and
    // subdirectory lists untouched.
    ContentLevel.addContentLevelFilter(new WebServiceContentLevelFilter(contentSetKeys));

    //3. Set up the Navigator
    Recognizer.mapExtensionToClass(".wsdl", RCWSDLArtifactNode.class);
    Recognizer.mapExtensionToClass(".asmx", RCWSDLArtifactNode.class);
    // Recognizes WSDL documents by URL query instead of extension, as a low-priority recognizer.
    // The query is upper-cased first, so a query of wsdl becomes WSDL and matches; a query
    // starting with orawsdl or ending in .wsdl matches too. Anything else, including a URL with no
    // query, gives null.
    Recognizer.registerLowPriorityRecognizer(new Recognizer() {
      public Class recognize(URL url) {
        String query = url.getQuery();
        if (query != null) {
          query = query.toUpperCase();
          if (query.startsWith("WSDL") || query.startsWith("ORAWSDL") || query.endsWith(".WSDL")) {
            return RCWSDLArtifactNode.class;
          }
        }
        return null;
      }
    });
    // Same approach for schemas: a query such as xsd=1 upper-cases to XSD=1, starts with XSD and
    // maps to the schema node class.
    Recognizer.registerLowPriorityRecognizer(new Recognizer() {
      public Class recognize(URL url) {
        String query = url.getQuery();
        if (query != null) {
          query = query.toUpperCase();
          if (query.startsWith("XSD")) {
            return XmlSchemaNode.class;
          }
        }
        return null;
      }
    });

    // Content-based recognition: an XML file whose root is the WSDL 1.1 definitions element
    // becomes a WSDL artifact node whatever its extension.
    XMLRecognizer.mapNamespaceElemToClass(
      "http://schemas.xmlsoap.org/wsdl/",
      "definitions",
      RCWSDLArtifactNode.class);

    // only give wsdl (not asmx) default XML editor associations
    XMLEditorAddin.register(WSDLArtifactNode.class, ".wsdl", null, true, null, false);

    // Document info for the WSDL node type; the boolean argument is false here and true for the
    // container type below.
    Recognizer.registerDocumentInfo(RCWSDLArtifactNode.class,
                                    new DocumentInfo(WebServicesArb.getString(595),
                                                     false));

    // "WebServices Container" XMLNode assoc
    // -------------------------------------------------------------------------------
    XMLRecognizer.mapNamespaceElemToClass(
      "http://xmlns.oracle.com/jdeveloper/903/deploy/webservices",
      "XMLDataNode",
      WebServicesContainer.class);
    XMLRecognizer.mapNamespaceElemToClass(
      "http://xmlns.oracle.com/jdeveloper/904/deploy/webservices",
      "XMLDataNode",
      WebServicesContainer.class);
    // Extension mappings for the model files of containers, services and proxies; these are the
    // node types that update and handleEvent test for.
    Recognizer.mapExtensionToClass(".webservice", WebServicesContainer.class);
    Recognizer.mapExtensionToClass(".jaxrpc", WebServiceNode.class);
    Recognizer.mapExtensionToClass(".proxy", WebServiceProxyNode.class);

    Recognizer.registerDocumentInfo(WebServicesContainer.class,
                                    new DocumentInfo(WebServicesArb.getString(596),
                                                     true));

    //4. And also tag the properties pane for our extensions
    Recognizer.registerDocumentInfo(WebServiceNode.class,
                                    new DocumentInfo(WebServicesArb.getString(14),
                                                     WebServicesArb.getInstance(),
                                                     2));

    Recognizer.registerDocumentInfo(WebServiceProxyNode.class,
                                    new DocumentInfo(WebServicesArb.getString(14),
                                                     WebServicesArb.getInstance(),
                                                     2));

    // Lets the code editor open WSDL artifact nodes as XML.
    CodeEditor.registerNodeType(WSDLArtifactNode.class, CodeEditor.TYPE_XML);

    //5. Add in the context menu handler
    NavigatorManager.getWorkspaceNavigatorManager().addContextMenuListener(m_contextMenuHandler, null);

    //6. Add in the Application Resources Custom Node
    ElementFactories.getInstance().register(Manageable.class, RCWsdlNodeFactory.class);

    //7. Register the starter factories
    AdrsStarterAddin.registerAdrsStarterFactory(WebServiceNode.class, new WebServicesStarterFactory());
    // JavaSourceNode gets its own starter factory, separate from the one registered for
    // WebServiceNode.
    AdrsStarterAddin.registerAdrsStarterFactory(JavaSourceNode.class, new JSR181StarterFactory());

    // register the class refactoring handlers
    MoveClassHandler.registerSelf();
    RenameMethodHandler.registerSelf();

    // Adds a helper to the project migrator's node migrator.
    NodeMigrator.getNodeMigrator(ProjectMigrator.MIGRATOR_NAME).addHelper(new WebServicesMigratorHelper());

    // Register the web services technology
    TechnologyRegistry tr = TechnologyRegistry.getInstance();
    // Registers the technology under the key WebServices, passing the id of the Java technology.
    tr.registerTechnology("WebServices",
                          TechArb.getString(19),
                          TechArb.getString(20),
                          tr.getTechId("Java"));

    XMLRecognizer.mapNamespaceElemToClass("http://java.sun.com/xml/ns/j2ee", "webservices",
                                          WebServicesXmlNode.class);

    // Both the javaee handler-chains root and the j2ee handler-config root map to the same node
    // class, so the rename and delete listener below covers files of either kind.
    XMLRecognizer.mapNamespaceElemToClass("http://java.sun.com/xml/ns/javaee", "handler-chains",
                                          HandlerChainFileNode.class);
    XMLRecognizer.mapNamespaceElemToClass("http://java.sun.com/xml/ns/j2ee", "handler-config",
                                          HandlerChainFileNode.class);

    XMLEditorAddin.register(HandlerChainFileNode.class, ".xml", null, false);

    // hook into file rename delete operation to update the file param
    // in @HandlerChain annotations
    Node.addNodeListenerForTypeHierarchy(HandlerChainFileNode.class, new NodeListener() {
      // A rename rewrites each matching annotation to the new file name.
      @Override
      public void nodeRenamed(NodeEvent nodeEvent, URL oldURL, URL newURL) {
        changeHandleChainAnnotations(oldURL, newURL);
      }

      // A delete passes a null new URL, which removes the matching annotations instead of
      // rewriting them.
      @Override
      public void nodeDeleted(NodeEvent nodeEvent) {
        changeHandleChainAnnotations(nodeEvent.getNodeURL(), null);
      }

      /**
       * Scan the project for @HandlerChain{file} annotations that use the {@code oldURL} value for the
       * {@code file} member. If there are matches, and if the {@code newURL} is not null, then modify the
       * {@code file} member in those annotations with the {@code newURL} value. If the {@code newURL} is null,
       * then remove the annotation.
       */
      private void changeHandleChainAnnotations(URL oldURL, URL newURL) {
        // The scan covers the project that is active in the IDE at the time of the event.
        Project project = Ide.getActiveProject();

        // Only the text after the last slash is compared and written, e.g. a handler file whose
        // URL ends in conf/chain.xml is matched as chain.xml.
        String oldFilename = getFilename(oldURL);
        String newFilename = newURL == null ? null : getFilename(newURL);

        // get the Java source file URLs
        URL urls[] = WebServiceManager.getAnnotatedWebServiceSourceULRs(project, "javax.jws.HandlerChain", "file",
                                                                        oldFilename);

        // Each matching source file is edited in its own transaction, so an exception in one file
        // drops only that file's change.
        for (URL url : urls) {
          // find the source classes associated with each source url
          SourceClass sourceClass = getSourceClass(project, url);
          SourceFile sourceFile = sourceClass.getOwningSourceFile();
          Annotation annotation =
              WebServiceManager.getAnnotation(sourceClass, "javax.jws.HandlerChain", "file",
                                              oldFilename);

          // The remove and the write run inside one source transaction: commit applies both, and
          // abort on any exception drops both, so the class never keeps a half-updated annotation.
          SourceTransaction sourceTxn = sourceFile.beginTransaction();
          try {
            // The old annotation is always removed first; it is written back with the new file
            // value only when there is a new name.
            annotation.remove(sourceClass, null);

            if (newFilename != null) {
              HandlerChainAnnotator.renameChainName(annotation, newFilename);
              annotation.write(sourceClass, null);
            }

            sourceTxn.commit();
          } catch (Exception e) {
            sourceTxn.abort();
          }
        }
      }

      /**
       * Get the SourceClass that is associated with the passed in {@code url}.
       */
      private SourceClass getSourceClass(Project project, URL url) {
        // Returns null when the project's Java manager has no source file for the URL.
        SourceClass sourceClass = null;
        JavaManager javaManager = JavaManager.getInstance(project);
        SourceFile javaFile = javaManager.getSourceFile(url);
        if (javaFile != null) {
          sourceClass = javaFile.getSourcePrimaryClass();
        }

        return sourceClass;
      }

      // Returns the text after the last '/', e.g. a URL ending in handlers/chain.xml gives
      // chain.xml; with no slash the whole string is kept.
      private String getFilename(URL url) {
        String filename = url.toString();
        int i = filename.lastIndexOf('/');
        if (i != -1) {
          filename = filename.substring(i + 1);
        }
        return filename;
      }
    });

    XMLRecognizer.mapNamespaceElemToClass("http://java.sun.com/xml/ns/jax-ws/ri/runtime", "endpoints",
                                          SunJaxWsXmlNode.class);

    XMLEditorAddin.register(SunJaxWsXmlNode.class, ".xml", null, false);

    XMLRecognizer.mapNamespaceElemToClass("urn:oasis:names:tc:entity:xmlns:xml:catalog",
                                          "catalog",
                                          SunJaxWsCatalogNode.class);

    XMLEditorAddin.register(SunJaxWsCatalogNode.class, ".xml", null, false);

    // WS-I log files are recognized by their log root element and registered with the XML editor
    // under both .xml and .log.
    XMLRecognizer.mapNamespaceElemToClass("http://www.ws-i.org/testing/2003/03/log/", "log",
                                          WSILogFileNode.class);
    XMLEditorAddin.register(WSILogFileNode.class, ".xml", null, false);
    XMLEditorAddin.register(WSILogFileNode.class, ".log", null, false);

    // JAX-WS binding files are recognized by their bindings root; they are registered under .xml
    // and .jaxws, and the fourth argument is true only for .jaxws.
    XMLRecognizer.mapNamespaceElemToClass("http://java.sun.com/xml/ns/jaxws", "bindings", JaxWSBindingFileNode.class);
    XMLEditorAddin.register(JaxWSBindingFileNode.class, ".xml", null, false);
    XMLEditorAddin.register(JaxWSBindingFileNode.class, ".jaxws", null, true);

    //map extension to XML editor
    XMLRecognizer.treatExtensionAsXML(".jaxb");
    XMLRecognizer.treatExtensionAsXML(".jaxws");

    // Routes URLs of the SEI_PROTOCOL scheme through TemporarySEIFileSystemHelper.
    URLFileSystem.registerHelper(SEI_PROTOCOL, new TemporarySEIFileSystemHelper());

    //8. add "copy wsdl locally"
    Menubar menubar = Ide.getMenubar();
    IdeAction copyWsdlAction = IdeAction.find(WebServicesActions.WSDL_COPY_LOCAL_ID);
    // Starts disabled; update enables it only while exactly one WSDL artifact node is selected and
    // disables it otherwise.
    copyWsdlAction.setEnabled(false);
    JMenuItem copyWsdLocallyMenu = menubar.createMenuItem(copyWsdlAction);
    // Placed in the Tools menu, in its add-ins section.
    menubar.add(copyWsdLocallyMenu, MenuManager.getJMenu("Tools"), JDeveloperMenuConstants.SECTION_TOOLS_ADDINS);

    //9. add node overlay tracker
    _nodeOverlayTracker = new WebServiceNodeOverlayTracker("wsID");
    WebServiceManager.setIconOverlayTracker(_nodeOverlayTracker);

    //10. set the file system of the WSDL reader
    try {
      // A WSDLException from setting the reader's file system is caught and dropped, so
      // initialization finishes either way.
      CachedWSDLReader.getReader().setFileSystem(new FileSystem());
    } catch (WSDLException wex) {

    }
  }

  /**
   * Linear scan of the element's children that returns the first instance of c, or null if there
   * is none; callers cast the result to the class they passed.
   */
  private static Object findChildOfElement(Element element, Class c) {
    for (Iterator i = element.getChildren(); i.hasNext(); ) {
      Object next = i.next();
      if (c.isInstance(next)) {
        return next;
      }
    }

    return null;
  }

  /**
   * Returns true when this controller has decided the action's state and false to leave the action
   * to other controllers.
   */
  public boolean update(IdeAction action, Context context) {

    Node node = context.getNode();
    Project prj = context.getProject();
    Element[] selection = context.getSelection();

    // The embedded-server hook is installed here on the first update call rather than in
    // initialize; the flag makes later calls return at once.
    maybeSetupEmbeddedServer();

    // With neither a node nor a selection there is nothing to judge, so the action is left to
    // other controllers.
    if ((node == null) && (selection.length == 0)) {
      return false;
    }

    int cmdId = action.getCommandId();
    // On a service node, ids 20 and 47, which handleEvent routes to removal, need a project; every
    // other action on a service node is claimed but left in its current state.
    if (node instanceof WebServiceNode) {
      if (cmdId == 20 || cmdId == 47) {
        action.setEnabled((prj != null));
      }
      return true;
    }

    // Keeps any earlier disabling and adds the requirement of a project.
    if (cmdId == WebServicesActions.CLASS_WS_PROPERTIES_CMD_ID) {
      action.setEnabled(action.isEnabled() && (prj != null));
      return true;
    }

    // Ids 14 and 12 on a WSDL artifact are enabled only for a single selection; other ids go on to
    // the checks below.
    if (node instanceof WSDLArtifactNode) {
      if ((cmdId == 14) ||
        (cmdId == 12)) {
        action.setEnabled((context.getSelection().length == 1));
        return true;
      }
    }

    // No return here: after setting the state the method continues and, unless the proxy case
    // below applies, reports false.
    if (cmdId == WebServicesActions.WSDL_COPY_LOCAL_ID) {
      if ((node instanceof WSDLArtifactNode) && (context.getSelection().length == 1)) {
        action.setEnabled(true);
      } else {
        action.setEnabled(false);
      }
    }

    // Id 56 on a proxy needs a project whose client style is not JAX_RPC; JAX_RPC_WLS and other
    // styles stay editable, and a missing project disables the action.
    if (node instanceof WebServiceProxyNode && cmdId == 56) {
      // proxies of JAX-RPC clients cannot be edited
      PlatformUtils.ClientStyle client = PlatformUtils.getClientStyle(context.getProject());
      boolean isEditable = (prj != null) && (client != PlatformUtils.ClientStyle.JAX_RPC);
      action.setEnabled(action.isEnabled() && isEditable);
      return true;
    }

    return false;
  }

  /**
   * Dispatches on the command id; true means the command was consumed, even after an error dialog
   * or a cancel. False is returned when EDIT_WSDL finds no usable WSDL, when a Java source under
   * test has no service, when id 56 meets an element with no service that is neither a proxy nor a
   * container, when removal leaves items that none of its branches handles (unless the trimmed
   * selection and tree nodes both end up empty), and for any other id.
   */
  public boolean handleEvent(IdeAction action, Context context) {
    int cmdId = action.getCommandId();
    Element element = context.getElement();
    if (cmdId == WebServicesActions.FAST_CREATE_CMD_ID) {
      fastCreateJavaService(context);
      return true;
    } else if (cmdId == WebServicesActions.PUBLISH_PACKAGE_CMD_ID) {
      fastCreatePlSqlService(context);
      return true;
    }

    else if (cmdId == WebServicesActions.GEN_PROXY_CMD_ID) {
      generateProxy(context);

      return true;
    } else if ((cmdId == 56) ||
      (cmdId == WebServicesActions.CLASS_WS_PROPERTIES_CMD_ID)) {
      // Id 56 and CLASS_WS_PROPERTIES open the service editor when the context yields a service;
      // without a service, proxies get the proxy editor and containers only an information dialog.
      WebService ws = WebServiceManager.getServiceFromContext(context);

      if (ws != null) {
        // An element whose URL scheme starts with http, which includes https, is not edited: the
        // command is consumed and nothing opens.
        if (((Locatable)element).getURL().getProtocol().startsWith("http")) {
          return true;
        }

        // When the project still has no platform, ensureProjectConfigured asks for one; a cancel
        // or a missing source file ends here with the command consumed.
        if (!ensureProjectConfigured(context)) {
          return true;
        }

        // if this is a plsql or ejb21 service we need to check and setup the security policy
        // since these are non-java created services we can't have any annotations,
        // so we'll use some of the wlspolicyloader code
        if (ws instanceof PLSQLWebService || ws instanceof EJB21WebService) {
          WlsPolicyIO pio = new WlsPolicyIO();
          pio.loadFromDescriptor(ws);
        }

        findAndInvokeWizard(ws);

        return true;
      } else if (element instanceof WebServiceProxyNode) {
        WebServiceProxyNode node = (WebServiceProxyNode)element;
        WebServiceProxy proxy = node.getWebServiceProxy();
        proxy.setFixedWSDL(false);
        PlatformUtils.ClientStyle clientStyle =
          PlatformUtils.getClientStyle(proxy.getTargetProject());
        // Only JAX_WS and JAX_RPC_WLS clients are scanned: the index query finds .java files
        // annotated WebServiceClient, and the two callbacks fill the proxy's handler-chain group
        // and its callback policy model from those classes.
        if (clientStyle == PlatformUtils.ClientStyle.JAX_WS ||
          clientStyle == PlatformUtils.ClientStyle.JAX_RPC_WLS)
        {
          // scan the targetJavaProjectURL for HandlerChain annotations on WebService classes
          // do a project-level query on the index for annotated classes
          JavaManager jm = JavaManager.getJavaManager(proxy.getTargetProject());
          Index in = IndexManager.getIndexManager().getIndex(proxy.getTargetProject());

          QueryCriteria qc = new QueryCriteria();
          qc.put("java.annotation", "WebServiceClient");
          qc.put("file.extension", ".java");

          ResultCallback<URL> cb = new ProxyHandlerChainChecker(jm, proxy, in);
          // Each result the callback receives is applied on the AWT event queue after a
          // three-second pause inside result.
          in.query(qc, cb);
          HandlerChainIO io = HandlerChainIO.newInstance(proxy, null);
          // The handler-chain file is read right after the first query is issued, independent of
          // the callbacks.
          io.readChainFile(proxy);

          // do a project-level query on the index for annotated classes with policies
          ResultCallback<URL> policyCB = new ProxyCallbackPolicyChecker(jm, proxy, in);
          in.query(qc, policyCB);
        }

        ProxyEditor.showDialog(Ide.getMainWindow(), proxy, null);
        return true;
      } else if (element instanceof WebServicesContainer) {
        MessageDialog.information(Ide.getMainWindow(),
                                  WebServicesArb.getString(133),
                                  WebServicesArb.getString(132),
                                  null);
        return true;
      }
    } else if (cmdId == WebServicesActions.EDIT_WSDL_CMD_ID) {
      // The WSDL is either a WSDLArtifactNode child of the element or a WSDLArtifactNode found or
      // created for the service's WSDL file, so the cast below holds whenever the result is
      // non-null.
      Element wsdlNode = getWSDLNodeFromContext(context);
      if (wsdlNode == null) {
        MessageDialog.error(Ide.getMainWindow(),
                            WebServicesArb.format(135, element.getLongLabel()),
                            WebServicesArb.getString(136),
                            null);
        return false;
      }
      // A node can exist for a file that is gone from disk; that case gets the same error, with
      // the message built from the URL instead of the element label.
      if (URLFileSystem.exists(((WSDLArtifactNode)wsdlNode).getURL())) {
        EditorUtil.openDefaultEditorInFrame(wsdlNode);
        return true;
      } else {
        MessageDialog.error(Ide.getMainWindow(),
                            WebServicesArb.format(135, ((WSDLArtifactNode)wsdlNode).getURL().toString()),
                            WebServicesArb.getString(136),
                            null);
        return false;
      }
    } else if (cmdId == WebServicesActions.EDIT_MAPPING_FILE_CMD_ID) {
      // Opens the first child node whose URL ends in -java-wsdl-mapping.xml; if no child matches,
      // nothing opens and the command is still consumed.
      Iterator children = element.getChildren();

      while (children.hasNext()) {
        Object next = children.next();
        if (next instanceof Node) {
          if (((Node)next).getURL().toExternalForm().endsWith("-java-wsdl-mapping.xml")) {
            EditorUtil.openDefaultEditorInFrame((Node)next);
            break;
          }
        }
      }

      return true;
    } else if (cmdId == 47 || cmdId == 20) {
      // Ids 47 and 20 remove services, proxies and containers. With several items selected, each
      // item of those three kinds is removed here and counted; if they make up the whole
      // selection, the command is consumed.
      Element[] selection = context.getSelection();
      if (selection.length > 1) { // general "delete" fires the multi too
        int dealtWith = 0;
        for (int i = 0; i < selection.length; i++) {
          element = selection[i];
          if (element instanceof WebServicesContainer) {
            removeWSContainer(context.getProject(), (WebServicesContainer)element);
            dealtWith++;
          } else if (element instanceof WebServiceNode) {
            removeNewService((WebServiceNode)element, true);
            dealtWith++;
          } else if (element instanceof WebServiceProxyNode) {
            WebServiceProxy proxy = ((WebServiceProxyNode)element).getWebServiceProxy();
            removeProxy(proxy);
            dealtWith++;
          }
        }
        if (selection.length == dealtWith) { // finish up
          return true;
        }
        // clean up selection for the other nodes
        // step 1:  set selection to remove any objects that do not have existing files on disk
        List newSelection = new ArrayList();
        boolean bSelectionEmpty = false;
        File tmp = null;
        for (int j = 0; j < selection.length; j++) {
          if (selection[j].getData() instanceof Locatable) { // and exists on disk...
            try {
              tmp = new File(((Locatable)selection[j].getData()).getURL().getPath());
            } catch (Exception ex) {
              tmp = null;
            }
            if (null != tmp) {
              if (tmp.exists()) {
                newSelection.add(selection[j]);
              }
            }
            tmp = null;
          } else {
            newSelection.add(selection[j]);
          }
        }
        // An empty selection is recorded, because the command is consumed only when both the
        // selection and the tree-node list end up empty.
        if (newSelection.size() > 0) {
          context.setSelection((Element[])newSelection.toArray(new Element[newSelection.size()]));
        } else {
          context.setSelection(new Element[0]);
          bSelectionEmpty = true;
        }
        // step 2:  remove objects from the TNode selection if there are no Gen model objects and doesn't exist on disk
        TNode[] tnodes = ExplorerContext.getTNodes(context); // filtered
        if (null != tnodes) {
          if (tnodes.length > 0) {
            List newTNodeList = new ArrayList();
            for (int k = 0; k < tnodes.length; k++) {
              if (tnodes[k].getData() instanceof Locatable) {
                try {
                  tmp = new File(((Locatable)tnodes[k].getData()).getURL().getPath());
                } catch (Exception ex) {
                  tmp = null;
                }
                if (null != tmp) {
                  if (tmp.exists()) {
                    newTNodeList.add(tnodes[k]);
                  }
                }
                tmp = null;
              } else {
                newTNodeList.add(tnodes[k]);
              }
            }
            // When anything remains, control leaves this branch and the method returns false with
            // the trimmed context.
            if (newTNodeList.size() > 0) {
              ExplorerContext.setTNodes(context,
                                        (TNode[])newTNodeList.toArray(new TNode[newTNodeList.size()]));
            } else {
              ExplorerContext.setTNodes(context, new TNode[0]);
              if (bSelectionEmpty) {
                return true;
              }
            }
          }
        }
      } else { // single item "remove" 

        // Single item: each of the three kinds is removed and the command consumed; any other
        // element falls through to return false.
        if (element instanceof WebServicesContainer) {
          removeWSContainer(context.getProject(), (WebServicesContainer)element);
          return true;
        } else if (element instanceof WebServiceNode) {
          removeNewService((WebServiceNode)element, true);
          return true;
        } else if (element instanceof WebServiceProxyNode) {
          removeProxy(((WebServiceProxyNode)element).getWebServiceProxy());
          return true;
        }
      }

    } else if (cmdId == WebServicesActions.RESYNC_WS_FROM_SRC_CMD_ID) {

      // Works on a copy because convertToNodeIsRequired may replace the context's node with the
      // service node it finds for a WSDL.
      Context copy = new Context(context);
      boolean bUnavailable = false;
      try {
        if (null != copy.getProject()) {
          // Regenerates only when a service model backs the node; no project, a false answer or
          // any exception all end in the same information dialog, shown from the finally block.
          if (convertToNodeIsRequired(copy))
            regenerateFromSource(copy);
          else
            bUnavailable = true;
        } else {
          bUnavailable = true;
        }
      } catch (Exception ex) {
        bUnavailable = true;
      } finally {
        if (bUnavailable) {
          MessageDialog.information(Ide.getMainWindow(),
                                    WebServicesArb.getString(137),
                                    WebServicesArb.getString(138),
                                    null);
        }
      }
      return true;
    } else if (cmdId == WebServicesActions.RESYNC_WS_FROM_WSDL_CMD_ID) {
      // Same flow as the resync from source, but the service is regenerated from its WSDL.
      Context copy = new Context(context);
      boolean bUnavailable = false;
      try {
        if (null != copy.getProject()) {
          if (convertToNodeIsRequired(copy))
            regenerateFromWSDL(copy);
          else
            bUnavailable = true;
        } else {
          bUnavailable = true;
        }
      } catch (Exception ex) {
        bUnavailable = true;
      } finally {
        if (bUnavailable) {
          MessageDialog.information(Ide.getMainWindow(),
                                    WebServicesArb.getString(137),
                                    WebServicesArb.getString(138),
                                    null);
        }
      }
      return true;
    } else if (cmdId == WebServicesActions.CREATE_TEMP_WSDL_FROM_ANNOTATION_CMD_ID) {
      // Both annotation commands first make sure the project has a platform; the two boolean flags
      // passed to createWsdlFromContext are the only difference between them.
      if (!ensureProjectConfigured(context)) {
        return true;
      }
      WebServiceManager.createWsdlFromContext(context, false, true);
      return true;
    } else if (cmdId == WebServicesActions.CREATE_CLIENT_FROM_ANNOTATION_CMD_ID) {
      if (!ensureProjectConfigured(context)) {
        return true;
      }
      WebServiceManager.createWsdlFromContext(context, true, false);
      return true;
    }

    else if (cmdId == WebServicesActions.VALIDATE_WSDL_CMD_ID) {
      validateWSDL(context);
      return true;
    }

    else if (cmdId == WebServicesActions.ANALYZE_WSI_LOG_CMD_ID ||
      cmdId == WebServicesActions.ANALYZE_WSDL_CMD_ID) {

      // For a service node the WSDL comes from a WSDLArtifactNode child or else from the service's
      // WSDL file; a failing lookup is ignored, and then nothing is analyzed.
      Node n = (Node)context.getElement();
      if (n instanceof WebServiceNode) {
        WebServiceNode wsn = (WebServiceNode)n;
        n = (Node)findChildOfElement(context.getElement(), WSDLArtifactNode.class);

        if (n == null) {
          try {
            n = NodeFactory.findOrCreate(wsn.getWebService().getWSDLFile());
          } catch (Exception ex) {
          } // ignore
        }
      }
      if (n != null) {
        // The analyzer gets the platform path of the default JDK's bin directory from getJavaHome.
        WSIAnalyzerWizard wiz = new WSIAnalyzerWizard(n, getJavaHome());
        wiz.runAnalyzer();
      }
      return true;
    } else if (cmdId == WebServicesActions.REGEN_PROXY_CMD_ID) {
      // Precondition: the element is a WebServiceProxyNode.
      WebServiceProxy proxy =
        ((WebServiceProxyNode)element).getWebServiceProxy();
      regenerateProxy(context.getProject(), proxy);
      return true;
    } else if (cmdId == WebServicesActions.TEST_SERVICE_CMD_ID) {

      // Views with one of the listed RESCAT ids, with or without the RESCAT2. prefix, and WSDL
      // artifact nodes skip the project check; every other context must pass
      // ensureProjectConfigured first.
      if (
        "RESCAT2.RESCAT2_REPOS".equals(context.getView().getId()) ||
        "RESCAT2.RESCAT_MYCAT_VIEW".equals(context.getView().getId()) ||
        "RESCAT2.RESCAT2_SEARCH".equals(context.getView().getId()) ||
        "RESCAT2.RESCAT2_MASTER2".equals(context.getView().getId()) ||
        "RESCAT2_REPOS".equals(context.getView().getId()) ||
        "RESCAT_MYCAT_VIEW".equals(context.getView().getId()) ||
        "RESCAT2_SEARCH".equals(context.getView().getId()) ||
        "RESCAT2_MASTER2".equals(context.getView().getId()) ||
        (context.getNode() instanceof WSDLArtifactNode)) {
        // we are dealing with rc context
      } else if (!ensureProjectConfigured(context)) {
        return true;
      }

      // A Java source can be tested only when it has a service with testable operations: no
      // service returns false, no testable operation shows an error and consumes the command.
      if (element instanceof JavaSourceNode) {
        WebService ws = WebServiceManager.getServiceFromContext(context, false);
        if (ws == null) {
          return false;
        }

        if (!m_contextMenuHandler.hasTestableOperations(ws)) {
          MessageDialog.error(Ide.getMainWindow(),
                              WebServicesArb.getString(506),
                              WebServicesArb.getString(511),
                              null);
          return true;
        }
      }

      WebServiceTester tester = new WebServiceTester(context);
      tester.testService();
      return true;
    } else if (cmdId == WebServicesActions.WSDL_COPY_LOCAL_ID) {
      URLChooser chooser = DialogUtil.newURLChooser();
      // Only an approved dialog proceeds to the copy.
      chooser.setSelectionScope(URLChooser.DIRECTORIES_ONLY);
      if (chooser.showOpenDialog(Ide.getMainWindow(),
                                 WebServicesArb.getString(1454)) ==
        URLChooser.APPROVE_OPTION) {
        URL target = chooser.getSelectedURL();
        // The target directory as a java.io.File, in the form fetchWsdlExt takes.
        File realWorldTarget = new File(URLFileSystem.getPlatformPathName(target));
        try {
          // With an active project the file system is built from that project; without one a
          // default FileSystem is used.
          FileSystem fileSystem =
            Ide.getActiveProject() == null ? new FileSystem() : new FileSystem(Ide.getActiveProject(),
                                                                               (URL)null);
          new WebServiceTools().fetchWsdlExt(context.getNode().getURL(), new URL[0], realWorldTarget,
                                             fileSystem);
        } catch (WSDLException e) {
          ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), e,
                                              WebServicesArb.getString(1456),
                                              WebServicesArb.getString(1455));
        }
        // The structure-change event fires after any approved copy, including one that ended in
        // the exception dialog.
        if (Ide.getActiveWorkspace() != null) {
          UpdateMessage.fireStructureChanged(Ide.getActiveWorkspace());
        }
      }
      return true;
    }

    else if (cmdId == WebServicesActions.MIGRATE_TO_WLS_JAXRPC_ID) {
      // Both migration commands return the result of their upgrade method, which is always true.
      return upgradeOraJaxRpcWsToWlsJaxRpcWS(context);
    } else if (cmdId == WebServicesActions.MIGRATE_TO_WLS_JAXRPC_CLIENT_ID) {
      return upgradeOraJaxRpcClientToWlsJaxRpcClient(context);
    } else if (cmdId == WebServicesActions.CREATE_PUBLISHER_FROM_WEBSERVICE_CMD_ID) {
      if (!ensureProjectConfigured(context)) {
        return true;
      }

      WebServiceManager.createEndpointPublisherFromContext(context);
      return true;
    }

    return false;
  }

  // Regenerates all of the services and the library of a project:
  // #1 replaces the JSR-181 annotation library with the MR2 one
  // #2 regenerates all of the services
  //
  public boolean upgradeOraJaxRpcWsToWlsJaxRpcWS(Context context) {
    // A declined confirmation still returns true, so the command counts as handled with nothing
    // changed.
    if (!MessageDialog.optionalConfirm("Confirm_Uprade_to_JAX_RPC_WLS_Stack_Compatibility", Ide.getMainWindow(),
                                       WebServicesArb.getString(1623),
                                       WebServicesArb.getString(1624),
                                       null)) {

      return true;
    }

    // need to replace the JAX-RPC lib with the WLS version
    JProjectLibraries jpl = JProjectLibraries.getInstance(context.getProject());
    // The library swap comes first, ahead of every regeneration in the loop below.
    String library = PlatformUtils.Platform.J2EE_14_JSR_181.getAnnotationLibrary();
    jpl.removeLibrary(library);
    library = PlatformUtils.Platform.J2EE_14_JSR_181_MR2.getAnnotationLibrary();
    jpl.addLibrary(library);

    // go through all the services and update
    for (Iterator<WebServiceNode> services = WebServiceManager.getWebServiceNodes(context.getProject());
         services.hasNext(); ) {
      WebServiceNode wsNode = services.next();
      WebService service = wsNode.getWebService();

      Context ctx = Context.newIdeContext(wsNode);

      // Plain Java services that are not EJB services are regenerated from their WSDL and then
      // marked TOP_DOWN; all other services are regenerated from source.
      if (service instanceof JavaWebService && !(service instanceof EJBWebService)) {
        regenerateFromWSDL(ctx);
        service.setOriginalGenerationDirection(WebService.OriginalGenerationDirection.TOP_DOWN);
      } else {
        if (service instanceof PLSQLWebService) {
          // fix the soap bindings
          List bindings = service.getBindings();
          // For PLSQLWebService each SOAP binding gets default style 0, input and output use 1 and
          // no document wrapping before regeneration; bindings of other types are left alone.
          for (int i = 0; i < bindings.size(); i++) {
            Object next = bindings.get(i);
            if (next instanceof SOAPBinding) {
              SOAPBinding binding = (SOAPBinding)next;
              binding.setDefaultStyle(0);
              binding.setDefaultInputUse(1);
              binding.setDefaultOutputUse(1);
              binding.setDefaultDocumentWrapped(false);
            }
          }
        }

        regenerateFromSource(ctx);
      }
    }

    return true;
  }

  // Regenerates all of the proxies and the library of a project:
  // #1 replaces the JAX-RPC client library with the WLS one
  // #2 regenerates all of the proxies
  //
  public boolean upgradeOraJaxRpcClientToWlsJaxRpcClient(Context context) {
    if (!MessageDialog.optionalConfirm("Confirm_Uprade_to_JAX_RPC_WLS_Client_Stack_Compatibility",
                                       Ide.getMainWindow(),
                                       WebServicesArb.getString(1627),
                                       WebServicesArb.getString(1628),
                                       null)) {
      return true;
    }

    // need to replace the JAX-RPC lib with the WLS version
    JProjectLibraries jpl = JProjectLibraries.getInstance(context.getProject());
    // Client libraries are swapped by name, then every proxy in the project is regenerated through
    // regenerateProxy.
    String library = "JAX-RPC Client";
    jpl.removeLibrary(library);
    library = "JAX-RPC Web Logic Client";
    jpl.addLibrary(library);

    // go through all the proxies and refresh
    for (Iterator<WebServiceProxyNode> clients = WebServiceManager.getWebServiceProxyNodes(context.getProject());
         clients.hasNext(); ) {
      WebServiceProxyNode clientNode = clients.next();
      WebServiceProxy client = clientNode.getWebServiceProxy();
      regenerateProxy(context.getProject(), client);
    }

    return true;
  }

  /**
   * Returns the WSDL node for the context's element: a WSDLArtifactNode child if there is one,
   * else a WSDLArtifactNode found or created for the service's WSDL file. Any failure in that
   * lookup, including a context without a service, leaves the result null.
   */
  public static Element getWSDLNodeFromContext(Context context) {
    Element wsdlNode = (Element)findChildOfElement(context.getElement(), WSDLArtifactNode.class);
    if (wsdlNode == null) {
      WebService ws = WebServiceManager.getServiceFromContext(context);
      try
      {
        wsdlNode = NodeFactory.findOrCreate(WSDLArtifactNode.class, ws.getWSDLFile());
      }
      catch (Exception e)
      {
        // Do nothing
      }
    }
    return wsdlNode;
  }

  /**
   * Decides whether a resync can run and, for a WSDL node, switches the context to the service
   * node behind it. Non-WSDL nodes always pass and a WSDL without a service node fails. A
   * WebServiceNode fails when the platform is in JAXRPC_OC4J_VALIDSET, and a JMSWebService fails
   * on any platform but J2EE_14_JSR_181; any other node found passes.
   */
  private boolean convertToNodeIsRequired(Context context) {
    if (context.getNode() instanceof WSDLArtifactNode) {
      Node node = WebServiceManager.findServiceNodeForWSDL(context);
      if (null != node) {
        // an underlying generation model exists, let's use it
        context.setNode(node);
        if (node instanceof WebServiceNode) {
          PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(context.getProject());
          if (PlatformUtils.JAXRPC_OC4J_VALIDSET.contains(platform)) {
            return false;
          }
          else {
            if ((((WebServiceNode)node).getWebService() instanceof JMSWebService) &&
                (platform != PlatformUtils.Platform.J2EE_14_JSR_181)) {
              return false;
            } else {
              return true;
            }
          }
        }

        return true;
      }

      return false;
    } else
      return true;
  }

  /**
   * Sends the command to fastCreate14Service for every platform except J2EE_13, for which nothing
   * happens.
   */
  private void fastCreateJavaService(Context context) {

    Element element = context.getElement();
    Project activeProject = context.getProject();

    PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(activeProject);
    if (platform != PlatformUtils.Platform.J2EE_13) {
      fastCreate14Service(element, activeProject);
    }

  }

  /**
   * Builds a default service model from the selected element and opens the bottom-up wizard on it.
   * A Java source becomes an EJB30 service when the project's EJB module engine has an EJB 3.0
   * engine for it, else a plain Java service named by the class's qualified name. A WSDL artifact
   * goes straight to the top-down wizard, and any other element is cast to EjbContainer.
   */
  private void fastCreate14Service(Element element, Project activeProject) {
    URL fileUrl;
    WebServiceOption wsOption;
    String componentName;
    String implClassName;

    if (element instanceof JavaSourceNode) {
      fileUrl = ((JavaSourceNode)element).getURL();

      // Let's find out what kind of Enterprise Java Engine this is
      //
      EjbModuleEngine eme = EjbAppManager.findEjbModuleEngine(activeProject);

      // No module engine means no EJB 3.0 engine, so the source falls back to a plain Java
      // service.
      EjbEngine eng = eme != null ? eme.getEjb30Engine((JavaSourceNode)element) : null;
      JavaClass jc = getPrimaryClass((JavaSourceNode)element, activeProject);

      if (eng != null) {
        wsOption = WebServiceOption.EJB30;
        componentName = eng.getEjbId();
      } else {
        wsOption = WebServiceOption.JAVA;
        componentName = ((jc == null) ? null : jc.getQualifiedName());
      }

      implClassName = ((jc == null) ? null : jc.getUnqualifiedName());

      if (jc != null) {

        // If the class carries a web-service annotation whose type does not resolve, a project
        // with platform NONE gets one chosen, its annotation library added and the check repeated.
        // A project that already has a platform, a cancelled dialog, or a type that still does not
        // resolve ends in an error dialog.
        Annotation wsAnn = AnnotationProcessor.isClassExposed(jc, true);

        if (wsAnn != null && !wsAnn.isAnnotationTypeResolvable()) {
          //oops, people trying to annotate a java source that is not supported
          //check to see if there are project dependencies and if none, just
          //prompt for a platform
          boolean bCantContinue = false;

          if (PlatformUtils.getServicePlatform(activeProject) == PlatformUtils.Platform.NONE) {
            try {
              final PlatformUtils.Platform p =
                PlatformUtils.showPlatformSelectionDialog(PlatformUtils.ANNOTATIONS_VALIDSET,
                                                          PlatformUtilsArb.getString(3));
              // The library is added in a batch change; a null platform from the dialog adds
              // nothing.
              activeProject.applyBatchChanges(new Runnable() {
                                                public void run() {
                                                  if (p != null) {
                                                    String library = p.getAnnotationLibrary();
                                                    JProjectLibraries.getInstance(activeProject).addLibrary(library);
                                                  }
                                                }
                                              });

              wsAnn = AnnotationProcessor.isClassExposed(jc, true);

              if (wsAnn != null && !wsAnn.isAnnotationTypeResolvable()) {
                bCantContinue = true;
              }
            } catch (CanceledException cex) {
              bCantContinue = true;
            }
          } else
            bCantContinue = true;

          if (bCantContinue) {
            String message = WebServicesArb.format(134, jc.getQualifiedName());

            MessageDialog.error(Ide.getMainWindow(),
                                message,
                                WebServicesArb.getString(177),
                                null);

            return;
          }
        }
      }
    } else if (element instanceof WSDLArtifactNode) {

      TopDownWizard tdw = new TopDownWizard();
      tdw.runWizard((WSDLArtifactNode)element);
      return;
    } else { //EJBs
      wsOption = WebServiceOption.EJB21;

      EjbContainer ejbCont = (EjbContainer) element;

      // Let's make sure this is only a 2.1 ejb
      //
      int version = ejbCont.getEjbEngine().getEjbVersionId();
      if (version != 3) {
        MessageDialog.error(Ide.getMainWindow(),
                            WebServicesArb.getString(281),
                            WebServicesArb.getString(280),
                            null);
        return;
      }

      // For EJB containers the EJB id names the component and the EJB name the implementation
      // class.
      componentName = ejbCont.getEjbId();
      implClassName = ejbCont.getEjbName();
      fileUrl = ejbCont.getURL();

    }

    // The root for generated code is chosen from the project and the element's file; a null root
    // ends the command without creating a service.
    URL svcRoot =  PathSelector.getServiceRoot(activeProject, fileUrl);
    if ( svcRoot == null )
      return;

    // The default service name, built from the project and the unqualified class or EJB name,
    // becomes the service URI.
    URI uri = URI.create(WebServiceManager.getDefaultServiceName(activeProject, implClassName));
    try {
      JavaWebService ws;

      if (wsOption == WebServiceOption.EJB21) {
        ws = EJB21WebService.configureDefaultService(uri, componentName);
      } else if (wsOption == WebServiceOption.EJB30) {
        ws = EJB30WebService.configureDefaultService(uri, componentName);
      } else {
        ws = JavaWebService.configureDefaultService(uri, componentName, new HashMap());
      }

      BottomUpWizard wiz = new BottomUpWizard(ws);
      wiz.runWizard(true, true);
    } catch (WebServiceException wex) {
      // Model errors show only their message; any other exception gets the full exception dialog.
      MessageDialog.error(Ide.getMainWindow(), wex.getMessage(),
                          WebServicesArb.getString(177),
                          null);
    } catch (Exception ex) {
      ExceptionDialog.showExceptionDialog(Ide.getMainWindow(),
                                          ex,
                                          WebServicesArb.getString(178),
                                          WebServicesArb.getString(176),
                                          null);
    }
  }

  /**
   * Starts the PL/SQL wizard for a database package node. From the ApplicationResourcesWindow view
   * the wizard is bound to the context's workspace; from any other view fixedWorkspace stays null.
   */
  private void fastCreatePlSqlService(Context context) {
    Workspace fixedWorkspace = null;

    if ((Object)context.getView() instanceof ApplicationResourcesWindow) {
      fixedWorkspace = context.getWorkspace();
    }
    Project activeProject = Ide.getActiveProject();
    // Refuses only when there is no active project, no fixedWorkspace and no workspace open at
    // all.
    boolean fromHere = activeProject == null && fixedWorkspace == null &&
      Ide.getWorkspaces().size() == 0;

    if (fromHere) {
      MessageDialog.error(Ide.getMainWindow(),
                          WebServicesArb.getString(100),
                          WebServicesArb.getString(99),
                          null);
      return;
    }

    Element element = context.getElement();
    String pkgName = null;
    String connName = null;
    // Package and connection names come from either kind of database node; for other elements both
    // stay null and the wizard starts without them.
    if (element instanceof DBObjectPlSqlNode) {
      pkgName = ((DBObjectPlSqlNode)element).getObjectName();
      connName = (String)((DBObjectPlSqlNode)element).getProviderIdentifier();
    } else if (element instanceof DBObjectRCNode) {
      pkgName = ((DBObjectRCNode)element).getObjectName();
      connName = (String)((DBObjectRCNode)element).getProviderIdentifier();
    }

    // The service starts with a constant namespace URI and the J2EE generation option before the
    // wizard runs.
    PLSQLWebService ws = new PLSQLWebService(URI.create("http://tempuri.org/"));
    ws.setGenerationOption(WebService.GenerationOption.J2EE);
    PLSQLWizard wizard = new PLSQLWizard(false, ws, fixedWorkspace, connName, pkgName);
    wizard.runWizard(null);
  }

  /**
   * Platform path of the default JDK's SDK bin directory, passed to WSIAnalyzerWizard.
   */
  private String getJavaHome() {
    String javaHome = null;
    JDK jdk = JLibraryManager.getDefaultJDK();
    javaHome = URLFileSystem.getPlatformPathName(jdk.getSDKBinDir());
    return javaHome;
  }

  /**
   * Opens the web-services editor for the service over the main window, passing the service URI as
   * a string.
   */
  private void findAndInvokeWizard(WebService service) {
    WebServicesEditor wse = new WebServicesEditor(service);

    wse.showDialog(Ide.getMainWindow(), service, service.getURI().toString(), null);
  }

  /**
   * Registers the embedded-server extension for service nodes on the first call; later calls
   * return at once because the flag stays true.
   */
  private void maybeSetupEmbeddedServer() {

    if (m_alreadySetupEmbeddedServer) {
      return;
    }

    EmbeddedWebServiceExtension ext = new EmbeddedWebServiceExtension();

    EmbeddedServerAdmin.register(ext, WebServiceNode.class);

    m_alreadySetupEmbeddedServer = true;
  }

  /**
   * Primary class of the source node from the project's Java manager; any exception gives null.
   */
  public static JavaClass getPrimaryClass(JavaSourceNode n, Project activeProject) {
    try {
      return JavaManager.getJavaManager(activeProject).getFile(n.getURL()).
          getPrimaryClass();
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * When the command comes from a WSDL artifact that is a child of a service in the project, that
   * service node replaces the element, so the static generateProxy can use the service's mapping
   * file and WLS policies.
   */
  private void generateProxy(Context context) {
    Project project = context.getProject();
    Node wsdlNode = (context.getNode() instanceof WSDLArtifactNode) ? context.getNode() : null;
    Element element = context.getElement();
    if (null != project && null != wsdlNode && element instanceof WSDLArtifactNode) {
      WebServiceNode[] svcs = WebServiceManager.findContainers(project);
      for (int i = 0; i < svcs.length; i++) {
        if (svcs[i].containsChild(wsdlNode)) {
          element = svcs[i];
          break;
        }
      }
    }
    generateProxy(project, wsdlNode, element);
  }

  /**
   * Creates a proxy from a WSDL node or from a Java element. For a service node the WSDL node is
   * replaced by its WSDL child, and the first -java-wsdl-mapping.xml child becomes the mapping
   * file. With a WSDL node the proxy wizard runs on a new proxy model; without one, the proxy is
   * created from the element's context. Returns the proxy, or null after a model error or when the
   * Java route yields nothing.
   */
  public static WebServiceProxy generateProxy(Project project, Node wsdlNode, Element element) {
    WebServiceProxy proxy = null;
    URL mappingFile = null;
    WebServiceNode wsNode = null;

    if (element instanceof WebServiceNode) {
      wsNode = (WebServiceNode)element;
      // This sets wsdlNode to null when the service has no WSDL child, which sends the call down
      // the Java route.
      wsdlNode = (Node)findChildOfElement(element, WSDLArtifactNode.class);
      Iterator it = element.getChildren();

      while (it.hasNext()) {
        Object next = it.next();
        if (next instanceof Node) {
          URL url = ((Node)next).getURL();

          if (URLFileSystem.hasSuffix(url, "-java-wsdl-mapping.xml")) {
            mappingFile = url;
            break;
          }
        }
      }
    }

    if (wsdlNode != null) {
      ProxyWizard pw = new ProxyWizard(true, true);

      try {
        proxy = new WebServiceProxy(wsdlNode.getURL(), mappingFile, null);
      } catch (WSDLException wex) {
        MessageDialog.error(Ide.getMainWindow(),
                            wex.getMessage(),
                            WebServicesArb.getString(511),
                            null);
        return null;
      } catch (WebServiceException ex) {
        MessageDialog.error(Ide.getMainWindow(),
                            ex.getMessage(),
                            WebServicesArb.getString(511),
                            null);
        return null;
      }

      // The wizard is told about WLS policies only when a service node is known.
      if (wsNode != null) {
        boolean hasWlsPolicy = PolicyUtils.serviceHasWlsPolicies(wsNode.getWebService());
        pw.setWlsPolicyProxy(hasWlsPolicy);
      }

      pw.setModel(proxy);
      pw.runWizard();
    } else { // java world
      Context context = Context.newIdeContext(element);
      Pair<URL, WebServiceProxy> result = WebServiceManager.createWsdlProxyFromContext(context, true, false);
      if (null != result) {
        proxy = result.getSecond();
      }
    }

    return proxy;
  }


  /**
   * Regenerates a proxy's files in four steps: refresh its WSDL from the annotated class if it has
   * one, validate the WSDL and mapping properties, re-read the WSDL when there is no original WSDL
   * URL, then run an edit-and-save cycle with validation on and no files opened.
   */
  public static void regenerateProxy(Project project, WebServiceProxy proxy) {

    // A null project falls back to the active project; with neither, only an error dialog is
    // shown.
    if (project == null) {
      project = Ide.getActiveProject();
    }

    if (project == null) {
      MessageDialog.error(Ide.getMainWindow(),
                          WebServicesArb.getString(95),
                          WebServicesArb.getString(94),
                          null);
    } else {
      try {
        // A proxy made from an annotated class gets a new WSDL generated from that class within
        // the class's own project; failures here are shown but do not stop the regeneration.
        if (null != proxy.getAnnotatedClassURL()) {
          JavaSourceNode node = (JavaSourceNode)NodeFactory.findOrCreate(proxy.getAnnotatedClassURL());
          Project projectNode = (Project)NodeFactory.findOrCreate(proxy.getAnnotatedClassProjectURL());
          Context context = new Context(node);
          context.setProject(projectNode);
          URL wsdlURL = WebServiceManager.createWsdlFromContext(context, false, false);
          proxy.setWSDLURL(wsdlURL);
        }
      } catch (Exception ex) {
        Assert.printStackTrace(ex);
        MessageDialog.error(Ide.getMainWindow(),
                            ex.getMessage(),
                            WebServicesArb.getString(177),
                            null);
      }

      try {
        // A failed validation of these two properties stops the regeneration after an error
        // dialog.
        proxy.validate(new String [] {"PROXY_WSDL_URL", "PROXY_MAPPING_URL"},
                       false);
      } catch (WebServiceException ex) {
        MessageDialog.error(Ide.getMainWindow(),
                            ex.getMessage(),
                            WebServicesArb.getString(511),
                            null);
        return;
      }
      if (proxy.getOriginalWSDLURL() == null) {
        try {
          CachedWSDLReader.getReader().readWSDLDirect(proxy.getWSDLURL());
        } catch (Exception ex) {
          // ignore
        }
      }
      // beginEdit opens an edit that saveEditSync completes; if anything throws, an edit still
      // open is undone before the error is handed to Generator.handleException, so the proxy does
      // not stay in edit state.
      try {
        proxy.beginEdit();
        Map config = new HashMap();
        config.put("DO_VALIDATION", Boolean.TRUE);
        config.put("OPEN_FILES", Boolean.FALSE);
        config.put("SOURCE_PATH",
                   PathSelector.getServiceRoot(project,proxy.getProxyFileURL()));
        // The project's client style goes along as a transient PLATFORM option.
        proxy.putTransientGeneratorOption("PLATFORM", PlatformUtils.getClientStyle(project));
        proxy.saveEditSync(config);
      } catch (Exception ex) {
        if (proxy.isBeingEdited()) {
          proxy.undoEdit();
        }
        Generator.handleException(ex);
      }
    }
  }

  /**
   * Regenerates a service from its source. The edit begins before the warnings are checked, so an
   * unapproved warning undoes the edit and returns; only Java services are checked, and other
   * kinds have an empty warning list.
   */
  private void regenerateFromSource(Context context) {
    Node node = context.getNode();
    WebService svc = WebServiceManager.getServiceFromContext(context);
    try {
      svc.beginEdit();
    } catch (WebServiceException wex) {
      MessageDialog.error(Ide.getMainWindow(), wex.getMessage(),
                          WebServicesArb.getString(511),
                          null);
      return;
    }

    List warnings;
    if (svc instanceof JavaWebService) {
      BottomUpWarningChecker wc = new BottomUpWarningChecker((JavaWebService)svc);
      warnings = wc.getWarnings();
    } else {
      warnings = Collections.EMPTY_LIST;
    }

    for (int i = 0; i < warnings.size(); i++) {
      Warning next = (Warning)warnings.get(i);
      if (!next.isApproved()) {
        svc.undoEdit();
        return;
      }
    }

    Map config = new HashMap();
    config.put("DO_VALIDATION", Boolean.TRUE);
    config.put("OPEN_FILES", Boolean.FALSE);
    // SOURCE_PATH is the root that PathSelector chooses for the node's file in the project.
    config.put("SOURCE_PATH",
               PathSelector.getServiceRoot(context.getProject(),node.getURL()));

    // take the platform into account when regenerating
    PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(context.getProject());
    svc.putTransientGeneratorOption("PLATFORM", platform);
    if (svc instanceof JavaWebService) {
      // additional configuration required for JSR-181 MR2
      if (platform.is14()) {
        if (platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2 && !(svc instanceof EJB21WebService)) {
          svc.setGenerationOption(WebService.GenerationOption.J2EE_ANNOTATIONS);

          // Enable annotation generation in case the AnnotationProperties have addAnnotations = false
          AnnotationProperties annProps =
            (AnnotationProperties)svc.getPropertyGroup("ADD_ANNOTATIONS");
          if (annProps == null) {
            svc.setPropertyGroup("ADD_ANNOTATIONS",
                                 new AnnotationProperties(true));
          } else if (!annProps.getAddAnnotations())
            annProps.setAddAnnotations(true);

        } else {
          svc.setGenerationOption(WebService.GenerationOption.J2EE);
        }
      }
    }

    try {
      // On failure an edit still open is undone, and the exception goes to
      // Generator.handleException.
      svc.saveEditSync(config);
    } catch (Exception ex) {
      if (svc.isBeingEdited()) {
        svc.undoEdit();
      }
      Generator.handleException(ex);
    }
  }

  /**
   * Regenerates a Java service from its WSDL. Unlike regenerateFromSource, warnings are checked
   * before the edit begins, so an unapproved warning simply returns. Precondition: the context's
   * service is a JavaWebService, as the cast requires.
   */
  private void regenerateFromWSDL(Context context) {
    Node node = context.getNode();
    JavaWebService svc = (JavaWebService)WebServiceManager.getServiceFromContext(context);

    TopDownWarningChecker wc = new TopDownWarningChecker(svc);
    List warnings = wc.getWarnings();

    for (int i = 0; i < warnings.size(); i++) {
      Warning next = (Warning)warnings.get(i);
      if (!next.isApproved()) {
        return;
      }
    }

    // To make sure right WSDL is used for regeneration in top-down fashion
    if (svc.getWSDLFile() != null)
      if (!URLFileSystem.isLocal(svc.getWSDLFile())) {
          try {
            CachedWSDLReader.getReader().readWSDLDirect(svc.getWSDLFile());
          } catch (Exception ex) {
              // ignore
          }
      }

    try {
      svc.beginEdit();

      Map config = new HashMap();
      config.put("DO_VALIDATION", Boolean.TRUE);
      config.put("OPEN_FILES", Boolean.FALSE);
      config.put("SOURCE_PATH",
                 PathSelector.getServiceRoot(context.getProject(),node.getURL()));
      // Compared with regenerateFromSource, the config adds GENERATE_TOP_DOWN and REGEN_FROM_WSDL,
      // and the is14() branch only picks the generation option without touching ADD_ANNOTATIONS.
      config.put("GENERATE_TOP_DOWN", Boolean.TRUE);
      config.put("REGEN_FROM_WSDL", Boolean.TRUE);

      // take the platform into account when regenerating
      PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(context.getProject());
      svc.putTransientGeneratorOption("PLATFORM", platform);
      if (platform.is14()) {
        if (platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2 && !(svc instanceof EJB21WebService)) {
          svc.setGenerationOption(WebService.GenerationOption.J2EE_ANNOTATIONS);
        } else {
          svc.setGenerationOption(WebService.GenerationOption.J2EE);
        }
      }

      svc.saveEditSync(config);
    } catch (Exception ex) {
        if ( svc.isBeingEdited() )
          svc.undoEdit();
      Generator.handleException(ex);
    }
  }

  /**
   * Validates the selected WSDL in the background and reports into the log. Start messages go to
   * the message page at once; the node is then saved, the check runs on the event thread under a
   * wait cursor, and anything it throws becomes an error list for the tree log page.
   */
  private void validateWSDL(Context context) {

    LogManager.getLogManager().showLog();
    LogManager.getLogManager().getMsgPage().log(WebServicesArb.getString(106));

    final Node n = (Node)context.getElement();

    final String fileMessage = WebServicesArb.getString(107);
    final MessageFormat f = new MessageFormat(fileMessage);
    Object[] args = {n.getLongLabel()};
    LogManager.getLogManager().getMsgPage().log("   " + f.format(args));

    // Earlier results are cleared and their page removed before this run, so the log shows only
    // the latest validation.
    if (_validateLogPage != null) {
      _validateLogPage.clearAll();
      LogManager.getLogManager().removePage(_validateLogPage);
    }

    // The saving and the result handling run on a separate thread; ThreadUtil.runOnEventThread
    // moves the check itself onto the event thread, and the catch clauses below handle what it
    // throws.
    Thread validate = new Thread(new Runnable() {
                                   public void run() {
                                     if (null != n) {
                                       try {
                                         // Saves the node first so the check reads its current
                                         // contents; a failed save is ignored and the check still
                                         // runs.
                                         n.save();
                                       } catch (IOException ioe) {
                                       }
                                       List errors = new ArrayList();
                                       try {
                                         ThreadUtil.runOnEventThread(new ThreadUtil.ThrowingRunnable() {
                                                                       public void run() throws Exception {
                                                                         WaitCursor waitCursor = null;
                                                                         try
                                                                         {
                                                                            waitCursor = Ide.getWaitCursor();
                                                                            waitCursor.show();

                                                                            Project proj = Ide.getActiveProject();
                                                                            FileSystem fileSystem = new FileSystem(proj, (URL) null);
                                                                            PlatformUtils.Platform platform =
                                                                               PlatformUtils.getServicePlatform(proj);
                                                                            // Platform NONE or a platform whose is15() is true
                                                                            // is checked by running getSeiInfo on the WSDL;
                                                                            // other platforms use validateWsdl.
                                                                            if (platform == PlatformUtils.Platform.NONE || platform.is15()) {
                                                                              new WebServiceTools().getSeiInfo(null, null,   //$NON_NLS-LITERAL$
                                                                                                               n.getURL(),
                                                                                                               true, null,
                                                                                                               fileSystem);
                                                                            } else {
                                                                              new WebServiceTools().validateWsdl(n.getURL(),
                                                                                                                 fileSystem);
                                                                            }
                                                                         }
                                                                         finally
                                                                         {
                                                                            if ( waitCursor != null )
                                                                              waitCursor.hide();
                                                                         }
                                                                       }
                                                                     });
                                       } catch (IOException ioe) {
                                         // Each failure becomes one or more entries: plain
                                         // messages for I/O and other errors, and one entry per
                                         // description for a WsdlValidationException, or its
                                         // message when it has no descriptions.
                                         String message = ioe.getMessage();
                                         errors.add(message + "\n");
                                       } catch (WsdlValidationException wve) {
                                         String message = wve.getMessage();
                                         String[] description = wve.getDescriptions();
                                         if (description != null) {
                                           for (String vd : description) {
                                             errors.add(vd);
                                           }
                                         } else {
                                           errors.add(message);
                                         }
                                       } catch (WSDLException wsdlEx) {
                                         String message = wsdlEx.getMessage();
                                         // An XML parse error keeps its line and column in a
                                         // StringLocation, so activating it in the log page jumps
                                         // to that spot; the exception's location, when present,
                                         // is added as one more entry.
                                         if (wsdlEx.getTargetException() instanceof XMLParseException) {
                                           XMLParseException wxpe = (XMLParseException)wsdlEx.getTargetException();
                                           StringLocation location =
                                             new StringLocation(n, message, wxpe.getLineNumber(),
                                                                wxpe.getColumnNumber());
                                           errors.add(location);
                                         } else {
                                           errors.add(message);
                                         }

                                         String location = wsdlEx.getLocation();
                                         if (location != null) {
                                           errors.add(location);
                                         }
                                       } catch (Exception ex) {
                                         String message = ex.getMessage();
                                         errors.add(message + "\n");
                                       }
                                       // An empty list logs success; otherwise the page gets one
                                       // two-element message, the file's platform path followed by
                                       // the error list, which is the label-then-collection
                                       // pairing NestedModelBuilder reads.
                                       if (errors.size() == 0) {
                                         LogManager.getLogManager().getMsgPage().log(WebServicesArb.getString(108));
                                       } else {
                                         LogManager.getLogManager().getMsgPage().log(WebServicesArb.getString(109));
                                         if (_validateLogPage == null) {
                                           _validateLogPage = new WSDLValidationLogPage();
                                         }
                                         List message = new ArrayList();
                                         message.add(URLFileSystem.getPlatformPathName(n.getURL()));
                                         message.add(errors);
                                         _validateLogPage.log(message, true);
                                       }
                                     }
                                   }
                                 });

    validate.start();

  }

  /**
   * Returns true at once when the project already has a service platform. Otherwise it picks one
   * (J2EE_15 for a WebServiceProvider class, else through a dialog), adds its libraries, puts the
   * source into a deployment profile, updates web.xml, creates sun-jaxws.xml for J2EE_15_JAX_WS_RI
   * and updates the EJB navigator. Returns false when the node has no source file or the dialog is
   * cancelled.
   */
  private boolean ensureProjectConfigured(Context context) {
    Project activeProject = context.getProject();
    // test to see if the active project is JAXRPC compatible
    if (PlatformUtils.getServicePlatform(activeProject) == PlatformUtils.Platform.NONE) {
      // ok, is this a JAX-WS service we are trying to edit/regenerate but has deps on JSR-109 libs?
      // this would be simplest to check out.
      boolean isProvider = false;
      boolean possiblyEJB = false;
      JavaManager jm = JavaManager.getInstance(activeProject);
      SourceFile sf = jm.getSourceFile(context.getNode().getURL());
      if (sf == null)
        return false;

      String name;
      SourceAnnotation wsAnn = null;
      SourceClass sc = sf.getSourcePrimaryClass();
      Collection<JavaAnnotation> col = sc.getAnnotations();
      for (JavaAnnotation ann : col) {
        // Resolved types are compared by qualified name and unresolved ones by simplified name, so
        // both forms of each annotation name are tested.
        if (ann.getAnnotationType() != null) {
          name = ann.getAnnotationType().getQualifiedName();
        } else {
          name = ann.getUnresolvedType().getSimplifiedName();
        }
        // A Stateless annotation marks the class as a possible EJB and ends the scan, so
        // annotations after it are not examined.
        if ("Stateless".equals(name) || "javax.ejb.Stateless".equals(name)) {
          possiblyEJB = true;
          break;
        }
        if ("WebServiceProvider".equals(name) || "javax.xml.ws.WebServiceProvider".equals(name)) {
          isProvider = true;
          wsAnn = (SourceAnnotation)ann.getSourceElement();
        } else if ("WebService".equals(name) || "javax.jws.WebService".equals(name)) {
          wsAnn = (SourceAnnotation)ann.getSourceElement();
        }
      }

      try {
        PlatformUtils.Platform p;

        if (isProvider) {
          // this is a javax.xml.ws.WebServiceProvider class, we must set to the latest
          p = PlatformUtils.Platform.J2EE_15;
        } else {
          p =
              PlatformUtils.showPlatformSelectionDialog(PlatformUtils.ANNOTATIONS_VALIDSET,
                                                        PlatformUtilsArb.getString(3));
        }

        final PlatformUtils.Platform finalPlatform = p;
        activeProject.applyBatchChanges(new Runnable() {
                                          public void run() {
                                            if (finalPlatform != null) {
                                              String library = finalPlatform.getAnnotationLibrary();
                                              JProjectLibraries jpl =
                                                JProjectLibraries.getInstance(activeProject);
                                              jpl.addLibrary(library);

                                              // add the libraries required by the platform as well
                                              PlatformUtils.addLibraryForPlatform(jpl, finalPlatform);
                                            }
                                          }
                                        });

        // setup permissions in deployment engine
        J2eeProfile wp;
        // A possible EJB uses the project's first EJB jar profile; any other class uses a WAR
        // profile, created if needed. Either way the source is added to that profile when it is
        // not deployed there yet.
        if (possiblyEJB) {
          // instead of searching for a wsd, just find the first EJB jar
          wp = WebServicesDeploymentProfile.findEjbJAR(context.getProject(), true);
        } else {
          // find or create the web app
          wp = WarFileUtil.findOrCreateNewWar(context);
        }
        // if the javasourcenode isn't deployed to the war
        // or ejbjar we should just add it
        WarFileUtil.ensureJavaSourceNodeIsDeployed(context,wp);

        JavaWebService ws = (JavaWebService)WebServiceManager.getServiceFromContext(context);

        if (null != ws) {
          // EJB30WebService skips the web.xml step; for other services web.xml is found or created
          // for the platform and updated from the class's web-service annotation, with failures
          // ignored.
          if (!(ws instanceof EJB30WebService)) {
            // check the web.xml
            try {
              WebAppNode wan = WebAppNode.findOrCreateIn(activeProject,
                                                         finalPlatform.getWebXmlDesciptor(), true, false);
              new BrokenWebXml().updateWebXml(wsAnn, wan, wan.getWebApp(),
                                              ((SourceClass)wsAnn.getParent()).getQualifiedName(), null,
                                              finalPlatform == PlatformUtils.Platform.J2EE_15, finalPlatform);
            } catch (Exception ex) {
              // oh well
            }
          }
        }

        // need to create the sun-jaxws.xml file
        if (ws != null && finalPlatform == PlatformUtils.Platform.J2EE_15_JAX_WS_RI) {
          GenerateJaxWsRIDescriptor.createSunJaxWsXml(ws);
        }

        // update the EJB Navigator if needed
        if (ws != null)
          JavaEjbUpdateNavigator.updateNavigator(ws);


      } catch (CanceledException cex) {
        // A cancelled platform choice ends here before any library is added, and false tells
        // callers to stop.
        MessageDialog.information(Ide.getMainWindow(),
                                  WebServicesArb.getString(139),
                                  WebServicesArb.getString(140),
                                  null);

        return false;
      }
    }

    return true;
  }

  /**
   * Asks for confirmation in a file-selection dialog listing only the container. Results 1 and 2
   * return without removing; any other result removes the service through JAXRPCGenerator and
   * shows exceptions in a dialog. Returns true in every case. The list holds exactly one entry, so
   * the size test passes 0.
   */
  public static boolean removeWSContainer(Project project, WebServicesContainer container) {
    CheckBoxListModel cblm = new CheckBoxListModel();
    cblm.addElement(container, container.getIcon(), false, false, container.getLongLabel());
    int res = SelectFilesPanel.showDialog(WebServicesArb.getString(86),
                                          WebServicesArb.format(87, container.getShortLabel()),
                                          WebServicesArb.getString(88),
                                          cblm, false, (cblm.getSize() == 1) ? 0 : 1,
                                          "f1_deletewebservice_html");

    if ((res == 2) || (res == 1)) {
      return true;
    } else {
      JAXRPCGenerator gen = new JAXRPCGenerator();
      try {
        gen.removeService(project, container);
      } catch (Exception ex) {
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), ex);
      }
      return true;
    }
  }

  /**
   * Removes a service by running a Generator in removal mode on the calling thread; prompt becomes
   * the PROMPT_BEFORE_REMOVAL option.
   */
  public static void removeNewService(WebServiceNode serviceNode,
                                      boolean prompt) {

    Map generatorOptions = new HashMap();
    generatorOptions.put("DO_REMOVAL", Boolean.TRUE);
    generatorOptions.put("PROMPT_BEFORE_REMOVAL", prompt);
    Generator remover = new Generator(serviceNode.getWebService(), generatorOptions, Collections.EMPTY_MAP);
    remover.run();
  }

  /**
   * Same removal path for a proxy, always with PROMPT_BEFORE_REMOVAL set.
   */
  private void removeProxy(WebServiceProxy proxy) {
    Map generatorOptions = new HashMap();
    generatorOptions.put("DO_REMOVAL", Boolean.TRUE);
    generatorOptions.put("PROMPT_BEFORE_REMOVAL", Boolean.TRUE);
    Generator remover = new Generator(proxy, generatorOptions, Collections.EMPTY_MAP);
    remover.run();
  }

  /**
   * Registers the summary page for service and proxy nodes directly, and for Java sources through
   * ServiceSummaryPageInfo, which decides per element.
   */
  private void registerExplorer() {
    ExplorerManager expMgr = ExplorerManager.getExplorerManager();

    if (expMgr != null) {
      expMgr.register(WebServiceNode.class,
                      ServiceSummaryPage.class, null);

      expMgr.register(WebServiceProxyNode.class,
                      ServiceSummaryPage.class, null);

      // Register "Summary" on Java sources only if a service exists.
      expMgr.registerDynamic(new ServiceSummaryPageInfo());
    }
  }

  /**
   * Shows the Service Summary page for Java sources that have a non-EJB web service.
   */
  private class ServiceSummaryPageInfo implements ExplorerInfo {

    public ServiceSummaryPageInfo() {
    }

    public Class getExplorerType() {
      return ServiceSummaryPage.class;
    }

    public String getExplorerCaption() {
      return WebServicesArb.getString(1598);
    }

    public Icon getExplorerIcon() {
      return null;
    }

    /**
     * Weight 0 for a Java source in a project whose service is not an EJBWebService; NaN for
     * everything else, including Java sources with no project or no service.
     */
    public float getExplorerWeight(Element element) {
      if (element instanceof JavaSourceNode) {
          Context context = Context.newIdeContext(element);
          Project project;
          if ((project = context.getProject()) != null)
          {
              WebService ws = WebServiceManager.getServiceFromContext(context, false);
              if (null != ws) {
                  if (!(ws instanceof EJBWebService))
                      return 0f;
              }
          }
      }
      return Float.NaN;
    }

  }

  /**
   * Tree-based log page for WSDL validation results: each logged message becomes a file node with
   * its errors as leaves.
   */
  private class WSDLValidationLogPage extends DefaultLogPage {
    private WSDLValidationLogPage() {
      super(new ViewId("ValidateWSDLLogPage", WebServicesArb.getString(104)),
            null, true);
    }

    /**
     * Activating an entry that holds a StringLocation opens its node at the stored line and
     * column; the navigation is queued on the event thread and goes through the navigation manager
     * when there is one. Other entries do nothing.
     */
    protected void activateObject(Object obj) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)obj;
      if (node.getUserObject() instanceof StringLocation) {
        StringLocation data = (StringLocation)node.getUserObject();
        final int column = data.columnNumber;
        final int row = data.lineNumber;
        final Context c = new Context(data.node);

        Runnable r = new Runnable() {
          public void run() {
            NavigationManager nm = NavigationManager.getNavigationManager();
            LineNavigationPoint p = new LineNavigationPoint(c, row, column, true);
            try {
              p.setExplicit(true);
              if (nm != null) {
                nm.navigateTo(p);
              } else {
                p.navigate();
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        };
        SwingUtilities.invokeLater(r);
      }
    }

    /**
     * The tree is rebuilt on the event thread from the message as given; an exception while
     * queuing the rebuild is dropped.
     */
    protected void updateTreeModel(Collection message) {
      try {
        SwingUtilities.invokeLater(new NestedModelBuilder(message));
      } catch (Exception e) {
      }
    }

    /**
     * Rebuilds the whole tree model from a flat collection read in pairs, a String label followed
     * by a Collection of errors. A null message clears the model. For example, the message [path,
     * [e1, e2]] gives one label node under the root with two leaves.
     */
    private final class NestedModelBuilder implements Runnable {
      Collection message;

      NestedModelBuilder(Collection message) {
        this.message = message;
      }

      public void run() {
        JTree tree = getTree();
        if (message == null) {
          tree.setModel(null);
          return;
        }
        assert (message.size() % 2 == 0) : "Must have an even number of elements";
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        DefaultTreeModel model = new DefaultTreeModel(root);

        for (Iterator iter = message.iterator(); iter.hasNext(); ) {
          String label = (String)iter.next();
          Collection errors = (Collection)iter.next();

          DefaultMutableTreeNode parent = new DefaultMutableTreeNode(label);
          root.add(parent);
          for (Iterator errorsIter = errors.iterator(); errorsIter.hasNext(); ) {
            Object error = errorsIter.next();
            parent.add(new DefaultMutableTreeNode(error));
          }
        }
        tree.setModel(model);
        tree.setCellRenderer(new LogCellRenderer());

        //Expand all the nodes    
        for (int i = (tree.getRowCount() - 1); i >= 0; i--) {
          // Rows are expanded from the last to the first, so each expansion only adds rows below
          // the ones still to be visited and their indices stay valid.
          tree.expandRow(i);
        }

      }
    }

    /**
     * Leaves, which hold the error entries, get the error icon; label rows get a resource icon.
     */
    private final class LogCellRenderer extends DefaultTreeCellRenderer {
      public LogCellRenderer() {
        super();
      }

      public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                                                    boolean expanded, boolean leaf, int row,
                                                    boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

        if (leaf) {
          setIcon(OracleIcons.getIcon("error.png"));
        } else {
          setIcon(WebServicesArb.getIcon(2));
        }
        return this;
      }
    }
  }

  /**
   * One parse error with its node and position; toString returns the message, so the log tree
   * shows the message text for the entry.
   */
  private static final class StringLocation {
    public final Node node;
    public final String message;
    public final int lineNumber;
    public final int columnNumber;

    public StringLocation(Node node, String message, int lineNumber, int columnNumber) {
      this.node = node;
      this.message = message;
      this.lineNumber = lineNumber;
      this.columnNumber = columnNumber;
    }

    public String toString() {
      return message;
    }
  }

  /**
   * Content level filter for the Java content set; it currently filters nothing.
   *
   */
  private class WebServiceContentLevelFilter extends ContentLevelFilter {
    WebServiceContentLevelFilter(String [] contentSetKeys) {
      super(contentSetKeys);
    }

    public void updateDir(URLPath srcRoots,
                          String dirRelPath,
                          List elementList,
                          List subdirList,
                          Context context)
    {
    }
  }

  private class ProxyHandlerChainChecker implements ResultCallback<URL> {
    protected Index m_index;
    protected WebServiceProxy m_proxy;
    protected Project m_project;
    protected JavaManager m_javaMgr;

    ProxyHandlerChainChecker(JavaManager jm, WebServiceProxy proxy, Index in) {
      m_proxy = proxy;
      m_index = in;
      m_project = m_proxy.getTargetProject();
      m_javaMgr = jm;

    }

    /**
     * Blocks the thread that delivers the result for three seconds, then applies it on the AWT
     * event queue; an interrupt only shortens the wait, and any exception from the update is
     * dropped.
     */
    public void result(URL e) {
      // wait a while before reading the source file
      try {
        Thread.sleep(3000);
      } catch (InterruptedException f) {

      }

      EventQueue.invokeLater(new Runnable() {
                               public void run() {
                                 try {
                                   setupPropertyGroup(e);
                                 } catch (Exception ex) {
                                 }
                               }
                             });
    }

    /**
     * Releases the index when the query signals that it has delivered its results.
     */
    public void done() {
      m_index.release();
    }

    /**
     * Does nothing without a Java manager or URL, or when the file does not belong to this proxy.
     * Otherwise reads the handler-chain file of the primary class and stores it, creating the
     * group when the proxy has none; a class with no file value leaves the group as it was.
     */
    protected void setupPropertyGroup(URL fileURL) {
      if (m_javaMgr == null || fileURL == null) {
        return;
      }

      if (!WebServiceManager.checkFileBelongsToProxy(m_proxy, fileURL)) {
        return;
      }

      JavaFile javaFile = m_javaMgr.getFile(fileURL);
      SourceElement srcElem = javaFile.getSourceElement();
      SourceFile srcFile = srcElem.getOwningSourceFile();
      SourceClass srcClass = srcFile.getSourcePrimaryClass();

      String filePath = getHandlerChainFileName(srcClass);
      if (null != filePath) {
        HandlerChainGroup hcg = (HandlerChainGroup)m_proxy.getPropertyGroup("HANDLER_CHAIN_GROUP");
        if (null == hcg) {
          hcg = new HandlerChainGroup();
          m_proxy.setPropertyGroup("HANDLER_CHAIN_GROUP", hcg);
        }
        hcg.setFilePath(filePath);
      }
    }

    /**
     * Returns the file value of the first resolved javax.jws.HandlerChain annotation, matching the
     * parameter name regardless of case; null when there is no such annotation or parameter.
     * Annotations whose type does not resolve are skipped.
     */
    private String getHandlerChainFileName(SourceClass srcClass) {
      List<JavaAnnotation> anns = (List<JavaAnnotation>)srcClass.getAnnotations();
      for (JavaAnnotation ann : anns) {
        if (ann.getAnnotationType() != null &&
            ann.getAnnotationType().getQualifiedName().equals("javax.jws.HandlerChain")) {
          Annotation newAnn = new Annotation(ann);
          if (null != newAnn) {
            List<Annotation.Parameter> params = newAnn.getParameters();
            for (Annotation.Parameter param : params) {
              String pName = param.getName();
              // if name is one of the known parameter names, use it.
              if (pName.equalsIgnoreCase("file")) {
                return param.getStringValue();
              }
            }
          }
        }
      }
      return null;
    }
  }

  private class ProxyCallbackPolicyChecker extends ProxyHandlerChainChecker {
    ProxyCallbackPolicyChecker(JavaManager jm, WebServiceProxy proxy, Index in) {
      super(jm, proxy, in);
    }

    /**
     * Reads five callback policy annotations from the primary class of the proxy's file. If any of
     * them has a value, the WS_POLICY model is created when missing; security and management take
     * every value found, while addressing, MTOM and reliability take only the first. Kinds with no
     * values leave the model's current setting alone.
     */
    protected void setupPropertyGroup(URL fileURL) {
      if (m_javaMgr == null || fileURL == null) {
        return;
      }

      if (!WebServiceManager.checkFileBelongsToProxy(m_proxy, fileURL)) {
        return;
      }

      JavaFile javaFile = m_javaMgr.getFile(fileURL);
      SourceElement srcElem = javaFile.getSourceElement();
      SourceFile srcFile = srcElem.getOwningSourceFile();
      SourceClass srcClass = srcFile.getSourcePrimaryClass();
      List<String> secPols =
        getCallbackPolicyData(srcClass, "oracle.webservices.annotations.async.CallbackSecurityPolicy");
      List<String> mgmtPols =
        getCallbackPolicyData(srcClass, "oracle.webservices.annotations.async.CallbackManagementPolicy");
      List<String> addrPols =
        getCallbackPolicyData(srcClass, "oracle.webservices.annotations.async.CallbackAddressingPolicy");
      List<String> mtomPols =
        getCallbackPolicyData(srcClass, "oracle.webservices.annotations.async.CallbackMtomPolicy");
      List<String> relPols =
        getCallbackPolicyData(srcClass, "oracle.webservices.annotations.async.CallbackReliabilityPolicy");
      if (!secPols.isEmpty() || !mgmtPols.isEmpty() || !addrPols.isEmpty() || !mtomPols.isEmpty() ||
          !relPols.isEmpty()) {
        PolicyModel pm = (PolicyModel)m_proxy.getPropertyGroup("WS_POLICY");
        if (null == pm) {
          pm = new PolicyModel();
          m_proxy.setPropertyGroup("WS_POLICY", pm);
        }
        if (!secPols.isEmpty())
          pm.setSecurityPolicies(secPols);
        if (!mgmtPols.isEmpty()) {
          pm.setManagementPolicy(mgmtPols);
        }
        if (!addrPols.isEmpty()) {
          pm.setAddressingPolicy(addrPols.get(0));
        }
        if (!mtomPols.isEmpty()) {
          pm.setMtomPolicy(mtomPols.get(0));
        }
        if (!relPols.isEmpty()) {
          pm.setReliabilityPolicy(relPols.get(0));
        }
      }
    }

    /**
     * Collects every value parameter of each resolved annotation of the given type, in annotation
     * order; an empty list means none was found.
     */
    private List<String> getCallbackPolicyData(SourceClass srcClass, String annName) {
      List<String> policies = new ArrayList<String>();
      List<JavaAnnotation> anns = (List<JavaAnnotation>)srcClass.getAnnotations();
      for (JavaAnnotation ann : anns) {
        if (ann.getAnnotationType() != null &&
            ann.getAnnotationType().getQualifiedName().equals(annName)) {
          Annotation newAnn = new Annotation(ann);
          if (null != newAnn) {
            List<Annotation.Parameter> params = newAnn.getParameters();
            for (Annotation.Parameter param : params) {
              String pName = param.getName();
              // if name is one of the known parameter names, use it.
              if (pName.equalsIgnoreCase("value")) {
                policies.add(param.getStringValue());
              }
            }
          }
        }
      }
      return policies;
    }
  }
};
