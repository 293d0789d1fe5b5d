// Stand-in for the IDE host API (oracle.ide.index.QueryFailedException): only the members the plug-in calls.
package oracle.ide.index;

public class QueryFailedException extends Exception {
    public QueryFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
