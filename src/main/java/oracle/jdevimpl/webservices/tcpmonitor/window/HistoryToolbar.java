/*
 * Builds the monitor window's toolbar of IDE actions and keeps its start and stop buttons in step
 * with the configured analyzer instances. As an instance lifecycle listener, it calls
 * updateActions when any instance is created, started, stopped or destroyed. updateActions uses
 * populateActionLists to sort the instances into running and not running, then, on the Swing event
 * thread, swaps the start and stop buttons for new ones at the same positions. With more than one
 * instance configured, the buttons become drop-down buttons holding one action per instance. The
 * shared start and stop actions carry the ID lists of all matching instances under "UserData".
 */
package oracle.jdevimpl.webservices.tcpmonitor.window;

import java.awt.Component;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.ActionMenuToolButton;
import oracle.ide.controls.ToolButton;
import oracle.ide.controls.Toolbar;
import oracle.ide.net.URLFileSystem;
import oracle.ide.view.View;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerConfiguration;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerInstance;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerInstanceLifecycleListener;
import oracle.jdevimpl.webservices.tcpmonitor.config.Rule;
import oracle.jdevimpl.webservices.tcpmonitor.controller.AnalyzerController;
import oracle.jdevimpl.webservices.tcpmonitor.model.AnalyzerHistoryModel;

public final class HistoryToolbar extends Toolbar 
  implements AnalyzerInstanceLifecycleListener
{
  /**
   * The shared start action; updateActions finds the current start button by comparing each
   * button's action with this one, so this object must stay the same for the toolbar's life.
   */
  private IdeAction m_startAction;
  private Component m_startButton;

  private IdeAction m_stopAction;
  private Component m_stopButton;

  /**
   * Handed to HistoryDockable.getOrCreateInstance as the context view for each per-instance start
   * and stop action.
   */
  private AnalyzerHistoryModel m_model = null;

  public HistoryToolbar(View view, AnalyzerHistoryModel model, boolean isHistory)
  {
    m_model = model;
    add(IdeAction.find(AnalyzerController.ANALYZER_SETTINGS));
    add(IdeAction.newLocalAction(AnalyzerController.CREATE_NEW_REQUEST, view));
    m_startAction = IdeAction.newLocalAction(AnalyzerController.START_MONITORS, view);
    // Start and stop are added before any history actions, so they keep their positions when
    // updateActions later removes and re-inserts them.
    m_startButton = addActionMenuButton(m_startAction);
    
    m_stopAction = IdeAction.newLocalAction(AnalyzerController.STOP_MONITORS, view);
    m_stopButton = addActionMenuButton(m_stopAction);
    // Only a history toolbar gets the resend, log, select and clear actions; otherwise the toolbar
    // ends with the stop button.
    if (isHistory) {
      addSeparator();
      add(IdeAction.newLocalAction(AnalyzerController.RESEND_MSG, view));
      add(IdeAction.newLocalAction(AnalyzerController.OPEN_WSI_LOG_FILE, view));
      add(IdeAction.newLocalAction(AnalyzerController.SAVE_WSI, view));
      add(IdeAction.newLocalAction(AnalyzerController.WSI_ANALYZE, view));
      addSeparator();
      add(IdeAction.newLocalAction(AnalyzerController.SELECT_ALL, view));
      add(IdeAction.newLocalAction(AnalyzerController.DESELECT_ALL, view));
      addSeparator();
      add(IdeAction.newLocalAction(AnalyzerController.CLEAR_HISTORY, view));
    }
    
    // Sets the initial button kind and enabled state from the current configuration before any
    // lifecycle event arrives.
    updateActions();
  }

  public void instanceStarted(AnalyzerInstance instance)
  {
    updateActions();
  }

  public void instanceRuleFired(AnalyzerInstance instance, Rule rule)
  {
  }

  /**
   * The instance lists are built on the calling thread, and the component changes are deferred to
   * the event thread. The closure captures these lists, so each call gets its own lists.
   */
  public synchronized void updateActions()
  {
    final List<IdeAction> startActions = new ArrayList<IdeAction>();
    final List<IdeAction> stopActions = new ArrayList<IdeAction>();
    
    final List startAllList = new ArrayList();
    final List stopAllList = new ArrayList();
    AnalyzerConfiguration monitorPrefs = AnalyzerConfiguration.getInstance();
    final List allConfiguredMonitors = monitorPrefs.getInstances();

    populateActionLists(startActions, stopActions, startAllList, stopAllList, allConfiguredMonitors);
    
    // Rebuild the start and stop buttons in place on the event thread
    SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          int stopIndex = 0;
          for(Component button: getComponents()) {
            if (((AbstractButton)button).getAction().equals(m_stopAction)) {
              break;
            }
            stopIndex++;
          }
          // Stop is removed first because it sits after start, so its removal does not shift
          // start's index. With start at 2 and stop at 3, removing 3 leaves start at 2, and after
          // start is re-added at 2, stop goes back in at 3 after it.
          remove(stopIndex);

          int startIndex = 0;
          for(Component button: getComponents()) {
            if (((AbstractButton)button).getAction().equals(m_startAction)) {
              break;
            }
            startIndex++;
          }
          remove(startIndex);
          
          // The label is reset on every rebuild so that the shared action shows the generic start
          // text, not an instance name.
          m_startAction.putValue(IdeAction.NAME, AnalyzerArb.getString(23));
          // With two or more instances the button gets a menu of per-instance start actions. It is
          // enabled only when at least one instance is not running.
          if (allConfiguredMonitors.size() > 1) {
            m_startButton = new ActionMenuToolButton(m_startAction);
            add(m_startButton, startIndex);
            ((ActionMenuToolButton) m_startButton).setMenuActions(startActions.toArray(new IdeAction[ startActions.size() ]));
            ((ActionMenuToolButton) m_startButton).setEnabled(startActions.size() > 0);
          }
          else {
            // With zero or one instance, a plain button is used. With none configured,
            // startActions is empty, so the button is disabled.
            m_startButton = new ToolButton(m_startAction);
            add(m_startButton, startIndex);
            ((ToolButton) m_startButton).setEnabled(startActions.size() > 0);
          }

          m_stopAction.putValue(IdeAction.NAME, AnalyzerArb.getString(27));
          if (allConfiguredMonitors.size() > 1) {
            m_stopButton = new ActionMenuToolButton(m_stopAction);
            add(m_stopButton, stopIndex);
            ((ActionMenuToolButton)m_stopButton).setMenuActions(stopActions.toArray(new IdeAction [stopActions.size()]));
            ((ActionMenuToolButton)m_stopButton).setEnabled(stopActions.size() > 0);
          }
          else {
            m_stopButton = new ToolButton(m_stopAction);
            add(m_stopButton, stopIndex);
            ((ToolButton)m_stopButton).setEnabled(stopActions.size() > 0);
          }
          
          // The start action carries the IDs of every instance not running and the stop action
          // those of every running one; both are replaced on each rebuild.
          m_startAction.putValue("UserData", startAllList);
          m_stopAction.putValue("UserData", stopAllList);
        }
     });
  }

  /**
   * Partitions the instances by isRunning: each one adds an action and its ID to exactly one of
   * the start or stop pairs. An empty instance list leaves all four lists empty.
   */
  public void populateActionLists(List<IdeAction> startActions, List<IdeAction> stopActions,List startAllList, List stopAllList,
          final List allConfiguredMonitors) {
    if (allConfiguredMonitors.size() > 0) {
      int i = 0;
      for(Iterator it = allConfiguredMonitors.iterator(); it.hasNext(); i++) {
        AnalyzerInstance monitorDef = (AnalyzerInstance) it.next();
        if (monitorDef.isRunning()) {
          stopActions.add(newStopAction(monitorDef));
          stopAllList.add(monitorDef.getID());
        }
        else {
          startActions.add(newStartAction(monitorDef));
          startAllList.add(monitorDef.getID());
        }
      }          
    }
  }

  public void instanceStopped(AnalyzerInstance monitor)
  {
    updateActions();
  }

  public void instanceCreated(AnalyzerInstance instance)
  {
    updateActions();
  }

  public void instanceDestroyed(AnalyzerInstance instance)
  {
    updateActions();
  }

  public void instanceUpdated(AnalyzerInstance instance)
  {
  }

  /**
   * Uses the same command ID as the shared start action, but its name is the instance's toString
   * and its UserData is that single instance's ID, not a list.
   */
  private IdeAction newStartAction(AnalyzerInstance monitorPrefs)
  {
    IdeAction action = IdeAction.newLocalAction(Ide.findOrCreateCmdID(
      AnalyzerArb.getString(23)),
      HistoryDockable.getOrCreateInstance(m_model));
    action.putValue(IdeAction.NAME, monitorPrefs.toString());
    action.putValue("UserData", monitorPrefs.getID());
    action.addController(AnalyzerController.getInstance());
    return action;
  }

  /**
   * The stop counterpart of newStartAction, built the same way from the stop label's command ID.
   */
  private IdeAction newStopAction(AnalyzerInstance monitorPrefs)
  {
    IdeAction action = IdeAction.newLocalAction(Ide.findOrCreateCmdID(
      AnalyzerArb.getString(27)),
      HistoryDockable.getOrCreateInstance(m_model));
    action.putValue(IdeAction.NAME, monitorPrefs.toString());
    action.putValue("UserData", monitorPrefs.getID());
    action.addController(AnalyzerController.getInstance());
    return action;
  }

  public void setActivePanel(HistoryPanel activePanel)
  {
  }

    private boolean parentDirectoryExists(URL fileUrl) {
        URL parent = URLFileSystem.getParent(fileUrl);
        return URLFileSystem.exists(parent);
    }
}
