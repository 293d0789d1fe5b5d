// Stand-in for the IDE host API (oracle.jdevimpl.wizard.project.NewEmptyProjectWizard): only the members the plug-in calls.
package oracle.jdevimpl.wizard.project;

import oracle.ide.Context;
import oracle.ide.wizard.Wizard;

/** The host's "new empty project" wizard; the host example creates projects only from --project. */
public class NewEmptyProjectWizard extends Wizard
{
  public boolean invoke(Context context)
  {
    System.out.println("[host] new empty project: not offered by this host (use --project DIR)");
    return false;
  }
}
