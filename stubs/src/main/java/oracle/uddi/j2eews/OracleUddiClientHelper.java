// Stand-in for Oracle's UDDI client library (oracle.uddi.j2eews.OracleUddiClientHelper): only the members the plug-in calls.
package oracle.uddi.j2eews;

import oracle.uddi.client.UddiClient;

public class OracleUddiClientHelper {
    private final UddiClient client;

    public OracleUddiClientHelper(UddiClient client) {
        this.client = client;
    }

    public UddiClient getUddiClient() {
        return client;
    }
}
