/*
 * Hands every URL it opens to a V3BindingTemplateURLConnection, which resolves the URL into a WSDL
 * document stream.
 */
package oracle.jdevimpl.webservices.uddi.net.v3;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * UDDI v3 binding-template URL StreamHandler.
 */
public class V3BindingTemplateStreamHandler extends URLStreamHandler
{

    public V3BindingTemplateStreamHandler()
    {
        super();
    }

    @Override
    public URLConnection openConnection(URL u)
    {
        return new V3BindingTemplateURLConnection(u);
    }
}
