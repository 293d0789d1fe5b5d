/*
 * Decides which web-service commands appear, and whether they are enabled, in the IDE's context
 * menu for the selected element. menuWillShow reads the element from the popup's context and hands
 * it to one popupFor... method per element kind: Java sources, EJB containers, WSDL files,
 * web-service nodes, XML log files, PL/SQL packages and web-service proxies. Each branch adds
 * cached menu items and sets the enabled flag of the shared IdeAction, mostly from the target
 * platform, the client style and whether exactly one item is selected. handleDefaultAction later
 * reads one of those flags to route a default action to the web-services addin.
 */
package oracle.jdevimpl.webservices;

import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JMenuItem;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.IdeActions;
import oracle.ide.db.model.DBObjectPlSqlNode;
import oracle.ide.model.Element;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.navigator.NavigatorConstants;
import oracle.ide.navigator.ProjectNavigatorWindow;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFilter;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Database;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbContainer;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.rcasdbconnection.nodes.DBObjectRCNode;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.WebServiceNotFoundException;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortOperation;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.WebServiceProxyNode;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.JavaOperation;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.ide.MappingFileNode;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.ide.WSILogFileNode;
import oracle.jdevimpl.webservices.ide.WebServicesContainer;
import oracle.jdevimpl.webservices.util.EJBUtil;

/**
 * Menu positions are floats relative to SECTION_WS_CTXT_MENU, so offsets such as +.05f, +.1f and
 * +100 (230) order items inside or after the web-services section.
 */
public class WebServicesContextMenuHandler implements ContextMenuListener
{
  // webservices menus will start below this section id
  public static final float  SECTION_WS_CTXT_MENU                   = 130.0f;

  /**
   * Qualified annotation names that rule out creating a web service from a class;
   * classHasVerbotenAnnotations looks names up here with exact string matches.
   */
  public static final Set<String> VERBOTEN_WEBSERVICE_ANNOTATIONS = new HashSet<String> ();
  /**
   * Filled once when the class loads. The set is public and mutable, so entries added elsewhere
   * also take effect.
   */
  static
  {
    VERBOTEN_WEBSERVICE_ANNOTATIONS.add ("javax.xml.bind.annotation.XmlRegistry");
    VERBOTEN_WEBSERVICE_ANNOTATIONS.add ("javax.xml.ws.WebServiceClient");
  }

  /**
   * Exits without adding anything when there is no context or element. Only the first matching
   * instanceof branch runs, so an element that fits several types gets the first one's menu.
   */
  public void menuWillShow(final ContextMenu popup)
  {
    final Context context = popup.getContext ();
    if (context == null)
      return;

    final Element element = context.getElement ();
    if (element == null)
      return;

    Project activeProject = null;
    // The context project is unwrapped through getData(); Java-source and EJB-container menus need
    // it and are skipped when it is null.
    final Project ctxProject = context.getProject ();    
    if (ctxProject != null)
      activeProject = (Project) ctxProject.getData ();

    if ((element instanceof JavaSourceNode) && (activeProject != null))
      popupForJavaSourceNode (popup, activeProject, (JavaSourceNode) element);
    else if ((element instanceof EjbContainer) && (activeProject != null))
      popupForEJBContainer (popup, activeProject, (EjbContainer) element);
    else if (element instanceof WSDLArtifactNode)
      popupForWSDLNode (popup, context);
    else if (element instanceof WebServiceNode)
      popupForWebServiceNode (popup, (WebServiceNode) element);
    else if (element instanceof XMLSourceNode)
      popupForXMLSourceNode (popup, (XMLSourceNode)element);
    else if (element instanceof DBObjectPlSqlNode){
        // Only packages and package bodies get the publish item; any other PL/SQL object type adds
        // nothing.
        String objType = ((DBObjectPlSqlNode)element).getObjectType();

        if("PACKAGE".equals(objType) ||
           "PACKAGE BODY".equals(objType)){
            popupForPlSqlNode(popup, (DBObjectPlSqlNode)element);
        }
    }
    else if (element instanceof DBObjectRCNode){
        String objType = ((DBObjectRCNode)element).getObjectType();

        if("PACKAGE".equals(objType) ||
           "PACKAGE BODY".equals(objType)){
            popupForPlSqlNode(popup, (DBObjectRCNode)element);
        }
    }
    else if(element instanceof WebServiceProxyNode){
      // Proxy branch: regenerate goes in the web-services section and action 56 goes at 230, the
      // same spot as the class properties item.
      popup.add(getMenuItem(popup, WebServicesActions.REGEN_PROXY_CMD_ID),SECTION_WS_CTXT_MENU);
      popup.add(getMenuItem(popup, 56), 230.0f);

      PlatformUtils.ClientStyle client = PlatformUtils.getClientStyle(context.getProject());
      // Editing needs a project and a client style other than JAX_RPC; for example a JAX_RPC proxy
      // with one item selected leaves both items disabled.
      boolean isEditable = (popup.getContext().getProject () != null) && (client != PlatformUtils.ClientStyle.JAX_RPC);
      boolean isSingleSelection = (context.getSelection().length == 1);
      IdeAction.find(56).setEnabled(isEditable && isSingleSelection);
      IdeAction.find(WebServicesActions.REGEN_PROXY_CMD_ID).setEnabled(isEditable && isSingleSelection);
      if( client == PlatformUtils.ClientStyle.JAX_RPC )
      {
        // Placed just before the section (130 - .05) and enabled with no selection check, unlike
        // the items above.
        popup.add(getMenuItem(popup, WebServicesActions.MIGRATE_TO_WLS_JAXRPC_CLIENT_ID), SECTION_WS_CTXT_MENU-.05f);
        IdeAction.find(WebServicesActions.MIGRATE_TO_WLS_JAXRPC_CLIENT_ID).setEnabled(true);
      }      
    }
  }

  /**
   * Returns without items when the source has no parsed file, no primary class, or the class is an
   * interface or abstract. Otherwise it picks one of three menus: an annotated web service, a
   * provider or portable service, or a plain class that may become a service.
   */
  private void popupForJavaSourceNode(final ContextMenu popup,
                                      final Project     project,
                                      final JavaSourceNode sourceNode)
  {
    final JavaManager jm = JavaManager.getJavaManager(project);
    final JavaFile jf = jm.getFile(sourceNode.getURL ());
    if (jf == null)
      return;

    final JavaClass jc = jf.getPrimaryClass ();
    if ((jc == null) || jc.isInterface () || Modifier.isAbstract(jc.getModifiers ()))
      return;

    // Every enable flag below needs exactly one selected node, so multi-selection shows the items
    // but disables them.
    final boolean isSingleSelection = (popup.getContext().getSelection ().length == 1);

    final SourceElement se = jc.getSourceElement ();
    if ((se instanceof SourceClass) && WebServiceManager.isWebService ((SourceClass) se))
    {
      PlatformUtils.Platform platform = PlatformUtils.getServicePlatform (project);
      // Only the J2EE_14_JSR_181 platform blocks testing here; other 1.4 platforms still get an
      // enabled test item.
      boolean isServiceTestable = (platform != PlatformUtils.Platform.J2EE_14_JSR_181);

      // Platforms that are not 1.4 get temporary WSDL, client generation and the properties item;
      // properties goes at 230 (130+100), below the section.
      if( !platform.is14() )
      {
        popup.add(getMenuItem(popup, WebServicesActions.CREATE_TEMP_WSDL_FROM_ANNOTATION_CMD_ID), SECTION_WS_CTXT_MENU);
        popup.add(getMenuItem(popup, WebServicesActions.CREATE_CLIENT_FROM_ANNOTATION_CMD_ID), SECTION_WS_CTXT_MENU);
        popup.add(getMenuItem(popup, WebServicesActions.CLASS_WS_PROPERTIES_CMD_ID), SECTION_WS_CTXT_MENU+100);
        IdeAction.find(WebServicesActions.CREATE_TEMP_WSDL_FROM_ANNOTATION_CMD_ID).setEnabled(isSingleSelection);
        IdeAction.find(WebServicesActions.CREATE_CLIENT_FROM_ANNOTATION_CMD_ID).setEnabled(isSingleSelection);
        IdeAction.find(WebServicesActions.CLASS_WS_PROPERTIES_CMD_ID).setEnabled(isSingleSelection);

        // The publisher item appears only when the system property exposeEndpointPublisher is set
        // to a non-empty value; any value counts.
        final String prop = System.getProperty("exposeEndpointPublisher");
        if (prop != null && prop.length() != 0)
        {
          popup.add(getMenuItem(popup, WebServicesActions.CREATE_PUBLISHER_FROM_WEBSERVICE_CMD_ID), SECTION_WS_CTXT_MENU);
          IdeAction.find(WebServicesActions.CREATE_PUBLISHER_FROM_WEBSERVICE_CMD_ID).setEnabled(isSingleSelection);
        }
      }

      // local client TestClient works only for Non-14 platforms
      popup.add(getMenuItem(popup, WebServicesActions.TEST_SERVICE_CMD_ID), SECTION_WS_CTXT_MENU);
      IdeAction.find(WebServicesActions.TEST_SERVICE_CMD_ID).setEnabled(isServiceTestable && isSingleSelection);
    }
    else if ((se instanceof SourceClass) && ((WebServiceManager.isWebServiceProvider((SourceClass) se)) || (WebServiceManager.isPortableWebService((SourceClass) se))))
    {
      // Provider and portable services get only the test item, with no platform check.
      popup.add(getMenuItem(popup, WebServicesActions.TEST_SERVICE_CMD_ID), SECTION_WS_CTXT_MENU);
      IdeAction.find(WebServicesActions.TEST_SERVICE_CMD_ID).setEnabled(isSingleSelection);
    }
    else
    {
      PlatformUtils.Platform platform = PlatformUtils.getServicePlatform (project);
      PlatformUtils.ClientStyle client = PlatformUtils.getClientStyle(project);
      boolean isServiceCreatable = (popup.getContext().getProject () != null);
      // A service can be created only with a project, on a platform other than J2EE_14_JSR_181,
      // and a client style other than JAX_RPC.
      isServiceCreatable = isServiceCreatable && (platform != PlatformUtils.Platform.J2EE_14_JSR_181) && (client != PlatformUtils.ClientStyle.JAX_RPC);

      // hasService is true unless findByClass throws WebServiceNotFoundException; its return value
      // is not used.
      boolean hasService = true;

      try
      {
        WebServiceManager.findByClass (project, jc.getQualifiedName ());
      }
      catch (WebServiceNotFoundException e)
      {
        hasService = false;
      }

      // we don't let the user create webservices from anything implementing a webservice
      // we don't let the user create webservices from anything with verboten annotations
      if (isServiceCreatable && !((se instanceof SourceClass) && classHasVerbotenAnnotations ((SourceClass) se)) && (!classImplementsService (sourceNode) || hasService))
      {
        // Fast create is offered for classes with no forbidden annotations that are not part of a
        // service, or that already have one found by class name. If the class has a service, the
        // item shows but stays disabled; for example, hasService=true makes !hasService false. The
        // enabled flag is set on the shared action before the item is added.
        IdeAction.find(WebServicesActions.FAST_CREATE_CMD_ID).setEnabled((!classIsUnpublishableEJB (jc, project)) && (!hasService) && (isSingleSelection));
        popup.add(getMenuItem(popup, WebServicesActions.FAST_CREATE_CMD_ID), SECTION_WS_CTXT_MENU);
      }
    }
  }

  /**
   * EJB containers leave early for EJB types 4 and 2, for type 1 whose session type is "Stateful",
   * and for EJB version id 4. The rest get fast create when the bean names no web service, or
   * analyze and test when it does.
   */
  private void popupForEJBContainer(final ContextMenu       popup,
                                    final Project           project,
                                    final EjbContainer container)
  {
    final EjbEngine ejb = container.getEjbEngine ();
    int ejbType = ejb.getEjbType();
    if( ejbType == 4 || ejbType == 2 )
      return;

    // We don't currently support stateful session beans
    if( ejbType == 1 && ejb.getSession().getSessionType().equals("Stateful") )
      return;

    if( ejb.getEjbVersionId() == 4 )
      return;

    final boolean isSingleSelection = (popup.getContext().getSelection ().length == 1);
    final String ws = container.getEjbEngine ().getWebService ();
    PlatformUtils.Platform platform = PlatformUtils.getServicePlatform (project);

    // Editable needs a context project and a platform other than J2EE_14_JSR_181.
    boolean isServiceEditable = (popup.getContext ().getProject () != null);
    isServiceEditable = isServiceEditable && (platform != PlatformUtils.Platform.J2EE_14_JSR_181);

    if (ws == null)
    {
      IdeAction.find(WebServicesActions.FAST_CREATE_CMD_ID).setEnabled (isServiceEditable && (isSingleSelection));
      popup.add(getMenuItem(popup, WebServicesActions.FAST_CREATE_CMD_ID), SECTION_WS_CTXT_MENU);
    }
    else
    {
      popup.add(getMenuItem(popup, WebServicesActions.ANALYZE_WSDL_CMD_ID), SECTION_WS_CTXT_MENU+.1f);
      popup.add(getMenuItem(popup, WebServicesActions.TEST_SERVICE_CMD_ID), SECTION_WS_CTXT_MENU+.1f);
      IdeAction.find(WebServicesActions.ANALYZE_WSDL_CMD_ID).setEnabled (isServiceEditable && isSingleSelection);
      // Testing checks only platform and selection, not the project, so it can be enabled when
      // analyze is not.
      IdeAction.find(WebServicesActions.TEST_SERVICE_CMD_ID).setEnabled (platform != PlatformUtils.Platform.J2EE_14_JSR_181 && isSingleSelection);
    }
  }

  /**
   * WSDL menu: copy path, proxy generation, test, analyze and validate are always added; create
   * and resync items are added only when the menu comes from the project navigator with a project.
   */
  private void popupForWSDLNode(final ContextMenu popup,
                                final Context     context)
  {
    final boolean isSingleSelection = (popup.getContext().getSelection ().length == 1);
    final PlatformUtils.Platform platform = PlatformUtils.getServicePlatform (context.getProject ());
    PlatformUtils.ClientStyle client = PlatformUtils.getClientStyle(context.getProject());
    boolean isServiceEditable = (popup.getContext ().getProject () != null);
    // ClientStyle.JAX_RPC check:  can we generate JAX-RPC proxies?
    isServiceEditable = isServiceEditable && (platform != PlatformUtils.Platform.J2EE_14_JSR_181) && (client != PlatformUtils.ClientStyle.JAX_RPC);

    // The delete item's "menu-section-id" client property is read so copy path lands in the same
    // section as delete. Without a delete item or property, copy path falls back to the
    // web-services section.
    JMenuItem delItem = (JMenuItem) popup.getChildById (popup.getGUI(false), IdeActions.getEditDeleteAction().getCommandId());
    Float section = null;
    if (delItem != null)
      section = (Float) delItem.getClientProperty("menu-section-id");

    if (section != null)
      popup.add(getMenuItem(popup, IdeActions.getEditCopyPathAction().getCommandId()),section);
    else
      popup.add(getMenuItem(popup, IdeActions.getEditCopyPathAction().getCommandId()), SECTION_WS_CTXT_MENU);

    // create proxy should be available regardless
    popup.add(getMenuItem(popup, WebServicesActions.GEN_PROXY_CMD_ID), SECTION_WS_CTXT_MENU);
    IdeAction.find(WebServicesActions.GEN_PROXY_CMD_ID).setEnabled (isServiceEditable && isSingleSelection);

    popup.add(getMenuItem(popup, WebServicesActions.TEST_SERVICE_CMD_ID), SECTION_WS_CTXT_MENU);
    // The WSDL Test Client doesn't currently work correctly for 14
    boolean isServiceTestable = (platform != PlatformUtils.Platform.J2EE_14_JSR_181);
    // Testing is blocked only on J2EE_14_JSR_181, whatever the client style, so a JAX_RPC project
    // can test but not generate a proxy.
    IdeAction.find(WebServicesActions.TEST_SERVICE_CMD_ID).setEnabled (isServiceTestable && isSingleSelection);

    popup.add(getMenuItem(popup, WebServicesActions.ANALYZE_WSDL_CMD_ID), SECTION_WS_CTXT_MENU);
    popup.add(getMenuItem(popup, WebServicesActions.VALIDATE_WSDL_CMD_ID), SECTION_WS_CTXT_MENU);
    // Analyze and validate depend only on single selection, not on project or platform.
    IdeAction.find(WebServicesActions.ANALYZE_WSDL_CMD_ID).setEnabled(isSingleSelection);
    IdeAction.find(WebServicesActions.VALIDATE_WSDL_CMD_ID).setEnabled(isSingleSelection);

    // generation actions are only offered in the project navigator
    if (context.getProject() != null)
    {
      // Views other than ProjectNavigatorWindow get no create or resync items, even with a
      // project.
      if (context.getView () instanceof ProjectNavigatorWindow)
      {
        popup.add(getMenuItem(popup, WebServicesActions.FAST_CREATE_CMD_ID), SECTION_WS_CTXT_MENU+.1f);
        popup.add(getMenuItem(popup, WebServicesActions.RESYNC_WS_FROM_SRC_CMD_ID), SECTION_WS_CTXT_MENU+.1f);
        popup.add(getMenuItem(popup, WebServicesActions.RESYNC_WS_FROM_WSDL_CMD_ID), SECTION_WS_CTXT_MENU+.1f);
        IdeAction.find(WebServicesActions.FAST_CREATE_CMD_ID).setEnabled(isServiceEditable && isSingleSelection);
        IdeAction.find(WebServicesActions.RESYNC_WS_FROM_SRC_CMD_ID).setEnabled(isServiceEditable && isSingleSelection);
        IdeAction.find(WebServicesActions.RESYNC_WS_FROM_WSDL_CMD_ID).setEnabled(isServiceEditable && isSingleSelection);
      }
    }
  }

  /**
   * Menu for an existing service node. Most items are always added, and their enabled flags
   * combine editability, WSDL or mapping presence, generation option and selection count.
   */
  private void popupForWebServiceNode(final ContextMenu    popup,
                                      final WebServiceNode node)
  {

    final WebService ws = node.getWebService();
    boolean isServiceEditable = (popup.getContext().getProject () != null);
    final boolean isSingleSelection = (popup.getContext().getSelection ().length == 1);
    URL wsdlFile = ws.getWSDLFile ();
    // test to see if the wsdl file is present on the file system before
    // exposing "edit wsdl" options
    boolean wsdlExists = (node.hasChildOfType (WSDLArtifactNode.class) || ((wsdlFile != null) && (!wsdlFile.getProtocol ().equals ("file") || URLFileSystem.exists (wsdlFile))));
    boolean mappingExists = node.hasChildOfType (MappingFileNode.class);
    final PlatformUtils.Platform platform = PlatformUtils.getServicePlatform (ws.getTargetProject ());
    // Either 1.4 platform (JSR_181 or NONE) marks the service as a migration candidate below.
    boolean isOC4JJaxPRC = ((platform == PlatformUtils.Platform.J2EE_14_JSR_181) || (platform == PlatformUtils.Platform.J2EE_14_NONE));

    // The standard "New" item is removed from this popup before the service items are added.
    NavigatorConstants.removeNewMenuItem(popup);
    // enable editable/testable attributes of web service here
    isServiceEditable = (isServiceEditable && ((!(ws instanceof JMSWebService)) || (platform != PlatformUtils.Platform.J2EE_14_JSR_181_MR2)));
    boolean isServiceTestable = (platform != PlatformUtils.Platform.J2EE_14_JSR_181) && (!(ws instanceof JMSWebService));
    isServiceEditable = isServiceEditable && (platform != PlatformUtils.Platform.J2EE_14_JSR_181);

    popup.add(getMenuItem(popup, WebServicesActions.EDIT_WSDL_CMD_ID), SECTION_WS_CTXT_MENU);
    // Temporary WSDL from annotations only for non-1.4 platforms whose generation option has
    // annotations; its enabled flag is not set here.
    if( !platform.is14() && ws.getGenerationOption().hasAnnotations() ){
      popup.add(getMenuItem(popup, WebServicesActions.CREATE_TEMP_WSDL_FROM_ANNOTATION_CMD_ID), SECTION_WS_CTXT_MENU);
    }
    popup.add(getMenuItem(popup, WebServicesActions.EDIT_MAPPING_FILE_CMD_ID), SECTION_WS_CTXT_MENU);
    // Is this Web service an JAX-RPC type of webservice that supports migration and is migratable?
    if( isOC4JJaxPRC && !(ws instanceof JMSWebService) && !(ws instanceof EJB21WebService))
    {
        popup.add(getMenuItem(popup, WebServicesActions.MIGRATE_TO_WLS_JAXRPC_ID), SECTION_WS_CTXT_MENU+.05f);
        IdeAction.find(WebServicesActions.MIGRATE_TO_WLS_JAXRPC_ID).setEnabled(true);
    }
    popup.add(getMenuItem(popup, WebServicesActions.RESYNC_WS_FROM_SRC_CMD_ID), SECTION_WS_CTXT_MENU+.1f);

    // Resync from WSDL is offered only for Java services other than EJB 2.1, but its enabled flag
    // below is set in every case.
    if( (ws instanceof JavaWebService) && (!(ws instanceof EJB21WebService)) )
      popup.add(getMenuItem(popup, WebServicesActions.RESYNC_WS_FROM_WSDL_CMD_ID), SECTION_WS_CTXT_MENU+.1f);

    popup.add(getMenuItem(popup, WebServicesActions.GEN_PROXY_CMD_ID), SECTION_WS_CTXT_MENU+.1f);
    popup.add(getMenuItem(popup, WebServicesActions.ANALYZE_WSDL_CMD_ID), SECTION_WS_CTXT_MENU+.1f);
    popup.add(getMenuItem(popup, WebServicesActions.TEST_SERVICE_CMD_ID), SECTION_WS_CTXT_MENU+.1f);
    popup.add(getMenuItem(popup, 56), 230.0f);
    IdeAction.find(56).setEnabled(isServiceEditable && isSingleSelection);
    // Action 20 is enabled by editability alone, without being added to this popup.
    IdeAction.find(20).setEnabled(isServiceEditable);
    // Resync from source is disabled for services generated from annotations, except EJB 3.0
    // services.
    IdeAction.find(WebServicesActions.RESYNC_WS_FROM_SRC_CMD_ID).setEnabled(isServiceEditable && ((ws.getGenerationOption() != WebService.GenerationOption.ANNOTATIONS) || ws instanceof EJB30WebService) && (isSingleSelection));
    IdeAction.find(WebServicesActions.RESYNC_WS_FROM_WSDL_CMD_ID).setEnabled(isServiceEditable && wsdlExists && (isSingleSelection));
    IdeAction.find(WebServicesActions.ANALYZE_WSDL_CMD_ID).setEnabled(isServiceEditable && (wsdlExists) && (isSingleSelection));
    IdeAction.find(WebServicesActions.GEN_PROXY_CMD_ID).setEnabled(isServiceEditable && (isSingleSelection));
    IdeAction.find(WebServicesActions.EDIT_WSDL_CMD_ID).setEnabled(isServiceEditable && (wsdlExists) && (isSingleSelection));
    IdeAction.find(WebServicesActions.EDIT_MAPPING_FILE_CMD_ID).setEnabled(isServiceEditable && mappingExists && (isSingleSelection));
    IdeAction.find(WebServicesActions.TEST_SERVICE_CMD_ID).setEnabled(isServiceTestable && (isSingleSelection));
  }

  /**
   * Shows the WS-I log analysis item only for WSILogFileNode selections.
   */
  private void popupForXMLSourceNode(final ContextMenu popup,
                                     final XMLSourceNode node)
  {
    final boolean isSingleSelection = (popup.getContext().getSelection ().length == 1);

    // Kept in a field, so the result of the latest XML node menu stays on the handler until the
    // next XML node menu overwrites it.
    m_validLogXMLFile = (node instanceof WSILogFileNode);

    if(m_validLogXMLFile)
    {
      // Priority is passed to getMenuItem instead of popup.add; it only takes effect when the item
      // is first created and cached.
      popup.add(getMenuItem(popup, WebServicesActions.ANALYZE_WSI_LOG_CMD_ID, SECTION_WS_CTXT_MENU));
      IdeAction.find(WebServicesActions.ANALYZE_WSI_LOG_CMD_ID).setEnabled(isSingleSelection);
    }
  }

  /**
   * Publish item for a PL/SQL package node. It needs a Database provider and a user other than
   * SYS, and it is enabled only for a valid object with one item selected.
   */
  private void popupForPlSqlNode(final ContextMenu popup,
                                 final DBObjectPlSqlNode dbObjectPlSqlNode)
  {
    if(dbObjectPlSqlNode == null)
      return;

    // Check to make sure this is a database
    DBObjectProvider db = dbObjectPlSqlNode.getProvider();

    if(!(db instanceof Database))
      return;

    // Check to make sure this is not a sys database. PL/SQL APIs are in this schema
    // and this option should not be available
    try{
        // The name is upper-cased first, so "sys as sysdba" becomes "SYS AS SYSDBA" and matches
        // the prefix. Any exception, including a null user name, leaves the item out.
        String username = ((Database)db).getUserName().toUpperCase();
        if(username.equalsIgnoreCase("SYS") ||
            username.startsWith("SYS AS"))
            return;
    }catch(Exception e){
        // can't determine username. Not enabling option and getting out.
        return;
    }

    final boolean isSingleSelection = (popup.getContext().getSelection ().length == 1);

    JMenuItem menuItem = getMenuItem(popup, WebServicesActions.PUBLISH_PACKAGE_CMD_ID);
    // Added before the validity check, so an invalid package still shows the item, but disabled.
    // The enabled flag here is set on the JMenuItem, not the IdeAction.
    popup.add(menuItem);

    // Check to see if this object is valid in the database
    boolean isValid = ((Database)db).isObjectValid(dbObjectPlSqlNode.getObjectType(), dbObjectPlSqlNode.getSchemaName(), dbObjectPlSqlNode.getObjectName());

    if(isValid){
        menuItem.setEnabled(isSingleSelection);
    }else{
        menuItem.setEnabled(false);
    }
  }



  /**
   * Same checks and item as the DBObjectPlSqlNode overload, for nodes of the DBObjectRCNode type.
   */
  private void popupForPlSqlNode(final ContextMenu popup,
                                 final DBObjectRCNode dbObjectPlSqlNode)
  {
    if(dbObjectPlSqlNode == null)
      return;

    // Check to make sure this is a database
    DBObjectProvider db = dbObjectPlSqlNode.getProvider();

    if(!(db instanceof Database))
      return;

    // Check to make sure this is not a sys database. PL/SQL APIs are in this schema
    // and this option should not be available
    try{
        String username = ((Database)db).getUserName().toUpperCase();
        if(username.equalsIgnoreCase("SYS") ||
            username.startsWith("SYS AS"))
            return;
    }catch(Exception e){
        // can't determine username. Not enabling option and getting out.
        return;
    }

    final boolean isSingleSelection = (popup.getContext().getSelection ().length == 1);

    JMenuItem menuItem = getMenuItem(popup, WebServicesActions.PUBLISH_PACKAGE_CMD_ID);
    popup.add(menuItem);

    // Check to see if this object is valid in the database
    boolean isValid = ((Database)db).isObjectValid(dbObjectPlSqlNode.getObjectType(), dbObjectPlSqlNode.getSchemaName(), dbObjectPlSqlNode.getObjectName());

    if(isValid){
        menuItem.setEnabled(isSingleSelection);
    }else{
        menuItem.setEnabled(false);
    }
  }

  /**
   * True when any .webservice or .jaxrpc node in the source file's own directory lists this source
   * node as a child; services in other directories are not examined.
   */
  private boolean classImplementsService(final JavaSourceNode node)
  {
    final List       services = getServicesInDirectory (URLFileSystem.getParent(node.getURL ()));
    final int        slen     = services.size ();

    for (int i = 0; i < slen; i++)
    {
      final WebServiceNode next = (WebServiceNode) services.get (i);

      if (next.containsChild (node))
        return true;
    }

    return false;
  }

  /**
   * Returns true at the first annotation whose qualified name is in the forbidden set. The loop
   * stops at the first annotation with no resolved type, so annotations after it are not checked.
   */
  private boolean classHasVerbotenAnnotations(final SourceClass clazz)
  {
    for (final Object o : clazz.getSourceAnnotations())
    {
      final SourceAnnotation sa = (SourceAnnotation)o;
      if (sa.getAnnotationType () == null)
        break;

      final String qualifiedName = sa.getAnnotationType ().getQualifiedName ();
      if (VERBOTEN_WEBSERVICE_ANNOTATIONS.contains (qualifiedName))
        return true;
    }

    return false;
  }

  /**
   * Lists the directory for files ending in .webservice or .jaxrpc and returns their IDE nodes. A
   * file whose node cannot be found or created is left out without reporting anything, so the list
   * may be shorter than the file count.
   */
  private List getServicesInDirectory(final URL directory)
  {
    // doing a regular filter for webservice and jaxrpc files
    final URL[] contents = URLFileSystem.list (directory, new URLFilter()
    {
      public boolean equals(Object o)
      {
        return false;
      }

      public boolean accept(URL url)
      {
        String suffix = URLFileSystem.getSuffix(url);
        return (suffix.equals(".webservice") || (suffix.equals(".jaxrpc")));
      }
    });

    final int  clen = contents.length;
    final List found = new ArrayList (contents.length);

    for (int i = 0; i < clen; i++)
    {
      try
      {
        found.add(NodeFactory.findOrCreate(contents[i]));
      }
      catch(Exception e)
      {
        continue;
      }
    }

    return found;
  }

  /**
   * ejb30 turns true if any EJB in the project's module uses the ejb-jar 3.0 schema. Interfaces
   * are publishable only as remote interfaces. A class is publishable if it is not in an EJB or
   * any 3.0 bean exists. For example, a bean class in a module with only 2.1 beans gives ejbUse !=
   * NOT_IN_EJB and ejb30=false, so it is unpublishable. Its caller only reaches it with concrete
   * classes.
   */
  private boolean classIsUnpublishableEJB(final JavaClass clazz,
                                          final Project   project)
  {
    boolean unpublishable = false;
    boolean ejb30 = false;
    final int ejbUse = EJBUtil.getEJBUse(clazz.getQualifiedName (), project);
    EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine(project);
    if( eme != null )
    {
      // The labelled block lets the loop stop at the first 3.0 engine found.
      searchEjbs:
      {
        Iterator ejbs = eme.getEjbEngines().iterator();
        while( ejbs.hasNext() )
        {
          EjbEngine ejbEng = (EjbEngine)ejbs.next();
          if( ejbEng.getEjbVersion().equals("http://java.sun.com/xml/ns/javaee/ejb-jar_3_0.xsd") )
          {
            ejb30 = true;
            break searchEjbs;
          }
        }
      }
    }

    // if interface, must be used from a remote/localHome/Local
    if (clazz.isInterface ())
      unpublishable = (ejbUse != EJBUtil.EJB_REMOTE_INTERFACE);

    // if not, can't be from a remote/localHome/Local
    else
      // ejb30 is okay
      unpublishable = !((ejbUse == EJBUtil.NOT_IN_EJB) || ejb30);

    return unpublishable;
  }


  /**
   * Items created through this overload get the largest float priority.
   */
  private JMenuItem getMenuItem(final ContextMenu popup, final int cmdId)
  {
    return getMenuItem (popup, cmdId, Float.MAX_VALUE);
  }

  /**
   * One menu item per IdeAction is cached across all popups. After the first call, the cached item
   * is returned whatever popup or priority is passed, so a priority given later has no effect.
   */
  private JMenuItem getMenuItem(final ContextMenu popup, final int cmdId, float priority)
  {
    final IdeAction action = IdeAction.find (cmdId);
    Object          item   = m_menuItemCache.get (action);

    if ( item == null)
    {
      item = popup.createMenuItem (action, priority);
      m_menuItemCache.put (action, item);
    }

    return (JMenuItem) item;
  }

    @Override
    public void menuWillHide(ContextMenu popup) {}

    /**
     * Acts only when action 56 is enabled, so it depends on that flag as last set, for example by
     * the service and proxy menus above. Containers, service nodes and proxy nodes are passed to
     * the web-services addin's handleEvent; anything else returns false.
     */
    public boolean handleDefaultAction(Context context) {
        IdeAction ide = IdeAction.find(56);
        if(!ide.isEnabled()) return false;
 
        Element node = context.getElement();
        AddinManager addinManager = AddinManager.getAddinManager();
        WebServicesAddin wsa =
            (WebServicesAddin)addinManager.getAddin(WebServicesAddin.class.getName());
 
        if (node instanceof WebServicesContainer) {
            return wsa.handleEvent(ide, context);
        } else if(node instanceof WebServiceNode) {
            return wsa.handleEvent(ide,context);
        } else if(node instanceof WebServiceProxyNode) {
            return wsa.handleEvent(ide,context);    
        } else {
            return false;
        }
    }
 

  /**
   * True if any port operation is not excluded and has modifiers exactly equal to PUBLIC. The
   * check is equality, not a bit test, so an operation that is public and static (PUBLIC|STATIC)
   * does not count. No service or no ports gives false.
   */
  boolean hasTestableOperations(WebService ws)
  {
    if (ws == null || ws.getPorts().isEmpty())
      return false;

    List<Port> ports = ws.getPorts();
    for (Port port : ports)
    {
      List<PortOperation> portOpers = port.getPortOperations();
      for (PortOperation portOper : portOpers)
      {
        JavaOperation oper = (JavaOperation)portOper.getOperationBinding().getOperation();
        if (!oper.isExcluded() && oper.getModifiers() == Modifier.PUBLIC)
          return true;
      }
    }

    return false;
  }

  // command id of the XML syntax check command
  final Integer m_valCmdID = Ide.findCmdID("CheckXMLSyntaxCommand");

  // Maintain a map of ContextMenu items we've seen before so re-use them
  private final HashMap m_menuItemCache = new HashMap();
  /**
   * Written by popupForXMLSourceNode each time an XML node menu is built.
   */
  private boolean         m_validLogXMLFile     = false;
}
