// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.exception.PredicateException): only the members the plug-in calls.
package oracle.adf.rc.exception;

public class PredicateException extends Exception {
    public PredicateException(String message) {
        super(message);
    }
}
