// Stand-in for the IDE host API (oracle.ide.dialogs.OnePageWizardDialogFactory): only the members the plug-in calls.
package oracle.ide.dialogs;

import java.awt.Component;

import oracle.bali.ewt.dialog.JEWTDialog;

/** Makes an OK/Cancel dialog around one page. */
public final class OnePageWizardDialogFactory
{
  private OnePageWizardDialogFactory() {}

  public static JEWTDialog createJEWTDialog(Component parent, Component content, Component initialFocus, String title, int buttonMask)
  {
    JEWTDialog d = JEWTDialog.createDialog(parent, title, buttonMask);
    d.setContent(content);
    d.setInitialFocus(initialFocus);
    return d;
  }
}
