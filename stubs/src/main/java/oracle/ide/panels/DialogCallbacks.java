// Stand-in for the IDE host API (oracle.ide.panels.DialogCallbacks): only the members the plug-in calls.
package oracle.ide.panels;

/** Lets a page of a dialog enable or disable the dialog's OK button. */
public interface DialogCallbacks
{
  void enableOKButton(boolean enable);
}
