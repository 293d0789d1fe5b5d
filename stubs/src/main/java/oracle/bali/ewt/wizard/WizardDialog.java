// Stand-in for the host UI toolkit (oracle.bali.ewt.wizard.WizardDialog): plain Swing, only the members the plug-in calls.
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.dialog.JEWTDialog;

/**
 * The window of a wizard: the current page with Back, Next, Finish and Cancel, which call the
 * wizard's back(), next(), finish() and cancel(). runDialog() is true when the wizard finished.
 * With no display no window opens: the dialog goes to host.Dialogs (a driver may press the same
 * buttons through getWizard()).
 */
public class WizardDialog extends JEWTDialog
{
  private final BaseWizard wizard;
  private String wizardTitle;
  private WizardPage welcome;
  private boolean finished;
  private final JPanel pageArea = new JPanel(new BorderLayout());
  private final JLabel pageTitle = new JLabel();
  private JButton backButton, nextButton, finishButton;

  public WizardDialog(BaseWizard wizard, Window owner)
  {
    super(owner, null, 0);
    this.wizard = wizard;
  }

  public BaseWizard getWizard() { return wizard; }
  public void setWizardTitle(String title) { wizardTitle = title; setTitle(title); }
  public String getWizardTitle() { return wizardTitle; }
  public void setWelcomeWizardPage(WizardPage page) { welcome = page; }
  public WizardPage getWelcomeWizardPage() { return welcome; }

  public boolean runDialog()
  {
    finished = false;
    if (welcome != null && !wizard.containsPage(welcome))
      wizard.insertPage(welcome, 0);
    wizard.start();
    // With no display, this stub passes the dialog to host.Dialogs.runHeadless and returns its
    // result without building any window or buttons. The library's WizardDialog instead shows its
    // modal dialog in runDialog. The stub still inserts the welcome page and calls wizard.start()
    // before this check.
    if (host.Dialogs.isHeadless())
      return host.Dialogs.runHeadless(this, wizardTitle);

    removeAll();
    pageTitle.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    add(pageTitle, BorderLayout.NORTH);
    pageArea.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
    add(pageArea, BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    backButton = new JButton("< Back");
    nextButton = new JButton("Next >");
    finishButton = new JButton("Finish");
    JButton cancelButton = new JButton("Cancel");
    backButton.addActionListener(e -> { wizard.back(); refresh(); });
    nextButton.addActionListener(e -> { wizard.next(); refresh(); });
    finishButton.addActionListener(e -> { if (wizard.finish()) { finished = true; getDialog().setVisible(false); } else refresh(); });
    cancelButton.addActionListener(e -> { wizard.cancel(); getDialog().setVisible(false); });
    buttons.add(backButton);
    buttons.add(nextButton);
    buttons.add(finishButton);
    buttons.add(cancelButton);
    add(buttons, BorderLayout.SOUTH);
    wizard.addStateListener(this::refresh);
    refresh();
    setPreferredSize(new Dimension(760, 560));
    javax.swing.JDialog w = getDialog();
    w.pack();
    w.setLocationRelativeTo(getOwner());
    w.setVisible(true);
    return finished;
  }

  private void refresh()
  {
    if (backButton == null)
      return;
    Component c = wizard.getCurrentContent();
    if (pageArea.getComponentCount() == 0 || pageArea.getComponent(0) != c)
    {
      pageArea.removeAll();
      if (c != null)
        pageArea.add(c, BorderLayout.CENTER);
      pageArea.revalidate();
      pageArea.repaint();
      final Component focus = wizard.getInitialFocus();
      if (focus != null)
        javax.swing.SwingUtilities.invokeLater(focus::requestFocusInWindow);
    }
    String label = wizard.getCurrentLabel();
    pageTitle.setText(label == null ? "" : label);
    backButton.setEnabled(wizard.canGoBack());
    nextButton.setEnabled(wizard.canAdvance());
    finishButton.setEnabled(wizard.canFinish());
  }
}
