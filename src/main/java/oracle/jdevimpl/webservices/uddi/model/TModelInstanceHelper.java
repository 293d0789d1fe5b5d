/*
 * Wraps one tModel instance entry together with its registry and answers label, description,
 * tooltip and URL queries for it. Descriptions come from the entry through NLSUtil. The full
 * tModel is fetched from the registry's inquiry client on first need and then kept. Its overview
 * URL is turned into a URL and kept once found. Lookup failures surface either as an error dialog,
 * an "Error" label, a null or an empty string, depending on the method.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.net.URL;

import javax.swing.Icon;

import oracle.ide.Ide;
import oracle.ide.net.URLFactory;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.uddi.client.UddiClientException;
import oracle.uddi.message.datatype.binding.TModelInstanceInfo;
import oracle.uddi.message.datatype.tmodel.TModel;

import org.apache.soap.SOAPException;

final class TModelInstanceHelper {

    private final TModelInstanceInfo m_info;
    private final UDDIRegistry m_registry;
    /**
     * Null until getTModel first succeeds, then kept.
     */
    private UDDITModel m_tmodel;
    /**
     * Set after a failed name lookup so later labels return "Error" without asking the registry
     * again.
     */
    private boolean m_badName = false;
    private URL m_url = null;

    public static final Icon ICON = UDDIArb.getIcon(16);

    TModelInstanceHelper(TModelInstanceInfo info, UDDIRegistry reg)
    {
        m_registry = reg;
        m_info = info;
    }

    UDDIRegistry getRegistry() { return m_registry; }

    public String getDescription()
    {
      return NLSUtil.getDescription(m_info.getDescriptionList());
    }

    public String getInstanceDetailDescription()
    {
      if (m_info.getInstanceDetails() == null)
        return null;
        
      return NLSUtil.getDescription(m_info.getInstanceDetails().getDescriptionList());
    }

    public String getOverviewDescription()
    {
      if (m_info.getInstanceDetails() != null && m_info.getInstanceDetails().getOverviewDoc() != null)
        return NLSUtil.getDescription(m_info.getInstanceDetails().getOverviewDoc().getDescriptionList());
      else
        return null;
    }

    /**
     * Prefers the instance's own overview doc; otherwise asks the tModel, and any failure on that
     * path, including a tModel with no overview doc, yields null.
     */
    public String getOverviewURL()
    {
        if (m_info.getInstanceDetails() != null && m_info.getInstanceDetails().getOverviewDoc() != null)
        {
            return m_info.getInstanceDetails().getOverviewDoc().getOverviewURL();
        }
        else
        {
            try
            {
                return getTModel().getTModel().getOverviewDoc().getOverviewURL();
            }
            catch (Exception ex) {}

            return null;
        }
    }

    public String getTModelKey()
    {
      return m_info.getTModelKey();
    }

    public String getInstanceParams()
    {
      if (m_info.getInstanceDetails() != null)
        return m_info.getInstanceDetails().getInstanceParms();
      else
        return null;
    }

    /**
     * On a SOAP or UDDI client failure the cause is wrapped in UDDIModelException and nothing is
     * cached, so the next call tries again.
     */
    public UDDITModel getTModel() throws UDDIModelException
    {
      if (m_tmodel == null)
        try
        {
          TModel t = m_registry.getInquiryHelper().getUddiClient().getTModel(getTModelKey());
          m_tmodel = new UDDITModel(t, m_registry);
        }
        catch (SOAPException soape)
        {
          throw new UDDIModelException(soape);
        }
        catch (UddiClientException uddic)
        {
          throw new UDDIModelException(uddic);
        }
      return m_tmodel;
    }

    public URL getURL()
    {
      // A null overview URL returns null without caching, so each later call asks again; a lookup
      // failure is shown in a dialog and m_url stays null.
      if (m_url == null)
      {
        try
        {
            String url = getTModel().getOverviewURL();
            
            if (url == null)
            {
                return null;
            }
            
            m_url = URLFactory.newURL(getTModel().getOverviewURL());
        }
        catch (UDDIModelException ume)
        {
          MessageDialog.error(
            Ide.getMainWindow(), 
            ume.getMessage(), 
            UDDIArb.getString(0), null);
        }
      }
      return m_url;
    }

    /**
     * The URL is always derived from the tModel; setting it is never allowed.
     */
    public void setURL(URL u)
    { throw new IllegalStateException("You cannot set the URL of this node"); }

    public String getShortLabel()
    {
      // After a failure the recursive call below lands here, so the error dialog appears once and
      // the label becomes "Error".
      if (m_badName) return "Error";
      try
      { return getTModel().getName(); }
      catch (UDDIModelException ex)
      {
        MessageDialog.error(
            Ide.getMainWindow(), 
            ex.getMessage(), 
            UDDIArb.getString(0), null);
        m_badName = true;
        return getShortLabel();
      }
    }

    public Icon getIcon()
    {
      return ICON;
    }

    /**
     * Returns null when the tModel has no overview URL, the URL otherwise, and an empty string
     * when fetching the tModel fails.
     */
    public String getToolTipText()
    {
        String result = "";

        try
        {
            if (getTModel().getOverviewURL() == null)
            {
                return null;
            }
            else
            {
                result = getTModel().getOverviewURL();
            }
        }
        catch (Exception ume)
        {
            result = "";
        }

        return result;
    }
}
