package oracle.jdevimpl.webservices.uddi.model;

import java.net.MalformedURLException;
import java.net.URL;

import javax.wsdl.Definition;
import javax.wsdl.xml.WSDLReader;

import oracle.ide.Ide;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.uddi.message.datatype.binding.TModelInstanceInfo;

/**
 * UDDIWSDLTModelInstance wraps an instance of a tModel in a WSDL artifact node.
 */
public final class UDDIWSDLTModelInstance extends WSDLArtifactNode implements UDDITModelInstance
{
  /**
   * Both fields are final and set once in the constructor; only the URL is computed lazily.
   */
  private final TModelInstanceHelper m_delegate;
  private final UDDIBindingTemplate m_bindingTemplate;
  private URL m_url;

  /**
   * Creates a new UDDIWSDLTModelInstance.
   * @param info the UDDI tModel instance.
   * @param reg the UDDI registry.
   * @param bt the UDDI binding template.
   */
  UDDIWSDLTModelInstance( TModelInstanceInfo info,
                          UDDIRegistry reg,
                          UDDIBindingTemplate bt )
  {
    m_delegate = new TModelInstanceHelper(info,reg);
    m_bindingTemplate = bt;
  }

  /**
   * Build a URL for this node.
   * We try to read a WSDL from the overview URL first; if that fails,
   * construct the UDDI WSDL uri used to retrieve the WSDL.
   */
  private void buildURL()
  {
    // The overview URL is used only if it parses as a WSDL declaring at least one service; read
    // errors are ignored and fall through to the built URL.
    Definition wsdl = null;
    // first fetch the WSDL to see if the endpoint is correct
    if (getOverviewURL() != null)
    {
      try {
        WSDLReader rdr = CachedWSDLReader.getReader();
        wsdl = rdr.readWSDL(null,getOverviewURL());
      }
      catch( Exception ex ) {
      }
    }

    // we found a WSDL file at the specified URL
    if (wsdl != null && wsdl.getServices().size() > 0)
    {
      try {
        // If the string is not a valid URL the error is shown in a dialog and m_url stays null.
        m_url = new URL(getOverviewURL());
      }
      catch( MalformedURLException mfe )
      {
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(),mfe);
      }
    }
    else
    // use the default uri
    {
      // Built as "jdev.uddi.bindingtemplate.v2:" + inquiry endpoint + "/" + binding template key +
      // "/" + tModel key + ".wsdl", e.g. endpoint E, keys B and T give
      // "jdev.uddi.bindingtemplate.v2:E/B/T.wsdl". The URL constructor rejects it unless a handler
      // for that protocol is registered.
      StringBuffer url = new StringBuffer();
      url.append("jdev.uddi.bindingtemplate.v2");
      url.append(":");
      url.append(m_delegate.getRegistry().getInquiryEndpoint());
      url.append("/");
      url.append(m_bindingTemplate.getKey());
      url.append("/");
      url.append(getTModelKey());
      url.append(".wsdl");
      try
      {
        m_url = new URL(url.toString());
      }
      catch( MalformedURLException mfe )
      {
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(),mfe);
      }
    }
  }

  /**
   * Get the description for this tModel instance.
   * @return the description of the tModel instance.
   */
  public String getDescription()
  {
    return m_delegate.getDescription();
  }

  /**
   * Get the instance detail description of the tModel instance.
   * @return the instance detail description.
   */
  public String getInstanceDetailDescription()
  {
    return m_delegate.getInstanceDetailDescription();
  }

  /**
   * Get the overview description of the tModel instance.
   */
  public String getOverviewDescription()
  {
    return m_delegate.getOverviewDescription();
  }

  /**
   * Get the overview URL of the tModel instance.
   * @return The overview URL.
   */
  public String getOverviewURL()
  {
    return m_delegate.getOverviewURL();
  }

  /**
   * Get the tModel key of the tModel that this instance references.
   * @return The tModel key of the tModel that this instance references.
   */
  public String getTModelKey()
  {
    return m_delegate.getTModelKey();
  }

  /**
   * Get the instance parameters of the tModel instance.
   * @return The instance parameters.
   */
  public String getInstanceParams()
  {
    return m_delegate.getInstanceParams();
  }

  /**
   * Returns the tModel that this instance references.
   * @return the tModel that this instance references.
   */
  public UDDITModel getTModel() throws UDDIModelException
  {
    return m_delegate.getTModel();
  }

  // -----------------------------------------------------------------------
  // Implementation of WSDLArtifactNode
  // -----------------------------------------------------------------------

  /**
   * Get the URL location of the root of this node.
   * @return the URL location of the root of this artifact.
   */
  public URL getURL()
  {
    // Built on first use; if building fails m_url stays null and the next call tries again.
    if (m_url == null)
      buildURL();
    return m_url;
  }

  /**
   * Does nothing.
   * @param u the URL of the UDDIWSDLTModelInstance.
   */
  public void setURL( URL u )
  {
  }

  /**
   * Get the short label of the artifact.
   * @return the short label of the artifact.
   */
  public String getShortLabel()
  {
    // Returns null if called before the constructor has assigned the delegate, for instance during
    // superclass construction.
    if (m_delegate == null)
      return null;
    return m_delegate.getShortLabel();
  }

  public String getToolTipText()
  {
    return m_delegate.getToolTipText();
  }

}
