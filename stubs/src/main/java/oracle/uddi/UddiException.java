// Stand-in for Oracle's UDDI client library (oracle.uddi.UddiException): only the members the plug-in calls.
package oracle.uddi;

public class UddiException extends Exception {
    private final Throwable wrapped;

    public UddiException(String message, Throwable wrapped) {
        super(message, wrapped);
        this.wrapped = wrapped;
    }

    public Throwable getWrappedThrowable() {
        return wrapped;
    }
}
