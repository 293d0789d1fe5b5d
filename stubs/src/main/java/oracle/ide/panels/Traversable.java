// Stand-in for the IDE host API (oracle.ide.panels.Traversable): only the members the plug-in calls.
package oracle.ide.panels;

import java.awt.Component;

/** A page of a wizard or dialog: entered and left with the shared TraversableContext. */
public interface Traversable
{
  default void onEntry(TraversableContext dataContext) {}
  /** Leaving the page; throwing keeps the user on it. */
  default void onExit(TraversableContext dataContext) throws TraversalException {}
  default Component getComponent() { return this instanceof Component ? (Component) this : null; }
  /** The key of the FSM transition to take when going forward (null: the state's default). */
  default Object getExitTransition() { return null; }
  default String getHelpID() { return null; }
}
