// Stand-in for the IDE host API (oracle.ide.dialogs.ProgressException): only the members the plug-in calls.
package oracle.ide.dialogs;

public class ProgressException extends Exception
{
  public ProgressException(Throwable cause) { super(cause); }
  public ProgressException(String message) { super(message); }
}
