/*
 * A resource-catalog node for a UDDI v3 tModel instance that forwards most descriptive getters to
 * a UDDIV3TModelInstanceHelper built from the same instance info, registry and optional tModel.
 * Its own logic resolves a URL path. It first tries the tModel's overview document with the text
 * use type, then the binding template's access point. That path drives getURL, the tooltip and the
 * default action, which opens the URL in the IDE browser.
 */
package oracle.jdevimpl.webservices.uddi.model.v3;

import java.net.URL;
import java.util.Locale;

import javax.swing.Icon;

import oracle.adf.rc.resource.Resource;
import oracle.ide.model.Element;
import oracle.ide.net.URLFactory;
import oracle.ide.webbrowser.BrowserRunner;
import oracle.jdeveloper.rescat2.nodes.GenericNode;
import oracle.jdeveloper.rescat2.nodes.RescatContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;

import org.systinet.uddi.client.v3.struct.AccessPoint;
import org.systinet.uddi.client.v3.struct.BindingTemplate;
import org.systinet.uddi.client.v3.struct.TModel;
import org.systinet.uddi.client.v3.struct.TModelInstanceInfo;

public final class UDDIV3OtherTModelInstance extends GenericNode
  implements UDDIV3TModelInstance
{
  private final UDDIV3TModelInstanceHelper m_delegate;
  /**
   * Result of getURLPath; a null result is not remembered, so the lookup runs again on every call
   * until something resolves.
   */
  private String m_urlPath;
  private final BindingTemplate m_bindingTemplate;
  
  /**
   * Delegates with a null tModel, so the helper has to obtain the tModel itself when asked.
   */
  UDDIV3OtherTModelInstance(TModelInstanceInfo info, UDDIRegistry reg, BindingTemplate bt, Element parent) {
    this(info, reg, bt, null, parent);
  }

  UDDIV3OtherTModelInstance(TModelInstanceInfo info, UDDIRegistry reg, BindingTemplate bt, TModel tModel, Element parent) {
    super(RescatContext.getInstance(), parent);
    m_delegate = new UDDIV3TModelInstanceHelper(info, reg, tModel);
    m_bindingTemplate = bt;
  }
    
  @Override
  public String getDescription() {
    return m_delegate.getDescription();
  }

  @Override
  public String getInstanceDetailDescription() {
    return m_delegate.getInstanceDetailDescription();
  }

  @Override
  public String getOverviewDescription() {
    return m_delegate.getOverviewDescription();
  }

  @Override
  public String getOverviewURL() {
    return m_delegate.getOverviewURL();
  }

  @Override
  public String getTModelKey() {
    return m_delegate.getTModelKey();
  }

  @Override
  public String getInstanceParams() {
    return m_delegate.getInstanceParams();
  }

  @Override
  public TModel getTModel() throws UDDIModelException{
    return m_delegate.getTModel();
  }

  @Override
  public URL getURL() {
    // A resolved path takes precedence; the helper's URL is used only when getURLPath returns
    // null.
    String urlPath = getURLPath();
    if (urlPath != null) {
      return URLFactory.newURL(urlPath);
    }
    return m_delegate.getURL();
  }

  public String getURLPath() {
    if (m_urlPath == null) {
      // first try to go through tModel using overviewDoc useType
      TModel tModel = null;
      // Any failure fetching the tModel is swallowed and leaves it null, which skips both lookups
      // below, the access point fallback included.
      try {
        tModel = getTModel();
      }
      catch (Exception ex) {
      }

      if (tModel != null) {
        m_urlPath = UDDIV3TModelInstanceHelper.getOverviewURLForUseType(tModel, UDDIV3Constants.USETYPE_TEXT);

        // otherwise fall back to the binding template's access point
        if (m_urlPath == null) {
          AccessPoint ap = m_bindingTemplate.getAccessPoint();
          // Only the text and endpoint use types are accepted; an access point with any other or a
          // missing use type leaves the path null.
          if (ap != null && ap.getUseType() != null) {
            if (ap.getUseType().equals(UDDIV3Constants.USETYPE_TEXT)) {
              m_urlPath = ap.getValue();
            }
            else {
              if (ap.getUseType().equals(UDDIV3Constants.USETYPE_ENDPOINT)) {
                m_urlPath = ap.getValue();
              }
            }
          }
        }
      }
    }
    return m_urlPath;
  }
  
  @Override
  public void setURL(URL u) {
  }


  protected boolean isTrackedInNodeCache() {
    return false;
  }

  @Override
  public String getShortLabel() {
    return m_delegate.getShortLabel();
  }

  public Icon getIcon() {
    return m_delegate.getIcon();
  }

  public String getToolTipText() {
    // getURLPath has just filled m_urlPath when it returns non-null, so the field can be read
    // directly.
    if (getURLPath() == null) {
      return m_delegate.getToolTipText();
    }
    else {
      return m_urlPath;
    }
  }

  @Override
  public boolean handleDefaultAction()
  {
    // Returns true whether or not a URL resolved and a browser was opened.
    URL url = getURL();
    if (url != null) {
      BrowserRunner b = BrowserRunner.getBrowserRunner();
      b.runBrowserOnURL(url, null, null);
    }
    return true;
  }

  // Resource interface

  public String getId() {
    // Any exception from the label lookup yields an empty id instead of propagating.
    try {
      return getShortLabel();
    } catch(Exception ex) {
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
    try {
      // Matches only when the resource's type object is itself this class; a null resource or a
      // throwing getType yields false.
      if (!(res.getType() instanceof UDDIV3OtherTModelInstance)) {
        return false;
      }
    }
    catch(Exception ex) {
      return false;
    }
    return true;
  }
  
  public String getMimeType(Resource res) {
    return null;
  }
}
