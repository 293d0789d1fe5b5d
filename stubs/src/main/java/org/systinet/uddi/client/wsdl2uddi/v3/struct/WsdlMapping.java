// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.wsdl2uddi.v3.struct.WsdlMapping): only the members the plug-in calls.
package org.systinet.uddi.client.wsdl2uddi.v3.struct;

public class WsdlMapping {
    private String businessKey;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }
}
