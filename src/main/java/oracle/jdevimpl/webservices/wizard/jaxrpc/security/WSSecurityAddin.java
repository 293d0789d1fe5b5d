/*
 * IDE add-in that registers the security, reliability, management and policy IO objects with
 * WebServiceNode and WebServiceProxyNode, creates the context-menu actions for these features, and
 * registers itself as the navigator's context-menu listener. When one of its commands is invoked,
 * handleEvent picks the service or proxy editor by the selected element's type and opens it with a
 * resource string chosen by the command id. initialize must run before handleEvent, because the
 * dispatch compares command ids against the actions that initialize creates. update reports every
 * action as enabled.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security;

import java.util.HashMap;

import javax.swing.JMenuItem;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.ide.navigator.NavigatorManager;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.WebServiceProxyNode;
import oracle.jdeveloper.webservices.model.management.ManagementIO;
import oracle.jdeveloper.webservices.model.policy.PolicyClientIO;
import oracle.jdeveloper.webservices.model.policy.PolicyIO;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyIO;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.reliability.ReliabilityClientIO;
import oracle.jdeveloper.webservices.model.reliability.ReliabilityIO;
import oracle.jdeveloper.webservices.model.security.SecurityIO;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.ProxyEditor;
import oracle.jdevimpl.webservices.wizard.jaxrpc.WebServicesEditor;

/**
 * Addin for security for Web services
 */
public class WSSecurityAddin implements Addin, Controller, ContextMenuListener
{
  //
  // Command ID Strings
  //
  public static final String WS_SECURE_SERVICE = "WS_SECURE_SERVICE";
  /**
   * createAction turns each of these strings into a command id through Ide.findOrCreateCmdID.
   */
  public static final String WS_EDIT_SECURE_SERVICE = "WS_EDIT_SECURE_SERVICE";
  public static final String WS_ADD_SERVICE_MANAGEMENT = "WS_ADD_SERVICE_MANAGEMENT";
  public static final String WS_EDIT_SERVICE_MANAGEMENT = "WS_EDIT_SERVICE_MANAGEMENT";
  public static final String WS_ADD_RELIABLE_PROXY = "WS_ADD_RELIABLE_PROXY";
  public static final String WS_EDIT_RELIABLE_PROXY = "WS_EDIT_RELIABLE_PROXY";
  public static final String WS_EDIT_POLICY = "WS_EDIT_POLICY";
  public static final String WS_EDIT_PROXY_POLICY = "WS_EDIT_PROXY_POLICY";
  public static final String SECURE_PROXY = "SECURE_PROXY";
  public static final String EDIT_SECURE_PROXY = "EDIT_SECURE_PROXY";

  //
  // Section weight for context menu
  // 
  private static final float SECTION_WS_CTXT_MENU =     130.f;
  
  //
  // Cache for menu items
  //
  private final HashMap m_menuItemCache = new HashMap();
  
   //
  // ide actions to handle activities
  //
  private IdeAction m_addSecurityAction;
  /**
   * These actions are set only in initialize; handleEvent reads their command ids, so initialize
   * must have run first.
   */
  private IdeAction m_editSecurityAction;
  private IdeAction m_editPolicyAction;
  private IdeAction m_addProxySecurityAction;  
  private IdeAction m_editProxySecurityAction;
  private IdeAction m_addManagementAction;
  private IdeAction m_editManagementAction;
  private IdeAction m_addProxyReliabilityAction;
  private IdeAction m_editProxyReliabilityAction;
  private IdeAction m_editProxyPolicyAction;
  
  /**
   * Initialize the Addin
   */
  public void initialize()
  {
    // Register IO classes
    WebServiceNode.registerIO(new SecurityIO());
    WebServiceNode.registerIO(new ReliabilityIO());
    WebServiceNode.registerIO(new ManagementIO());
    WebServiceNode.registerIO(new PolicyIO());
    WebServiceNode.registerIO(new PolicyClientIO());
    WebServiceNode.registerIO(new WlsPolicyIO());
    // Proxy nodes get the client variants of reliability and policy IO along with PolicyIO and
    // SecurityIO; management and WLS policy IO are registered for service nodes only.
    WebServiceProxyNode.registerIO(new SecurityIO());
    WebServiceProxyNode.registerIO(new ReliabilityClientIO());
    WebServiceProxyNode.registerIO(new PolicyClientIO());
    WebServiceProxyNode.registerIO(new PolicyIO());
   
    // Context menu actions
    m_addSecurityAction = createAction(WS_SECURE_SERVICE, 
        998, 999, this);
    m_editSecurityAction = createAction(WS_EDIT_SECURE_SERVICE, 
        1000, 1001, this);
    m_editPolicyAction = createAction(WS_EDIT_POLICY,  
        1002, 1003, this);
    // Both policy actions share the text and mnemonic resources 1002 and 1003 but have distinct
    // command strings, so handleEvent tells them apart by command id and element type.
    m_editProxyPolicyAction = createAction(WS_EDIT_PROXY_POLICY,  
        1002, 1003, this);
    m_addProxySecurityAction = createAction(SECURE_PROXY, 
        1023, 1024, this);
    m_editProxySecurityAction = createAction(EDIT_SECURE_PROXY, 
        1025, 1026, this);
    m_addManagementAction = createAction(WS_ADD_SERVICE_MANAGEMENT, 
        1130, 1131, this);
    m_editManagementAction = createAction(WS_EDIT_SERVICE_MANAGEMENT, 
        1132, 1133, this);
    m_addProxyReliabilityAction = createAction(WS_ADD_RELIABLE_PROXY,
        1195, 1196, this);
    m_editProxyReliabilityAction = createAction(WS_EDIT_RELIABLE_PROXY, 
        1197, 1198, this);
    // Register context menu listener 
    NavigatorManager.getWorkspaceNavigatorManager().addContextMenuListener(
        this, null);   
  }

  //===========================================
  // ContextMenuListener implementation
  //===========================================  

  /**
   * Initializes a context menu
   * @param popup The context menu
   */
  public void menuWillShow(ContextMenu popup)
  {    
    Context context = popup.getContext();
    // Returns early when there is no context, element or project, and when the project is not
    // open.
    if (context == null) return;
    
    Element element = context.getElement();
    if (element == null) return; 
        
    // only handle elements of an open project
    Project selectedProject = null; 
    Project ctxProject = context.getProject();
    if (ctxProject != null)
    {
      // The project's data object is cast to Project before its open state is checked.
      selectedProject = (Project)ctxProject.getData();
      if (!selectedProject.isOpen()) return;
        
      if (element instanceof WebServiceNode)
      {
        PlatformUtils.getServicePlatform(selectedProject);
        ((WebServiceNode)element).getWebService();
      }
      else if (element instanceof WebServiceProxyNode)
      {          
      }
    }
    else
    {
      return;
    }
    return;
  }
 
  /**
   * Finalizes a context menu.
   * @param popup The context menu.
   */
  public void menuWillHide(ContextMenu popup)
  {
  }

  /**
   * Handle double-click action.
   */
  public boolean handleDefaultAction(Context context)
  {
    // Returning false leaves double-click unhandled by this controller.
    return false;
  }
  
  /**
   * Invoke a command.  This determines the proper action from the
   * information in <code>context</code>
   * @param action The action the user chose.
   * @param context The context on which to perform the action.
   * @return <code>true</code> to indicate the command was handled.
   */
  public boolean handleEvent(IdeAction action, Context context)
  {
    Element element = context.getElement();
    int cmdId = action.getCommandId();

    // The order of the checks is element type first, then command id. Each add and edit pair opens
    // the same editor with the same resource string as its third argument; for example,
    // WS_SECURE_SERVICE on a WebServiceNode opens WebServicesEditor with string 1359.
    if (element instanceof WebServiceNode)
    {
      WebService ws = ((WebServiceNode)element).getWebService();     

      if (cmdId== m_editSecurityAction.getCommandId() ||
          cmdId == m_addSecurityAction.getCommandId())
      {
        WebServicesEditor.showDialog(
          Ide.getMainWindow(), 
          ws, 
          WebServicesArb.getString(1359));
        
        return true;
      }
      else if (cmdId == m_editManagementAction.getCommandId() ||
              cmdId == m_addManagementAction.getCommandId())
      {
        WebServicesEditor.showDialog(
          Ide.getMainWindow(), 
          ws, 
          WebServicesArb.getString(1361));
        
        return true;
      }
      else if (cmdId == m_editPolicyAction.getCommandId())
      {
         WebServicesEditor.showDialog(
          Ide.getMainWindow(), 
          ws, 
          WebServicesArb.getString(1099));
        
        return true;
      }
    }
    else if (element instanceof WebServiceProxyNode)
    {
      // The proxy commands open ProxyEditor on the node's WebServiceProxy, chosen the same way by
      // command id.
      WebServiceProxy proxy = 
        ((WebServiceProxyNode)element).getWebServiceProxy();      

      if (cmdId == m_editProxySecurityAction.getCommandId() ||
          cmdId == m_addProxySecurityAction.getCommandId())
      {
        ProxyEditor.showDialog(
          Ide.getMainWindow(), 
          proxy, 
          WebServicesArb.getString(1194)); 
        return true;
      }
     else if (cmdId == m_editProxyReliabilityAction.getCommandId() ||
         cmdId == m_addProxyReliabilityAction.getCommandId())
     {
       ProxyEditor.showDialog(
         Ide.getMainWindow(), 
         proxy, 
         WebServicesArb.getString(1193)); 
       return true;
     }
      else if (cmdId == m_editProxyPolicyAction.getCommandId())
      {
        ProxyEditor.showDialog(
          Ide.getMainWindow(), 
          proxy, 
          WebServicesArb.getString(1041)); 
        return true;
      }

    }
    // Other element types, or command ids not matched for that type, are reported as unhandled.
    return false;
  }

  /**
   * Overridden <code>Controller</code> method: All actions are
   * always on.
   */
  public boolean update(IdeAction action, Context context)
  {
    return true;
  }
  
  /**
   * Create an action
   */
  private IdeAction createAction(
      String command, int textKey, int mnemonicKey, Controller controller)
  {
    // The action is looked up or created for the command id, with this class's toString() as the
    // second argument and the localized text from textKey; the mnemonic is read as an integer
    // resource from mnemonicKey.
    IdeAction action = IdeAction.get( 
      Ide.findOrCreateCmdID(command), this.getClass().toString(),
      WebServicesArb.getString(textKey));

    // The passed controller, which initialize always gives as this add-in, gets the handleEvent
    // and update calls for the action.
    action.addController(controller);
    action.putValue(
      IdeAction.MNEMONIC_KEY, WebServicesArb.getInteger(mnemonicKey));
    
    return action;
  }  
  
  private JMenuItem getMenuItem(
    ContextMenu popup, IdeAction action, float groupWeight)
  {
    // The cache is keyed by action object, so the first popup that asks for an action's item
    // builds it and later popups reuse that item with the group weight it was first built with.
    Object menuItem = m_menuItemCache.get(action);

    if (menuItem == null)
    {
      menuItem = popup.createMenuItem(action, groupWeight);
      m_menuItemCache.put(action, menuItem);
    }
    return (JMenuItem)menuItem;
  }
}
