// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.wsdl2uddi.v3.Wsdl2uddiStub): only the members the plug-in calls.
// Its calls go to the replacement registry (host.uddi) at the publishing URL.
package org.systinet.uddi.client.wsdl2uddi.v3;

import java.io.IOException;

import host.uddi.Registry;
import host.uddi.RegistryClient;

import org.idoox.util.RuntimeWrappedException;
import org.systinet.uddi.client.v3.UDDIException;
import org.systinet.uddi.client.wsdl2uddi.v3.struct.Publish_wsdl;
import org.systinet.uddi.client.wsdl2uddi.v3.struct.Wsdl;
import org.systinet.uddi.client.wsdl2uddi.v3.struct.WsdlDetail;
import org.systinet.uddi.client.wsdl2uddi.v3.struct.WsdlMapping;
import org.w3c.dom.Element;

public class Wsdl2uddiStub implements Wsdl2uddiApi {
    private final String url;

    private Wsdl2uddiStub(String url) {
        this.url = url;
    }

    public static Wsdl2uddiApi getInstance(String url) throws javax.xml.soap.SOAPException {
        return new Wsdl2uddiStub(url);
    }

    public WsdlDetail publish_wsdl(Publish_wsdl body) throws UDDIException {
        Element req = RegistryClient.request("publish_wsdl");
        RegistryClient.add(req, "authInfo", body.getAuthInfo());
        RegistryClient.add(req, "wsdlLocation", body.getWsdlDetail().getWsdl().getWsdlLocation());
        RegistryClient.add(req, "businessKey", body.getWsdlDetail().getWsdlMapping().getBusinessKey());
        Element published;
        try {
            published = RegistryClient.call(url, req);
        } catch (Registry.Fault f) {
            throw new UDDIException(f.errCode, f.errno, f.getMessage());
        } catch (IOException e) {
            throw new RuntimeWrappedException(e);
        }
        // the registry's reply: the WSDL's tModel (its overviewURL the WSDL) and the services published under the business
        String location = null, businessKey = null;
        for (Element e : Registry.children(published, null)) {
            if (e.getTagName().equals("tModel") && e.getElementsByTagName("overviewURL").getLength() > 0)
                location = e.getElementsByTagName("overviewURL").item(0).getTextContent().trim();
            else if (e.getTagName().equals("businessService"))
                businessKey = e.getAttribute("businessKey");
        }
        if (location == null)
            return null; // nothing published
        WsdlMapping mapping = new WsdlMapping();
        mapping.setBusinessKey(businessKey);
        return new WsdlDetail(new Wsdl(location), mapping);
    }
}
