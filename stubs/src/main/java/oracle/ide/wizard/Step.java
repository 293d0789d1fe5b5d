// Stand-in for the IDE host API (oracle.ide.wizard.Step): only the members the plug-in calls.
package oracle.ide.wizard;

import oracle.ide.panels.Navigable;
import oracle.ide.panels.Traversable;

/** One step of an FSM wizard: a label and the page class, created with the arguments given. */
public class Step
{
  private final String label;
  private final Class<?> traversableClass;
  private final Class<?>[] argTypes;
  private final Object[] args;
  private String helpID;

  public Step(String label, Class<?> traversableClass)
  {
    this(label, traversableClass, null, null, null);
  }

  public Step(String label, Class<?> traversableClass, String helpID)
  {
    this(label, traversableClass, null, null, helpID);
  }

  public Step(String label, Class<?> traversableClass, Class<?>[] argTypes, Object[] args, String helpID)
  {
    this.label = label;
    this.traversableClass = traversableClass;
    this.argTypes = argTypes;
    this.args = args;
    this.helpID = helpID;
  }

  public Step(Class<?> traversableClass, Class<?>[] argTypes, Object[] args)
  {
    this(null, traversableClass, argTypes, args, null);
  }

  public String getLabel() { return label; }
  public String getHelpID() { return helpID; }
  public void setHelpID(String helpID) { this.helpID = helpID; }
  public Class<?> getTraversableClass() { return traversableClass; }

  /** Creates the page of this step. */
  public Traversable newTraversable()
  {
    return Navigable.newTraversable(traversableClass, argTypes, args);
  }
}
