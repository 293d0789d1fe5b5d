// Stand-in for the IDE host API (oracle.ide.wizard.TitledWizardDialog): plain Swing, only the members the plug-in calls.
package oracle.ide.wizard;

import java.awt.Component;
import java.awt.Window;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.WizardDialog;

/** The IDE's wizard window around a bali wizard, with an optional welcome page. */
public class TitledWizardDialog extends WizardDialog
{
  public TitledWizardDialog(BaseWizard wizard, Window owner)
  {
    super(wizard, owner);
  }

  public static TitledWizardDialog createWizardDialog(BaseWizard wizard, Component parent, String title)
  {
    Window w = parent == null ? null
        : (parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent));
    TitledWizardDialog d = new TitledWizardDialog(wizard, w);
    d.setWizardTitle(title);
    return d;
  }

  public void setWelcomePage(WizardWelcomePage page) { setWelcomeWizardPage(page); }
}
