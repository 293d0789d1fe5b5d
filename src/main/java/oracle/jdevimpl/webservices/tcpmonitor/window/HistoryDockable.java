/*
 * Provides a single dockable window that shows HTTP analyzer history as a toolbar above a
 * HistoryPanel. The window's contents are built only on the first dockableShown, from whatever
 * model was set by then, so setModel or getOrCreateInstance must be called before the window is
 * first shown. Showing and hiding the window keeps the toggle-history action's "State" flag in
 * step, and registers or removes the toolbar as a configuration lifecycle listener. The context
 * menu is filled again each time it opens, from the controller's actions and the toolbar's start
 * and stop actions for the configured monitors.
 */
package oracle.jdevimpl.webservices.tcpmonitor.window;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.Toolbar;
import oracle.ide.docking.DockableEvent;
import oracle.ide.docking.DockableWindow;
import oracle.ide.help.HelpInfo;
import oracle.ide.view.View;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.HTTPAnalyzer;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerConfiguration;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerInstanceLifecycleListener;
import oracle.jdevimpl.webservices.tcpmonitor.controller.AnalyzerController;
import oracle.jdevimpl.webservices.tcpmonitor.model.AnalyzerHistoryModel;

public final class HistoryDockable
    extends DockableWindow
    implements ContextMenuListener
{
    /**
     * Get the singleton instance of the HistoryDockable window.
     * @return a <code>HistoryDockable</code> object.
     */
    public static HistoryDockable getOrCreateInstance(AnalyzerHistoryModel model)
    {
        if (instance == null)
        {
            instance = new HistoryDockable();                 
        }
        // The model is replaced on every call, but the toolbar and panel receive a model only
        // once, in createWindow; after the window is built, a new model reaches getModel but not
        // the components already made.
        instance.setModel(model);
        return instance;
    }

    /**
     * Get the singleton instance of the HistoryDockable window.
     * @return a <code>HistoryDockable</code> object.
     */
    public static HistoryDockable getInstance()
    {
        // Unlike getOrCreateInstance, this leaves the model unset, so a window created here has a
        // null model until setModel is called.
        if (instance == null)
        {
            instance = new HistoryDockable();                 
        }
        return instance;
    }
    private static HistoryDockable instance = null;

    public final static String VIEW_ID = "TCPPacketMonitor"; //NOi18n

    private HistoryDockable()
    {
        super(VIEW_ID);
        this.setType(32);
        // The window registers itself as listener on its own lazily created menu, so menuWillShow
        // can fill the menu each time it opens.
        getContextMenu().addContextMenuListener(this);
        // initialize controller
        AnalyzerController.getInstance();
    }

    public void setModel(AnalyzerHistoryModel model)
    {
        m_model = model;
    }
    public AnalyzerHistoryModel getModel()
    {
        return m_model;
    }


    @Override
    public synchronized ContextMenu getContextMenu() 
    {
        // Synchronized so that concurrent first calls share one menu instead of each creating its
        // own.
        if (contextMenu == null) 
        {
            contextMenu = new ContextMenu();
        }
        return contextMenu;
    }
    public HistoryPanel getHistoryPanel()
    {
        // Null until the window has been shown once.
        return m_historyPanel;
    }


    public Toolbar getToolbar()
    {
        return m_toolbar;
    }


    public HelpInfo getHelpInfo()
    {
        // Needs the history panel, so it works only after the first show; the help topic changes
        // when the error-code view is selected.
        return new HelpInfo(m_historyPanel.isErrorCodeSelected() ? "f1_wshahttperrorcodes_html" : "f1_httpanalyzer_html");
    }

    public String getTitleName() 
    {
        return AnalyzerArb.getString(0);
    }

    public String getTabName() 
    {
        return AnalyzerArb.getString(0);
    }

    public Component getGUI()
    {
        return m_contentPanel;
    }

    public void activate()
    {
        // Depends on m_historyPanel, so it must not be called before the window has been shown.
        m_historyPanel.activate();
    }
    
    /*** Overrides DockableWindow ***/

    @Override
    public void dockableHidden(DockableEvent e) 
    {
        super.dockableHidden(e);
        IdeAction action = IdeAction.find(HTTPAnalyzer.m_toggleHistoryCmdId);
        // The toggle action may not be registered, so its state is updated only when it is found.
        if (action != null) 
        {
            action.putValue
                ("State", Boolean.FALSE);
        }
        // The cast requires the toolbar to be a lifecycle listener; while the window is hidden,
        // the toolbar stops receiving configuration instance events.
        AnalyzerConfiguration.getInstance().removeLifecycleListener((AnalyzerInstanceLifecycleListener)getToolbar());
    }

    @Override
    public void dockableShown(DockableEvent e) 
    {
        // Builds the contents once, on the first show; m_created stops later shows from building
        // them again.
        if (!instance.m_created)
        {
            instance.createWindow();
            instance.m_created = true;
        }
        super.dockableShown(e);
        // Pairs with the removal in dockableHidden, so the toolbar listens only while the window
        // is visible.
        AnalyzerConfiguration.getInstance().addLifecycleListener((AnalyzerInstanceLifecycleListener)getToolbar());
        IdeAction action = IdeAction.find(HTTPAnalyzer.m_toggleHistoryCmdId);
        if (action != null)
        {
            action.putValue
                ("State", Boolean.TRUE);
        }
        // Refreshes the toolbar's actions, since monitor states may have changed while the window
        // was hidden.
        m_toolbar.updateActions();
    }

  /*** Overrides ContextMenuListener ***/

    public void menuWillShow(ContextMenu popup)
    {
        HistoryToolbar tb = (HistoryToolbar)getToolbar();

        IdeAction analyzerSettings = IdeAction.get(AnalyzerController.ANALYZER_SETTINGS);
        // The second argument of add groups items into sections (0 for settings, new request,
        // start and stop; 1 for the open, resend and WS-I items; 2 and 3 for selection and clear),
        // and the number given to createMenuItem orders items within a section.
        popup.add(popup.createMenuItem(analyzerSettings, 1.0f), 0f);

        IdeAction createNewAction = IdeAction.get(AnalyzerController.CREATE_NEW_REQUEST);
        popup.add(popup.createMenuItem(createNewAction, 2.0f), 0f);

        AnalyzerConfiguration monitorPrefs = AnalyzerConfiguration.getInstance();
        List allConfiguredMonitors = 
            monitorPrefs.getInstances();

        List startActions = new ArrayList();
        List stopActions = new ArrayList();
        List startAllList = new ArrayList();
        List stopAllList = new ArrayList();
        // The toolbar fills all four lists from the configured monitors, but only the start and
        // stop lists are used in this menu.
        tb.populateActionLists
            (startActions, stopActions, startAllList, stopAllList, allConfiguredMonitors);

        String startLabel = AnalyzerArb.getString(23);
        int startMnemonic = StringUtils.getMnemonicKeyCode(startLabel);
        JMenu startMenu = popup.createMenu(startLabel, new Integer(startMnemonic), 2.0f);
        Iterator startIter = startActions.iterator();
        while (startIter.hasNext())
        {
            IdeAction startAction = (IdeAction)startIter.next();
            startMenu.add(popup.createMenuItem(startAction));
        }
        // The submenu stays visible but is disabled when it has no entries, for example when there
        // is nothing to start.
        startMenu.setEnabled(startActions.size() > 0);
        popup.add(startMenu, 0f);

        String stopLabel = AnalyzerArb.getString(27);
        int stopMnemonic = StringUtils.getMnemonicKeyCode(stopLabel);
        JMenu stopMenu = popup.createMenu(stopLabel, new Integer(stopMnemonic), 3.0f);        
        Iterator stopIter = stopActions.iterator();
        while (stopIter.hasNext())
        {
            IdeAction stopAction = (IdeAction)stopIter.next();
            stopMenu.add(popup.createMenuItem(stopAction));
        }
        stopMenu.setEnabled(stopActions.size() > 0);
        popup.add(stopMenu, 0f);

        IdeAction openInExisting = IdeAction.get(AnalyzerController.OPEN_IN_EXISTING_EDITOR);
        popup.add(popup.createMenuItem(openInExisting, 1.0f), 1f);
        IdeAction openInNew = IdeAction.get(AnalyzerController.OPEN_IN_NEW_EDITOR);
        popup.add(popup.createMenuItem(openInNew, 2.0f), 1f);
        IdeAction rqstAction = IdeAction.get(AnalyzerController.RESEND_MSG);
        popup.add(popup.createMenuItem(rqstAction, 3.0f), 1f);
        
        IdeAction wsiLogAction = IdeAction.get(AnalyzerController.OPEN_WSI_LOG_FILE);
        popup.add(popup.createMenuItem(wsiLogAction, 4.0f), 1f);

        IdeAction saveWsiAction = IdeAction.get(AnalyzerController.SAVE_WSI);
        popup.add(popup.createMenuItem(saveWsiAction, 5.0f), 1f);

        IdeAction wsiAnalyzeAction = IdeAction.get(AnalyzerController.WSI_ANALYZE);
        popup.add(popup.createMenuItem(wsiAnalyzeAction, 6.0f), 1f);

        IdeAction selectAllAction = IdeAction.get(AnalyzerController.SELECT_ALL);
        JMenuItem selAll = popup.createMenuItem(selectAllAction, 1f);
        // The label's trailing hotkey text is removed and a real accelerator is set instead, so
        // the shortcut is not shown twice.
        stripHotKeyText(selAll);
        selAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
        popup.add(selAll, 2.0f);
            
        IdeAction deselectAllAction = IdeAction.get(AnalyzerController.DESELECT_ALL);
        popup.add(popup.createMenuItem(deselectAllAction, 2.0f), 2.0f);
            
        IdeAction clearAction = IdeAction.get(AnalyzerController.CLEAR_HISTORY);
        JMenuItem clear = popup.createMenuItem(clearAction, 3.0f);
        stripHotKeyText(clear);
        clear.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0)); 
        popup.add(clear, 3.0f);
            
        updateVisibleActions();    
    }
    /**
     * Cuts the label at its last " (", so "Clear (Delete)" becomes "Clear"; a label without " ("
     * is left as it is.
     */
    private void stripHotKeyText(JMenuItem jMenuItem)
    {
        String label = jMenuItem.getText();
        int openbracket = label.lastIndexOf(" (");
        if (openbracket != -1)
        {
            label = label.substring(0, openbracket);
            jMenuItem.setText(label);
        }
    }

    public void menuWillHide(ContextMenu popup)
    {
        //Do nothing
    }

    public boolean handleDefaultAction(Context context)
    {
        // Declines the default action, leaving it to other handlers.
        return false;
    }

/*** Private Methods ***/

    private void createWindow()
    {
        LayoutBuilder lb = new LayoutBuilder();
        // The toolbar and the panel are built with the same model, and the toolbar is told which
        // panel its actions work on.
        m_toolbar = new HistoryToolbar(this, m_model, true);
        m_historyPanel = new HistoryPanel(m_model, this);
        m_toolbar.setActivePanel(m_historyPanel);

        m_historyPanel.addTableModelListener
            (new TableModelListener() 
            {
                public void tableChanged(TableModelEvent e) 
                {
                    View.updateToolbarActions(m_toolbar);
                }
            });
        m_historyPanel.addListSelectionListener
            (new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // Events during a drag are skipped, so a selection change updates the toolbar
                    // once, when the selection settles.
                    if (!e.getValueIsAdjusting())
                    {
                        View.updateToolbarActions(m_toolbar);
                    }
                }
            });

        lb.add(m_toolbar, LayoutBuilder.ZERO_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_historyPanel, LayoutBuilder.ZERO_INSETS, 1, true, true);
        // The contents go into the existing m_contentPanel, which getGUI returns even before the
        // first show, when it is still empty.
        lb.addToPanel(m_contentPanel);

        m_toolbar.grabFocus();
    }

    private HistoryPanel m_historyPanel = null;
    /**
     * Guards createWindow so the window's contents are built only once.
     */
    private boolean m_created = false;
    private AnalyzerHistoryModel m_model = null;
    private HistoryToolbar m_toolbar = null;
    private JPanel m_contentPanel = new JPanel();
    private ContextMenu contextMenu;
}
