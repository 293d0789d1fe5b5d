// Stand-in for the IDE host API (oracle.ide.panels.TDialogLauncher): plain Swing, only the members the plug-in calls.
package oracle.ide.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.dialog.DialogHeader;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.util.Namespace;

/**
 * Shows one Traversable in an OK/Cancel dialog. showDialog() calls onEntry with a
 * TraversableContext over the namespace; OK calls onExit (a TraversalException is shown and keeps
 * the dialog open) and closes; the result is true for OK. With no display no window opens: the
 * launcher goes to host.Dialogs, whose driver may call ok() or cancel().
 */
public class TDialogLauncher
{
  private final Component parent;
  private final String title;
  private final Traversable traversable;
  private final Namespace namespace;
  private Dimension initialSize;
  private boolean pack;
  private DialogHeader header;
  private TraversableContext context;
  private JEWTDialog dialog;
  private TraversalException lastError;
  private oracle.ide.dialogs.DialogRunnerCallback callback;

  public TDialogLauncher(Component parent, String title, Traversable traversable, Namespace namespace)
  {
    this(parent, title, traversable, namespace, (oracle.ide.dialogs.DialogRunnerCallback) null);
  }

  public TDialogLauncher(Component parent, String title, Traversable traversable, Namespace namespace, oracle.ide.dialogs.DialogRunnerCallback callback)
  {
    this.parent = parent;
    this.title = title;
    this.traversable = traversable;
    this.namespace = namespace == null ? new Namespace() : namespace;
    this.callback = callback;
  }

  public void setInitialSize(Dimension d) { initialSize = d; }
  public void setInitialSize(int width, int height) { initialSize = new Dimension(width, height); }
  public Dimension getDefaultInitialSize() { return new Dimension(500, 400); }
  public void setPackDialog(boolean b) { pack = b; }
  public void setDialogHeader(DialogHeader header) { this.header = header; }
  public Traversable getTraversable() { return traversable; }
  public TraversableContext getTraversableContext() { return context; }
  public String getTitle() { return title; }
  public TraversalException getLastError() { return lastError; }

  /** Builds the dialog (called by showDialog when there is a display). */
  public JEWTDialog initDialog()
  {
    if (dialog != null || host.Dialogs.isHeadless())
      return dialog;
    dialog = JEWTDialog.createDialog(parent, title, JEWTDialog.BUTTON_DEFAULT);
    dialog.setDialogHeader(header);
    dialog.setContent(traversable.getComponent());
    dialog.addVetoableChangeListener(e -> {
      if (JEWTDialog.isDialogClosingEvent(e) && !exit())
        throw new java.beans.PropertyVetoException("page refused", e);
    });
    return dialog;
  }

  public boolean showDialog()
  {
    context = new TraversableContext(namespace, TraversableContext.FORWARD_TRAVERSAL);
    context.setDialogCallbacks(enable -> { if (dialog != null) dialog.setOKButtonEnabled(enable); });
    traversable.onEntry(context);
    if (host.Dialogs.isHeadless())
      return host.Dialogs.runHeadless(this, title);
    initDialog();
    Dimension size = initialSize != null ? initialSize : getDefaultInitialSize();
    if (!pack && traversable.getComponent() instanceof JComponent)
      ((JComponent) traversable.getComponent()).setPreferredSize(size);
    if (callback != null)
      callback.dialogAboutToRun(dialog.getDialog());
    boolean ok = dialog.runDialog();
    dialog = null;
    return ok;
  }

  private boolean exit()
  {
    try
    {
      traversable.onExit(context);
      return true;
    }
    catch (TraversalException e)
    {
      lastError = e;
      e.showMessageDialog(dialog != null ? dialog : parent);
      return false;
    }
  }

  /** The OK button: true when the page accepted to be left. */
  public boolean ok()
  {
    return exit();
  }

  public void dispose()
  {
    if (dialog != null)
      dialog.dispose();
    dialog = null;
  }
}
