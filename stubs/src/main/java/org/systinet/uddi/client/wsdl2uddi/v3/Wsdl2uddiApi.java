// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.wsdl2uddi.v3.Wsdl2uddiApi): only the members the plug-in calls.
package org.systinet.uddi.client.wsdl2uddi.v3;

import org.systinet.uddi.client.v3.UDDIException;
import org.systinet.uddi.client.wsdl2uddi.v3.struct.Publish_wsdl;
import org.systinet.uddi.client.wsdl2uddi.v3.struct.WsdlDetail;

public interface Wsdl2uddiApi {
    WsdlDetail publish_wsdl(Publish_wsdl body) throws UDDIException;
}
