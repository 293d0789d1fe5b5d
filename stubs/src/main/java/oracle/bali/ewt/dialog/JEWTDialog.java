// Stand-in for the host UI toolkit (oracle.bali.ewt.dialog.JEWTDialog): plain Swing, only the members the plug-in calls.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A modal dialog with a header, a content component and OK/Cancel/Help buttons. OK first asks the
 * vetoable-change listeners (a "dialog closing" event), then dismissDialog(false); Cancel calls
 * dismissDialog(true). With no display runDialog opens no window and hands the dialog to
 * host.Dialogs.
 */
public class JEWTDialog extends JDialog
{
  public static final int BUTTON_OK = 1;
  public static final int BUTTON_CANCEL = 2;
  public static final int BUTTON_HELP = 4;
  public static final int BUTTON_DEFAULT = BUTTON_OK | BUTTON_CANCEL;
  private static final String CLOSING = "dialogClosing";

  private final VetoableChangeSupport vetoes = new VetoableChangeSupport(this);
  private Component content;
  private DialogHeader header;
  private int buttonMask;
  private boolean okEnabled = true;
  private boolean ok;
  private Component initialFocus;
  private JButton okButton;
  private final String title;

  public JEWTDialog(Frame owner, String title, int buttonMask)
  {
    super(GraphicsEnvironment.isHeadless() ? null : owner, title, true);
    this.title = title;
    this.buttonMask = buttonMask;
  }

  public JEWTDialog(Dialog owner, String title, int buttonMask)
  {
    super(GraphicsEnvironment.isHeadless() ? null : owner, title, true);
    this.title = title;
    this.buttonMask = buttonMask;
  }

  public JEWTDialog(Window owner, String title, int buttonMask)
  {
    super(GraphicsEnvironment.isHeadless() ? null : owner, title, ModalityType.APPLICATION_MODAL);
    this.title = title;
    this.buttonMask = buttonMask;
  }

  public static JEWTDialog createDialog(Component parent, String title, int buttonMask)
  {
    Window w = parent == null || GraphicsEnvironment.isHeadless() ? null
        : (parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent));
    return new JEWTDialog(w, title, buttonMask);
  }

  public static boolean isDialogClosingEvent(PropertyChangeEvent e)
  {
    return e != null && CLOSING.equals(e.getPropertyName());
  }

  public void setMinimumSize(int width, int height) { setMinimumSize(new java.awt.Dimension(width, height)); }
  public void setContent(Component content) { this.content = content; }
  public Component getContent() { return content; }
  public void setDialogHeader(DialogHeader header) { this.header = header; }
  public DialogHeader getDialogHeader() { return header; }
  public void setButtonMask(int mask) { this.buttonMask = mask; }
  public int getButtonMask() { return buttonMask; }
  public void setInitialFocus(Component c) { this.initialFocus = c; }
  public boolean isOKButtonEnabled() { return okEnabled; }
  public void setOKButtonEnabled(boolean enabled)
  {
    okEnabled = enabled;
    if (okButton != null)
      okButton.setEnabled(enabled);
  }

  public void addVetoableChangeListener(VetoableChangeListener l) { vetoes.addVetoableChangeListener(l); }
  public void removeVetoableChangeListener(VetoableChangeListener l) { vetoes.removeVetoableChangeListener(l); }

  /** Shows the dialog; true when it was closed with OK. */
  public boolean runDialog()
  {
    ok = false;
    if (GraphicsEnvironment.isHeadless())
      return host.Dialogs.runHeadless(this, title);
    getContentPane().removeAll();
    getContentPane().setLayout(new BorderLayout());
    if (header != null)
      getContentPane().add(header, BorderLayout.NORTH);
    if (content != null)
      getContentPane().add(content, BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    if ((buttonMask & BUTTON_OK) != 0)
    {
      okButton = new JButton("OK");
      okButton.setEnabled(okEnabled);
      okButton.addActionListener(e -> pressOK());
      buttons.add(okButton);
      getRootPane().setDefaultButton(okButton);
    }
    if ((buttonMask & BUTTON_CANCEL) != 0 || buttonMask == 0)
    {
      JButton cancel = new JButton("Cancel");
      cancel.addActionListener(e -> pressCancel());
      buttons.add(cancel);
    }
    getContentPane().add(buttons, BorderLayout.SOUTH);
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(java.awt.event.WindowEvent e) { pressCancel(); }
    });
    pack();
    setLocationRelativeTo(getOwner());
    if (initialFocus != null)
      SwingUtilities.invokeLater(initialFocus::requestFocusInWindow);
    setVisible(true);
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
    setVisible(false);
    dispose();
  }

  public boolean isOK() { return ok; }
}
