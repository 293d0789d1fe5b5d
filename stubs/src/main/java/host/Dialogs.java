// Host example (not the IDE): how the dialog and wizard stand-ins behave when there is no display,
// and the start's typed input (--set, --select, --press) with --accept.
package host;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

/**
 * With a display, dialogs and wizards open as plain Swing windows. With none, they open no window:
 * a registered driver (a test, or a scripted run) gets the dialog object and answers in place of the
 * user, through the same calls the dialog's buttons make (next, back, finish, ok, cancel); with no
 * driver the host says the dialog was not shown and the dialog counts as cancelled.
 * <p>
 * The start's driver ({@link #answer}) types the user's input ({@link #type}) into each shown page: in command-line
 * order, each --set, --select and --press is applied on the first page that shows its target (a
 * label's field, a check box or button by its text, or a field by its name in the page's class),
 * and with --accept goes on through Next, then Finish or OK. A page that refuses (the code's own
 * check) is printed with its message; {@link #refused()} then tells the start to end the run.
 */
public final class Dialogs
{
  /** Answers a dialog in place of the user: true for OK/Finish, false for Cancel. */
  public interface Driver
  {
    boolean drive(Object dialog) throws Exception;
  }

  private static Driver driver;
  /** Pending typed input: {"set", LABEL, VALUE}, {"select", ITEM}, {"press", BUTTON}. */
  private static final List<String[]> input = new ArrayList<String[]>();
  /** The --select items not yet consumed by a dialog (the same list the catalog reads). */
  private static List<String> selects = new ArrayList<String>();
  private static java.util.Set<String> shared = new java.util.HashSet<String>();
  private static boolean refused;

  private Dialogs() {}

  public static void setDriver(Driver d) { driver = d; }

  /** No window opens: no display, the host runs without windows (-Dhost.window=false), or a driver answers. */
  public static boolean isHeadless()
  {
    return GraphicsEnvironment.isHeadless() || "false".equals(System.getProperty("host.window")) || driver != null;
  }

  /** Called by a dialog stand-in in place of showing its window when there is no display. */
  public static boolean runHeadless(Object dialog, String title)
  {
    Driver d = driver;
    if (d == null)
    {
      System.out.println("[host] no display: dialog '" + title + "' not shown (cancelled)");
      return false;
    }
    try
    {
      return d.drive(dialog);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** The start's typed input, in command-line order (the --select items are also in the catalog's list). */
  public static void type(List<String[]> typed, List<String> selected)
  {
    input.clear();
    input.addAll(typed);
    selects = selected;
    shared = new java.util.HashSet<String>(selected);
    refused = false;
  }

  /** True when a page refused the input (its message was printed): the start ends the run. */
  public static boolean refused() { return refused; }

  /** The typed input no page consumed (a --select the catalog took is no longer pending). */
  public static List<String[]> unused()
  {
    for (String[] in : new ArrayList<String[]>(input))
      if (in[0].equals("select") && shared.contains(in[1]) && !selects.contains(in[1]))
        input.remove(in);
    return input;
  }

  /** Answers a dialog: types the pending input into its pages, then accepts or cancels; prints the answer. */
  public static boolean answer(Object dialog, boolean accept)
  {
    boolean ok;
    String page = null;
    Exception error = null;
    if (dialog instanceof oracle.bali.ewt.wizard.WizardDialog)
    {
      oracle.bali.ewt.wizard.BaseWizard w = ((oracle.bali.ewt.wizard.WizardDialog) dialog).getWizard();
      settle();
      fill(w.getCurrentContent(), current(w));
      boolean stopped = false;
      for (int i = 0; accept && i < 50 && w.canAdvance() && !(stopped = !w.next()); i++)
      {
        settle();
        fill(w.getCurrentContent(), current(w));
      }
      // Finish from the page the wizard stopped on; a page that refused Next (its message shown once) is not asked again
      ok = accept && !stopped && w.finish();
      page = w.getCurrentLabel();
      if (w instanceof oracle.ide.wizard.FSMWizard)
        error = ((oracle.ide.wizard.FSMWizard) w).getLastError();
      if (!accept)
        w.cancel();
    }
    else if (dialog instanceof oracle.ide.panels.TDialogLauncher)
    {
      oracle.ide.panels.TDialogLauncher l = (oracle.ide.panels.TDialogLauncher) dialog;
      fill(l.getTraversable().getComponent(), l.getTraversable());
      ok = accept && l.ok();
      page = l.getTitle();
      error = l.getLastError();
    }
    else if (dialog instanceof oracle.bali.ewt.dialog.JEWTDialog)
    {
      oracle.bali.ewt.dialog.JEWTDialog d = (oracle.bali.ewt.dialog.JEWTDialog) dialog;
      fill(d.getContent() != null ? d.getContent() : d, d);
      ok = accept && d.pressOK();
      page = d.getTitle();
    }
    else
    {
      ok = accept && !(dialog instanceof oracle.ide.net.URLChooser);
    }
    if (accept && !ok && !(dialog instanceof oracle.ide.net.URLChooser))
    {
      // a page that wants an entry the user would type keeps the dialog from closing: cancelled
      refused = true;
      System.out.println((dialog instanceof oracle.bali.ewt.wizard.WizardDialog ? "[host] wizard: Finish refused on page '"
                          : "[host] dialog: OK refused on page '") + page + "'" + (error == null ? "" : ": " + error.getMessage()));
    }
    System.out.println("[host] dialog " + dialog.getClass().getSimpleName() + (ok ? " accepted" : " cancelled"));
    return ok;
  }

  /** Gives a page the time a user takes to read it: what it loads in the background arrives first. */
  public static void settle()
  {
    if (java.awt.EventQueue.isDispatchThread())
      return;
    try
    {
      for (int i = 0; i < 3; i++)
      {
        Thread.sleep(200L);
        java.awt.EventQueue.invokeAndWait(() -> {});
      }
    }
    catch (Exception e)
    {
      // answered without waiting
    }
  }

  private static Object current(oracle.bali.ewt.wizard.BaseWizard w)
  {
    return w instanceof oracle.ide.wizard.FSMWizard ? ((oracle.ide.wizard.FSMWizard) w).getCurrentTraversable() : w.getSelectedPage();
  }

  /**
   * Applies, in order, each pending input whose target the page shows (owner: the page or dialog
   * object, whose fields count too); again while one applied.
   */
  public static void fill(Component page, Object owner)
  {
    if (page == null)
      return;
    // a second --set of a field this page took already is for the next page that shows it
    java.util.Set<String> set = new java.util.HashSet<String>();
    for (boolean again = true; again; )
    {
      again = false;
      for (String[] in : new ArrayList<String[]>(unused()))
      {
        if (!input.contains(in) || in[0].equals("set") && set.contains(in[1]) || !apply(page, owner, in))
          continue;
        if (in[0].equals("set"))
          set.add(in[1]);
        input.remove(in);
        if (in[0].equals("select"))
          selects.remove(in[1]);
        again = true;
        settle();
      }
    }
  }

  private static boolean apply(Component page, Object owner, String[] in)
  {
    if (in[0].equals("press"))
    {
      Component b = find(page, owner, in[1], true);
      if (!(b instanceof AbstractButton) || !b.isEnabled())
        return false;
      System.out.println("[host] pressed " + in[1]);
      java.util.Map<Component, String> before = readOnly(page), now = before;
      try
      {
        ((AbstractButton) b).doClick(0);
      }
      catch (RuntimeException e)
      {
        // as the IDE's event loop: the failure is reported and the dialog stays
        System.out.println("[host] " + in[1] + ": " + e);
      }
      // the page settles: the button is enabled again (its work done) and the page's texts stay as they are
      for (long end = System.currentTimeMillis() + 30000L; !java.awt.EventQueue.isDispatchThread() && System.currentTimeMillis() < end; )
      {
        settle();
        java.util.Map<Component, String> next = readOnly(page);
        if (b.isEnabled() && next.equals(now))
          break;
        now = next;
      }
      for (java.util.Map.Entry<Component, String> t : readOnly(page).entrySet())
        if (!t.getValue().isEmpty() && !t.getValue().equals(before.get(t.getKey())))
          System.out.println("  " + t.getValue());
      return true;
    }
    if (in[0].equals("select"))
      return select(page, in[1]);
    Component c = find(page, owner, in[1], false);
    if (c == null && checkRow(page, in[1], in[2]))
      return true;
    if (c == null || !c.isEnabled() || c instanceof JTextComponent && !((JTextComponent) c).isEditable())
      return false;
    String v = in[2];
    if (c instanceof JTextComponent)
    {
      ((JTextComponent) c).setText(v);
      // the last key the user's typing gives (Backspace for an emptied field) reaches the field's key listeners
      char ch = v.isEmpty() ? '\b' : v.charAt(v.length() - 1);
      int code = v.isEmpty() ? java.awt.event.KeyEvent.VK_BACK_SPACE : java.awt.event.KeyEvent.getExtendedKeyCodeForChar(ch);
      long now = System.currentTimeMillis();
      for (java.awt.event.KeyListener l : c.getKeyListeners())
      {
        l.keyPressed(new java.awt.event.KeyEvent(c, java.awt.event.KeyEvent.KEY_PRESSED, now, 0, code, ch));
        l.keyTyped(new java.awt.event.KeyEvent(c, java.awt.event.KeyEvent.KEY_TYPED, now, 0, java.awt.event.KeyEvent.VK_UNDEFINED, ch));
        l.keyReleased(new java.awt.event.KeyEvent(c, java.awt.event.KeyEvent.KEY_RELEASED, now, 0, code, ch));
      }
      // the user leaves the field: pages that read it on focus loss see the text
      for (java.awt.event.FocusListener l : c.getFocusListeners())
        l.focusLost(new java.awt.event.FocusEvent(c, java.awt.event.FocusEvent.FOCUS_LOST));
    }
    else if (c instanceof JComboBox)
    {
      JComboBox box = (JComboBox) c;
      int i = indexOf(box.getModel(), v);
      if (i >= 0)
        box.setSelectedIndex(i);
      else if (box.isEditable())
        box.setSelectedItem(v);
      else
      {
        System.out.println("[host] --set " + in[1] + ": no choice '" + v + "'");
        return true;
      }
    }
    else if (c instanceof AbstractButton)
    {
      boolean on = v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("on");
      if (((AbstractButton) c).isSelected() != on)
        ((AbstractButton) c).doClick(0);
    }
    else if (c instanceof JSpinner)
    {
      Object old = ((JSpinner) c).getValue();
      ((JSpinner) c).setValue(old instanceof Integer ? (Object) Integer.valueOf(v.trim()) : v);
    }
    else
      return false;
    System.out.println("[host] set " + in[1] + " = " + v);
    return true;
  }

  /**
   * Checks (true) or unchecks the row with that text in a check box list of the page, as a click on
   * its box does (a check list whose page keeps the state: the click itself).
   */
  private static boolean checkRow(Component page, String row, String v)
  {
    for (Component c : components(page))
    {
      if (c instanceof oracle.ide.controls.tree.CustomJTree && shown(c, page) && c.isEnabled())
      {
        JTree t = (JTree) c;
        for (int r = 0; r < t.getRowCount(); r++)
        {
          Object n = t.getPathForRow(r).getLastPathComponent();
          oracle.ide.controls.tree.JTreeCellData d = n instanceof oracle.ide.controls.tree.JMutableTreeNode
            ? ((oracle.ide.controls.tree.JMutableTreeNode) n).getModel() : null;
          if (d == null || !same(d.getText(), row) || !d.getHasCheckBox())
            continue;
          t.setSelectionRow(r);
          if (d.getCheckBoxState().isTrue() != v.equalsIgnoreCase("true"))
            ((oracle.ide.controls.tree.CustomJTree) t).toggle((oracle.ide.controls.tree.JMutableTreeNode) n);
          System.out.println("[host] set " + row + " = " + v);
          return true;
        }
      }
      boolean nice = c instanceof oracle.javatools.controls.nicelist.NiceList;
      if (!(nice || c instanceof oracle.ide.controls.checkboxlist.CheckBoxList) || !shown(c, page) || !c.isEnabled())
        continue;
      javax.swing.ListModel m = ((JList) c).getModel();
      int i = indexOf(m, row);
      if (nice && i >= 0)
      {
        ((oracle.javatools.controls.nicelist.NiceList) c).fireAction(i, oracle.javatools.controls.nicelist.NiceListActionEvent.Type.CHECKBOX);
        System.out.println("[host] set " + row + " = " + v);
        return true;
      }
      if (i < 0 || !(m.getElementAt(i) instanceof oracle.ide.controls.checkboxlist.CheckBoxListCellData))
        continue;
      oracle.ide.controls.checkboxlist.CheckBoxListCellData d = (oracle.ide.controls.checkboxlist.CheckBoxListCellData) m.getElementAt(i);
      if (!d.getHasCheckBox() || !d.isCheckBoxEnabled())
        continue;
      d.setCheckBoxState(v.equalsIgnoreCase("true"));
      ((JList) c).setSelectedIndex(i);
      c.repaint();
      System.out.println("[host] set " + row + " = " + v);
      return true;
    }
    return false;
  }

  /** Selects the row with that text in a list, tree, table, combo box or tab of the page (a tree also by its path a/b). */
  private static boolean select(Component page, String item)
  {
    for (Component c : components(page))
    {
      if (!shown(c, page) || !c.isEnabled())
        continue;
      if (c instanceof JList)
      {
        int i = indexOf(((JList) c).getModel(), item);
        if (i < 0)
          continue;
        ((JList) c).setSelectedIndex(i);
      }
      else if (c instanceof JComboBox)
      {
        int i = indexOf(((JComboBox) c).getModel(), item);
        if (i < 0)
          continue;
        ((JComboBox) c).setSelectedIndex(i);
      }
      else if (c instanceof javax.swing.JTabbedPane)
      {
        javax.swing.JTabbedPane t = (javax.swing.JTabbedPane) c;
        int i = 0;
        while (i < t.getTabCount() && !same(t.getTitleAt(i), item))
          i++;
        if (i == t.getTabCount() || !t.isEnabledAt(i))
          continue;
        t.setSelectedIndex(i);
      }
      else if (c instanceof JTree)
      {
        JTree t = (JTree) c;
        javax.swing.tree.TreePath found = null;
        for (int r = 0; r < t.getRowCount() && found == null; r++)
        {
          javax.swing.tree.TreePath p = t.getPathForRow(r);
          StringBuilder path = new StringBuilder();
          for (Object o : p.getPath())
            path.append(path.length() == 0 ? "" : "/").append(o);
          if (same(p.getLastPathComponent(), item) || path.toString().endsWith(item))
            found = p;
          else
            t.expandRow(r);
        }
        if (found == null)
          continue;
        t.setSelectionPath(found);
      }
      else if (c instanceof JTable)
      {
        JTable t = (JTable) c;
        int row = -1;
        for (int r = 0; r < t.getRowCount() && row < 0; r++)
          for (int k = 0; k < t.getColumnCount() && row < 0; k++)
            if (same(t.getValueAt(r, k), item))
              row = r;
        if (row < 0)
          continue;
        t.setRowSelectionInterval(row, row);
      }
      else
        continue;
      System.out.println("[host] selected " + item);
      return true;
    }
    return false;
  }

  /** Prints the shown fields of a page as the user reads them (label = value; passwords masked). */
  public static void print(Component page, java.io.PrintStream out)
  {
    for (Component c : components(page))
    {
      if (!(c instanceof JLabel) || !shown(c, page) || ((JLabel) c).getLabelFor() == null || !shown(((JLabel) c).getLabelFor(), page))
        continue;
      Component f = ((JLabel) c).getLabelFor();
      Object v = f instanceof javax.swing.JPasswordField ? ((javax.swing.JPasswordField) f).getPassword().length == 0 ? "" : "****"
        : f instanceof JTextComponent ? ((JTextComponent) f).getText() : f instanceof JComboBox ? ((JComboBox) f).getSelectedItem()
        : f instanceof AbstractButton ? ((AbstractButton) f).isSelected() : null;
      if (v != null)
        out.println("  " + ((JLabel) c).getText() + " = " + v);
    }
    for (Component c : components(page))
      if (c instanceof javax.swing.JToggleButton && shown(c, page) && ((AbstractButton) c).getText() != null)
        out.println("  " + ((AbstractButton) c).getText() + " = " + ((AbstractButton) c).isSelected());
  }

  /** The shown read-only texts of a page (labels, and texts the page writes for the user to read), labelled as printed. */
  private static java.util.Map<Component, String> readOnly(Component page)
  {
    java.util.Map<Component, String> out = new java.util.LinkedHashMap<Component, String>();
    for (Component c : components(page))
    {
      if (c instanceof JLabel && shown(c, page))
        out.put(c, java.util.Objects.toString(((JLabel) c).getText(), "").trim());
      if (!(c instanceof JTextComponent) || ((JTextComponent) c).isEditable() || !shown(c, page))
        continue;
      String label = "";
      for (Component l : components(page))
        if (l instanceof JLabel && ((JLabel) l).getLabelFor() == c)
          label = ((JLabel) l).getText() + " = ";
      out.put(c, ((JTextComponent) c).getText().trim().isEmpty() ? "" : label + ((JTextComponent) c).getText().trim());
    }
    return out;
  }

  private static int indexOf(javax.swing.ListModel m, String item)
  {
    for (int i = 0; i < m.getSize(); i++)
      if (same(m.getElementAt(i), item))
        return i;
    return -1;
  }

  /**
   * The shown component a label or button text names (a label gives the field it is for), or the
   * field of that name in the class of the page or of one of its parts; buttons only when press.
   */
  static Component find(Component page, Object owner, String key, boolean press)
  {
    List<Component> all = components(page);
    for (Component c : all)
    {
      if (!shown(c, page))
        continue;
      if (c instanceof JLabel && !press && same(((JLabel) c).getText(), key) && ((JLabel) c).getLabelFor() != null)
        return ((JLabel) c).getLabelFor();
      if (c instanceof AbstractButton && (press ? !(c instanceof javax.swing.JToggleButton) : c instanceof javax.swing.JToggleButton)
          && (same(((AbstractButton) c).getText(), key) || same(((AbstractButton) c).getToolTipText(), key)))
        return c;
      if (key.equals(c.getName()))
        return c;
    }
    List<Object> parts = new ArrayList<Object>(all);
    parts.add(0, owner);
    for (Object c : parts)
    {
      for (Class<?> k = c == null ? null : c.getClass(); k != null && k != Object.class && !k.getName().startsWith("javax.swing."); k = k.getSuperclass())
      {
        for (java.lang.reflect.Field f : k.getDeclaredFields())
        {
          if (!f.getName().equals(key) || !Component.class.isAssignableFrom(f.getType()))
            continue;
          try
          {
            f.setAccessible(true);
            Object o = f.get(c);
            if (o != null)
              return (Component) o;
          }
          catch (Exception e)
          {
            // not readable: not a field the user sees
          }
        }
      }
    }
    return null;
  }

  /** Visible up to the page (a hidden card or panel does not count). */
  private static boolean shown(Component c, Component page)
  {
    for (Component p = c; p != null && p != page; p = p.getParent())
      if (!p.isVisible())
        return false;
    return true;
  }

  private static List<Component> components(Component root)
  {
    List<Component> out = new ArrayList<Component>();
    out.add(root);
    for (int i = 0; i < out.size(); i++)
      if (out.get(i) instanceof Container)
        for (Component k : ((Container) out.get(i)).getComponents())
          out.add(k);
    return out;
  }

  /** A text as the user reads it, and the key as typed: no mnemonic marker, markup, trailing colon; case ignored. */
  private static boolean same(Object text, String key)
  {
    return text != null && plain(text.toString()).equalsIgnoreCase(plain(key));
  }

  private static String plain(String text)
  {
    String t = text.replace("&", "").replaceAll("<[^>]*>", "").trim();
    return t.endsWith(":") ? t.substring(0, t.length() - 1).trim() : t;
  }
}
