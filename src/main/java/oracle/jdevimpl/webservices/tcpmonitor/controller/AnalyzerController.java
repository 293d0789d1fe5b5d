/*
 * Receives the HTTP analyzer's toolbar and context-menu commands and turns them into work on the
 * request/response history, the open HTTP editors and the configured monitor instances. A single,
 * lazily created instance registers every command as an IdeAction with itself as controller and
 * collects those actions in a keystroke context. The IDE then calls update to enable or rename an
 * action for the current context, and handleEvent to run it. Both methods dispatch on the command
 * ID and use findHTTPNode, which returns the editor's HTTPDataNode, or null outside an HTTP
 * editor. Sending goes through sendRequest, which picks a monitor instance, starts a
 * ConnectionHandler and, for editor sends, updates the node when the reply arrives. The
 * m_updatingTable flag is shared between the history-removal and node-save steps and the WSI
 * enabling logic in update.
 */
package oracle.jdevimpl.webservices.tcpmonitor.controller;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.ListModel;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.IdeActions;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.keyboard.KeyStrokeContextRegistry;
import oracle.ide.keyboard.XMLKeyStrokeContext;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.view.View;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.ConnectionHandler;
import oracle.jdevimpl.webservices.tcpmonitor.HTTPDataNode;
import oracle.jdevimpl.webservices.tcpmonitor.ReceiptListener;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerConfiguration;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerInstance;
import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;
import oracle.jdevimpl.webservices.tcpmonitor.logger.WSILogger;
import oracle.jdevimpl.webservices.tcpmonitor.model.AnalyzerHistoryModel;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpRequest;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpResponse;
import oracle.jdevimpl.webservices.tcpmonitor.model.MessagePair;
import oracle.jdevimpl.webservices.tcpmonitor.preferences.AnalyzerQuickPrefs;
import oracle.jdevimpl.webservices.tcpmonitor.window.HistoryDockable;
import oracle.jdevimpl.webservices.tcpmonitor.window.HistoryPanel;
import oracle.jdevimpl.webservices.wizard.WSIAnalyzerWizard;

/**
 * Controller that manages all of the actions for the HTTP Analyzer context menu
 * items and toolbar buttons.
 */
public class AnalyzerController implements Controller
{
    /**
     * Category name shared by every action below; it is also the name given to the keystroke
     * context built in the constructor.
     */
    public static final String HTTP_ANALYZER_CATAGORY = 
      AnalyzerArb.getString(228);
    
    /**
     * Command IDs for the analyzer actions come from Ide.findOrCreateCmdID keyed by resource
     * strings, so a string already registered maps back to its existing ID. handleEvent and update
     * compare action.getCommandId() against these values.
     */
    public static final int SAVE_WSI = 
      Ide.findOrCreateCmdID(AnalyzerArb.getString(29));
    public static final int SWITCH = 
      Ide.findOrCreateCmdID(AnalyzerArb.getString(31));
    public static final int PREVIOUS_MSG = 
      Ide.findOrCreateCmdID(AnalyzerArb.getString(32));
    public static final int NEXT_MSG = 
      Ide.findOrCreateCmdID(AnalyzerArb.getString(33));
    public static final int RESEND_MSG = 
      Ide.findOrCreateCmdID(AnalyzerArb.getString(34));
    public static final int WSI_ANALYZE = 
      Ide.findOrCreateCmdID(AnalyzerArb.getString(35));
    public static final int COPY_REQUEST = 
      Ide.findOrCreateCmdID(AnalyzerArb.getString(37));
    public static final int FIND_IN_HISTORY = 
      Ide.findOrCreateCmdID(AnalyzerArb.getString(40));
    public static final int OPEN_IN_EXISTING_EDITOR = 
      Ide.findOrCreateCmdID(AnalyzerArb.getString(43));
    public static final int OPEN_IN_NEW_EDITOR = 
      Ide.findOrCreateCmdID(AnalyzerArb.getString(44));
             
    public static final int START_MONITORS = 
      Ide.findOrCreateCmdID(AnalyzerArb.getString(23));
    public static final int STOP_MONITORS = 
      Ide.findOrCreateCmdID(AnalyzerArb.getString(27));
            
    public static final int CLEAR_HISTORY = 
      Ide.findOrCreateCmdID(AnalyzerArb.getString(30));
    public static final int SELECT_ALL = 
      Ide.findOrCreateCmdID(AnalyzerArb.getString(38));
    public static final int DESELECT_ALL = 
      Ide.findOrCreateCmdID(AnalyzerArb.getString(39));
            
    public static final int ANALYZER_SETTINGS =
      Ide.findOrCreateCmdID(AnalyzerArb.getString(60));
            
    public static final int CREATE_NEW_REQUEST =
      Ide.findOrCreateCmdID(AnalyzerArb.getString(46));
    public static final int OPEN_WSI_LOG_FILE =
      Ide.findOrCreateCmdID(AnalyzerArb.getString(47));

    /**
     * Single instance handed out by getInstance; it stays null until the first request.
     */
    private static AnalyzerController s_instance;
    /**
     * True while history rows are being removed or a dirty node is being saved. While it is set,
     * update does not read message pairs for the WSI action and leaves that action's enabled state
     * as it was.
     */
    private boolean m_updatingTable;
    
    /**
     * Builds and registers all analyzer actions. Each one is created through IdeAction.get with
     * this class name as originator and the shared category. Each gets this controller attached,
     * so the IDE routes its update and handleEvent calls here, and each is added to the keystroke
     * context. The IDE's own Delete and Select All actions are not created here, but they also get
     * this controller attached, so those shared commands reach update and handleEvent too.
     */
    private AnalyzerController() 
    {
        KeyStrokeContextRegistry keyStrokeRegistry = Ide.getKeyStrokeContextRegistry();
        // Local keystroke context named by the analyzer category; it only records the actions
        // passed to registerAction.
        class KeyStrokeContext extends XMLKeyStrokeContext {
            private final Set _actions = new HashSet();
            public KeyStrokeContext() {
                super(HTTP_ANALYZER_CATAGORY);
            }
            /**
             * Reports the recorded actions only for the global query, as a fresh HashSet so
             * callers cannot change the internal set. For the non-global query it reports none.
             */
            public Set getAllActions(boolean bGlobal) {
                if (bGlobal) {
                    return new HashSet(_actions);
                } else {
                    return Collections.EMPTY_SET;
                }
            }
            public void registerAction(IdeAction action) {
                _actions.add(action);
            }
        }
        
        // The context is added to the registry before any action is registered into it.
        // registerAction only adds to the set, and getAllActions copies the set on each call, so
        // actions added later are still reported.
        KeyStrokeContext keyStrokeContext = new KeyStrokeContext();
        keyStrokeRegistry.addContext(keyStrokeContext);
        
        String originator = this.getClass().getName();
        
        IdeAction saveAction = IdeAction.get(SAVE_WSI,
                                             originator,
                                             AnalyzerArb.getString(29),
                                             HTTP_ANALYZER_CATAGORY,
                                             null,
                                             OracleIcons.getIcon("filesave.png"),
                                             null,
                                             true);
        saveAction.addController(this);
        keyStrokeContext.registerAction(saveAction);
                    
        IdeAction switchAction = IdeAction.get(SWITCH,
                                               originator,
                                               AnalyzerArb.getString(31),
                                               HTTP_ANALYZER_CATAGORY,
                                               null,
                                               OracleIcons.getIcon("switchLayoutIcon.png"),
                                               null,
                                               true);
        switchAction.addController(this);
        keyStrokeContext.registerAction(switchAction);
                    
        IdeAction previousAction = IdeAction.get(PREVIOUS_MSG,
                                                 originator,
                                                 AnalyzerArb.getString(32),
                                                 HTTP_ANALYZER_CATAGORY,
                                                 null,
                                                 OracleIcons.getIcon("previous_message.png"),
                                                 null,
                                                 true);
        previousAction.addController(this);
        keyStrokeContext.registerAction(previousAction);
                    
        IdeAction nextAction = IdeAction.get(NEXT_MSG,
                                             originator,
                                             AnalyzerArb.getString(33),
                                             HTTP_ANALYZER_CATAGORY,
                                             null,
                                             OracleIcons.getIcon("next_message.png"),
                                             null,
                                             true);
        nextAction.addController(this);
        keyStrokeContext.registerAction(nextAction);
                    
        IdeAction resendAction = IdeAction.get(RESEND_MSG,
                                               originator,
                                               AnalyzerArb.getString(34),
                                               HTTP_ANALYZER_CATAGORY,
                                               null,
                                               OracleIcons.getIcon("envelope.png"),
                                               null,
                                               true);
        resendAction.addController(this);
        keyStrokeContext.registerAction(resendAction);
        
        IdeAction wsiAction = IdeAction.get(WSI_ANALYZE,
                                            originator,
                                            AnalyzerArb.getString(35),
                                            HTTP_ANALYZER_CATAGORY,
                                            null,
                                            OracleIcons.getIcon("audit.png"),
                                            null,
                                            true);
        wsiAction.addController(this);
        keyStrokeContext.registerAction(wsiAction);

        IdeAction copyRequestAction = IdeAction.get(COPY_REQUEST,
                                                    originator,
                                                    AnalyzerArb.getString(37),
                                                    HTTP_ANALYZER_CATAGORY,
                                                    null,
                                                    OracleIcons.getIcon("copy.png"),
                                                    null,
                                                    true);
        copyRequestAction.addController(this);
        keyStrokeContext.registerAction(copyRequestAction);
                  
        IdeAction findInHistoryAction = IdeAction.get(FIND_IN_HISTORY,
                                                      originator,
                                                      AnalyzerArb.getString(40),
                                                      HTTP_ANALYZER_CATAGORY,
                                                      null,
                                                      OracleIcons.getIcon("find.png"),
                                                      null,
                                                      true);
        findInHistoryAction.addController(this);
        keyStrokeContext.registerAction(findInHistoryAction);
                            
        IdeAction startAction = IdeAction.get(START_MONITORS,
                                              originator,
                                               AnalyzerArb.getString(41),
                                              HTTP_ANALYZER_CATAGORY,
                                              null,
                                              OracleIcons.getIcon("run.png"),
                                              null,
                                              true);
        startAction.addController(this);
        keyStrokeContext.registerAction(startAction);
        
        IdeAction stopAction = IdeAction.get(STOP_MONITORS,
                                             originator,
                                             AnalyzerArb.getString(42),
                                             HTTP_ANALYZER_CATAGORY,
                                             null,
                                             OracleIcons.getIcon("terminate.png"),
                                             null,
                                             true);
        stopAction.addController(this);
        keyStrokeContext.registerAction(stopAction);
        
        IdeAction clearAction = IdeAction.get(CLEAR_HISTORY,
                                              originator,
                                              AnalyzerArb.getString(30),
                                              HTTP_ANALYZER_CATAGORY,
                                              null,
                                              OracleIcons.getIcon("delete.png"),
                                              null,
                                              true);
        clearAction.addController(this);
        keyStrokeContext.registerAction(clearAction);
    
        // Attaches to the IDE's shared Delete action rather than defining a new one; handleEvent
        // and update treat its command ID like CLEAR_HISTORY.
        IdeActions.getEditDeleteAction().addController(this);
        
        IdeAction selectAllAction = IdeAction.get(SELECT_ALL,
                                                  originator,
                                                  AnalyzerArb.getString(38),
                                                  HTTP_ANALYZER_CATAGORY,
                                                  null,
                                                  OracleIcons.getIcon("highlight.png"),
                                                  null,
                                                  true);
        selectAllAction.addController(this);
        keyStrokeContext.registerAction(selectAllAction);
    
        // Same for the IDE's Select All, which handleEvent and update treat like SELECT_ALL.
        IdeActions.getEditSelectAllAction().addController(this);

        IdeAction deselectAllAction = IdeAction.get(DESELECT_ALL,
                                                    originator,
                                                    AnalyzerArb.getString(39),
                                                    HTTP_ANALYZER_CATAGORY,
                                                    null,
                                                    OracleIcons.getIcon("clearhighlight.png"),
                                                    null,
                                                    true);
        deselectAllAction.addController(this);
        keyStrokeContext.registerAction(deselectAllAction);
    
        IdeAction createNewProxyAction = IdeAction.get(ANALYZER_SETTINGS,
                                                    originator,
                                                    AnalyzerArb.getString(60),
                                                    HTTP_ANALYZER_CATAGORY,
                                                    null,
                                                    OracleIcons.getIcon("settings.png"),
                                                    null,
                                                    true);
        createNewProxyAction.addController(this);
        keyStrokeContext.registerAction(createNewProxyAction);
    
        // The two open actions are created without an icon. update later renames the open-in-new
        // action depending on how many messages are selected.
        IdeAction openInNew = IdeAction.get(OPEN_IN_NEW_EDITOR,
                                                        originator,
                                                        AnalyzerArb.getString(45),
                                                        HTTP_ANALYZER_CATAGORY,
                                                        null,
                                                        null,
                                                        null,
                                                        false);
        openInNew.addController(this);
        keyStrokeContext.registerAction(openInNew);
                
        IdeAction openInExisting = IdeAction.get(OPEN_IN_EXISTING_EDITOR,
                                                        originator,
                                                        AnalyzerArb.getString(43),
                                                        HTTP_ANALYZER_CATAGORY,
                                                        null,
                                                        null,
                                                        null,
                                                        false);
        openInExisting.addController(this);
        keyStrokeContext.registerAction(openInExisting);

        IdeAction createNewRequest = IdeAction.get(CREATE_NEW_REQUEST,
                                            originator,
                                            AnalyzerArb.getString(46),
                                            HTTP_ANALYZER_CATAGORY,
                                            null,
                                            OracleIcons.getIcon("new.png"),
                                            null,
                                            true);
        createNewRequest.addController(this);
        keyStrokeContext.registerAction(createNewRequest);        
        
        IdeAction openWsiLog = IdeAction.get(OPEN_WSI_LOG_FILE,
                                             originator,
                                             AnalyzerArb.getString(47),
                                             HTTP_ANALYZER_CATAGORY,
                                             null,
                                             OracleIcons.getIcon("open.png"),
                                             null,
                                             true);
        openWsiLog.addController(this);
        keyStrokeContext.registerAction(openWsiLog);        
    }
    
    /**
     * Runs the command named by the action's ID against the current view. node comes from
     * findHTTPNode, so it is non-null only when an HTTP editor with an empty selection is active.
     * The history-view branches work from the HistoryPanel selection instead. Returns true when a
     * branch handles the command, and false when the ID is not one of these or the view matches
     * none of the branch's view types.
     */
    public boolean handleEvent(IdeAction action, Context context)
    {
        View view = context.getView();
        HTTPDataNode node = findHTTPNode(context);
        int id = action.getCommandId();
        if (id == SAVE_WSI) 
        {        
            // From an editor, only the message at the node's current index is written; from the
            // history view, every selected pair is written.
            if (view instanceof AbstractHTTPEditor)
            {
                writeWSILog(node);
                return true;
            }
            if (view instanceof HistoryDockable) {
                List<MessagePair> messages =
                    ((HistoryDockable) view).getHistoryPanel().getSelectedMessages();
                writeWSILog(messages);
                return true;
            }
        }
        else if (id == SWITCH) 
        {
            ((AbstractHTTPEditor)view).switchOrientation();
            return true;
        }
        else if (id == PREVIOUS_MSG) 
        {
            // Steps the editor to the previous message. At index 0 nothing moves, but the command
            // still counts as handled.
            int idx = node.getDataIndex();
            if (idx > 0) 
            {
                node.setDataIndex(idx-1);
            }
            return true;
        }
        else if (id == NEXT_MSG) 
        {
            // The upper bound is the last index of the node's list. With 3 entries and index 2,
            // the test 2 < 2 fails and the index stays at 2.
            int idx = node.getDataIndex();
            if (idx < node.getContextList().getSize() - 1)
            {
                node.setDataIndex(idx+1);
            }
            return true;
        }
        else if (id == RESEND_MSG) {    
            if (view instanceof AbstractHTTPEditor)
            {
                // A dirty node sends the request read back from the editor; a clean node resends
                // the request stored in the history for the current message.
                if (node.isDirty())
                {
                    sendNewRequest((AbstractHTTPEditor)view, node);
                }
                else
                {
                    resendRequest(node);
                }
                return true;
            }
            if (view instanceof HistoryDockable) {
                List messages =
                    ((HistoryDockable) view).getHistoryPanel().getSelectedMessages();
                AnalyzerHistoryModel model =
                    ((HistoryDockable)view).getModel();
                // Each selected pair is resent through the monitor recorded in its VIA_MONITOR
                // property, using a new HttpRequest built from the stored one. No node is
                // involved, so nothing is marked as waiting, and the returned handlers are not
                // kept.
                Iterator itr = messages.iterator();
                while(itr.hasNext()) {
                    MessagePair mp = (MessagePair) itr.next();
                    
                    HttpRequest req = 
                        model.getRequest(mp.getProperty("ID"));
                    sendRequest(model,
                                new HttpRequest(req),
                                mp.getProperty("VIA_MONITOR"));
                }
                return true;
            }
        }
        else if (id == COPY_REQUEST)
        {
            // The view's class is passed on so the copy opens in the same kind of editor.
            copyRequestMessage(context.getView().getClass(), node);
            return true;
        }
        else if (id == WSI_ANALYZE)
        {
            if (view instanceof AbstractHTTPEditor)
            {
                showWSIReport(node);
                return true;
            }
            if (view instanceof HistoryDockable) {
                HistoryPanel panel = 
                    ((HistoryDockable)view).getHistoryPanel();
                AnalyzerHistoryModel model = 
                    HistoryDockable.getInstance().getModel();
                List<MessagePair> pairs =
                    panel.getSelectedMessages();
                Iterator itr = pairs.iterator();
                // keep only the pairs whose request and response are both SOAP
                while(itr.hasNext()) {
                    MessagePair mp = (MessagePair) itr.next();
                    String messageId = mp.getProperty("ID");
                    HttpRequest req = model.getRequest(messageId);
                    HttpResponse resp = model.getResponse(messageId);
                    String reqType =
                        req == null ? null : req.getMessageType();
                    String respType =
                        resp == null ? null : resp.getMessageType();
                    // Example: a pair whose request is SOAP but whose response is missing gets a
                    // null respType and is dropped. A pair with any non-SOAP side is dropped as
                    // well.
                    if ((!("SOAP".equals(reqType)))
                        || (!("SOAP".equals(respType)))) {
                        itr.remove();
                    }
                }
                showWSIReport(pairs);
                return true;
            }
        }
        else if (id == FIND_IN_HISTORY) 
        {
            // Uses the editor's data index as the row position to select in the history panel.
            HistoryDockable.getInstance().getHistoryPanel().selectMessage(node.getDataIndex(), true);
            return true;    
        }
        else if (id == START_MONITORS) 
        {
            // The action carries its targets in its "UserData" value: one Integer ID or a List of
            // Integer IDs. Any other value starts nothing, but the command is still reported as
            // handled.
            Object userDataForAction = action.getValue("UserData");
            if (userDataForAction instanceof Integer) {
                Integer instanceID = (Integer)userDataForAction;
                startInstance(instanceID.intValue());
            } else if (userDataForAction instanceof List) {
                List monitorsToStart = (List)userDataForAction;
                for (int i = 0; i < monitorsToStart.size(); i++) {
                    Object o = monitorsToStart.get(i);
                    Integer instanceID = (Integer)o;
                    startInstance(instanceID.intValue());
                }
            }
            return true;
        }
        else if (id == STOP_MONITORS) 
        {
            HistoryDockable.getInstance().getModel();
            // Same UserData convention as starting; each ID is stopped in list order, and an ID
            // with no configured instance is skipped by stopInstance.
            Object userDataForAction = action.getValue("UserData");
            if (userDataForAction instanceof Integer) {
                Integer instanceID = (Integer)userDataForAction;
                stopInstance(instanceID.intValue());
            } else if (userDataForAction instanceof List) {
                List monitorsToStart = (List)userDataForAction;
                for (int i = 0; i < monitorsToStart.size(); i++) {
                    Object o = monitorsToStart.get(i);
                    Integer instanceID = (Integer)o;
                    stopInstance(instanceID.intValue());
                }
            }
            return true;
        }
        else if ((id == CLEAR_HISTORY) || (id == IdeActions.getEditDeleteAction().getCommandId()) && view instanceof HistoryDockable) 
        {
            AnalyzerHistoryModel model = ((HistoryDockable)view).getModel();
            List pairsToRemove =
                ((HistoryDockable)view).getHistoryPanel().getSelectedMessages();
            // With an empty selection nothing is removed and the selection is not touched.
            if (pairsToRemove.size() > 0) {
                try {
                // The flag is raised before the first removal and cleared in finally, so update's
                // WSI logic is held off for the whole batch, even if a removal throws.
                m_updatingTable = true;
                Iterator itr = pairsToRemove.iterator();
                while(itr.hasNext()) {
                    MessagePair mp = (MessagePair) itr.next();
                    model.removeMessagePair(mp);
                }
                } finally {
                    m_updatingTable = false;
                    // After removal, the row at the table's lead selection index is reselected.
                    // This runs in finally, so it also happens when a removal throws.
                    JTable table = HistoryDockable.getInstance().getHistoryPanel().getSelectedTable();
                    if (table.getSelectionModel() != null) {
                        int selIndex = table.getSelectionModel().getLeadSelectionIndex();
                        HistoryDockable.getInstance().getHistoryPanel().selectMessage(selIndex, true);
                    }
                }
            }
            return true;
        }
        else if ((id == SELECT_ALL) || (id == IdeActions.getEditSelectAllAction().getCommandId()) && view instanceof HistoryDockable) 
        {
            ((HistoryDockable)view).getHistoryPanel().selectAllMessages();
            return true;
        }
        else if (id == DESELECT_ALL)
        {
            ((HistoryDockable)view).getHistoryPanel().clearSelectedMessages();
            return true;
        }
        else if (id == ANALYZER_SETTINGS)
        {
            // Opens a fresh quick-preferences dialog over the main window on each use.
            AnalyzerQuickPrefs prefs = new AnalyzerQuickPrefs();
            prefs.showDialog(Ide.getMainWindow());
            return true;
        }
        else if (id == OPEN_IN_NEW_EDITOR)
        {
            ((HistoryDockable)view).getHistoryPanel().openEditors(false);
            return true;
        }
        else if (id == OPEN_IN_EXISTING_EDITOR)
        {
            ((HistoryDockable)view).getHistoryPanel().openEditors(true);
            return true;
        }
        else if (id == CREATE_NEW_REQUEST)
        {
            // Builds a new node over the shared history model and its full history list, and opens
            // it in an editor through a fresh Context.
            HTTPDataNode newNode = 
                new HTTPDataNode(HistoryDockable.getInstance().getModel(),
                                 HistoryDockable.getInstance().getModel().getHistoryList());
            EditorManager.getEditorManager().openEditor(
                new OpenEditorOptions(new Context(newNode)));
            return true;            
        }
        else if (id == OPEN_WSI_LOG_FILE)
        {
            openWSILog();
            return true;
        }
        
        return false;
    }
    
    /**
     * Sets each action's enabled state for the current context, and for the open-in-new action
     * also its label. Returns true once it has set the state, and false for IDs it does not
     * handle. Most editor-side actions need a node that is neither dirty nor waiting for a reply.
     * A send in progress therefore greys them out until the reply listener in sendRequest, or the
     * no-handler branch there, clears the waiting flag.
     */
    public boolean update(IdeAction action, Context context) 
    { 
        View view = context.getView();
        HTTPDataNode node = findHTTPNode(context);
        int id = action.getCommandId();
        if (id == SAVE_WSI)
        {
            if (view instanceof AbstractHTTPEditor)
            {
                // Saving from an editor needs a clean node that is not mid-send; from the history
                // view it needs at least one selected message.
                action.setEnabled(node != null && !node.isDirty() && !node.isAwaitingResponse());
                return true;
            }
            if (view instanceof HistoryDockable) {
                action.setEnabled(((HistoryDockable)view).getHistoryPanel().hasSelectedMessage());
                return true;
            }
        }
        else if (id == COPY_REQUEST)
        {
            action.setEnabled(node != null && !node.isDirty() && !node.isAwaitingResponse());
            return true;
        }
        else if (id == WSI_ANALYZE) 
        {    
            if (view instanceof AbstractHTTPEditor)
            {
                if (node == null || node.isDirty() || node.isAwaitingResponse())
                {
                    action.setEnabled(false) ;
                }
                else
                {
                    // Only enable the WSI check if this is something
                    // we can actually do something with...
                    if (!m_updatingTable && node.getDataIndex() >= 0) {
                        MessagePair mp =
                            (MessagePair) node.getContextList().getElementAt(node.getDataIndex());
                        String messageId = mp.getProperty("ID");
                        // Enabled only when both the stored request and the stored response for
                        // the current message have message type "SOAP".
                        action.setEnabled((node.getAllData().getRequest(messageId).getMessageType().equals("SOAP")) &&
                        (node.getAllData().getResponse(messageId).getMessageType().equals("SOAP")));
                    }
                }
                return true;
            }
            if (view instanceof HistoryDockable) {
                // Returning early keeps the prior enabled state while rows are being removed or a
                // node is being saved.
                if (m_updatingTable) return true;
                boolean someSOAP = false;
                AnalyzerHistoryModel model =
                    ((HistoryDockable)view).getModel();
                List pairs =
                    ((HistoryDockable) view).getHistoryPanel().getSelectedMessages();
                if (model != null && pairs != null) {
                    Iterator itr = pairs.iterator();
                    while(itr.hasNext()) {
                        MessagePair mp = (MessagePair) itr.next();
                        String messageId = mp.getProperty("ID");
                        HttpRequest req = model.getRequest(messageId);
                        String reqType = null;
                        if (req != null) reqType = req.getMessageType();
                        HttpResponse resp = model.getResponse(messageId);
                        String respType = null;
                        if (resp != null) respType = resp.getMessageType();
                        // The loop stops at the first pair that qualifies. A pair qualifies when
                        // every side that exists is SOAP: request and response both SOAP, only a
                        // response that is SOAP, or only a request that is SOAP. Example: a SOAP
                        // request with no response yet sets someSOAP to true.
                        if (!someSOAP) {
                            if (reqType != null && respType != null) {
                                someSOAP = reqType.equals("SOAP") &&
                                           respType.equals("SOAP");
                            } else if (reqType == null && respType != null) {
                                someSOAP = respType.equals("SOAP");
                            } else if (reqType != null && respType == null) {
                                someSOAP = reqType.equals("SOAP");
                            }
                        }
                        if (someSOAP) break;
                }
            }
            // Needs at least one selected pair and at least one pair that qualifies.
            action.setEnabled(pairs.size() > 0 && someSOAP);
            return true;
        }
    }
    else if (id == FIND_IN_HISTORY)
    {
        // Finding the current message in the history needs the same clean, idle node as saving and
        // copying.
        action.setEnabled(node != null && !node.isDirty() && !node.isAwaitingResponse());
        return true;
    }
    else if (id == PREVIOUS_MSG)
    {
        // Example: at index 0 the previous action is disabled; at index 1 it is enabled, provided
        // the node is clean and not waiting.
        action.setEnabled(node != null && !node.isDirty() && node.getDataIndex() > 0 && !node.isAwaitingResponse());
        return true;
    }
    else if (id == NEXT_MSG) {
        // Uses the same bound as NEXT_MSG in handleEvent: enabled only while the index is below
        // size - 1.
        action.setEnabled(node != null && !node.isDirty() && node.getDataIndex() < node.getContextList().getSize() - 1 && !node.isAwaitingResponse());
        return true;
    }
    else if (id == SWITCH)
    {
        action.setEnabled(true);
        return true;
    }
    else if (id == RESEND_MSG) 
    {    
        if (view instanceof AbstractHTTPEditor)
        {
            // In an editor, sending depends on the editor's own sendability check plus no reply
            // pending; in the history view, any selection will do.
            action.setEnabled(((AbstractHTTPEditor)view).isRequestSendable() && !node.isAwaitingResponse());
            return true;
        }
        if (view instanceof HistoryDockable) {
            action.setEnabled(((HistoryDockable)view).getHistoryPanel().hasSelectedMessage());
            return true;
        }
    }
    else if ((id == CLEAR_HISTORY) || (id == IdeActions.getEditDeleteAction().getCommandId()) && view instanceof HistoryDockable)
    {
        action.setEnabled(((HistoryDockable)view).getHistoryPanel().hasSelectedMessage());
        return true;
    }
    else if ((id == SELECT_ALL) || (id == IdeActions.getEditSelectAllAction().getCommandId()) && view instanceof HistoryDockable)
    {
        // Select All is enabled only while some message is still unselected.
        action.setEnabled(((HistoryDockable)view).getHistoryPanel().hasUnselectedMessage());
        return true;
    }
    else if (id == DESELECT_ALL)
    {
        action.setEnabled(((HistoryDockable)view).getHistoryPanel().hasSelectedMessage());
        return true;
    }
    else if (id == CREATE_NEW_REQUEST)
    {
        action.setEnabled(true);
        return true;
    }
    else if (id == OPEN_IN_EXISTING_EDITOR)
    {
        // Open-in-existing needs exactly one selected message.
        int selectedMessages =
            ((HistoryDockable)view).getHistoryPanel().getSelectedMessageCount(2);
        action.setEnabled(selectedMessages == 1);
        return true;
    }
    else if (id == OPEN_IN_NEW_EDITOR)
    {
        int selectedMessages =
            ((HistoryDockable)view).getHistoryPanel().getSelectedMessageCount(2);
        // The label switches between two resource strings, one for exactly one selected message
        // and another for none or several. The action is enabled for one or more.
        String name;
        if (selectedMessages == 1) {
            name = AnalyzerArb.getString(44);
        } else {
            name = AnalyzerArb.getString(45);
        }
        action.setName(name);
        action.setEnabled(selectedMessages >= 1);
        return true;
    }
    else
    {
        return false;
    }
    
    return false;
}
    
    /**
     * Returns the editor's node only when the view is an AbstractHTTPEditor, its node is an
     * HTTPDataNode and nothing is selected in the context. Otherwise it returns null, which the
     * editor-side checks in update treat as disabled.
     */
    private HTTPDataNode findHTTPNode(Context context)
    {
        HTTPDataNode node = null;
        if (context.getSelection().length == 0 && context.getView() instanceof AbstractHTTPEditor && context.getNode() instanceof HTTPDataNode)
        {
            node = (HTTPDataNode) context.getNode();
        }
        return node;
    }
    
    private void showWSIReport(HTTPDataNode node)
    {
        showWSIReport(getMessagePairAsList(node));
    }
    
    /**
     * Wraps the pair at the node's current data index in a one-element list, so the node overloads
     * of showWSIReport and writeWSILog can reuse the list versions.
     */
    private List<MessagePair> getMessagePairAsList(HTTPDataNode node)
    {
        List<MessagePair> messages = new ArrayList<>(1);
        messages.add((MessagePair) node.getContextList().getElementAt(node.getDataIndex()));
        return messages;
    }
    
    /**
     * Does nothing unless WSIAnalyzerWizard.getWsiHome() is non-null. The pairs are first written
     * to a WSI log, and the returned URL is wrapped as an IDE node for the analyzer wizard to run
     * on. A null URL skips the wizard. Any exception from writing or running is shown in an
     * exception dialog instead of propagating.
     */
    private void showWSIReport(List<MessagePair> messages)
    {
        try
        {
            if (WSIAnalyzerWizard.getWsiHome() != null)
            {
                URL wsiLog = writeWSILog(messages);
                if (wsiLog != null) {
                    Node n = NodeFactory.findOrCreate(wsiLog);
                    WSIAnalyzerWizard analyzerWizard = new WSIAnalyzerWizard(n);
                    analyzerWizard.runAnalyzer();
                }
            }
        }
        catch (Exception e)
        {
            ExceptionDialog.showExceptionDialog(
                    Ide.getMainWindow(), e, e.toString(), AnalyzerArb.getString(98));
        }
    }
    
    private URL writeWSILog(HTTPDataNode node)
    {
        return writeWSILog(getMessagePairAsList(node));
    }
    
    /**
     * The shared history model from HistoryDockable is passed along with the pairs; the
     * history-view code in this class resolves each pair's ID property against that same model.
     */
    private URL writeWSILog(List<MessagePair> messages)
    {
        AnalyzerHistoryModel model =
               HistoryDockable.getInstance().getModel();
        return (WSILogger.writeWSILog(model, messages));
    }
    
    /**
     * Runs when a reply arrives. It finds the entry in the node's list whose ID property equals
     * messageID, moves the node to that index and selects the same row in the history panel. A
     * dirty node is saved first, with m_updatingTable set; if saving throws IOException, the error
     * is shown and the node is left where it was. The node is reopened in its preferred editor
     * only when the current editor is still the one that was active when the request was sent.
     */
    private void updateNodeContents(final HTTPDataNode node, final String messageID, Editor originalEditor)
    {
        ListModel listModel = node.getContextList();
        for (int i = 0; i < listModel.getSize(); i++)
        {
            MessagePair next =(MessagePair) listModel.getElementAt(i);            
            if ((next.getProperty("ID")).equals(messageID)) {
                if (node.isDirty()) {
                    try {
                        m_updatingTable = true;
                        node.save(); 
                    } catch (IOException ex) {                  
                        ExceptionDialog.showExceptionDialog(
                                Ide.getMainWindow(), ex, ex.toString(), null);
                        return;
                    } finally {
                        m_updatingTable = false;
                    }
                }

                node.setDataIndex(i);
                HistoryDockable.getInstance().getHistoryPanel().selectMessage(node.getDataIndex(), false);

                Editor currentEditor = EditorManager.getEditorManager().getCurrentEditor();
                if (currentEditor == originalEditor)
                {
                    node.openInPreferredEditor();
                }
            }
        }
    }
    
    /**
     * createEditableCopy can return null, in which case nothing opens. The copy-request flag is
     * set only around activate and reset in finally, so it applies just to that activation.
     */
    private void copyRequestMessage(Class viewClass, HTTPDataNode node)
    {
        HTTPDataNode copy = node.createEditableCopy();
        if (copy != null)
        {
            OpenEditorOptions editorOptions = 
                new OpenEditorOptions(new Context(copy), viewClass);
            AbstractHTTPEditor editor = 
                (AbstractHTTPEditor)EditorManager.getEditorManager().openEditor(editorOptions);
            try {
                editor.setCopyRequest(true);
                editor.activate();
            } finally {
                editor.setCopyRequest(false);
            }
        }
    }

    /**
     * The request is read from the editor and stored on the node before the null check, so a null
     * result still replaces the node's request but sends nothing.
     */
    private void sendNewRequest(AbstractHTTPEditor editor, HTTPDataNode node)
    {
        HttpRequest request = editor.getRequestMessage(true);
        node.setRequest(request);
        if (request != null)
        {
            sendRequest(request, node);
        }
    }
    
    /**
     * Looks up the stored request by the ID property of the pair at the node's current index, then
     * sends a new HttpRequest built from it rather than the stored instance.
     */
    private void resendRequest(HTTPDataNode node)
    {
        AnalyzerHistoryModel model =
           node.getAllData();
        MessagePair messagePair = 
            (MessagePair) node.getContextList().getElementAt(
                                node.getDataIndex());
        String rowId =
            messagePair.getProperty("ID");
        HttpRequest req = 
            model.getRequest(rowId);
        sendRequest(new HttpRequest(req), node);
    }

    /**
     * Finds the configured instance whose toString equals senderInstanceID. A null ID or no match
     * shows an error dialog and returns null without sending. A found instance gets a
     * ConnectionHandler over the model, which is started and returned so the caller can attach a
     * listener. A null request returns null without any dialog.
     */
    private ConnectionHandler sendRequest(
                                AnalyzerHistoryModel model,
                                HttpRequest request,
                                String senderInstanceID) {
        if (request != null)
        {
            if (senderInstanceID == null) {
                MessageDialog.error(
                        Ide.getMainWindow(), AnalyzerArb.getString(158), 
                        AnalyzerArb.getString(159), null);
                return null;
            }
            AnalyzerConfiguration monitorPrefs = AnalyzerConfiguration.getInstance();
            List allMonitors = monitorPrefs.getInstances();
            AnalyzerInstance instance = null;
            Iterator itr = allMonitors.iterator();
            while (itr.hasNext()) {
                Object o = itr.next();
                if (senderInstanceID.equals(o.toString())) {
                    instance = (AnalyzerInstance)o;
                    break;
                }
            }
            if (instance == null) {
                MessageDialog.error(
                        Ide.getMainWindow(), AnalyzerArb.getString(156), 
                        AnalyzerArb.getString(157), null);
                return null;
            }
            
            // The "X-HTTPAnalyzer-Rules" header is removed from the request before the request is
            // handed to the handler.
            request.deleteHeader("X-HTTPAnalyzer-Rules");

            ConnectionHandler ch = new ConnectionHandler(model, request, instance);
            ch.start();
            return ch;
        }
        return null;
    }
    
    /**
     * Editor path of sending. If the node records no sender, the first instance flagged as default
     * supplies the ID. If no instance is the default, the ID stays null and the lower sendRequest
     * reports the error. If the monitor the model holds for that ID is not running, it is started
     * first.
     */
    private void sendRequest(HttpRequest request, HTTPDataNode node)
    {
        if (request != null)
        {
            String senderInstanceID = node.getSenderInstanceID();
            AnalyzerHistoryModel model = node.getAllData();
            AnalyzerConfiguration monitorPrefs = AnalyzerConfiguration.getInstance();
            // if we don't have a monitor name set it to the name of the default instance
            if (senderInstanceID == null) {
                Iterator instanceIterator = monitorPrefs.getInstances().iterator();
                while (instanceIterator.hasNext()) {
                    Object next = instanceIterator.next();
                    AnalyzerInstance candidate = (AnalyzerInstance)next ;
                    if (candidate.getIsDefault()) {
                        senderInstanceID = candidate.toString();
                        break;
                    }
                }
            }
            AnalyzerInstance instance = model.getMonitorThread(senderInstanceID);
            if (instance != null) {
                if (!instance.isRunning()) {
                    startInstance(instance.getID());
                }
            }
            // Marks the node as waiting before sending, which disables most editor actions in
            // update until the reply listener or the no-handler branch clears the flag.
            node.setAwaitingResponse(true);
            Ide.getStatusBar().setText(AnalyzerArb.getString(219));
            // Captured before the send so updateNodeContents can tell whether the user has moved
            // to another editor while waiting.
            final Editor currentEditor = EditorManager.getEditorManager().getCurrentEditor();
            ConnectionHandler ch = sendRequest(model, request, senderInstanceID);
            if (ch != null) {
                ch.addReceiptListener(new ReceiptListener() {
                    @Override
                    public void responseReceived(String messageID) {
                        updateNodeContents(node, messageID, currentEditor);
                        node.setAwaitingResponse(false);
                        Ide.getStatusBar().setText(AnalyzerArb.getString(220));
                    }
                });
            } else {
                // No handler was started, so no reply will clear the flag; clearing it here
                // re-enables the editor actions.
                node.setAwaitingResponse(false);
            }
        }
    }

    /**
     * Looks up the instance by ID in the configuration and starts it with the shared history
     * model; unknown IDs are ignored.
     */
    private void startInstance(int instanceID) {
        AnalyzerConfiguration cfg = AnalyzerConfiguration.getInstance();
        AnalyzerInstance toStart = cfg.getInstance(instanceID);
        if (toStart != null) {
            AnalyzerHistoryModel model =
                HistoryDockable.getInstance().getModel();
            toStart.start(model);
        }
    }

    /**
     * Unknown IDs are ignored; when stop returns false, an error dialog is shown.
     */
    private void stopInstance(int instanceID) {
        AnalyzerConfiguration cfg = AnalyzerConfiguration.getInstance();
        AnalyzerInstance toStop = cfg.getInstance(instanceID);
        if (toStop != null) {
            if(!toStop.stop()) {
                MessageDialog.error(
                    Ide.getMainWindow(), AnalyzerArb.getString(100), 
                    AnalyzerArb.getString(99), null);
            }
        }
    }

    /**
     * Reads a WSI log into the shared history model through WSILogger.
     */
    private void openWSILog() {
        AnalyzerHistoryModel model =
            HistoryDockable.getInstance().getModel();
        WSILogger.readWSILog(model);
    }

/**
 * Creates the controller on the first call, so the constructor's action registration happens once
 * for all callers that go through this method.
 */
public static AnalyzerController getInstance() 
{
    if (s_instance == null) 
    {
        s_instance = new AnalyzerController();
    }
    return s_instance;
}
}
