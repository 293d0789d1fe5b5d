/*
 * Immutable stateful settings: recoverable flag, scope and timeout, checked by the constructor
 * before anything is stored.
 */
package oracle.jdeveloper.webservices.tools.types;

public class StatefulConfig 
{
    public enum Scope 
    {
        CALL, SESSION, ENDPOINT
    };

    private boolean recoverable;
    private Scope scope;
    private int timeout;

    public StatefulConfig(boolean recoverable, int timeout, Scope scope) 
        throws IllegalArgumentException 
    {
        // A positive timeout needs SESSION scope: (false, 30, CALL) or a null scope throws, while
        // a timeout of 0 or below passes with any scope.
        if (timeout > 0 && scope != Scope.SESSION) 
        {
            throw new IllegalArgumentException("Timeout only valid in state scope.");
        }
        this.scope = scope;
        this.timeout = timeout;
        this.recoverable = recoverable;
    }

    public boolean isRecoverable() 
    {
        return recoverable;
    }

    public Scope getScope() 
    {
        return scope;
    }

    public int getTimeout() 
    {
        return timeout;
    }

}
