// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.wsdl2uddi.v3.struct.Wsdl): only the members the plug-in calls.
package org.systinet.uddi.client.wsdl2uddi.v3.struct;

public class Wsdl {
    private final String wsdlLocation;

    public Wsdl(String wsdlLocation) {
        this.wsdlLocation = wsdlLocation;
    }

    public String getWsdlLocation() {
        return wsdlLocation;
    }
}
