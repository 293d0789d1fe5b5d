// Stand-in for the host UI toolkit (oracle.bali.ewt.wizard.WizardListener): only the members the plug-in calls.
package oracle.bali.ewt.wizard;

public interface WizardListener extends java.util.EventListener
{
  default void wizardSelectionChanged(WizardEvent e) {}
  default void wizardApplyState(WizardEvent e) {}
  default void wizardCanceled(WizardEvent e) {}
  default void wizardFinished(WizardEvent e) {}
}
