/*
 * Presents a UDDI v3 tModel instance of a binding template as a WSDL artifact node, passing
 * descriptions, labels and the tModel key through to a UDDIV3TModelInstanceHelper. getURLPath
 * works out a WSDL location from the referenced tModel and the binding's access point, and caches
 * it once found. getOverviewURL prefers that location over the helper's. getURL builds a URL from
 * the overview location on first use and caches it. If the overview location does not read as WSDL
 * with at least one service, getURL falls back to a jdev.uddi.bindingtemplate.v3 address made from
 * the registry's inquiry endpoint, the binding key and the tModel key.
 */
package oracle.jdevimpl.webservices.uddi.model.v3;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import javax.swing.Icon;
import javax.wsdl.Definition;
import javax.wsdl.xml.WSDLReader;

import oracle.adf.rc.resource.Resource;
import oracle.ide.Ide;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.rescat2.nodes.RCWSDLArtifactNode;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

import org.systinet.uddi.client.v3.struct.AccessPoint;
import org.systinet.uddi.client.v3.struct.BindingTemplate;
import org.systinet.uddi.client.v3.struct.OverviewDoc;
import org.systinet.uddi.client.v3.struct.OverviewDocArrayList;
import org.systinet.uddi.client.v3.struct.OverviewDocArrayListIterator;
import org.systinet.uddi.client.v3.struct.OverviewURL;
import org.systinet.uddi.client.v3.struct.TModel;
import org.systinet.uddi.client.v3.struct.TModelInstanceInfo;

public final class UDDIV3WSDLTModelInstance extends RCWSDLArtifactNode implements UDDIV3TModelInstance
{

  private final UDDIV3TModelInstanceHelper m_delegate;
  private final BindingTemplate m_bindingTemplate;
  /**
   * Built by buildURL on the first getURL call. It stays null if construction fails, so the next
   * getURL call tries again.
   */
  private URL m_url;
  /**
   * Caches the location found by getURLPath. Only non-null results are stored, so a null result is
   * worked out again, tModel load included, on every call.
   */
  private String m_urlPath;

  UDDIV3WSDLTModelInstance(TModelInstanceInfo info, UDDIRegistry reg, BindingTemplate bt)
  {
    this(info, reg, bt, null);
  }


  UDDIV3WSDLTModelInstance(TModelInstanceInfo info, UDDIRegistry reg, BindingTemplate bt,
    TModel tModel)
  {
    m_delegate = new UDDIV3TModelInstanceHelper(info, reg, tModel);
    m_bindingTemplate = bt;
  }


  private void buildURL()
  {
    // Read failures are ignored and treated like a document without services, which selects the
    // synthetic address.
    Definition wsdl = null;
    if (getOverviewURL() != null)
    {
      try
      {
        WSDLReader rdr = CachedWSDLReader.getReader();
        wsdl = rdr.readWSDL(null, getOverviewURL());
      } catch (Exception ex)
      {
        //Do nothing
      }
    }
    if (wsdl != null && wsdl.getServices().size() > 0)
    {
      try
      {
        // Only a WSDL with at least one service element gets its own location as the URL.
        m_url = new URL(getOverviewURL());
      } catch (MalformedURLException mfe)
      {
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), mfe);
      }
    } else
    {
      StringBuffer url = new StringBuffer();
      url.append("jdev.uddi.bindingtemplate.v3"); //NOI18N
      url.append(":"); //NOI18N
      url.append(m_delegate.getRegistry().getInquiryEndpoint());
      url.append("/"); //NOI18N
      url.append(m_bindingTemplate.getBindingKey());
      url.append("/"); //NOI18N
      url.append(getTModelKey());
      url.append(".wsdl"); //NOI18N
      try
      {
        // java.net.URL accepts this scheme only when a stream handler for it is available.
        // Otherwise the MalformedURLException is shown in a dialog and m_url stays null.
        m_url = new URL(url.toString());
      } catch (MalformedURLException mfe)
      {
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), mfe);
      }
    }
  }


  @Override
  public String getDescription()
  {
    return m_delegate.getDescription();
  }


  @Override
  public String getInstanceDetailDescription()
  {
    return m_delegate.getInstanceDetailDescription();
  }


  @Override
  public String getOverviewDescription()
  {
    return m_delegate.getOverviewDescription();
  }


  @Override
  public String getOverviewURL()
  {
    // The location found by getURLPath wins; the helper's overview URL is used only when none was
    // found.
    String url = getURLPath();
    if (url != null)
    {
      return url;
    } else
    {
      return m_delegate.getOverviewURL();
    }
  }


  @Override
  public String getTModelKey()
  {
    return m_delegate.getTModelKey();
  }


  @Override
  public String getInstanceParams()
  {
    return m_delegate.getInstanceParams();
  }


  @Override
  public TModel getTModel() throws UDDIModelException
  {
    return m_delegate.getTModel();
  }


  @Override
  public URL getURL()
  {
    if (m_url == null)
    {
      buildURL();
    }
    return m_url;
  }


  public String getURLPath()
  {
    if (m_urlPath == null)
    {
      // Get the referenced tModel and check overviewURL
      TModel tModel = null;
      try
      {
        // On failure the error is shown in a dialog and tModel stays null, so this call returns
        // null.
        tModel = getTModel();
      } catch (Exception ex)
      {
        MessageDialog.error(Ide.getMainWindow(),
                            "Failed to load tModel for tModel key: " +
                            getTModelKey(),
                            UDDIArb.getString(0), null);
      }
      if (tModel != null)
      {
        // The first choice is the tModel's overview URL with the WSDL interface use type; an empty
        // string counts as none.
        String urlPath =
            UDDIV3TModelInstanceHelper.getOverviewURLForUseType(tModel,
                                                                UDDIV3Constants.USETYPE_WSDLINTERFACE);
        if (urlPath != null && urlPath.length() > 0)
        {
          m_urlPath = urlPath;
        }

        // Check accessPoint useType
        if (m_urlPath == null)
        {
          // All remaining fallbacks run only when the access point exists and has a use type.
          AccessPoint ap = m_bindingTemplate.getAccessPoint();
          if (ap != null && ap.getUseType() != null)
          {
            // A deployment use type takes the access point value as it is. An endpoint use type
            // appends "?wsdl", so a value ending in "/svc" becomes "/svc?wsdl".
            if (ap.getUseType().equals(UDDIV3Constants.USETYPE_WSDLDEPLOYMENT))
            {
              urlPath = ap.getValue();
            } else if (ap.getUseType().equals(UDDIV3Constants.USETYPE_ENDPOINT))
            {
              urlPath = ap.getValue() + "?wsdl"; //NOI18N
            }
            if (urlPath != null && urlPath.length() > 0)
            {
              m_urlPath = urlPath;
            }
            // Try accessPoint value alone - A bit of a guess
            if (m_urlPath == null && ap.getValue() != null)
            {
              // Next, an access point value that starts with "http" is used, with "?wsdl" added
              // unless it already ends in ".wsdl" or "?wsdl".
              urlPath = ap.getValue();
              if (urlPath.startsWith("http"))
              {
                if (!urlPath.endsWith(".wsdl") && !urlPath.endsWith("?wsdl"))
                {
                  m_urlPath = urlPath + "?wsdl"; //NOI18N
                } else
                {
                  m_urlPath = urlPath;
                }
              }
            }
            // Try overviewURL
            if (m_urlPath == null)
            {
              // As a last resort, each overview document with a use-typed overview URL starting
              // with "http" overwrites m_urlPath, so the last such document in the list wins.
              OverviewDocArrayList odl = tModel.getOverviewDocArrayList();
              if (odl != null && odl.size() > 0)
              {
                OverviewDocArrayListIterator odli =
                  odl.overviewDocArrayListIterator();
                while (odli.hasNext())
                {
                  OverviewDoc doc = odli.next();
                  OverviewURL url = doc.getOverviewURL();
                  if (url != null && url.getUseType() != null)
                  {
                    urlPath = url.getValue();
                    if (urlPath != null && urlPath.startsWith("http"))
                    {
                      if (!urlPath.endsWith(".wsdl") &&
                          !urlPath.endsWith("?wsdl"))
                      {
                        m_urlPath = urlPath + "?wsdl"; //NOI18N
                      } else
                      {
                        m_urlPath = urlPath;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    return m_urlPath;
  }


  /**
   * The argument is ignored; the URL is only ever derived through getURL.
   */
  @Override
  public void setURL(URL u)
  {
  }


  @Override
  public String getShortLabel()
  {
    // Returns null when no helper is set, so label lookups never reach a missing helper.
    if (m_delegate == null)
    {
      return null;
    }
    return m_delegate.getShortLabel();
  }


  public String getToolTipText()
  {
    // The tooltip shows the resolved WSDL location when there is one, and the helper's text
    // otherwise.
    if (getURLPath() == null)
    {
      return m_delegate.getToolTipText();
    } else
    {
      return m_urlPath;
    }
  }


  @Override
  public boolean handleDefaultAction()
  {
    return false;
  }


  public String getId()
  {
    try
    {
      // Any exception while building the label yields an empty id instead of propagating.
      return getShortLabel();
    } catch (Exception ex)
    {
      return ""; //NOI18N
    }
  }


  public String getDisplayName(Locale locale)
  {
    // The locale is ignored; the display name is always the helper's short label.
    return m_delegate.getShortLabel();
  }


  public String getDescription(Locale l)
  {
    return m_delegate.getDescription(l);
  }


  public Icon getSmallIcon(Resource resource, Locale l)
  {
    // Both icon sizes return the node's single icon, whatever the resource or locale.
    return getIcon();
  }


  public Icon getLargeIcon(Resource resource, Locale l)
  {
    return getIcon();
  }


  public boolean isInstanceOf(Resource res)
  {
    try
    {
      // Returns true only when the resource's type object is a UDDIV3WSDLTModelInstance. A null
      // res or a failing getType() yields false.
      if (!(res.getType() instanceof UDDIV3WSDLTModelInstance))
      {
        return false;
      }
      return true;
    } catch (Exception e)
    {
      return false;
    }
  }


  public String getMimeType(Resource res)
  {
    return null;
  }
}
