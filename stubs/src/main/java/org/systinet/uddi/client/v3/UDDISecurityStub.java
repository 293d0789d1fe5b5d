// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.UDDISecurityStub): only the members the plug-in calls.
// Its calls go to the replacement registry (host.uddi) at the security URL.
package org.systinet.uddi.client.v3;

import host.uddi.Beans;
import host.uddi.RegistryClient;

import org.systinet.uddi.client.v3.struct.AuthToken;
import org.systinet.uddi.client.v3.struct.Discard_authToken;
import org.systinet.uddi.client.v3.struct.Get_authToken;
import org.w3c.dom.Element;

public class UDDISecurityStub implements UDDI_Security_PortType {
    private final String url;

    private UDDISecurityStub(String url) {
        this.url = url;
    }

    public static UDDI_Security_PortType getInstance(String url) throws javax.xml.soap.SOAPException {
        return new UDDISecurityStub(url);
    }

    public AuthToken get_authToken(Get_authToken body) throws UDDIException {
        Element req = RegistryClient.request("get_authToken");
        RegistryClient.add(req, "userID", body.getUserID());
        RegistryClient.add(req, "cred", body.getCred());
        Element r = UDDIInquiryStub.call(url, req);
        return Beans.mapAll(r, "authToken", AuthToken.class).get(0);
    }

    public void discard_authToken(Discard_authToken body) throws UDDIException {
        Element req = RegistryClient.request("discard_authToken");
        RegistryClient.add(req, "authInfo", body.getAuthInfo());
        UDDIInquiryStub.call(url, req);
    }
}
