// Stand-in for the IDE host API (oracle.ide.dialogs.WizardLauncher): only the members the plug-in calls.
package oracle.ide.dialogs;

import oracle.bali.ewt.dialog.JEWTDialog;

/** Runs a wizard or dialog modally; true when it was finished with Finish/OK. */
public final class WizardLauncher
{
  private WizardLauncher() {}

  public static boolean runDialog(JEWTDialog dialog)
  {
    return dialog != null && dialog.runDialog();
  }
}
