// Stand-in for Oracle's UDDI client library (oracle.uddi.client.UddiClientException): only the members the plug-in calls.
package oracle.uddi.client;

import org.w3c.dom.Element;

/** A fault from the registry; its detail holds the UDDI dispositionReport with the errInfo errCode. */
public class UddiClientException extends oracle.uddi.UddiException {
    private final Element detail;

    public UddiClientException(String message, Element detail) {
        super(message, null);
        this.detail = detail;
    }

    public Element getDetail() {
        return detail;
    }
}
