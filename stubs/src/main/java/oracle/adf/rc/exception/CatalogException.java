// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.exception.CatalogException): only the members the plug-in calls.
package oracle.adf.rc.exception;

import javax.naming.NamingException;

public class CatalogException extends NamingException {
    public CatalogException(Exception cause) {
        super(String.valueOf(cause.getMessage()));
        setRootCause(cause);
    }
}
