// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.wsdl2uddi.v3.struct.Publish_wsdl): only the members the plug-in calls.
package org.systinet.uddi.client.wsdl2uddi.v3.struct;

public class Publish_wsdl {
    private final WsdlDetail wsdlDetail;
    private final String authInfo;

    public Publish_wsdl(WsdlDetail wsdlDetail, String authInfo) {
        this.wsdlDetail = wsdlDetail;
        this.authInfo = authInfo;
    }

    public WsdlDetail getWsdlDetail() {
        return wsdlDetail;
    }

    public String getAuthInfo() {
        return authInfo;
    }
}
