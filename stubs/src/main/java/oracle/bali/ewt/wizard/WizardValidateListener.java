// Stand-in for the host UI toolkit (oracle.bali.ewt.wizard.WizardValidateListener): only the members the plug-in calls.
package oracle.bali.ewt.wizard;

/** Asked before the wizard leaves a page; cancelling the event keeps the wizard on the page. */
public interface WizardValidateListener extends java.util.EventListener
{
  void wizardValidatePage(WizardEvent e);
}
