// Host example (not the IDE): what the IDE's windows show and take, printed and typed: the rows added to
// a shown window's table, the buttons on the current editor's toolbar, and more --action / --select
// lines read from standard input while the host waits.
package host;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

import oracle.ide.Context;
import oracle.ide.controller.IdeAction;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableWindow;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.view.View;

public final class Windows {
  private static final Set<TableModel> s_watched = Collections.newSetFromMap(new WeakHashMap<TableModel, Boolean>());
  /** Tables whose added rows were printed: a typed row is looked up there first. */
  private static final Set<TableModel> s_printed = Collections.newSetFromMap(new WeakHashMap<TableModel, Boolean>());
  /** The window where the last row was selected: typed commands run in its context. */
  private static View s_selectedIn;

  private Windows() {}

  /** From now on prints each row added to a table of a shown window: "[Title] row N: cell | cell". */
  public static void watch(final PrintStream out) {
    for (final Dockable d : DockStation.getDockStation().getVisibleDockables()) {
      for (final JTable table : tables(d.getHostedComponent(), new ArrayList<JTable>())) {
        final TableModel model = table.getModel();
        if (!s_watched.add(model)) continue;
        model.addTableModelListener(e -> {
          if (e.getType() != TableModelEvent.INSERT) return;
          s_printed.add(model);
          for (int r = e.getFirstRow(); r <= e.getLastRow() && r < model.getRowCount(); r++)
            out.println("[" + title(d) + "] row " + (r + 1) + ": " + row(model, r));
        });
      }
    }
  }

  /**
   * Selects the row of a shown window's table given by its number (from 1) or else a text in one of
   * its cells, first among the tables whose rows were printed.
   */
  public static boolean select(String item, PrintStream out) {
    for (int pass = 0; pass < 2; pass++)
    for (Dockable d : DockStation.getDockStation().getVisibleDockables()) {
      for (JTable table : tables(d.getHostedComponent(), new ArrayList<JTable>())) {
        if (s_printed.contains(table.getModel()) == (pass == 1)) continue;
        for (int r = 0; r < table.getModel().getRowCount(); r++) {
          if (item.matches("\\d+") ? item.equals(String.valueOf(r + 1)) : row(table.getModel(), r).contains(item)) {
            table.setRowSelectionInterval(r, r);
            s_selectedIn = d instanceof View ? (View) d : null;
            out.println("[" + title(d) + "] selected row " + (r + 1) + ": " + row(table.getModel(), r));
            return true;
          }
        }
      }
    }
    out.println("select " + item + ": no such row in a shown window");
    return false;
  }

  /** The button for the command on the current editor's toolbar (the part above the editor), or null. */
  public static AbstractButton editorButton(int cmd) {
    Editor editor = EditorManager.getEditorManager().getCurrentEditor();
    return editor == null ? null : button(editor.getFixedTopMargin(), cmd);
  }

  /**
   * While the host waits, runs each line typed on standard input: "--action ID" (as on the command
   * line, in the context of the window where a row was last selected) or "--select ROW".
   */
  public static void readCommands(final ExtensionHost host, final Context ctx, final PrintStream out) {
    Thread reader = new Thread("host-input") {
      public void run() {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        try {
          // only a line already typed is read: a host started in the background never reads its terminal
          for (;; Thread.sleep(200)) {
            while (in.ready()) {
              String line = in.readLine();
              if (line == null) return;
              String[] cmd = line.trim().split("\\s+", 2);
              String arg = cmd.length < 2 ? "" : cmd[1].replaceAll("^\"(.*)\"$", "$1");
              try {
                if (cmd[0].equals("--select")) {
                  onEventThread(() -> select(arg, out));
                } else if (cmd[0].equals("--action")) {
                  Context c = new Context(ctx);
                  if (s_selectedIn != null) c.setView(s_selectedIn);
                  host.runAction(arg, c);
                  onEventThread(() -> watch(out));
                } else if (!cmd[0].isEmpty()) {
                  out.println("input: --action ID or --select ROW expected, not: " + line);
                }
              } catch (Exception e) {
                Throwable t = e;
                while (t.getCause() != null) t = t.getCause();
                out.println("input: " + line + ": " + t);
              }
            }
          }
        } catch (Exception e) {
          out.println("input: " + e);
        }
      }
    };
    reader.setDaemon(true);
    reader.start();
  }

  private static AbstractButton button(Component c, int cmd) {
    if (c instanceof AbstractButton && ((AbstractButton) c).getAction() instanceof IdeAction
        && ((IdeAction) ((AbstractButton) c).getAction()).getCommandId() == cmd) return (AbstractButton) c;
    for (Component k : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
      AbstractButton b = button(k, cmd);
      if (b != null) return b;
    }
    return null;
  }

  private static List<JTable> tables(Component c, List<JTable> found) {
    if (c instanceof JTable) found.add((JTable) c);
    for (Component k : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) tables(k, found);
    return found;
  }

  private static String title(Dockable d) {
    return d instanceof DockableWindow ? ((DockableWindow) d).getTitleName() : d.getClass().getSimpleName();
  }

  private static String row(TableModel model, int r) {
    StringBuilder sb = new StringBuilder();
    for (int c = 0; c < model.getColumnCount(); c++) {
      Object v = model.getValueAt(r, c);
      sb.append(c == 0 ? "" : " | ").append(v == null ? "" : v);
    }
    return sb.toString();
  }

  private static void onEventThread(Runnable r) throws Exception {
    if (java.awt.EventQueue.isDispatchThread()) r.run();
    else java.awt.EventQueue.invokeAndWait(r);
  }
}
