// Stand-in for the IDE host API (oracle.ide.panels.DetailNavigable): only the members the plug-in calls.
package oracle.ide.panels;

/** A Navigable whose children are shown as the detail of its page. */
public class DetailNavigable extends Navigable
{
  public DetailNavigable(String label, Class<?> traversableClass) { super(label, traversableClass); }
  public DetailNavigable(String label, Class<?> traversableClass, Navigable[] children) { super(label, traversableClass, children); }
  public DetailNavigable(String label, Class<?> traversableClass, Class<?>[] argTypes, Object[] args) { super(label, traversableClass, argTypes, args); }
}
