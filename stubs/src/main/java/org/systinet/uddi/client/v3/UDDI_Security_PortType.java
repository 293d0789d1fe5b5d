// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.UDDI_Security_PortType): only the members the plug-in calls.
package org.systinet.uddi.client.v3;

import org.systinet.uddi.client.v3.struct.AuthToken;
import org.systinet.uddi.client.v3.struct.Discard_authToken;
import org.systinet.uddi.client.v3.struct.Get_authToken;

public interface UDDI_Security_PortType {
    AuthToken get_authToken(Get_authToken body) throws UDDIException;

    void discard_authToken(Discard_authToken body) throws UDDIException;
}
