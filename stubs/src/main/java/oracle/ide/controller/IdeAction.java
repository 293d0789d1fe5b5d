// Stand-in for the IDE host API (oracle.ide.controller.IdeAction): only the members the plug-in calls.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.Ide;

/**
 * A command the user can run, known by its numeric command id. The host keeps one action per id;
 * the controller registered for it decides (update) and runs it (handleEvent).
 */
public class IdeAction extends AbstractAction {
  public static final String CATEGORY = "Category";
  public static final String CHECKED = "Checked";
  public static final String STATE = "State";
  public static final String COMMAND = "Command";
  public static final String CMD_CLASS = "CmdClass";

  private static final Map<Integer, IdeAction> actions = new HashMap<Integer, IdeAction>();

  private final int commandId;
  private final String commandClass;
  private final java.util.List<Controller> controllers = new java.util.ArrayList<Controller>();
  private Object data;
  private Context context;
  private oracle.ide.view.View view;

  protected IdeAction(int commandId, String commandClass, String name) {
    super(name);
    this.commandId = commandId;
    this.commandClass = commandClass;
  }

  public static synchronized IdeAction find(int commandId) {
    return actions.get(Integer.valueOf(commandId));
  }

  public static synchronized IdeAction get(int commandId) {
    IdeAction a = find(commandId);
    if (a == null) {
      a = new IdeAction(commandId, null, Ide.findCmdName(commandId));
      actions.put(Integer.valueOf(commandId), a);
    }
    return a;
  }

  public static IdeAction get(int commandId, String commandClass, String name) {
    return get(commandId, commandClass, name, null, null, null, null, true);
  }

  public static IdeAction get(int commandId, String commandClass, String name, Integer mnemonic) {
    IdeAction a = get(commandId, commandClass, name, null, mnemonic, null, null, true);
    return a;
  }

  public static IdeAction get(int commandId, String name, Integer mnemonic) {
    return get(commandId, null, name, null, mnemonic, null, null, true);
  }

  public static synchronized IdeAction get(int commandId, String commandClass, String name,
                                           String category, Integer mnemonic, Icon icon,
                                           Object data, boolean enabled) {
    IdeAction a = find(commandId);
    if (a == null) {
      a = new IdeAction(commandId, commandClass, name);
      actions.put(Integer.valueOf(commandId), a);
    } else if (name != null) {
      a.putValue(NAME, name);
    }
    if (category != null) a.putValue(CATEGORY, category);
    if (mnemonic != null) a.putValue(MNEMONIC_KEY, mnemonic);
    if (icon != null) a.putValue(SMALL_ICON, icon);
    a.data = data;
    a.setEnabled(enabled);
    return a;
  }

  /** A copy of a registered action that a view keeps for itself; it dispatches to the given controller. */
  public static IdeAction newLocalAction(int commandId, Controller controller) {
    IdeAction shared = get(commandId);
    IdeAction a = new IdeAction(commandId, shared.commandClass, (String) shared.getValue(NAME));
    a.data = shared.data;
    if (controller != null) a.controllers.add(controller);
    return a;
  }

  /** A copy of a registered action for a view: it runs in the view's context (taken when it runs) with the shared action's controllers. */
  public static IdeAction newLocalAction(int commandId, oracle.ide.view.View view) {
    IdeAction shared = get(commandId);
    IdeAction a = new IdeAction(commandId, shared.commandClass, (String) shared.getValue(NAME));
    a.data = shared.data;
    a.controllers.addAll(shared.controllers);
    a.view = view;
    return a;
  }

  public int getCommandId() { return commandId; }
  public void setName(String name) { putValue(NAME, name); }
  public String getName() { return (String) getValue(NAME); }
  public String getCommand() { return commandClass; }
  public Object getData() { return data; }
  public void setData(Object d) { data = d; }
  public Controller getController() { return controllers.isEmpty() ? null : controllers.get(0); }
  public java.util.List<Controller> getControllers() { return new java.util.ArrayList<Controller>(controllers); }
  public void addController(Controller c) { if (c != null && !controllers.contains(c)) controllers.add(c); }
  public void removeController(Controller c) { controllers.remove(c); }
  public void setContext(Context c) { context = c; }
  public Context getContext() { return view != null ? view.getContext((java.util.EventObject) null) : context; }
  public boolean getState() { return Boolean.TRUE.equals(getValue(STATE)); }
  public void setState(boolean b) { putValue(STATE, Boolean.valueOf(b)); }
  public boolean isChecked() { return getState(); }
  public void setChecked(boolean b) { setState(b); }

  /**
   * Runs the action the way the host does: each controller in turn gets update (true means it
   * decided the enabled state); the first that decided runs handleEvent when the action is
   * enabled. With no deciding controller, the first controller whose handleEvent returns true
   * handles it.
   */
  public boolean performAction(Context ctx) {
    for (Controller c : getControllers()) {
      if (c.update(this, ctx)) {
        return isEnabled() && c.handleEvent(this, ctx);
      }
    }
    if (!isEnabled()) return false;
    for (Controller c : getControllers()) {
      if (c.handleEvent(this, ctx)) return true;
    }
    return false;
  }

  public void actionPerformed(ActionEvent e) {
    Context c = getContext();
    performAction(c != null ? c : Context.newIdeContext());
  }

  public String toString() {
    return "IdeAction[" + commandId + ", " + getValue(NAME) + "]";
  }
}
