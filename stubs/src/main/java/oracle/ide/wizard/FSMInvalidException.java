// Stand-in for the IDE host API (oracle.ide.wizard.FSMInvalidException): only the members the plug-in calls.
package oracle.ide.wizard;

/** The states built with FSMBuilder do not make a wizard. */
public class FSMInvalidException extends Exception
{
  public FSMInvalidException(String message) { super(message); }
}
