package oracle.jdevimpl.webservices.uddi.model.v3;

import java.io.PrintStream;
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
import org.systinet.uddi.client.v3.struct.BusinessDetail;
import org.systinet.uddi.client.v3.struct.BusinessEntity;
import org.systinet.uddi.client.v3.struct.BusinessEntityArrayList;
import org.systinet.uddi.client.v3.struct.BusinessEntityArrayListIterator;
import org.systinet.uddi.client.v3.struct.BusinessInfo;
import org.systinet.uddi.client.v3.struct.BusinessInfoArrayListIterator;
import org.systinet.uddi.client.v3.struct.BusinessList;
import org.systinet.uddi.client.v3.struct.BusinessService;
import org.systinet.uddi.client.v3.struct.BusinessServiceArrayListIterator;
import org.systinet.uddi.client.v3.struct.ContactArrayList;
import org.systinet.uddi.client.v3.struct.ContactArrayListIterator;
import org.systinet.uddi.client.v3.struct.Description;
import org.systinet.uddi.client.v3.struct.DescriptionArrayList;
import org.systinet.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.systinet.uddi.client.v3.struct.Find_business;
import org.systinet.uddi.client.v3.struct.Get_businessDetail;
import org.systinet.uddi.client.v3.struct.Name;
import org.systinet.uddi.client.v3.struct.NameArrayList;

/** BusinessEntity class.  Used to manipulate a single business entity. */
public final class UDDIV3BusinessEntity extends UDDIContextNode implements IBusinessEntity
{
  private BusinessEntity m_entity;
  private UDDIBusinessEntityContacts m_contactsFolder;
  private UDDIBusinessEntityServices m_servicesFolder;
  private List m_contacts;
  private List m_services;
  private UDDIRegistry m_reg;
  private String m_name;

  private boolean m_addServices;
  
  /** Set when loading the services failed, so that getServices does not
      try again until the node is refreshed.
   */
  private boolean m_bGetServicesFailed = false;

  /** Create a BusinessEntity object wrapping a UDDI business entity.
   * @param uddiEntity A representation of a UDDI business entity.
   * @param reg The registry this belongs to.
   */
  public UDDIV3BusinessEntity(BusinessEntity uddiEntity, UDDIRegistry reg, CatalogReference cr, Hashtable<?, ?> environment,
                              DirContextNode parent, UDDIContext cc, String name) throws Exception
  {
    // Services are not added unless the caller asks for them.
    this(uddiEntity, reg, false, cr, environment, parent, cc, name);
  }
  
  /** Create a BusinessEntity object wrapping a UDDI business entity.
   * @param uddiEntity A representation of a UDDI business entity.
   * @param reg The registry this belongs to.
   * @param addServices true if services are to be added in here.
   */
  public UDDIV3BusinessEntity(BusinessEntity uddiEntity, UDDIRegistry reg, boolean addServices, CatalogReference cr, Hashtable<?, ?> environment,
                              DirContextNode parent, UDDIContext cc, String name) throws Exception
  {
    super(cr, environment, cc, name, parent);

    getAttributes().set(ElementAttributes.NAVIGABLE);

    // The node is not deletable through the catalog.
    getAttributes().unset(ElementAttributes.DELETEABLE);
    m_entity = uddiEntity;
    m_reg = reg;
    m_addServices = addServices;
    m_name = name;
  }

  /** Return the registry associated with this node.
   * @return the registry associated with this node.
   */
  public UDDIRegistry getRegistry()
  {
    return m_reg;
  }

  /** Get the system provided key for the business entity.
   * @return The system provided key for the business entity.
   */
  public String getKey()
  {
    return m_entity.getBusinessKey();
  }

  /** Return the localized description of the node
   * @return the localized description of the node
   */
  public String getDescription()
  {
    Locale currentLocale = Locale.getDefault();
    return getDescription(currentLocale);
  }

  /** Get the lexical name of the business entity.
   * @return The lexical name of the business entity.
   */
  public String getName()
  {
    // The name given at construction wins. Otherwise the first entry of the entity's name list is
    // used and cached. When that list is empty the field stays null, so the lookup is repeated on
    // each call.
    if (m_name == null)
    {
      NameArrayList nal = m_entity.getNameArrayList();
      if (nal != null && nal.size() > 0)
      {
        m_name = nal.get(0).getValue();
      }
    }
    // Never returns null; an unnamed entity yields an empty string.
    return m_name == null ? "" : m_name;
  }

  public boolean isAddServices()
  {
    return m_addServices;
  }
  
  /** Get the contacts for this business entity.
   * @return The list of contacts.
   * @throws UDDIModelException 
   */
  public List getContacts() throws UDDIModelException
  {
    // Contacts are built once and kept until resetContactsForRefresh or refresh clears them. An
    // empty contact list leaves the field null, so the method returns null and checks again next
    // time.
    if (m_contacts == null)
    {
      try
      {
        // A missing entity returns null without caching anything.
        if (m_entity == null)
        {
          return null;
        }
        ContactArrayList cal = m_entity.getContactArrayList();
        if (cal!= null)
        {
          if (cal.size() > 0)
          {
            m_contacts = new ArrayList(cal.size());
            ContactArrayListIterator i = cal.contactArrayListIterator();
            while (i.hasNext())
            {
              // Each contact gets m_contactsFolder as it is at this moment, which is null until
              // setContactsFolder is called.
              m_contacts.add(new UDDIV3BusinessContact(i.next(), m_contactsFolder));
            }
          }
        }
        else
        {
          // When the entity carries no contact list at all, the contacts come from the registry by
          // business key. Any failure there is wrapped in UDDIModelException.
          m_contacts = m_reg.getContacts(getKey());
        }
      }
      catch (Exception eek)
      {
        throw new UDDIModelException(eek);
      }
    }
    return m_contacts;
  }
  
  /** Get the services associated with this business entity.
   * @return The list of services.
   * 
   */
  public List getServices() throws UDDIModelException
  {
    if (m_services == null && !m_bGetServicesFailed)
    {
      PrintStream stdErr = null;
      // Only the exact value "true" keeps System.err as it is. Any other value, or none, silences
      // it while the services load.
      String result = System.getProperty("UDDISytemErrorVerbose");
      boolean uddiSysErrVerbose = (result != null && result.equals("true"));

      try
      {
        if (!uddiSysErrVerbose)
        {
          // System.err is process-wide, so output from every thread is discarded until the finally
          // block puts it back. stdErr stays null when nothing was replaced, and that is how the
          // finally block knows whether to restore.
          stdErr = System.err;
          // Replace the error print stream with null one to suppress system error messages from UDDI API
          System.setErr(new NullPrintStream(stdErr));  
        }
        
        // With no service list on the entity, m_services stays null and the failure flag stays
        // false, so the next call checks again.
        if (m_entity.getBusinessServiceArrayList() != null)
        {
          m_services = new ArrayList<UDDIV3Service>();
          BusinessServiceArrayListIterator sal = m_entity.getBusinessServiceArrayList().businessServiceArrayListIterator();
          while (sal != null && sal.hasNext())
          {
            BusinessService bs = sal.next();
            // The first name of each service becomes its catalog and repository name. A service
            // without a usable name, or an unset services folder, throws and ends in the failure
            // branch below.
            String name = bs.getNameArrayList().get(0).getValue();
            CatalogReference cr = new CatalogReference(m_servicesFolder.getCatalogReference(), name);
            // get the service context and create the uddi service
            V3ServiceContext cc = new V3ServiceContext(m_reg, cr, m_servicesFolder.getEnvironment(), name);
            UDDIV3Service service = new UDDIV3Service(m_reg, bs,
                                                      false, m_servicesFolder, false, cr, m_servicesFolder.getEnvironment(),
                                                      cc, name);
            cc.setNode(service);
            RepositoryReference rr = new RepositoryReference(m_servicesFolder.getRepositoryReference(), name);
            service.setRepositoryReference(rr);
            m_services.add(service);
          }
        }
      }
      catch (Exception mode)
      {      
        m_bGetServicesFailed = true;
        m_services = null;
        MessageDialog.error(Ide.getMainWindow(), mode.getMessage(),
                          UDDIArb.getString(0), null);
      }
      finally
      {
        if (stdErr != null)
        {
          // Set the system error print stream back
          System.setErr(stdErr);
        }
      }
    }
    return m_services;
  }

  /** Reset the contacts for a refresh.
   */
  public void resetContactsForRefresh()
  {
    m_contacts = null;
  }

  /** Reset the services folder for a refresh.
   */
  public void resetServicesForRefresh()
  {
    m_services = null;
    m_bGetServicesFailed = false;
  }

  /** Return a list of ALL the business entities in the registry.
   * @param reg The registry to query.
   * @return A list of context nodes.
   */
  public static List getAllBusinessEntities(UDDIRegistry reg, boolean addServices, UDDIContext parent) throws Exception
  {
    List ret = new ArrayList();
    // We cache the original stderr output, and set a null print stream in order to filter output. 
    PrintStream stdErr = null;
    String result = System.getProperty("UDDISytemErrorVerbose");
    boolean uddiSysErrVerbose = (result != null && result.equals("true"));

    try
    {
      if (!uddiSysErrVerbose)
      {
        stdErr = System.err;
        // Replace the error print stream with null one to suppress system error messages from UDDI API        
        System.setErr(new NullPrintStream(stdErr));
      }

      // Has to use find_business to populate some basic information of the businesses to display in tree
      Find_business fb = new Find_business();
      // With approximate matching, % is the UDDI v3 wildcard, so the single name "%" matches every
      // business name.
      fb.addFindQualifier("uddi:uddi.org:findqualifier:approximatematch");
      fb.addName(new Name("%"));
 
      BusinessList bl = null;
      // There is only one retry. A second RuntimeWrappedException, like any other error,
      // propagates after System.err is restored.
      try
      {
        bl = reg.getInquiryStubV3().find_business(fb);
      }
      catch (RuntimeWrappedException rwe)
      {
        // Retry once on a wrapped runtime error.
        bl = reg.getInquiryStubV3().find_business(fb);
      }
      // When no businesses are found the result is an empty list, never null.
      if (bl == null || bl.getBusinessInfoArrayList() == null || bl.getBusinessInfoArrayList().size() == 0)
      {
        return ret;
      }
      
      BusinessInfoArrayListIterator it = bl.getBusinessInfoArrayList().businessInfoArrayListIterator();

      // All keys go into one request, so the details for every business arrive in a single round
      // trip.
      Get_businessDetail gbd = new Get_businessDetail();
      while (it.hasNext())
      {
        BusinessInfo bi = it.next();
        gbd.addBusinessKey(bi.getBusinessKey());
      }
            
      BusinessDetail bd = null;
      try
      {
        bd = reg.getInquiryStubV3().get_businessDetail(gbd);
      }
      catch (RuntimeWrappedException rwe)
      {
        // Retry once on a wrapped runtime error.
        bd = reg.getInquiryStubV3().get_businessDetail(gbd);
      }
      if (bd == null || bd.getBusinessEntityArrayList() == null)
      {
        return ret;
      }
      BusinessEntityArrayListIterator beal = bd.getBusinessEntityArrayList().businessEntityArrayListIterator();
      while (beal.hasNext())
      {
        BusinessEntity be = beal.next();
                
        // Skip the UDDI node's own business entity of the Systinet UDDI server.
        if (be.getBusinessKey().equals(UDDIV3Constants.OPERATION_BUSINESS_ENTITY_KEY))
        {
          continue;
        }
        // This assumes every returned entity has at least one name.
        String name = be.getNameArrayList().get(0).getValue();
        CatalogReference becr = new CatalogReference(parent.getCatalogReference(), name);
        // The entity needs its context at construction, so the context is created
        // first and linked to the node afterwards.
        V3BusinessEntityContext becc = new V3BusinessEntityContext(reg, becr, parent.getEnvironment(), name);
        // The node is created with no parent node, and addServices is passed through unchanged.
        UDDIV3BusinessEntity entity = new UDDIV3BusinessEntity(be, reg, addServices, becr, parent.getEnvironment(), null, becc, name);
        becc.setNode(entity);
        RepositoryReference rr = new RepositoryReference(parent.getRepositoryReference(), name);
        entity.setRepositoryReference(rr);
        ret.add(entity);
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      if (stdErr != null)
      {
        // Set the system error print stream back
        System.setErr(stdErr);
      }
    }
    
    return ret;
  }

  /** Get the newest data for the business entity.
   */
  public void refreshBusinessEntity()
  {
    // Any failure is swallowed and the current entity is kept, the same as when the reply holds no
    // entity. Only the first entity of the reply is used, since only one key is requested.
    try
    {
      Get_businessDetail gbd = new Get_businessDetail();
      gbd.addBusinessKey(m_entity.getBusinessKey());
      BusinessDetail bd = null;
      try
      {
        bd = m_reg.getInquiryStubV3().get_businessDetail(gbd);
      }
      catch (RuntimeWrappedException rwe)
      {
        // Retry once on a wrapped runtime error.
        bd = m_reg.getInquiryStubV3().get_businessDetail(gbd);
      }
      if (bd != null)
      {
        BusinessEntityArrayList beal = bd.getBusinessEntityArrayList();
        if (beal != null && beal.size() > 0)
        {
          m_entity = beal.get(0);
        }
      }
    }
    catch (Exception ex)
    {
      // do nothing.
    }
  }

  /** Set the contacts folder associated with this business entity
   * @param folder The contacts folder associated with this business entity
   */
  public void setContactsFolder(UDDIBusinessEntityContacts folder)
  {
    m_contactsFolder = folder;
  }

  /** Set the services folder associated with this business entity
   * @param folder the services folder associated with this business entity
   */
  public void setServicesFolder(UDDIBusinessEntityServices folder)
  {
    m_servicesFolder = folder;
  }

  public Context getContextForReference(String[] path)
  {
    // Path elements are localized labels and names relative to this node. For example, {services
    // label, "Orders", "x"} finds the service named Orders and hands it {"x"}. A path holding only
    // the services label returns the services folder itself.
    int length = path.length;
    if (length > 0)
    {
      try
      {
        // A failed cache load is ignored, and resolution goes on with whatever is loaded.
        checkCacheLoaded();
      }
      catch (Exception ex)
      {
        // do nothing
      }

      String contactsLabel = UDDIArb.getString(15);
      String servicesLabel = UDDIArb.getString(19);

      if (path[0].equals(servicesLabel))
      {
        if (length == 1)
        {
          return m_servicesFolder.getUDDIContext();
        }
        else
        {
          try
          {
            List services = getServices();
            if (services != null)
            {
              Iterator it = services.iterator();
              while (it.hasNext())
              {
                UDDIV3Service bs = (UDDIV3Service)it.next();
                if (path[1].equals(bs.getName()))
                {
                  if (length == 2)
                  {
                    return bs.getUDDIContext();
                  }
                  else
                  {
                    // This drops the first two elements: a path of length 4 gives a two-element
                    // array holding path[2] and path[3].
                    String[] names = new String[length - 2];
                    for (int i = 2; i < length; i++)
                    {
                      names[i - 2] = path[i];
                    }
                    return bs.getContextForReference(names);
                  }
                }
              }
            }
          }
          catch (Exception ex)
          {
            // do nothing.
          }
        }
      }
      else if (path[0].equals(contactsLabel))
      {
        return m_contactsFolder.getUDDIContext();
      }
    }
    // Null is returned for an empty path, an unknown first label, a service name with no match, or
    // an error while loading services.
    return null;
  }

  public boolean equals(Object that)
  {
    // Equality is by business key alone, whatever the name, registry or parent.
    return that != null && that instanceof UDDIV3BusinessEntity && ((UDDIV3BusinessEntity)that).getKey().equals(getKey());
  }

  public int hashCode()
  {
    String key = getKey();
    return key == null ? 0 : key.hashCode();
  }
  
  public void refresh()
  {
    // Caches are cleared before the entity is reloaded, so the next getContacts and getServices
    // build from the fresh data. The failure flag is reset so that services are tried again.
    m_contacts = null;
    m_services = null;
    m_bGetServicesFailed = false;
    refreshBusinessEntity();
    super.refresh();
  }

  public String getId()
  {
    try
    {
      // An unreadable key, for instance when there is no entity, gives an empty id instead of an
      // exception.
      return getKey();
    }
    catch (Exception ex)
    {
      return "";
    }
  }

  public String getDisplayName(Locale locale)
  {
    return getName();
  }

  public String getDescription(Locale l)
  {
    // Only the language part of the locale is compared, as exact text. For en_US the key is "en",
    // which matches a description tagged "en" but not one tagged "en-US".
    DescriptionArrayList dal = m_entity.getDescriptionArrayList();
    if (dal != null && dal.size() > 0)
    {
      String language = l.getLanguage();
      
      DescriptionArrayListIterator it = dal.descriptionArrayListIterator();
      while (it.hasNext())
      {
        Description des = it.next();
        if (language.equals(des.getLang()))
        {
          return des.getValue();
        }
      }
      // no description in this language, so return the first one.
      return dal.get(0).getValue();
    }
    return "";
  }
  
  public boolean isInstanceOf(Resource res)
  {
    try
    {
      // True only when the resource's type object is itself a UDDIV3BusinessEntity. Any exception
      // while reading the type counts as false.
      if (!(res.getType() instanceof UDDIV3BusinessEntity))
        return false;
      return true;
    }
    catch (Exception ex)
    {
      return false;
    }
  }
}
