// Stand-in for the host UI toolkit (oracle.bali.ewt.wizard.WizardAdapter): only the members the plug-in calls.
package oracle.bali.ewt.wizard;

public abstract class WizardAdapter implements WizardListener
{
  public void wizardSelectionChanged(WizardEvent e) {}
  public void wizardApplyState(WizardEvent e) {}
  public void wizardCanceled(WizardEvent e) {}
  public void wizardFinished(WizardEvent e) {}
}
