/*
 * Tree folder for one UDDI business entity with two fixed subfolders, for contacts and for
 * services, created and added in the constructor. Contacts are built from the entity data already
 * held. Services come from a business-detail inquiry to the registry, keyed by the entity's
 * business key. Each list is cached in a field of this outer object. The inner folders read that
 * field through getChildren, clear it in refresh, and report isOpen from whether it is set.
 * Equality and hash code follow the business key alone.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import oracle.ide.Ide;
import oracle.ide.model.DefaultFolder;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.LazyLoadable;
import oracle.ide.model.UpdateMessage;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.util.DefaultFolderSubject;
import oracle.uddi.UddiException;
import oracle.uddi.client.UddiClientException;
import oracle.uddi.j2eews.OracleUddiClientHelper;
import oracle.uddi.message.datatype.business.BusinessEntity;
import oracle.uddi.message.datatype.business.Contact;
import oracle.uddi.message.datatype.service.BusinessService;
import oracle.uddi.message.datatype.service.BusinessServices;
import oracle.uddi.message.response.BusinessDetail;
import oracle.uddi.message.util.Name;
import oracle.uddi.message.util.SequentialAccessOnlyException;

import org.apache.soap.SOAPException;

public final class UDDIBusinessEntity
  extends DefaultFolder {

  private final BusinessEntity m_entity;

  private final UDDIBusinessEntityContacts m_contactsFolder;

  private final UDDIBusinessEntityServices m_servicesFolder;

  /**
   * Null until built; it stays null when the entity has no contacts block, so that case is checked
   * again on every call.
   */
  private List m_contacts;

  private List m_services;

  private final UDDIRegistry m_registry;

  UDDIBusinessEntity(UDDIRegistry owner,
                     BusinessEntity uddiEntity) {
    getAttributes().set(ElementAttributes.NAVIGABLE);
    getAttributes().set(ElementAttributes.DELETEABLE);
    m_registry = owner;
    m_entity = uddiEntity;
    m_contactsFolder = new UDDIBusinessEntityContacts();
    m_servicesFolder = new UDDIBusinessEntityServices();
    add(m_contactsFolder);
    add(m_servicesFolder);
  }

  public UDDIRegistry getRegistry() {
    return m_registry;
  }

  public String getKey() {
    return m_entity.getBusinessKey();
  }

  public String getDescription() {
    return NLSUtil.getDescription(m_entity.getDescriptionList());
  }

  public String getName() {
    return Name.getFirstNameAsString(m_entity.getNameList());
  }

  /**
   * Returns null, not an empty list, when the entity has no contacts block; the contacts folder
   * turns that into an empty iterator.
   */
  public List getContacts() throws UDDIModelException {
    if (m_contacts == null) {
      try {
        if (m_entity.getContacts() == null)
          return null;

        m_contacts = new ArrayList(m_entity.getContacts().getUddiElementList().size());
        Iterator i = m_entity.getContacts().getUddiElementList().iterator();
        while (i.hasNext()) {
          m_contacts.add(new UDDIBusinessContact((Contact)i.next()));
        }
      } catch (SequentialAccessOnlyException eek) {
        throw new UDDIModelException(eek);
      }
    }
    return m_contacts;
  }

  /**
   * Asks the registry for the details of this single business key and wraps every service found in
   * the response. The result is cached, so later calls do not query again until the services
   * folder is refreshed.
   */
  public List getServices() throws UDDIModelException {
    if (m_services == null) {
      OracleUddiClientHelper helper = m_registry.getInquiryHelper();

      try {
        List l = new ArrayList(1);
        l.add(getKey());
        BusinessDetail bd = helper.getUddiClient().getBusinessDetail(l);
        Iterator i = bd.getUddiElementList().iterator();
        while (i.hasNext()) {
          BusinessEntity be = (BusinessEntity)i.next();
          BusinessServices bs = be.getBusinessServices();
          if (bs != null) {
            int size = bs.getUddiElementList().size();
            if (size > 0) {
              m_services = new ArrayList(size);
              List lbs = bs.getUddiElementList();
              Iterator it = lbs.iterator();
              while (it.hasNext())
                m_services.add(new UDDIBusinessService(m_registry, (BusinessService)it.next()));
            }
          }
        }

        // An entity without services gets a cached empty list, so the folder's iterator call
        // works, isOpen reports true and the registry is not queried again.
        if (m_services == null)
          m_services = new ArrayList(0);
      } catch (SOAPException soape) {
        throw new UDDIModelException(soape);
      } catch (UddiClientException uddic) {
        throw new UDDIModelException(uddic);
      } catch (UddiException uddicgen) {
        throw new UDDIModelException(uddicgen);
      }
    }
    return m_services;
  }

  /**
   * Two entities with the same business key are equal whatever their other data; hashCode below
   * uses the same key, and 0 for a null key.
   */
  public boolean equals(Object that) {
    return that != null &&
      that instanceof UDDIBusinessEntity &&
      ((UDDIBusinessEntity)that).getKey().equals(getKey());
  }

  public int hashCode() {
    String key = getKey();
    return key == null ? 0 : key.hashCode();
  }

  public String getShortLabel() {
    return Name.getFirstNameAsString(m_entity.getNameList());
  }

  public static final Icon ICON = UDDIArb.getIcon(12);

  public Icon getIcon() {
    return ICON;
  }

  /**
   * Inner class so that refresh can clear the outer m_contacts field and isOpen can read it.
   */
  private class UDDIBusinessEntityContacts
    extends DefaultFolderSubject
    implements Refreshable, LazyLoadable {

    private UDDIBusinessEntityContacts() {
      getAttributes().unset(ElementAttributes.DELETEABLE);
    }

    public String getShortLabel() {
      return UDDIArb.getString(15);
    }

    public Icon getIcon() {
      return CONTACTS_FOLDER_ICON;
    }

    public void refresh() {
      m_contacts = null;
      super.refresh();
    }

    public Iterator getChildren() {
      try {
        // The first getContacts call builds the cache, so the second one just returns the cached
        // list.
        if (UDDIBusinessEntity.this.getContacts() == null) {
          List l = new ArrayList(0);
          return l.iterator();
        }
        return UDDIBusinessEntity.this.getContacts().iterator();
      } catch (UDDIModelException ume) {
        MessageDialog.error(Ide.getMainWindow(),
                            ume.getMessage(),
                            UDDIArb.getString(0),null);
        // After the error, the folder is announced as closed and getChildren returns null.
        UpdateMessage.fireObjectClosed(this);
      } catch (RuntimeException re) {
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), re);
        UpdateMessage.fireObjectClosed(this);
      }
      return null;
    }

    public boolean isOpen() {
      return m_contacts != null;
    }
  }

  private class UDDIBusinessEntityServices
    extends DefaultFolderSubject
    implements Refreshable, LazyLoadable {

    private UDDIBusinessEntityServices() {
      getAttributes().unset(ElementAttributes.DELETEABLE);
    }

    public String getShortLabel() {
      return UDDIArb.getString(19);
    }

    public Icon getIcon() {
      return SERVICES_FOLDER_ICON;
    }

    /**
     * Services are fetched here on first expansion; a failure shows a dialog, announces the folder
     * as closed and returns null.
     */
    public Iterator getChildren() {
      try {
        return UDDIBusinessEntity.this.getServices().iterator();
      } catch (UDDIModelException ume) {
        MessageDialog.error(Ide.getMainWindow(),
                            ume.getMessage(),
                            UDDIArb.getString(0),null);
        UpdateMessage.fireObjectClosed(this);
      } catch (RuntimeException re) {
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), re);
        UpdateMessage.fireObjectClosed(this);
      }
      return null;
    }

    public void refresh() {
      // Clears the cached services before the superclass refresh, so reopening the folder queries
      // the registry again.
      m_services = null;
      super.refresh();
    }

    public boolean isOpen() {
      return m_services != null;
    }
  }

  public static final Icon CONTACTS_FOLDER_ICON = UDDIArb.getIcon(14);

  public static final Icon SERVICES_FOLDER_ICON = UDDIArb.getIcon(18);
}
