/*
 * Hands every URL it opens to a V2BindingTemplateURLConnection, which turns the URL into a WSDL
 * document stream.
 */
package oracle.jdevimpl.webservices.uddi.net.v2;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * UDDI v2 binding-template URL StreamHandler.
 */
public class V2BindingTemplateStreamHandler extends URLStreamHandler
{
  public V2BindingTemplateStreamHandler()
  {
    super();
  }

  @Override
  public URLConnection openConnection(URL u)
  {
    return new V2BindingTemplateURLConnection(u);
  }
}
