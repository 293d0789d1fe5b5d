/*
 * Maps the UDDI URL protocol names to their stream handlers: the plain binding template protocol,
 * its v2 and v3 variants, and the service report protocol. The service report protocol gets an
 * inline handler that opens a ServiceReportURLConnection. Names are compared exactly, and null is
 * returned for any other name so that java.net.URL looks for a handler elsewhere.
 */
package oracle.jdevimpl.webservices.uddi.net;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

import oracle.jdevimpl.webservices.uddi.net.v2.V2BindingTemplateStreamHandler;
import oracle.jdevimpl.webservices.uddi.net.v3.V3BindingTemplateStreamHandler;

public final class UDDIStreamHandlerFactory implements URLStreamHandlerFactory
{
    /**
     * BindingTemplateHelper matches these names by prefix, and only the v2 and v3 names make it
     * strip two path segments.
     */
    public static final String BT_PROTOCOL = "jdev.uddi.bindingtemplate";
    public static final String BT_PROTOCOL_V2 = "jdev.uddi.bindingtemplate.v2";
    public static final String BT_PROTOCOL_V3 = "jdev.uddi.bindingtemplate.v3";
    
    public static final String SERVICE_REPORT_PROTOCOL = "jdev.uddi.servicereport";
    
    @Override
    public URLStreamHandler createURLStreamHandler(String protocol)
    {
        if (BT_PROTOCOL.equals(protocol))
        {
            return new BindingTemplateStreamHandler();
        }
        
        if (BT_PROTOCOL_V2.equals(protocol))
        {
            return new V2BindingTemplateStreamHandler();
        }
        
        if (BT_PROTOCOL_V3.equals(protocol))
        {
            return new V3BindingTemplateStreamHandler();
        }
        
        if (SERVICE_REPORT_PROTOCOL.equals(protocol))
        {
            return new URLStreamHandler()
            {
                @Override
                public URLConnection openConnection(URL u)
                {
                    return new ServiceReportURLConnection(u);
                }
            };
        }
        
        return null;
    }
}
