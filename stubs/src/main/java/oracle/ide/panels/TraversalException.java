// Stand-in for the IDE host API (oracle.ide.panels.TraversalException): only the members the plug-in calls.
package oracle.ide.panels;

/** Thrown by a page that refuses to be left; the wizard shows the message and stays on the page. */
public class TraversalException extends Exception
{
  private String title;

  public TraversalException(String message) { super(message); }
  /** Wraps a cause (declared as Object so that new TraversalException(null) still means a null message). */
  public TraversalException(Object cause)
  {
    super(cause instanceof Throwable ? ((Throwable) cause).getMessage() : String.valueOf(cause),
          cause instanceof Throwable ? (Throwable) cause : null);
  }
  public TraversalException(String message, String title) { super(message); this.title = title; }
  public TraversalException(String message, String title, String helpID) { this(message, title); }

  public String getTitle() { return title; }

  public void showMessageDialog(java.awt.Component parent)
  {
    if (getMessage() == null)
      return;
    if (host.Dialogs.isHeadless())
      System.err.println((title != null ? title + ": " : "") + getMessage());
    else
      javax.swing.JOptionPane.showMessageDialog(parent, getMessage(), title, javax.swing.JOptionPane.ERROR_MESSAGE);
  }
}
