// Stand-in for Oracle's UDDI client library (oracle.uddi.message.util.SequentialAccessOnlyException): only the members the plug-in calls.
package oracle.uddi.message.util;

public class SequentialAccessOnlyException extends oracle.uddi.UddiException {
    public SequentialAccessOnlyException(String message) {
        super(message, null);
    }
}
