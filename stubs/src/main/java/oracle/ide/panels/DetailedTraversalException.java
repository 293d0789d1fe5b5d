// Stand-in for the IDE host API (oracle.ide.panels.DetailedTraversalException): only the members the plug-in calls.
package oracle.ide.panels;

public class DetailedTraversalException extends TraversalException
{
  public DetailedTraversalException(String message) { super(message); }
  public DetailedTraversalException(String message, String title) { super(message, title); }
  public DetailedTraversalException(Throwable cause, String title)
  {
    super(cause == null ? null : (cause.getMessage() != null ? cause.getMessage() : cause.toString()), title);
    initCause(cause);
  }
}
