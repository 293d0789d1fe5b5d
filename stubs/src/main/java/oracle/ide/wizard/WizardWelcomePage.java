// Stand-in for the IDE host API (oracle.ide.wizard.WizardWelcomePage): plain Swing, only the members the plug-in calls.
package oracle.ide.wizard;

import oracle.bali.ewt.wizard.TitledWizardPage;
import oracle.bali.ewt.wizard.WizardPage;

/** The welcome page of a bali wizard. */
public class WizardWelcomePage extends TitledWizardPage
{
  private final String id;
  private final javax.swing.JLabel description = new javax.swing.JLabel();

  public WizardWelcomePage(String id)
  {
    super(null, null);
    this.id = id;
    setInteractiveArea(description);
  }

  public String getId() { return id; }
  public void setDescription(String text) { description.setText("<html>" + (text == null ? "" : text) + "</html>"); }
  public WizardPage getWizardPage() { return this; }
}
