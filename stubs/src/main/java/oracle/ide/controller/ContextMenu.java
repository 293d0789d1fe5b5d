// Stand-in for the IDE host API (oracle.ide.controller.ContextMenu): only the members the plug-in calls.
package oracle.ide.controller;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.ide.Context;

/** A popup menu over a context; listeners add items before it shows. */
public class ContextMenu {
  private Context context;
  private final JPopupMenu popup = new JPopupMenu();
  private final List<ContextMenuListener> listeners = new ArrayList<ContextMenuListener>();

  public ContextMenu() { this(null); }

  public ContextMenu(Context context) { this.context = context; }

  public Context getContext() { return context; }
  public JPopupMenu getGUI() { return popup; }
  public JPopupMenu getGUI(boolean create) { return popup; }

  /** The menu item of the action with this command id, or null. */
  public Component getChildById(Component parent, int commandId) {
    if (parent instanceof JMenuItem && ((JMenuItem) parent).getAction() instanceof IdeAction
        && ((IdeAction) ((JMenuItem) parent).getAction()).getCommandId() == commandId) return parent;
    if (parent instanceof java.awt.Container) {
      for (Component c : ((java.awt.Container) parent).getComponents()) {
        Component found = getChildById(c, commandId);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Fills the menu for the context (listeners' menuWillShow); shown only when there is a display. */
  public void show(Context c) {
    context = c;
    popup.removeAll();
    prepare();
  }
  public JPopupMenu getPopupMenu() { return popup; }

  public JMenuItem createMenuItem(IdeAction action) { return createMenuItem(action, 0f); }

  public JMenuItem createMenuItem(IdeAction action, float section) {
    JMenuItem item = new JMenuItem(action);
    action.setContext(context);
    return item;
  }

  public JMenu createSubMenu(String label, Integer mnemonic) { return createMenu(label, mnemonic, 0f); }

  public JMenu createMenu(String label, Integer mnemonic, float section) {
    JMenu m = new JMenu(label);
    if (mnemonic != null) m.setMnemonic(mnemonic.intValue());
    return m;
  }

  public void add(Component item) { popup.add(item); }
  public void add(Component item, float section) { popup.add(item); }
  public void add(JMenuItem item) { popup.add(item); }
  public void add(JMenuItem item, float section) { popup.add(item); }
  public void addSeparator() { popup.addSeparator(); }
  public void remove(Component item) { popup.remove(item); }

  public void addContextMenuListener(ContextMenuListener l) { listeners.add(l); }
  public void addContextMenuListener(ContextMenuListener l, Object filter) { listeners.add(l); }
  public void removeContextMenuListener(ContextMenuListener l) { listeners.remove(l); }

  /** Asks every listener to fill the menu, as the host does before showing it. */
  public void prepare() {
    for (ContextMenuListener l : new ArrayList<ContextMenuListener>(listeners)) l.menuWillShow(this);
  }

  /** The menu closes: each listener is told (menuWillHide). */
  public void hide() {
    for (ContextMenuListener l : new ArrayList<ContextMenuListener>(listeners)) l.menuWillHide(this);
  }

  public int getItemCount() { return popup.getComponentCount(); }
}
