// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.wsdl2uddi.v3.struct.WsdlDetail): only the members the plug-in calls.
package org.systinet.uddi.client.wsdl2uddi.v3.struct;

public class WsdlDetail {
    private final Wsdl wsdl;
    private final WsdlMapping wsdlMapping;

    public WsdlDetail(Wsdl wsdl, WsdlMapping wsdlMapping) {
        this.wsdl = wsdl;
        this.wsdlMapping = wsdlMapping;
    }

    public Wsdl getWsdl() {
        return wsdl;
    }

    public WsdlMapping getWsdlMapping() {
        return wsdlMapping;
    }
}
