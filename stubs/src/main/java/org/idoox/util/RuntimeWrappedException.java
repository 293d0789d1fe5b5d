// Stand-in for Systinet's runtime library (org.idoox.util.RuntimeWrappedException): only the members the plug-in calls.
package org.idoox.util;

/** Wraps a transport failure of a UDDI call. */
public class RuntimeWrappedException extends RuntimeException {
    public RuntimeWrappedException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
