// Stand-in for the IDE host API (oracle.ide.panels.Navigable): only the members the plug-in calls.
package oracle.ide.panels;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** A node of a dialog's page tree: a label and the page class created (by reflection) when shown. */
public class Navigable
{
  private String label;
  private final Class<?> traversableClass;
  private Class<?>[] argTypes;
  private Object[] args;
  private String helpID;
  private final List<Navigable> children = new ArrayList<Navigable>();
  private Traversable traversable;

  public Navigable(String label, Class<?> traversableClass)
  {
    this.label = label;
    this.traversableClass = traversableClass;
  }

  public Navigable(String label, Class<?> traversableClass, Navigable[] children)
  {
    this(label, traversableClass);
    addChildNavigables(children);
  }

  public Navigable(String label, Class<?> traversableClass, Class<?>[] argTypes, Object[] args)
  {
    this(label, traversableClass);
    this.argTypes = argTypes;
    this.args = args;
  }

  public Navigable(String label, Class<?> traversableClass, Class<?>[] argTypes, Object[] args, String[] keywords)
  {
    this(label, traversableClass, argTypes, args);
  }

  public String getLabel() { return label; }
  public String getShortLabel() { return label; }
  public void setLabel(String label) { this.label = label; }
  public Class<?> getTraversableClass() { return traversableClass; }
  public String getHelpID() { return helpID; }
  public void setHelpID(String helpID) { this.helpID = helpID; }

  public void addChildNavigable(Navigable child) { children.add(child); }
  public void addChildNavigables(Navigable[] more)
  {
    if (more != null)
      for (Navigable n : more)
        if (n != null)
          children.add(n);
  }
  public Navigable[] getChildNavigables() { return children.toArray(new Navigable[0]); }

  /** The page of this node, created on first use with the constructor arguments given. */
  public Traversable getTraversable()
  {
    if (traversable == null && traversableClass != null)
      traversable = newTraversable(traversableClass, argTypes, args);
    return traversable;
  }

  /** The page if it was created already, else null. */
  public Traversable getTraversableIfCreated() { return traversable; }

  public static Traversable newTraversable(Class<?> c, Class<?>[] argTypes, Object[] args)
  {
    try
    {
      Constructor<?> k = argTypes != null ? c.getDeclaredConstructor(argTypes) : c.getDeclaredConstructor();
      k.setAccessible(true);
      return (Traversable) (argTypes != null ? k.newInstance(args) : k.newInstance());
    }
    catch (InvocationTargetException e)
    {
      Throwable t = e.getCause();
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      if (t instanceof Error)
        throw (Error) t;
      throw new IllegalStateException("cannot create page " + c.getName(), t);
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("cannot create page " + c.getName(), e);
    }
  }

  public String toString() { return label; }
}
