/*
 * Gives each web-service command a fixed integer id and creates one IDE action per id. The
 * nineteen command strings are turned into ids when this class is initialized, so any class that
 * reads one of the id fields triggers those lookups first. Later, createIdeActions creates an
 * action for every id and attaches the given controller to it. Adding a command takes three
 * pieces: a string, an id built from that string, and a createAction call in createIdeActions.
 * Without the call, this class creates no action for the new id.
 */
package oracle.jdevimpl.webservices;

import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;

/**
 * The command ids of the web-service actions and their creation. Each id comes from its command
 * string through Ide.findOrCreateCmdID, so the same string always gives the same id.
 * WebServicesAddin compares these ids in update and handleEvent, and WebServicesContextMenuHandler
 * puts the actions in the context menus.
 */
public final class WebServicesActions {

  // Command strings; each action needs its own distinct string.
  public static final String WS_FAST_CREATE                  = "WS_FAST_CREATE"; //NON-NLS
  /**
   * The strings are compile-time constants, so code that uses them gets the text copied in and
   * does not need this class to be loaded.
   */
  public static final String WS_PUBLISH_PACKAGE              = "WS_PUBLISH_PACKAGE"; //NON-NLS
  public static final String WS_GEN_PROXY                    = "WS_GEN_PROXY"; //NON-NLS
  public static final String WS_REGEN_PROXY                  = "WS_REGEN_PROXY"; //NON-NLS
  public static final String WS_CLASS_WS_PROPERTIES          = "WS_CLASS_WS_PROPERTIES"; //NON-NLS
  public static final String WS_EDIT_WSDL                    = "WS_EDIT_WSDL"; //NON-NLS
  public static final String WS_EDIT_MAPPING_FILE            = "WS_EDIT_MAPPING_FILE"; //NON-NLS
  public static final String WS_RESYNC_WS_FROM_SRC           = "WS_RESYNC_WS_FROM_SRC"; //NON-NLS
  public static final String WS_RESYNC_WS_FROM_WSDL          = "WS_RESYNC_WS_FROM_WSDL"; //NON-NLS
  public static final String WS_CREATE_TEMP_WSDL_FROM_ANNOTATION = "WS_CREATE_TEMP_WSDL_FROM_ANNOTATION"; //NON-NLS
  public static final String WS_CREATE_CLIENT_FROM_ANNOTATION = "WS_CREATE_CLIENT_FROM_ANNOTATION"; //NON-NLS
  public static final String WS_CREATE_PUBLISHER_FROM_WEBSERVICE = "WS_CREATE_PUBLISHER_FROM_WEBSERVICE"; //NON-NLS
  public static final String WS_VALIDATE_WSDL                = "WS_VALIDATE_WSDL"; //NON-NLS
  public static final String WS_ANALYZE_WSDL                 = "WS_ANALYZE_WSDL"; //NON-NLS
  public static final String WS_ANALYZE_WSI_LOG              = "WS_ANALYZE_WSI_LOG"; //NON-NLS
  public static final String WS_TEST_SERVICE                 = "WS_TEST_SERVICE"; //NON-NLS
  public static final String WS_WSDL_COPY_LOCAL              = "WS_WSDL_COPY_LOCAL"; //NON-NLS
  public static final String WS_MIGRATE_TO_WLS_JAXRPC        = "WS_MIGRATE_TO_WLS_JAXRPC"; //NON-NLS
  public static final String WS_MIGRATE_TO_WLS_JAXRPC_CLIENT = "WS_MIGRATE_TO_WLS_JAXRPC_CLIENT"; //NON-NLS

  // Command ids compared by the controller.
  public static final int FAST_CREATE_CMD_ID                       = Ide.findOrCreateCmdID(WS_FAST_CREATE);
  /**
   * The ids are not compile-time constants because each comes from a method call, so callers read
   * them from this class at run time rather than having the values copied in.
   */
  public static final int PUBLISH_PACKAGE_CMD_ID                   = Ide.findOrCreateCmdID(WS_PUBLISH_PACKAGE);
  public static final int GEN_PROXY_CMD_ID                         = Ide.findOrCreateCmdID(WS_GEN_PROXY);
  public static final int REGEN_PROXY_CMD_ID                       = Ide.findOrCreateCmdID(WS_REGEN_PROXY);
  public static final int CLASS_WS_PROPERTIES_CMD_ID               = Ide.findOrCreateCmdID(WS_CLASS_WS_PROPERTIES);
  public static final int EDIT_WSDL_CMD_ID                         = Ide.findOrCreateCmdID(WS_EDIT_WSDL);
  public static final int EDIT_MAPPING_FILE_CMD_ID                 = Ide.findOrCreateCmdID(WS_EDIT_MAPPING_FILE);
  public static final int RESYNC_WS_FROM_SRC_CMD_ID                = Ide.findOrCreateCmdID(WS_RESYNC_WS_FROM_SRC);
  public static final int RESYNC_WS_FROM_WSDL_CMD_ID               = Ide.findOrCreateCmdID(WS_RESYNC_WS_FROM_WSDL);
  public static final int CREATE_TEMP_WSDL_FROM_ANNOTATION_CMD_ID  = Ide.findOrCreateCmdID(WS_CREATE_TEMP_WSDL_FROM_ANNOTATION);
  public static final int CREATE_CLIENT_FROM_ANNOTATION_CMD_ID     = Ide.findOrCreateCmdID(WS_CREATE_CLIENT_FROM_ANNOTATION);
  public static final int CREATE_PUBLISHER_FROM_WEBSERVICE_CMD_ID  = Ide.findOrCreateCmdID(WS_CREATE_PUBLISHER_FROM_WEBSERVICE);
  public static final int VALIDATE_WSDL_CMD_ID                     = Ide.findOrCreateCmdID(WS_VALIDATE_WSDL);
  public static final int ANALYZE_WSDL_CMD_ID                      = Ide.findOrCreateCmdID(WS_ANALYZE_WSDL);
  public static final int ANALYZE_WSI_LOG_CMD_ID                   = Ide.findOrCreateCmdID(WS_ANALYZE_WSI_LOG);
  public static final int TEST_SERVICE_CMD_ID                      = Ide.findOrCreateCmdID(WS_TEST_SERVICE);
  /**
   * The last three ids leave CMD out of their names, but they are built and created the same way
   * as the others.
   */
  public static final int WSDL_COPY_LOCAL_ID                       = Ide.findOrCreateCmdID(WS_WSDL_COPY_LOCAL);
  public static final int MIGRATE_TO_WLS_JAXRPC_ID                 = Ide.findOrCreateCmdID(WS_MIGRATE_TO_WLS_JAXRPC);
  public static final int MIGRATE_TO_WLS_JAXRPC_CLIENT_ID          = Ide.findOrCreateCmdID(WS_MIGRATE_TO_WLS_JAXRPC_CLIENT);

  /**
   * Creates every web-service action with the given controller, so IdeAction.find returns it for
   * its id afterwards. The action is named by its command string.
   */
  public void createIdeActions(Controller controller) {
    // Each of the nineteen id fields is passed here once. An id that is declared above but left
    // out here gets no action from this method and is never linked to the controller.
    createAction(FAST_CREATE_CMD_ID, controller);
    createAction(PUBLISH_PACKAGE_CMD_ID, controller);
    createAction(GEN_PROXY_CMD_ID, controller);
    createAction(REGEN_PROXY_CMD_ID, controller);
    createAction(CLASS_WS_PROPERTIES_CMD_ID, controller);
    createAction(EDIT_WSDL_CMD_ID, controller);
    createAction(EDIT_MAPPING_FILE_CMD_ID, controller);
    createAction(RESYNC_WS_FROM_SRC_CMD_ID, controller);
    createAction(RESYNC_WS_FROM_WSDL_CMD_ID, controller);
    createAction(CREATE_TEMP_WSDL_FROM_ANNOTATION_CMD_ID, controller);
    createAction(CREATE_CLIENT_FROM_ANNOTATION_CMD_ID, controller);
    createAction(CREATE_PUBLISHER_FROM_WEBSERVICE_CMD_ID, controller);
    createAction(VALIDATE_WSDL_CMD_ID, controller);
    createAction(ANALYZE_WSDL_CMD_ID, controller);
    createAction(ANALYZE_WSI_LOG_CMD_ID, controller);
    createAction(TEST_SERVICE_CMD_ID, controller);
    createAction(WSDL_COPY_LOCAL_ID, controller);
    createAction(MIGRATE_TO_WLS_JAXRPC_ID, controller);
    createAction(MIGRATE_TO_WLS_JAXRPC_CLIENT_ID, controller);
  }

  private static IdeAction createAction(int cmdId, Controller controller) {
    // The command name comes back from the id through Ide.findCmdName. For these ids, that name is
    // the string that was given to findOrCreateCmdID, so each action ends up named by its own
    // command string.
    IdeAction action = IdeAction.get(cmdId, WebServicesActions.class.getName(), Ide.findCmdName(cmdId));
    // Attaching the controller gives it the action's update and event handling. Without this call,
    // the action would exist but nothing here would decide when it is enabled or what it does.
    action.addController(controller);
    return action;
  }
}
