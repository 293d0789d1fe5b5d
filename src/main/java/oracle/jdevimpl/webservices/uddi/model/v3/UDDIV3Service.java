/*
 * A catalog node for one UDDI v3 business service, built either from a search result's
 * ServiceInfo, with the full detail fetched later, or from a complete BusinessService. It lazily
 * fetches and caches the service detail, its binding templates and the owning business entity.
 * Each fetch goes through the registry's v3 inquiry stub, retrying once on
 * RuntimeWrappedException. The binding templates are wrapped as UDDIV3BindingTemplate child nodes
 * and the entity as a UDDIV3BusinessEntity. refresh and the clear methods drop these caches so the
 * next call fetches again. getContextForReference walks a name path down through those children,
 * and getAllBusinessServices builds the service list from a wildcard search.
 */
package oracle.jdevimpl.webservices.uddi.model.v3;

import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.naming.Context;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.resource.Resource;
import oracle.ide.Ide;
import oracle.ide.controls.WaitCursor;
import oracle.ide.nulls.NullPrintStream;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;
import oracle.jdeveloper.webapp.utils.html.HtmlUtils;
import oracle.jdevimpl.webservices.uddi.model.IBusinessEntity;
import oracle.jdevimpl.webservices.uddi.model.IBusinessService;
import oracle.jdevimpl.webservices.uddi.model.UDDIBindingContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIBindingTemplates;
import oracle.jdevimpl.webservices.uddi.model.UDDIContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIContextNode;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.util.ThreadUtil;

import org.idoox.util.RuntimeWrappedException;
import org.systinet.uddi.client.v3.struct.BindingTemplate;
import org.systinet.uddi.client.v3.struct.BindingTemplateArrayList;
import org.systinet.uddi.client.v3.struct.BindingTemplateArrayListIterator;
import org.systinet.uddi.client.v3.struct.BusinessDetail;
import org.systinet.uddi.client.v3.struct.BusinessEntity;
import org.systinet.uddi.client.v3.struct.BusinessEntityArrayList;
import org.systinet.uddi.client.v3.struct.BusinessService;
import org.systinet.uddi.client.v3.struct.BusinessServiceArrayList;
import org.systinet.uddi.client.v3.struct.Description;
import org.systinet.uddi.client.v3.struct.DescriptionArrayList;
import org.systinet.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.systinet.uddi.client.v3.struct.Find_service;
import org.systinet.uddi.client.v3.struct.Get_businessDetail;
import org.systinet.uddi.client.v3.struct.Get_serviceDetail;
import org.systinet.uddi.client.v3.struct.Name;
import org.systinet.uddi.client.v3.struct.NameArrayList;
import org.systinet.uddi.client.v3.struct.ServiceDetail;
import org.systinet.uddi.client.v3.struct.ServiceInfo;
import org.systinet.uddi.client.v3.struct.ServiceInfoArrayListIterator;
import org.systinet.uddi.client.v3.struct.ServiceList;

public class UDDIV3Service extends  UDDIContextNode implements IBusinessService {
  /**
   * Each constructor sets one of these two; for nodes built from a ServiceInfo, m_service is
   * filled lazily by retrieveService.
   */
  private ServiceInfo m_serviceInfo = null;
  private BusinessService m_service = null;
  /**
   * Raw entity from get_businessDetail, and below it the node wrapping it; both are rebuilt on
   * demand after being cleared.
   */
  private BusinessEntity m_entity;
  private IBusinessEntity m_businessEntity;
  /**
   * Cached child nodes; null means not yet loaded, cleared, or the last load hit a null.
   */
  private List m_bindings;
  private UDDIRegistry m_reg = null; 
  private final boolean m_bHasWsdl;
  /**
   * True makes getBusinessEntity return null; only the second constructor can set it.
   */
  private boolean m_bDontShowBusinesses = false;
  private String m_name;
  /**
   * Parent of the binding template nodes; getBindingTemplates takes its catalog reference,
   * repository reference and environment, so it must be set before the templates load.
   */
  private UDDIBindingTemplates m_bindingTemplatesFolder;

  /**
   * Keeps only the lightweight service info; the full service is fetched on first use and
   * businesses stay shown.
   */
  public UDDIV3Service(UDDIRegistry registry,
                       ServiceInfo serviceInfo,
                       DirContextNode parent,
                       boolean bHasWsdl,
                       CatalogReference cr,
                       Hashtable<?, ?> environment,
                       UDDIContext cc,
                       String name)
    throws Exception 
  {
    super(cr, environment, cc, name, parent);
    this.m_serviceInfo = serviceInfo;
    this.m_reg = registry;
    m_bHasWsdl = bHasWsdl;
    m_name = name;
  }

  /**
   * Starts with the full service, so no detail fetch is needed; the business entity is hidden when
   * bShowBusinesses is false.
   */
  public UDDIV3Service(UDDIRegistry registry,
                       BusinessService service,
                       boolean bShowBusinesses,
                       DirContextNode parent,
                       boolean bHasWsdl,
                       CatalogReference cr,
                       Hashtable<?, ?> environment,
                       UDDIContext cc,
                       String name)
    throws Exception 
  {
    super(cr, environment, cc, name, parent); 

    this.m_service = service;
    this.m_reg = registry;
    m_bHasWsdl = bHasWsdl;
    this.m_bDontShowBusinesses = !bShowBusinesses;
    m_name = name;
  }

  @Override
  public UDDIRegistry getRegistry() {
    return m_reg;
  }

  @Override
  public String getName() {
    return m_name;
  }

  @Override
  public String getKey()
    throws UDDIModelException
  {
    // Prefers the service info's key, then the full service's; an empty string when neither is
    // set.
    if (m_serviceInfo != null) {
      return m_serviceInfo.getServiceKey();
    } else if (m_service != null) {
      return m_service.getServiceKey();
    } else {
      return "";
    }
  }

  public String getBusinessKey()
    throws UDDIModelException
  {
    if (m_serviceInfo != null) {
      return m_serviceInfo.getBusinessKey();
    } else if (m_service != null) {
      return m_service.getBusinessKey();
    } else {
      return "";
    }
  }

  @Override
  public void refresh() {
    // m_service is kept, so a refresh rebuilds the entity and binding nodes without refetching the
    // service detail.
    m_entity = null;
    m_businessEntity = null;
    m_bindings = null;
    super.refresh();
  }

  @Override
  public List getBindingTemplates()
    throws UDDIModelException {
    if (m_bindings == null) {
      try {

        // getService can return null, for example when the detail fetch finds nothing; the
        // resulting NullPointerException is handled below.
        BindingTemplateArrayList bts = getService().getBindingTemplateArrayList();
        m_bindings = new ArrayList(bts.size());
        BindingTemplateArrayListIterator i = bts.bindingTemplateArrayListIterator();
        while (i.hasNext()) {
          BindingTemplate bt = i.next();
          UDDIV3BindingTemplateRedirectSupport redir = new UDDIV3BindingTemplateRedirectSupport(bt, m_reg);
          String name = redir.getDescription(Locale.getDefault());
          
          // If resolving the access point fails, the name stays the bare description.
          try {
            String accessPt = redir.getResolvedBinding().getAccessPoint().getValue();
            int index = accessPt.lastIndexOf("/");
            if (index > -1) {
              String tmpStr = accessPt.substring(index + 1, accessPt.length());
              // if the last path segment is numeric, start one segment earlier
              try {
                Double.valueOf(tmpStr);
                index = accessPt.substring(0, index).lastIndexOf("/");
                if (index > -1) {
                  tmpStr = accessPt.substring(index + 1, accessPt.length());
                }
              } 
              catch (Exception ex) {
                // not numeric
              }
              name += ": " + tmpStr;
            }            
          }            
          catch (Exception ex) {
          }

          CatalogReference cr = new CatalogReference(m_bindingTemplatesFolder.getCatalogReference(), name);
          UDDIBindingContext cc = new UDDIBindingContext(m_reg, cr, m_bindingTemplatesFolder.getEnvironment(), name);                            
          UDDIV3BindingTemplate binding = new UDDIV3BindingTemplate(bt, m_reg, m_bHasWsdl, redir, cr, m_bindingTemplatesFolder.getEnvironment(), m_bindingTemplatesFolder, cc, name);
          // Links the context back to its node, as every child built in this class does.
          cc.setNode(binding);
          RepositoryReference rr = new RepositoryReference(m_bindingTemplatesFolder.getRepositoryReference(), name);
          binding.setRepositoryReference(rr);
          m_bindings.add(binding);
        }
      }
      catch (NullPointerException npe) {
        // A null anywhere in the load yields an empty list and drops any nodes already added;
        // resetting the cache means the next call tries the whole load again.
        m_bindings = null;
        return new ArrayList(0);  // binding templates may be null
      } 
      catch (Exception eek) {
        // Any other failure is wrapped, and m_bindings keeps the partly filled list it had when
        // the exception hit.
        throw new UDDIModelException(eek);
      }
    }
    return m_bindings;
  }

  @Override
  public IBusinessEntity getBusinessEntity()
    throws UDDIModelException {
    if (m_bDontShowBusinesses) {
      // businesses are not shown for this service
      return null;
    }
    
    if (m_entity == null) {
      // Cleared so that a freshly fetched entity always gets a new node below.
      m_businessEntity = null;
      try {
        synchronized (this) {
          Get_businessDetail gbd = new Get_businessDetail();
          gbd.addBusinessKey(getBusinessKey());
  
          BusinessDetail bd = null;
          try { 
            bd = m_reg.getInquiryStubV3().get_businessDetail(gbd);
          }
          catch (RuntimeWrappedException rwe) {
            // A single retry after a wrapped runtime failure; a second failure reaches the outer
            // catch and is wrapped.
            bd = m_reg.getInquiryStubV3().get_businessDetail(gbd);
          }
          if (bd != null) {
            BusinessEntityArrayList beal = bd.getBusinessEntityArrayList();
            if (beal != null && beal.size() > 0) {
              // Only the first returned entity is used; an empty result leaves m_entity null and
              // the method returns null.
              m_entity = beal.get(0);
            }
          }
        }
      } catch (Exception ex ) {
        throw new UDDIModelException(ex);
      }
    }
    // The node is named after the entity's first name entry, and its references and context hang
    // off this service node.
    if (m_entity != null && m_businessEntity == null) {
      try { 
        String beName = m_entity.getNameArrayList().get(0).getValue();
        CatalogReference becr = new CatalogReference(getCatalogReference(), beName);
        RepositoryReference berr = new RepositoryReference(getRepositoryReference(), beName);
        V3BusinessEntityContext becc = new V3BusinessEntityContext(m_reg, becr, getEnvironment(), beName);
        m_businessEntity =
          new UDDIV3BusinessEntity(m_entity, m_reg, becr, getEnvironment(), this, becc, beName);
        becc.setNode(m_businessEntity);
        ((UDDIV3BusinessEntity)m_businessEntity).setRepositoryReference(berr);
      }
      catch (Exception ex) {
        throw new UDDIModelException(ex); 
      }
      
    }
    return m_businessEntity;
  }

  public BusinessService getService() throws Exception {
    synchronized (this) {
      // Fetches only when the node was built from service info and has no service yet; otherwise
      // returns what it holds, possibly null.
      if (m_service == null && m_serviceInfo != null) {
        retrieveService();
      }
      return m_service;
    }
  }

  private void retrieveService() 
    throws Exception {
    try {
      synchronized (this) {
        Get_serviceDetail gsm = new Get_serviceDetail();
        gsm.addServiceKey(m_serviceInfo.getServiceKey());
    
        ServiceDetail sd = null;
        try {
          sd = m_reg.getInquiryStubV3().get_serviceDetail(gsm);
        }
        catch (RuntimeWrappedException rwe) {
          sd = m_reg.getInquiryStubV3().get_serviceDetail(gsm);
        }
        // A null detail leaves m_service null, so getService returns null and a later call tries
        // again.
        if (sd == null) {
          return;
        }
        BusinessServiceArrayList sal = sd.getBusinessServiceArrayList();
        if (sal != null && sal.size() > 0) {
          m_service = sal.get(0);
        }
      }
    } catch (Exception ex ) {
      throw new UDDIModelException(ex);
    }
  }

  @Override
  public String getDescription() {
    Locale currentLocale = Locale.getDefault();
    return getDescription(currentLocale);
  }

  public static List getAllBusinessServices(UDDIRegistry reg, UDDIContext parent)
    throws Exception {
    List ret = new ArrayList();
    PrintStream stdErr = null;
    // Unless this system property is exactly "true", System.err is replaced by a NullPrintStream
    // wrapping it for the duration of the search; finally restores it.
    String result = System.getProperty("UDDISytemErrorVerbose");
    boolean uddiSysErrVerbose = (result != null && result.equals("true"));
    try {
      if (!uddiSysErrVerbose) {
        stdErr = System.err;
        System.setErr(new NullPrintStream(stdErr));
      }

      Find_service fs = new Find_service();
      // With the approximate-match qualifier, "%" is the UDDI wildcard, so the search asks for
      // services of any name.
      fs.addFindQualifier("uddi:uddi.org:findqualifier:approximatematch");
      fs.addName(new Name("%"));
      ServiceList sl = null;
      try {
        sl = reg.getInquiryStubV3().find_service(fs);
      }
      catch (RuntimeWrappedException rwe) {
        sl = reg.getInquiryStubV3().find_service(fs);
      }
      if (sl == null || sl.getServiceInfoArrayList() == null || sl.getServiceInfoArrayList().size() == 0) {
        return ret;
      }

      ServiceInfoArrayListIterator it = sl.getServiceInfoArrayList().serviceInfoArrayListIterator();
      while (it.hasNext()) {
        ServiceInfo si = it.next();
        // Services owned by the OPERATION_BUSINESS_ENTITY_KEY business are left out of the list.
        if (si.getBusinessKey().equals(UDDIV3Constants.OPERATION_BUSINESS_ENTITY_KEY)) {
          continue;
        }
        // A service with no names gets an empty display name.
        String name = "";
        if (si.getNameArrayList() != null) {
          NameArrayList nal = si.getNameArrayList();
          if (nal.size() > 0) {
            name = nal.get(0).getValue();
          }
        }
        CatalogReference cr = new CatalogReference(parent.getCatalogReference(), name);
        V3ServiceContext cc = new V3ServiceContext(reg, cr, parent.getEnvironment(), name);        
        // Built with a null parent node and bHasWsdl false, and registered under the given parent
        // context's references and environment.
        UDDIV3Service service = new UDDIV3Service(reg, si, null, false, cr, parent.getEnvironment(), cc, name);
        cc.setNode(service);
        RepositoryReference rr = new RepositoryReference(parent.getRepositoryReference(), name);
        service.setRepositoryReference(rr);        
        ret.add(service);
      }
    }
    catch (Exception ex) {
      // Rethrown unchanged; the only purpose of this block is the finally that restores
      // System.err.
      throw ex;
    }
    finally {
      if (stdErr != null) {
        System.setErr(stdErr);
      }
    }
    return ret;
  }
  
  @Override
  public void setBindingTemplatesFolder(UDDIBindingTemplates folder) {
    m_bindingTemplatesFolder = folder;
  }  

  @Override
  public void clearBindingTemplates() {
    m_bindings = null;
  }  

  @Override
  public void clearBusinessEntity() {
    m_entity = null;
  }  

  @Override
  public Context getContextForReference(String[] path) {
    int length = path.length;
    if (length > 0) {
      try {
        // A failure to load the cache is ignored and the lookup goes ahead with whatever is
        // available.
        checkCacheLoaded();
      }
      catch (Exception ex) {
      }
      
      // A first element equal to this localized label routes into the binding templates; anything
      // else is tried as the business entity's name.
      String templatesLabel = UDDIArb.getString(25);
      if (path[0].equals(templatesLabel)) {
        if (length == 1) {
          return m_bindingTemplatesFolder.getUDDIContext();
        } else {
          try {
            List bts = getBindingTemplates();
            if (bts != null) {
              UDDIV3BindingTemplate bt;
              Iterator it = bts.iterator();
              while (it.hasNext()) {
                bt = (UDDIV3BindingTemplate)it.next();
                // The first binding whose name equals the second element wins. Example: {label,
                // "desc: MyService", "x"} forwards {"x"} to that binding.
                if (path[1].equals(bt.getName())) {
                  if (length == 2) {
                    return bt.getUDDIContext();
                  }

                  String[] names = new String[length - 2];
                  for (int i=2; i<length; ++i) {
                    names[i - 2] = path[i];
                  }
                  return bt.getContextForReference(names);
                }
              }
            }
            return null;
          } catch (Exception ex) {
            return null;            
          }
        }
      } else {
        try {
          // When businesses are hidden this is null, so every non-template path resolves to null.
          IBusinessEntity be = getBusinessEntity();
          if (be != null) {
            if (path[0].equals(be.getName())) {
              if (length == 1) {
                return be.getUDDIContext();
              } else {
                String[] names = new String[length - 1];
                for (int i=1; i<length; ++i) {
                  names[i - 1] = path[i];
                }
                return be.getContextForReference(names);
              } 
            }
          }
          return null; 
        } catch (Exception ex) {
          return null;
        }
      }
    }
    return null;
  }

  
  @Override
  public String getId() {
    try {
      return getKey();
    } catch(Exception ex) {
      return "";
    }
  }
  
  @Override
  public String getDisplayName(Locale locale) {
    return getName();
  }  
    
  @Override
  public String getDescription(Locale l) {
    try {
      DescriptionArrayList dal = getService().getDescriptionArrayList();
      // Returns the description whose language matches the locale's, else the first one. Example:
      // for a French locale with English and French descriptions, the French text is returned.
      // With no descriptions or on any error, a fixed default is used.
      if (dal != null && dal.size() > 0) {
        String language = l.getLanguage();
        Description des;
        DescriptionArrayListIterator it = dal.descriptionArrayListIterator();
        while (it.hasNext()) {
          des = it.next();
          if (language.equals(des.getLang())) {
            return des.getValue();
          }
        }
        return dal.get(0).getValue(); 
      } else {
        return "UDDI Web Service";
      }
    }
    catch (Exception ex) {
      return "UDDI Web Service";
    }
  }  
  
  public boolean isInstanceOf(Resource res) {
    try {
      // Matches only when the resource's type object is itself a UDDIV3Service; a null resource or
      // a throwing getType yields false.
      if (!(res.getType() instanceof UDDIV3Service)) {
        return false;
      }
    }
    catch(Exception ex) {
      return false;
    }
    return true;
  }
  
  
  @Override
  public void serviceReport() {
    try {
      // The report is opened on the event thread, and the wait cursor is hidden in finally even if
      // opening fails.
      ThreadUtil.runOnEventThread( 
        new ThreadUtil.ThrowingRunnable() {
          @Override
          public void run() throws Exception {
            WaitCursor waitCursor = null;
            try {
              waitCursor = Ide.getWaitCursor();
              waitCursor.show();
              String key = getKey();
              // A "uddi:" key prefix is dropped. Example: key "uddi:abc" gives the file part
              // "<inquiry endpoint>/abc" under the "jdev.uddi.servicereport" protocol.
              if (key.startsWith("uddi:")) {
                key = key.substring(5);
              } 
              URL u = new URL("jdev.uddi.servicereport", null, m_reg.getInquiryEndpoint() + "/" + key);
              HtmlUtils.openHtmlPage(u );
            }
            finally {
              if (waitCursor != null) {
                waitCursor.hide();
              }
            }
         }});
 
    }
    catch (MalformedURLException mfe) {
      // A malformed URL is shown in an exception dialog; any other exception reaching here shows
      // only its message in an error dialog.
      ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), mfe);      
    }
    catch (Exception ume) {
      MessageDialog.error(Ide.getMainWindow(), ume.getMessage(), UDDIArb.getString(0), (String)null);               
    }
  }
}
