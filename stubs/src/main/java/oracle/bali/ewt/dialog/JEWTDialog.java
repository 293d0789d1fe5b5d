// Stand-in for the host UI toolkit (oracle.bali.ewt.dialog.JEWTDialog): plain Swing, only the members the plug-in calls.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * A modal dialog with a header, a content component and OK/Cancel buttons. The dialog object is
 * the panel that the window shows (so it can be built, filled and answered with no display); the
 * window itself is made by runDialog when windows are shown. OK first asks the vetoable-change
 * listeners (a "dialog closing" event), then calls dismissDialog(false); Cancel calls
 * dismissDialog(true). With no window runDialog hands the dialog to host.Dialogs, whose driver
 * may press the same buttons (pressOK, pressCancel).
 */
public class JEWTDialog extends JPanel
{
  public static final int BUTTON_OK = 1;
  public static final int BUTTON_CANCEL = 2;
  public static final int BUTTON_HELP = 4;
  public static final int BUTTON_DEFAULT = BUTTON_OK | BUTTON_CANCEL;
  private static final String CLOSING = "dialogClosing";

  private final VetoableChangeSupport vetoes = new VetoableChangeSupport(this);
  private final Window owner;
  private String title;
  private Component content;
  private DialogHeader header;
  private int buttonMask;
  private boolean okEnabled = true;
  private boolean ok;
  private boolean resizable = true;
  private Component initialFocus;
  private JButton okButton;
  private JDialog window;

  public JEWTDialog(Window owner, String title, int buttonMask)
  {
    super(new BorderLayout());
    this.owner = owner;
    this.title = title;
    this.buttonMask = buttonMask;
  }

  public static JEWTDialog createDialog(Component parent, String title, int buttonMask)
  {
    Window w = parent == null ? null
        : (parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent));
    return new JEWTDialog(w, title, buttonMask);
  }

  public static boolean isDialogClosingEvent(PropertyChangeEvent e)
  {
    return e != null && CLOSING.equals(e.getPropertyName());
  }

  public Window getOwner() { return owner; }
  public void setTitle(String title) { this.title = title; if (window != null) window.setTitle(title); }
  public String getTitle() { return title; }
  public void setContent(Component content) { this.content = content; }
  public Component getContent() { return content; }
  /** The container the dialog's parts are laid out in. */
  public java.awt.Container getContentPane() { return this; }
  public void setDialogHeader(DialogHeader header) { this.header = header; }
  public DialogHeader getDialogHeader() { return header; }
  public void setButtonMask(int mask) { this.buttonMask = mask; }
  public int getButtonMask() { return buttonMask; }
  public void setInitialFocus(Component c) { this.initialFocus = c; }
  public void setResizable(boolean b) { resizable = b; }
  public void setMinimumSize(int width, int height) { setMinimumSize(new Dimension(width, height)); }
  public void pack() { if (window != null) window.pack(); }
  public boolean isOKButtonEnabled() { return okEnabled; }
  public void setOKButtonEnabled(boolean enabled)
  {
    okEnabled = enabled;
    if (okButton != null)
      okButton.setEnabled(enabled);
  }

  public void addVetoableChangeListener(VetoableChangeListener l) { vetoes.addVetoableChangeListener(l); }
  public void removeVetoableChangeListener(VetoableChangeListener l) { vetoes.removeVetoableChangeListener(l); }

  /** The window of this dialog, made on first use; null when no window is shown. */
  public JDialog getDialog()
  {
    if (window == null && !host.Dialogs.isHeadless())
    {
      window = new JDialog(owner, title, java.awt.Dialog.ModalityType.APPLICATION_MODAL);
      window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      window.addWindowListener(new java.awt.event.WindowAdapter()
      {
        public void windowClosing(java.awt.event.WindowEvent e) { pressCancel(); }
      });
      window.setContentPane(this);
    }
    return window;
  }

  /** Lays out header, content and buttons in this panel. */
  protected void layoutDialog()
  {
    removeAll();
    if (header != null)
      add(header, BorderLayout.NORTH);
    if (content != null)
      add(content, BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    if ((buttonMask & BUTTON_OK) != 0)
    {
      okButton = new JButton("OK");
      okButton.setEnabled(okEnabled);
      okButton.addActionListener(e -> pressOK());
      buttons.add(okButton);
    }
    if ((buttonMask & BUTTON_CANCEL) != 0 || buttonMask == 0)
    {
      JButton cancel = new JButton("Cancel");
      cancel.addActionListener(e -> pressCancel());
      buttons.add(cancel);
    }
    add(buttons, BorderLayout.SOUTH);
  }

  /** Shows the dialog modally; true when it was closed with OK. */
  public boolean runDialog()
  {
    ok = false;
    if (host.Dialogs.isHeadless())
      return host.Dialogs.runHeadless(this, title);
    layoutDialog();
    JDialog w = getDialog();
    if (okButton != null)
      w.getRootPane().setDefaultButton(okButton);
    w.setResizable(resizable);
    w.pack();
    w.setLocationRelativeTo(owner);
    if (initialFocus != null)
      SwingUtilities.invokeLater(initialFocus::requestFocusInWindow);
    w.setVisible(true);
    return ok;
  }

  /** The OK button: the closing listeners may veto, then dismissDialog(false). Returns whether it closed. */
  public boolean pressOK()
  {
    if (!okEnabled)
      return false;
    try
    {
      vetoes.fireVetoableChange(new PropertyChangeEvent(this, CLOSING, Boolean.FALSE, Boolean.TRUE));
    }
    catch (PropertyVetoException e)
    {
      return false;
    }
    dismissDialog(false);
    return ok;
  }

  /** The Cancel button. */
  public void pressCancel()
  {
    dismissDialog(true);
  }

  /** Closes the dialog; subclasses check their fields here and return without calling super to stay open. */
  protected void dismissDialog(boolean cancelled)
  {
    ok = !cancelled;
    if (window != null)
      window.setVisible(false);
  }

  /** Closes the window for good. */
  public void dispose()
  {
    if (window != null)
      window.dispose();
    window = null;
  }

  public boolean isOK() { return ok; }
}
