// Stand-in for the IDE host API (oracle.ide.index.LockFailedException): only the members the plug-in calls.
package oracle.ide.index;

public class LockFailedException extends Exception {
    public LockFailedException(String message) {
        super(message);
    }
}
