// Stand-in for the IDE host API (oracle.ide.wizard.WizardCallbacks): only the members the plug-in calls.
package oracle.ide.wizard;

import java.awt.Component;

/** What a wizard page may ask of its wizard while it is shown. */
public interface WizardCallbacks
{
  /** null leaves a button as it is. */
  void wizardEnableButtons(Boolean back, Boolean next, Boolean finish);
  void wizardSetInitialFocus(Component c);
  /** The transition the page expects to leave by (shown in the roadmap). */
  void wizardUpdateExpectedTransition(Object transition);
  /** Called from onEntry: go on past this step as if Next were pressed. */
  void wizardSkipCurrentStep();
}
