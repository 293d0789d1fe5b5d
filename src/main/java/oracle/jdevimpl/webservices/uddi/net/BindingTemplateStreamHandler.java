/*
 * Opens URLs of the plain binding template protocol by handing each one to a new
 * BindingTemplateURLConnection.
 */
package oracle.jdevimpl.webservices.uddi.net;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/*
 * UDDI Binding template URL:
 *      jdev.uddi.bindingtemplate:<inquiry endpoint>/<bindingKey>
 */
class BindingTemplateStreamHandler extends URLStreamHandler
{    
    @Override
    public URLConnection openConnection(URL u)
    {
        return new BindingTemplateURLConnection(u);
    }
}
