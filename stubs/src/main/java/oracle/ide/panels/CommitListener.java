// Stand-in for the IDE host API (oracle.ide.panels.CommitListener): only the members the plug-in calls.
package oracle.ide.panels;

/** Told when a wizard or dialog finishes; checkCommit may veto by throwing. */
public interface CommitListener extends java.util.EventListener
{
  default void checkCommit(ApplyEvent e) throws TraversalException {}
  default void commit(ApplyEvent e) throws TraversalException {}
  default void rollback(ApplyEvent e) {}
  default void cancel(ApplyEvent e) {}
}
