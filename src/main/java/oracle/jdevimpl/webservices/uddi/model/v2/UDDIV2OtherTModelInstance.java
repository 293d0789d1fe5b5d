/*
 * A leaf catalog node for one tModel instance. Every piece of data, including label, icon, URL,
 * key and descriptions, is forwarded to a UDDIV2TModelInstanceHelper built from the instance info
 * and the registry. Its default action opens the instance URL in a browser, and the node stays out
 * of the node cache.
 */
package oracle.jdevimpl.webservices.uddi.model.v2;

import java.net.URL;
import java.util.Locale;

import javax.swing.Icon;

import oracle.adf.rc.resource.Resource;
import oracle.ide.model.Element;
import oracle.ide.webbrowser.BrowserRunner;
import oracle.jdeveloper.rescat2.nodes.GenericNode;
import oracle.jdeveloper.rescat2.nodes.RescatContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;

import org.systinet.uddi.client.v2.struct.TModel;
import org.systinet.uddi.client.v2.struct.TModelInstanceInfo;

public final  class UDDIV2OtherTModelInstance extends GenericNode 
                                        implements UDDIV2TModelInstance
{
  UDDIV2OtherTModelInstance(TModelInstanceInfo info, 
                            UDDIRegistry     reg,
                            Element       parent
                           )
  {
    super(RescatContext.getInstance(),parent);
    // The helper is created once and never replaced, so every getter reads from the same instance
    // and registry.
    m_delegate = new UDDIV2TModelInstanceHelper(info,reg);
  }

  public String getDescription() { return m_delegate.getDescription(); } 

  public String getInstanceDetailDescription() 
  { 
    return m_delegate.getInstanceDetailDescription(); 
  } 

  public String getOverviewDescription() 
  { 
    return m_delegate.getOverviewDescription();
  }

  public String getOverviewURL() { return m_delegate.getOverviewURL(); }

  public String getTModelKey() { return m_delegate.getTModelKey(); }

  public String getInstanceParams() { return m_delegate.getInstanceParams(); }
  
  public TModel getTModel() throws UDDIModelException { return m_delegate.getTModel(); } 

  public URL getURL() { return m_delegate.getURL(); }

  // ignored; the URL comes from the delegate
  public void setURL(URL u) { }
  
  /**
   * Nodes of this type are not kept in the node cache.
   */
  protected boolean   isTrackedInNodeCache() { return false; }

  public String getShortLabel() { return m_delegate.getShortLabel(); }
 
  public Icon getIcon() { return m_delegate.getIcon(); }
 
  public String getToolTipText() { return m_delegate.getToolTipText(); }

  @Override
  public boolean handleDefaultAction()
  {
    // The browser opens only when the helper gives a URL. True is returned either way, so the
    // action always counts as handled.
    URL url = getURL();
    if (url != null)
    {
      BrowserRunner b = BrowserRunner.getBrowserRunner();
      b.runBrowserOnURL(url,null,null);
    }
    return true;
  }
  
  public String getId()
  {
    try {
      // The id is the short label, so two instances that share a label also share an id. An
      // exception gives "".
      return getShortLabel();
    } catch (Exception ex) {
      return "";
    }
  }
  
  public String getDisplayName(java.util.Locale locale)
  {
   return m_delegate.getShortLabel(); 
  }
  
  public String getDescription(Locale l) 
  {
    return m_delegate.getDescription(l); 
  }
  
  public Icon getSmallIcon(Resource resource,Locale l)
  {
    // The small and large icons are the same helper icon, whatever the resource or locale.
    return getIcon();
  }
  
  public Icon getLargeIcon(Resource resource,Locale l)
  {
    return getIcon();
  }
  
  public boolean isInstanceOf(Resource res)
  {
    try{
      Object iRes = res.getType();
      // True only when the resource's type is an instance of this class. Any exception counts as
      // false.
      if (iRes instanceof UDDIV2OtherTModelInstance) {
          return true;
      }
      return false;
    
    } catch (Exception ex)
           { return false; }
  }
  
  public String getMimeType(Resource res)
  {
    return null;
  }
  
  
  private final UDDIV2TModelInstanceHelper m_delegate;
}
