// Stand-in for the IDE host API (oracle.ide.panels.ApplyEvent): only the members the plug-in calls.
package oracle.ide.panels;

/** A commit event; its source is the TraversableContext of the finishing wizard or dialog. */
public class ApplyEvent extends java.util.EventObject
{
  public ApplyEvent(Object source) { super(source); }

  public TraversableContext getTraversableContext() { return source instanceof TraversableContext ? (TraversableContext) source : null; }
}
