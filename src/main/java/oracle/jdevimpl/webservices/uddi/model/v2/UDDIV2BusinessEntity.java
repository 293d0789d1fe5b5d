/*
 * Wraps one UDDI version 2 business entity as a navigable, non-deletable catalog node, and builds
 * its child contacts and services on demand. getContacts and getServices each fill a cached list
 * on first call; resetContactsForRefresh, resetServicesForRefresh and refresh clear those lists so
 * the next call builds them again. The static getAllBusinessEntities fetches every business key of
 * a registry in a single detail request and pairs each result with its own context.
 * getContextForReference walks a label path down through the services folder and its services.
 * While talking to the registry, standard error is muted unless the system property
 * "UDDISytemErrorVerbose" is "true".
 */
package oracle.jdevimpl.webservices.uddi.model.v2;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.naming.Context;
import javax.swing.Icon;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.resource.Resource;
import oracle.ide.Ide;
import oracle.ide.model.ElementAttributes;
import oracle.ide.nulls.NullPrintStream;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;
import oracle.jdevimpl.webservices.uddi.model.IBusinessEntity;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessEntityContacts;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessEntityServices;
import oracle.jdevimpl.webservices.uddi.model.UDDIContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIContextNode;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

import org.idoox.util.RuntimeWrappedException;
import org.systinet.uddi.client.v2.struct.BusinessDetail;
import org.systinet.uddi.client.v2.struct.BusinessEntity;
import org.systinet.uddi.client.v2.struct.BusinessEntityArrayList;
import org.systinet.uddi.client.v2.struct.BusinessEntityArrayListIterator;
import org.systinet.uddi.client.v2.struct.BusinessService;
import org.systinet.uddi.client.v2.struct.BusinessServiceArrayListIterator;
import org.systinet.uddi.client.v2.struct.ContactArrayList;
import org.systinet.uddi.client.v2.struct.ContactArrayListIterator;
import org.systinet.uddi.client.v2.struct.Description;
import org.systinet.uddi.client.v2.struct.DescriptionArrayList;
import org.systinet.uddi.client.v2.struct.DescriptionArrayListIterator;
import org.systinet.uddi.client.v2.struct.Get_businessDetail;
import org.systinet.uddi.client.v2.struct.NameArrayList;

public final  class UDDIV2BusinessEntity extends UDDIContextNode 
                                      implements IBusinessEntity 
{
  public UDDIV2BusinessEntity (BusinessEntity uddiEntity, 
                               UDDIRegistry reg,
                               CatalogReference              cr,
                               Hashtable<?,?>                environment, 
                               DirContextNode                parent,
                               UDDIContext                   cc,
                               String                        name
                              )
    throws Exception
  {
    // Builds the node without its services, passing initWithServices as false.
    this(uddiEntity,
         reg,
         false,
         cr,
         environment, 
         parent, 
         cc,
         name);   
  }

  public UDDIV2BusinessEntity (BusinessEntity uddiEntity, 
                               UDDIRegistry reg,
                               boolean initWithServices,
                               CatalogReference              cr,
                               Hashtable<?,?>                environment, 
                               DirContextNode                parent,
                               UDDIContext                   cc,
                               String                        name
                              )
    throws Exception
  {
    super(cr, environment, cc, name, parent);
    // The node can be navigated into, but the user cannot delete it.
    getAttributes().set(ElementAttributes.NAVIGABLE);
    getAttributes().unset(ElementAttributes.DELETEABLE);
    m_entity = uddiEntity;
    m_reg = reg;
    m_addServices = initWithServices;
    // A name given here wins over the entity's own names; passing null makes getName look one up
    // later.
    m_name = name;
  }

  public UDDIRegistry getRegistry() { return m_reg; }

  public String getKey() { return m_entity.getBusinessKey(); }

  public String getDescription() 
  {
    Locale currentLocale = java.util.Locale.getDefault();
    return getDescription(currentLocale);
  } 

  public String getName() 
  {
    // The name comes from the first entry of the entity's name list and is then cached. If that
    // list is null or empty, m_name stays null, so each call checks the list again and returns "".
    if (m_name == null)
    {
      NameArrayList nal = m_entity.getNameArrayList();
      if ((nal != null) && (nal.size() > 0))
        m_name = nal.get(0).getValue();
    }
    return ((m_name == null) ? "" : m_name); 
  }

  public boolean isAddServices() { return m_addServices; }

  public List getContacts() throws UDDIModelException
  {
    // The list is cached once built. A null entity returns null, and so does a contact list that
    // is present but empty, because m_contacts stays null; in that case each call repeats the
    // check.
    if (m_contacts == null)
    {
      try {
        if (m_entity == null)
          return null;
        
        ContactArrayList cal = m_entity.getContactArrayList();
        if (cal != null)
        {
          if (cal.size() > 0)
          {
            // details are provided
            m_contacts = new ArrayList<>(cal.size());
            for (ContactArrayListIterator i=cal.contactArrayListIterator();i.hasNext();)
            {
              // Each contact takes m_contactsFolder as it stands now, so setContactsFolder has to
              // be called first for the contacts to get a parent folder.
              m_contacts.add(new UDDIV2BusinessContact(i.next(), m_contactsFolder));
            }
          }
        }
        else
        {
          // no details provided so get them explicitly
          m_contacts = m_reg.getContacts(getKey());
        }
      } catch(Exception eek) {
        // Any failure, from the entity or from the registry lookup, is wrapped. The cache keeps
        // its previous state.
        throw new UDDIModelException(eek);
      }
    }
    return m_contacts;
  }

  public List getServices() throws UDDIModelException
  {
    // After a failure the flag stops further attempts, and so further error dialogs, until
    // resetServicesForRefresh or refresh clears it.
    if ((m_services == null) && (!m_bGetServicesFailed))
    {
      PrintStream stdErr = null;
      // The property is read on every call. Any value other than "true", including a missing
      // property, mutes standard error.
      String result = System.getProperty("UDDISytemErrorVerbose");
      boolean uddiSysErrVerbose = (result != null) && result.equals("true");
      try
      {
        // set up null print stream if system error is not verbose
        if (!uddiSysErrVerbose)
        {
            // The original stream is kept so that the finally block can put it back.
            stdErr = System.err;
            System.setErr(new NullPrintStream(stdErr));
        }    
        // If the entity carries no service list, m_services stays null and null is returned. The
        // failure flag stays false, so the next call tries again.
        if (m_entity.getBusinessServiceArrayList() != null)
        {
          m_services = new ArrayList<>();
          BusinessServiceArrayListIterator sal = m_entity.getBusinessServiceArrayList()
                                                        .businessServiceArrayListIterator();
          while ((sal != null) && sal.hasNext())
          {
            BusinessService bs = sal.next();
            
            // The service's first name becomes the node name and the last segment of both its
            // catalog and repository references. m_servicesFolder must already be set here; if it
            // is null, the exception lands in the failure branch below.
            String name = bs.getNameArrayList().get(0).getValue();
            CatalogReference cr = new CatalogReference(m_servicesFolder.getCatalogReference(), name);
            V2ServiceContext cc = new V2ServiceContext(m_reg,
                                                      cr,
                                                      m_servicesFolder.getEnvironment(),
                                                      name
                                                     );
            UDDIV2Service service = new UDDIV2Service(m_reg,
                                                     bs,
							false,
                                                     m_servicesFolder,
                                                     false,
                                                     cr,
                                                     m_servicesFolder.getEnvironment(),
                                                     cc,
                                                     name
                                                    );
            // The context is made first and only then pointed at its node, which links the two
            // both ways.
            cc.setNode(service);
            RepositoryReference rr = new RepositoryReference(m_servicesFolder.getRepositoryReference(),name);                      
            service.setRepositoryReference(rr);
            m_services.add(service);
          }
        }
      }
      catch(Exception mode) {
        // Failure leaves no partial list behind and shows the exception message in a dialog whose
        // title comes from the resource bundle.
        m_bGetServicesFailed = true;
        m_services = null;
        MessageDialog.error(Ide.getMainWindow(), 
                            mode.getMessage(), UDDIArb.getString(0),null);
      }
      finally {
        // restore standard err
        if (stdErr != null)
            System.setErr(stdErr);
      } 
    }
    return m_services;
  }

  public void resetContactsForRefresh() { m_contacts = null; }

  public void resetServicesForRefresh()
  {
    // Clearing the flag as well lets the next getServices retry after an earlier failure.
    m_services = null;
    m_bGetServicesFailed = false;
  }

  public static List getAllBusinessEntities(UDDIRegistry reg,
                                            boolean initWithServices,
                                            UDDIContext parent
                                            )
   throws Exception
  {
    // Each key from the registry is added to one request, so all details arrive in a single call.
    // An empty key list leads to a request with no keys.
    List ret = new ArrayList();
    PrintStream stdErr = null;
    String result = System.getProperty("UDDISytemErrorVerbose");
    boolean uddiSysErrVerbose = (result != null) && result.equals("true");
    try
    {
      // set up null print stream if system error is not verbose
      if (!uddiSysErrVerbose)
      {
          stdErr = System.err;
          System.setErr(new NullPrintStream(stdErr));
      }    
      List keys = reg.getAllBusinessKeys();
      Iterator it = keys.iterator();
      Get_businessDetail gbd = new Get_businessDetail();
      while (it.hasNext())
      {
        String key = (String)it.next();
        gbd.addBusinessKey(key);
      }
      BusinessDetail bd = null;
      // If the first call throws RuntimeWrappedException it is tried exactly once more. A second
      // failure, or any other exception, leaves the method.
      try {
      	bd = reg.getInquiryStub().get_businessDetail(gbd);
      }
      catch(RuntimeWrappedException rwe) {
      	// retry the lookup once
      	bd = reg.getInquiryStub().get_businessDetail(gbd);
      }

      // A null detail, or one with no entity list, gives an empty result rather than null.
      if ((bd != null) && (bd.getBusinessEntityArrayList() != null))
      {
        BusinessEntityArrayListIterator beal = bd.getBusinessEntityArrayList()
                                                 .businessEntityArrayListIterator();
        while (beal.hasNext())
        {
          BusinessEntity be = beal.next();
  
          // The first name of each entity names its node and its references. An entity without
          // names throws, and that ends the whole load.
          String name = be.getNameArrayList().get(0).getValue();
  
          CatalogReference becr = new CatalogReference(parent.getCatalogReference(),
                                                    name
                                                    );
          V2BusinessEntityContext becc = new V2BusinessEntityContext(reg,
                                                                   becr,
                                                                   parent.getEnvironment(),
                                                                   name); 
  
          UDDIV2BusinessEntity entity =
                new UDDIV2BusinessEntity(be,
                                        reg,
                                        initWithServices,
                                        becr,
                                        parent.getEnvironment(), 
                                        null,
                                        becc,
                                        name
                                        );
          becc.setNode(entity);
          RepositoryReference rr = new RepositoryReference(parent.getRepositoryReference(),name);
          entity.setRepositoryReference(rr);
          ret.add(entity);
        }
      }
    }
    catch(Exception ex)
    {
      // The exception is rethrown unchanged, and the finally block still restores standard error.
      throw ex;
    }
    finally {
      // restore standard err
      if (stdErr != null)
          System.setErr(stdErr);
    }
    return ret;
  }

  // reloads the business entity from the registry
  public void refreshBusinessEntity()
  {
    // Fetches the entity again by its key and keeps only the first returned entity. On any
    // exception, or an empty result, the old entity stays in place.
    try {
      Get_businessDetail gbd = new Get_businessDetail();
      gbd.addBusinessKey(m_entity.getBusinessKey());
      BusinessDetail bd = null;
      try {
      	bd = m_reg.getInquiryStub().get_businessDetail(gbd);
      }
      catch(RuntimeWrappedException rwe) {
      	// retry the lookup once
      	bd = m_reg.getInquiryStub().get_businessDetail(gbd);
      }

      if (bd != null)
      {
        BusinessEntityArrayList beal = bd.getBusinessEntityArrayList();
  
        if ((beal != null) && (beal.size() > 0))
          m_entity = beal.get(0);
      }
    }
    catch(Exception ex) { }
  }

  /**
   * Must be set before getContacts builds contacts and before getContextForReference handles the
   * contacts label.
   */
  public void setContactsFolder(UDDIBusinessEntityContacts folder)
  {
    m_contactsFolder = folder;
  }

  /**
   * Must be set before getServices or getContextForReference run, since both read this folder.
   */
  public void setServicesFolder(UDDIBusinessEntityServices folder)
  {
    m_servicesFolder = folder;
  }

  public Context getContextForReference(String[] path)
  {
    // The first segment chooses a folder by its resource label. For example, {services label,
    // "Svc", "x"} finds the service named "Svc" and passes {"x"} on to that service's
    // getContextForReference. An empty path, or an unknown first label, returns null.
    int length = path.length;

    if (length > 0)
    {
      // First check if the cache is loaded!!!
      try {checkCacheLoaded(); }
      catch(Exception ex) {};
      String contactsLabel = UDDIArb.getString(15);
      String servicesLabel = UDDIArb.getString(19);
      if (path[0].equals(servicesLabel))
      {
        if (length == 1)
          return m_servicesFolder.getUDDIContext();

        try {
          List services = getServices();
          if (services != null)
          {
            Iterator it = services.iterator();
            while (it.hasNext())
            {
              UDDIV2Service bs = (UDDIV2Service)it.next();
              if (path[1].equals(bs.getName()))
              {
                if (length == 2)
                  return bs.getUDDIContext();

                // Drops the folder label and the service name, keeping the rest of the path for
                // the service to resolve.
                String[] names = new String[length -2];
                for (int i = 2; i < length; i++)
                  names[i - 2] = path[i];

                return bs.getContextForReference(names);
              }
            }
          }
          // Returns null when no service name matches or the service list could not be built.
          return null;
        } catch(Exception ex) { return null; }
      }
      else
      if (path[0].equals(contactsLabel))
      {
        // The contacts folder context is returned whatever segments follow the label.
        return m_contactsFolder.getUDDIContext();
      }
    }

    return null;
  }

  public boolean equals(Object that) 
  { 
    // Two entities are equal when their business keys match, whatever their names or registries.
    return ((that != null) && 
            (that instanceof UDDIV2BusinessEntity) &&
            ((UDDIV2BusinessEntity)that).getKey().equals(getKey()));
  }

  public int hashCode()
  {
    String key = getKey();
    // A null key hashes to 0, which keeps this consistent with equals on the key.
    return key == null ? 0 : key.hashCode();
  }

  public void refresh()
  {
    // The caches and the failure flag are cleared before the entity is reloaded, so that later
    // calls build from the new entity; super.refresh runs last.
    m_contacts = null;
    m_services = null;
    m_bGetServicesFailed = false;
    refreshBusinessEntity();
    super.refresh();
  }

  private BusinessEntity m_entity;
  private UDDIBusinessEntityContacts m_contactsFolder;
  private UDDIBusinessEntityServices m_servicesFolder;
  private List                       m_contacts;
  private List                       m_services;
  private UDDIRegistry              m_reg;
  private String                     m_name;
  private boolean                    m_addServices;
  /**
   * Set when building services fails; it blocks retries until a reset or a refresh.
   */
  private boolean                    m_bGetServicesFailed  = false;

  public static final Icon ICON = UDDIArb.getIcon(12);

  /**
   * The id is the business key, or "" if reading the key throws.
   */
  public String getId() { try { return getKey();} catch (Exception ex) { return "";  } }

  public String getDisplayName(java.util.Locale locale) { return getName(); }

  /**
   * Picks the description whose language tag exactly equals the locale's language. For example, a
   * "fr" locale picks a description tagged "fr"; if none matches, the first description is used,
   * and "" is returned when there are none.
   */
  public String getDescription(Locale l)
  {
    DescriptionArrayList dal = m_entity.getDescriptionArrayList();
    if (dal != null && dal.size() > 0)
    {
       String language = l.getLanguage();
       DescriptionArrayListIterator it =  dal.descriptionArrayListIterator();
       while(it.hasNext()){
          Description des =  it.next();
          if (language.equals(des.getLang()))
          {
             return des.getValue();
          }
       }
       return dal.get(0).getValue();
    }
    return "";
  }

  /**
   * True only when the resource's type is an instance of this class. Any exception counts as
   * false.
   */
  public boolean isInstanceOf(Resource res)
  {
       try{
         Object iRes = res.getType();
         if (iRes instanceof UDDIV2BusinessEntity) {
             return true;
         }
         return false;

       } catch (Exception ex)
              { return false; }
  }
}
