// Stand-in for the IDE host API (oracle.ide.dialogs.DialogRunnerCallback): only the members the plug-in calls.
package oracle.ide.dialogs;

import javax.swing.JDialog;

/** Told just before a dialog is shown. */
public interface DialogRunnerCallback
{
  void dialogAboutToRun(JDialog dialog);
}
