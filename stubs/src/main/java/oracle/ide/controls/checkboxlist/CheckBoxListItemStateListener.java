// Stand-in for the IDE host API (oracle.ide.controls.checkboxlist.CheckBoxListItemStateListener): only the members the plug-in calls.
package oracle.ide.controls.checkboxlist;

/** Told when a row's checkbox changes; the source is the row's CheckBoxListCellData. */
public interface CheckBoxListItemStateListener extends java.util.EventListener
{
  void stateChanged(Object source);
}
