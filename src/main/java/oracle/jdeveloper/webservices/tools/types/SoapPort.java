/*
 * Extends Port with the settings of a SOAP endpoint: a uri, the SOAP version, and flags for DIME
 * encoding, REST and MTOM. The constructor passes name and binding to the superclass and hands it
 * the handlers and endpoint address. Everything else is kept here and has no public setter.
 */
package oracle.jdeveloper.webservices.tools.types;

import java.net.URL;

import javax.xml.namespace.QName;

public class SoapPort extends Port 
{

    private static final String DEFAULT_SOAP_VERSION = "1.1";

    private String uri;
    private String soapVersion;
    private boolean useDimeEncoding;
    private boolean restSupport;
    private boolean mtomSupport;

    public SoapPort(QName name, QName bindingName, URL endpointAddress, Handler[] handlers, String uri, String soapVersion, boolean useDimeEncoding, boolean restSupport, boolean mtomSupport) 
    {
        super(name, bindingName);
        super.setHandlers(handlers);
        super.setEndpointAddress(endpointAddress);
        this.uri = uri;
        setSoapVersion(soapVersion);
        this.useDimeEncoding = useDimeEncoding;
        this.restSupport = restSupport;
        this.mtomSupport = mtomSupport;
    }

    public String getUri() 
    {
        return uri;
    }

    public String getSoapVersion() 
    {
        return soapVersion;
    }

    /**
     * A null version falls back to 1.1, so getSoapVersion never returns null.
     */
    private void setSoapVersion(String soapVersion) 
    {
        if (soapVersion == null)
            soapVersion = DEFAULT_SOAP_VERSION;
        this.soapVersion = soapVersion;
    }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public Boolean isUseDimeEncoding() 
    {
        return useDimeEncoding;
    }

    public boolean isRestSupport() 
    {
        return restSupport;
    }
    public boolean isMtomSupport() 
    {
        return mtomSupport;
    }
}
