// Stand-in for the host UI toolkit (oracle.bali.ewt.wizard.Wizard): plain Swing, only the members the plug-in calls.
package oracle.bali.ewt.wizard;

/** A wizard whose pages are visited in order. */
public class Wizard extends BaseWizard
{
  public Wizard() {}
}
