// Stand-in for the host UI toolkit (oracle.bali.ewt.wizard.ReentrantWizard): plain Swing, only the members the plug-in calls.
package oracle.bali.ewt.wizard;

/** A wizard re-opened to edit: every page can be reached and finished from. */
public class ReentrantWizard extends Wizard
{
  public ReentrantWizard() {}
}
