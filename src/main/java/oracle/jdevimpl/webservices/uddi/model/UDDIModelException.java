package oracle.jdevimpl.webservices.uddi.model;

import java.lang.reflect.InvocationTargetException;

import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

/**
 * A class to wrap all exceptions that might occur in interacting with an
 * underlying UDDI implementation, so that the Model classes do not become
 * dependent on the details (classes) of the implementation.
 *
 * The message of a wrapped exception is derived from the underlying
 * exception it reports.
 *
 */
public final class UDDIModelException extends Exception
{

    /**
     * Construct a UddiModelException
     *
     * @param msg The message to use to identify this exception
     */
    public UDDIModelException(String msg)
    {
        super(msg);
    }

    /**
     * Construct a UddiModelException
     *
     * @param t The base Throwable from which to wrap results, and determine the
     *          exceptions message
     */
    public UDDIModelException(Throwable t)
    {
        // The message is worked out from the wrapped throwable before it is stored. Only this
        // constructor sets m_base.
        super(getMessageFor(t));
        m_base = t;
    }

    /**
     * Get the base Throwable that was wrapped
     *
     * @return null or the base Throwable passed to the constructor
     */
    public Throwable getBaseException()
    {
        return m_base;
    }

    //-------------------------------------------------------------------------
    //              M E T H O D S     ( private )
    //-------------------------------------------------------------------------

    private static String getMessageFor(Throwable t)
    {
        if (t instanceof org.apache.soap.SOAPException)
        {
            Throwable root = ((org.apache.soap.SOAPException)t)
              .getRootException();

            // Follow the SOAP root cause while it differs from the exception itself. A root equal
            // to t stops the recursion and uses t's own message.
            if (root != null && !root.equals(t))
                return getMessageFor(((org.apache.soap.SOAPException)t)
                  .getRootException());
            else
                return t.getMessage();
        }
        else if (t instanceof oracle.uddi.UddiException)
        {
            String ret = t.getMessage();

            // The wrapped throwable's message is added after a blank line, so both messages show.
            if (((oracle.uddi.UddiException)t).getWrappedThrowable() != null)
            {
                ret += "\n\n"
                  + ((oracle.uddi.UddiException)t).getWrappedThrowable()
                    .getMessage();
            }

            return ret;
        }
        else if (t instanceof java.net.UnknownHostException)
        {
            // Unknown host and connection failures go through UDDIArb formatting with the raw
            // message as the argument. No-route uses a fixed string.
            return UDDIArb.format(210, t.getMessage());
        }
        else if (t instanceof java.net.NoRouteToHostException)
        {
            return UDDIArb.getString(211);
        }
        else if (t instanceof java.net.ConnectException)
        {
            return UDDIArb.format(212, t.getMessage());
        }
        else if (t instanceof java.lang.reflect.InvocationTargetException)
        {
            java.lang.reflect.InvocationTargetException ex = (java.lang.reflect.InvocationTargetException)t;
            Throwable actual = ex.getTargetException();
            // A reflective invocation failure reuses resource 212, the connect-failure text, with
            // the target exception's message.
            return UDDIArb.format(212, actual.getMessage());
        }
        else if (t instanceof java.lang.reflect.UndeclaredThrowableException)
        {
            java.lang.reflect.UndeclaredThrowableException ex = (java.lang.reflect.UndeclaredThrowableException)t;
            Throwable actual = ex.getUndeclaredThrowable();

            // Unwrap one more level when the undeclared throwable is itself a reflective
            // invocation failure. The message is returned raw, not formatted.
            if (actual instanceof java.lang.reflect.InvocationTargetException)
            {
                actual = ((InvocationTargetException)actual).getTargetException();
                return actual.getMessage();
            }
            return actual.getMessage();
        }

        return t.getMessage();
    }

    /**
     * Stays null when the String constructor is used.
     */
    private Throwable m_base = null;
}
