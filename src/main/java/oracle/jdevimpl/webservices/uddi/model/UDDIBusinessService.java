/*
 * Wraps one UDDI business service that is built from either a ServiceInfo summary or a full
 * BusinessService. Name, key and business key come from the full service when present, otherwise
 * from the summary. The full service is fetched from the registry's inquiry client only when the
 * description or binding templates are needed, and is then kept, so later reads use it. Binding
 * templates are wrapped once as UDDIBindingTemplate objects and serve as the lazily loaded
 * children. refresh drops them, and isOpen reports whether they are loaded.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import oracle.ide.Ide;
import oracle.ide.model.LazyLoadable;
import oracle.ide.model.UpdateMessage;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.util.DefaultFolderSubject;
import oracle.uddi.client.UddiClientException;
import oracle.uddi.message.datatype.binding.BindingTemplate;
import oracle.uddi.message.datatype.binding.BindingTemplates;
import oracle.uddi.message.datatype.service.BusinessService;
import oracle.uddi.message.response.ServiceInfo;
import oracle.uddi.message.util.Name;
import oracle.uddi.message.util.SequentialAccessOnlyException;

import org.apache.soap.SOAPException;

/**
 * Used to model UDDI businessService browsing.
 */
public final class UDDIBusinessService 
  extends DefaultFolderSubject
  implements Refreshable, LazyLoadable
{
    /**
     * Null when built from a ServiceInfo until getBusinessService fetches it. Once set, it takes
     * precedence over m_serviceInfo in every getter.
     */
    private BusinessService m_uddiService = null;
    /**
     * Null when built from a full BusinessService. In that case getBusinessService never reads it,
     * because m_uddiService is already set.
     */
    private ServiceInfo     m_serviceInfo = null;
    private final UDDIRegistry m_registry;
    /**
     * Null means not loaded yet. refresh sets it back to null, and isOpen tests it.
     */
    private List            m_bindingTemplates;
    private UDDIBusinessEntity m_businessEntity;

    public static final Icon ICON = UDDIArb.getIcon(35);
    
    UDDIBusinessService(UDDIRegistry reg, ServiceInfo serviceInfo) {
        m_serviceInfo = serviceInfo;
        m_registry = reg;
    }

    UDDIBusinessService(UDDIRegistry reg, BusinessService service) {
        m_uddiService = service;
        m_registry    = reg;
    }

    public String getName() {
        if (m_uddiService != null)
        {
        return Name.getFirstNameAsString(m_uddiService.getNameList());
        }
        else
        {
        return Name.getFirstNameAsString(m_serviceInfo.getNameList());
        }
    }

    public String getKey() {
        if (m_uddiService != null)
        {
        return m_uddiService.getServiceKey();
        }
        else
        {
        return m_serviceInfo.getServiceKey();
        }
    }
    
    private String getBusinessKey() {
        if (m_uddiService != null)
        {
        return m_uddiService.getBusinessKey();
        }
        else
        {
        return m_serviceInfo.getBusinessKey();
        }
    }

    public String getDescription() throws UDDIModelException {
      return NLSUtil.getDescription(getBusinessService().getDescriptionList());
    }
    
    public List getBindingTemplates() throws UDDIModelException {
        // The wrapped list is built once and reused on every later call until refresh.
        if (m_bindingTemplates == null) {
          try {
            BindingTemplates bt = getBusinessService().getBindingTemplates();
            m_bindingTemplates = new ArrayList(bt.getUddiElementList().size());
            Iterator i = bt.getUddiElementList().iterator();
            while (i.hasNext()) {

                m_bindingTemplates.add(new UDDIBindingTemplate((BindingTemplate)i.next(), m_registry));
            }
          } catch (SequentialAccessOnlyException eek) {
                throw new UDDIModelException(eek);
          } catch (NullPointerException npe) { // this can happen if there are no BindingTemplates
                return new ArrayList(0);
          }
        }
	return m_bindingTemplates;
    }
    
    public UDDIBusinessEntity getBusiness() throws UDDIModelException {        
      if( m_businessEntity == null ) {
        // Looks up the owning business by its single business key and caches the result. No match
        // raises UDDIModelException with message 229 naming this service. More than one match
        // raises IllegalStateException.
        List busKeyList = Collections.singletonList(getBusinessKey());
        List results = m_registry.getBusinessEntities(busKeyList);
        if( results.isEmpty() ) {
          // no business found for this service's business key
          throw new UDDIModelException(UDDIArb.format(229, getShortLabel()));
        }
        if( results.size() > 1 ) {          
          throw new IllegalStateException("Got more than one business for a single businessKey");
        }
        m_businessEntity = (UDDIBusinessEntity)results.get(0);
      }
      return m_businessEntity;
    }

    private BusinessService getBusinessService() throws UDDIModelException {
      // SOAP and UDDI client failures are wrapped in UDDIModelException. After a successful fetch,
      // the full service replaces the summary as the source of the name and keys.
      if (m_uddiService == null) {
        try {        
          m_uddiService = 
            m_registry.getInquiryHelper().getUddiClient().getBusinessService(m_serviceInfo.getServiceKey());
        }
        catch( SOAPException soap ) {
          throw new UDDIModelException(soap);
        }
        catch( UddiClientException uddic ) {
          throw new UDDIModelException(uddic);
        }
      }
      
      return m_uddiService;
    }

    /**
     * Uses the same source as getName: the first name of the full service when loaded, otherwise
     * the first name of the summary.
     */
    public String getShortLabel() {
        if (m_uddiService != null)
        {
        return Name.getFirstNameAsString(m_uddiService.getNameList());
        }
        else
        {
        return Name.getFirstNameAsString(m_serviceInfo.getNameList());
        }
    }

    public Icon getIcon() {
        return ICON;
    }
    
    // --- LazyLoadable ---
    
    public Iterator getChildren() {
      // On failure, the error is shown in a dialog, listeners are told the object closed, and null
      // is returned instead of an iterator.
      try {
        return getBindingTemplates().iterator();
      }
      catch( UDDIModelException ume ) {
        MessageDialog.error(Ide.getMainWindow(), ume.getMessage(), UDDIArb.getString(0), null);    
        UpdateMessage.fireObjectClosed(this);
      }
      catch( RuntimeException re ) {
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), re);       
        UpdateMessage.fireObjectClosed(this);
      }
            return null;
    }


    // --- Refreshable ---
    
    public void refresh() {
      // Dropping the templates makes the next getChildren rebuild them and makes isOpen report
      // false until then.
      m_bindingTemplates = null;
      super.refresh();
    }
        
    // --- Overrides of ModelSubject ---
    
    public boolean isOpen() {
      return m_bindingTemplates != null;
    }

}
