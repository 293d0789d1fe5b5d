/*
 * Shows a UDDI v2 tModel instance, tied to one binding template, as a WSDL artifact node in the
 * resource catalog. Most descriptive getters forward to a UDDIV2TModelInstanceHelper built from
 * the instance info and the registry. The URL is worked out on the first getURL call and then kept
 * in m_url. buildURL first tries to read the overview URL as WSDL through the cached reader. If
 * that parse succeeds and the WSDL declares at least one service, the overview URL is used.
 * Otherwise a URL is built from the registry's inquiry endpoint, the binding key and the tModel
 * key. Catalog queries for id and display name reuse the short label, and both icon queries return
 * the node's icon.
 */
package oracle.jdevimpl.webservices.uddi.model.v2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import javax.swing.Icon;
import javax.wsdl.Definition;
import javax.wsdl.xml.WSDLReader;

import oracle.adf.rc.resource.Resource;
import oracle.ide.Ide;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.jdeveloper.rescat2.nodes.RCWSDLArtifactNode;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;

import org.systinet.uddi.client.v2.struct.BindingTemplate;
import org.systinet.uddi.client.v2.struct.TModel;
import org.systinet.uddi.client.v2.struct.TModelInstanceInfo;

public final class UDDIV2WSDLTModelInstance 
extends RCWSDLArtifactNode 
implements UDDIV2TModelInstance {

  /**
   * Holds the instance info and the registry; every description and key getter forwards here, and
   * buildURL reads the inquiry endpoint through it.
   */
  private final UDDIV2TModelInstanceHelper m_delegate; 
  private final BindingTemplate m_bindingTemplate;
  /**
   * Stays null until getURL first runs, and stays null if both ways of building it failed, so a
   * later getURL call tries again.
   */
  private URL m_url;
  
  /**
   * Does no URL or network work; that waits for the first getURL call.
   */
  UDDIV2WSDLTModelInstance(TModelInstanceInfo info, UDDIRegistry reg, BindingTemplate bt) {
    m_delegate = new UDDIV2TModelInstanceHelper(info, reg);
    m_bindingTemplate = bt;
  }
  
  // Uses the overview URL if it points to a WSDL with services, otherwise
  // builds a binding template URL from the registry endpoint and keys.
  private void buildURL() {
    Definition wsdl = null;
    if (getOverviewURL() != null) {
        try {
            WSDLReader rdr = CachedWSDLReader.getReader();
            // Any read or parse failure is swallowed and leaves wsdl null, which sends control to
            // the built-URL branch below.
            wsdl = rdr.readWSDL(null, getOverviewURL());
        } catch (Exception ex) {}
    }
    
    // A WSDL that parses but has zero services also takes the built-URL branch.
    if (wsdl != null && wsdl.getServices().size() > 0) {
        try {
            m_url = new URL(getOverviewURL());
        } catch (MalformedURLException mfe) {
            // Reached when the overview string parses as WSDL but not as a java.net.URL; a dialog
            // is shown and m_url stays null.
            ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), mfe);
        }
    } else {
        // With inquiry endpoint E, binding key B and tModel key K, the result is
        // "jdev.uddi.bindingtemplate.v2:E/B/K.wsdl".
        StringBuffer url = new StringBuffer();
        url.append("jdev.uddi.bindingtemplate.v2");
        url.append(":");
        url.append(m_delegate.getRegistry().getInquiryEndpoint());
        url.append("/");
        url.append(m_bindingTemplate.getBindingKey());
        url.append("/");
        url.append(getTModelKey());
        url.append(".wsdl");
        
        try {
          // java.net.URL rejects a scheme that has no registered handler, so this succeeds only if
          // a handler for this scheme is installed.
          m_url = new URL(url.toString());
        } catch (MalformedURLException mfe) {
          ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), mfe);
        }
    }
  }
  
  public String getDescription() {
    return m_delegate.getDescription();
  }
  
  public String getInstanceDetailDescription() {
    return m_delegate.getInstanceDetailDescription();
  }
  
  public String getOverviewDescription() {
    return m_delegate.getOverviewDescription();
  }
  
  public String getOverviewURL() {
    return m_delegate.getOverviewURL();
  }
  
  public String getTModelKey() {
    return m_delegate.getTModelKey();
  }
  
  public String getInstanceParams() {
    return m_delegate.getInstanceParams();
  }
  
  public TModel getTModel() throws UDDIModelException    {
    return m_delegate.getTModel();
  }

  public URL getURL() {
    // The URL is built lazily and then reused; a null result causes a rebuild on the next call.
    if (null == m_url)
      buildURL();
    return m_url;
  }
  
  public void setURL(URL u) {
  }
  
  public String getShortLabel() {
    // m_delegate can be null only before the constructor has assigned it, for example if a
    // superclass constructor calls this method; null is returned then.
    if (null == m_delegate)
      return null;
    return m_delegate.getShortLabel();
  }

  public String getToolTipText() {
    return m_delegate.getToolTipText();
  }

  public boolean handleDefaultAction() {
    return false;
  }
  
  /**
   * Any exception from the label lookup becomes an empty id instead of propagating.
   */
  public String getId() {
    try {
      return getShortLabel();
    } catch (Exception ex) {
      return "";
    }
  }

  public String getDisplayName(Locale locale) {
    return m_delegate.getShortLabel();
  }

  public String getDescription(Locale l) {
    return m_delegate.getDescription(l);
  }

  public Icon getSmallIcon(Resource resource, Locale l) {
    return getIcon();
  }

  public Icon getLargeIcon(Resource resource, Locale l) {
    return getIcon();
  }

  public boolean isInstanceOf(Resource res) {
    // Any exception, including one from a null res, gives false.
    try {
      if (!(res.getType() instanceof UDDIV2WSDLTModelInstance))
        return false;
      return true;
    } catch (Exception ex) {
      return false;
    }
  }

  public String getMimeType(Resource res) {
    return null;
  }

}
