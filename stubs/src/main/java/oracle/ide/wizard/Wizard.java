// Stand-in for the IDE host API (oracle.ide.wizard.Wizard): only the members the plug-in calls.
package oracle.ide.wizard;

import javax.swing.Icon;

import oracle.ide.Context;

/** A gallery item: the host calls invoke(context) when the user picks it. */
public abstract class Wizard
{
  public abstract boolean invoke(Context context);

  public boolean isAvailable(Context context) { return true; }
  public String getShortLabel() { return getClass().getSimpleName(); }
  public String getLongLabel() { return getShortLabel(); }
  public String getName() { return getShortLabel(); }
  public Icon getIcon() { return null; }
  public String getMenuSpecification() { return null; }
  public String toString() { return getShortLabel(); }
}
