/*
 * Represents one UDDI registry connection as an IDE tree node. It holds the endpoints,
 * credentials, detected protocol version and the business keys to browse, and loads the matching
 * business entities lazily the first time children are requested. Each query builds a fresh
 * inquiry client through createInquiryLiaison, which applies the IDE proxy settings. Most queries
 * also swap System.err for a NullPrintStream unless the system property UDDISytemErrorVerbose is
 * "true", and restore it in a finally block. User-included categories are four-field maps that are
 * edited through dialogs, flattened with "||" and "++" into a JNDI Reference by getReference, and
 * parsed back by deserializeExtraCategories; every change notifies the registered CacheDestroyer
 * objects.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;
import javax.swing.Icon;
import javax.xml.soap.SOAPException;

import oracle.ide.Ide;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.LazyLoadable;
import oracle.ide.model.UpdateMessage;
import oracle.ide.nulls.NullPrintStream;
import oracle.ide.webbrowser.ProxyOptions;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.model.v2.UDDIV2Constants;
import oracle.jdevimpl.webservices.uddi.model.v3.UDDIV3Constants;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.taxonomy.TaxonomyEntry;
import oracle.jdevimpl.webservices.uddi.util.DefaultFolderSubject;
import oracle.jdevimpl.webservices.uddi.wizard.find.CategoryPanel;
import oracle.jdevimpl.webservices.uddi.wizard.find.DefineCategoryPanel;
import oracle.jdevimpl.webservices.uddi.wizard.find.DefineCategoryPanelV2;
import oracle.jdevimpl.webservices.uddi.wizard.find.IncludeCategoryDlg;
import oracle.uddi.UddiException;
import oracle.uddi.client.OracleSoapHttpTransportLiaison;
import oracle.uddi.client.UddiClient;
import oracle.uddi.client.UddiClientException;
import oracle.uddi.j2eews.OracleUddiClientHelper;
import oracle.uddi.message.UddiElementFactory;
import oracle.uddi.message.UddiElementIterator;
import oracle.uddi.message.datatype.binding.BindingTemplate;
import oracle.uddi.message.datatype.binding.BindingTemplates;
import oracle.uddi.message.datatype.binding.TModelInstanceDetails;
import oracle.uddi.message.datatype.binding.TModelInstanceInfo;
import oracle.uddi.message.datatype.business.BusinessEntity;
import oracle.uddi.message.datatype.business.Contact;
import oracle.uddi.message.datatype.service.BusinessService;
import oracle.uddi.message.datatype.tmodel.TModel;
import oracle.uddi.message.response.BusinessDetail;
import oracle.uddi.message.response.BusinessInfo;
import oracle.uddi.message.response.BusinessList;
import oracle.uddi.message.response.ServiceDetail;
import oracle.uddi.message.response.ServiceInfo;
import oracle.uddi.message.response.ServiceList;
import oracle.uddi.message.response.TModelDetail;
import oracle.uddi.message.response.TModelInfo;
import oracle.uddi.message.response.TModelInfos;
import oracle.uddi.message.response.TModelList;
import oracle.uddi.message.util.CategoryBag;
import oracle.uddi.message.util.FindQualifiers;
import oracle.uddi.message.util.KeyedReference;
import oracle.uddi.message.util.OverviewDoc;
import oracle.uddi.message.util.UddiElementBag;

import org.idoox.util.RuntimeWrappedException;
import org.systinet.uddi.client.category.v3.CategoryApi;
import org.systinet.uddi.client.category.v3.CategoryStub;
import org.systinet.uddi.client.v2.Inquire;
import org.systinet.uddi.client.v3.UDDIInquiryStub;
import org.systinet.uddi.client.v3.UDDISecurityStub;
import org.systinet.uddi.client.v3.UDDI_Inquiry_PortType;
import org.systinet.uddi.client.v3.UDDI_Security_PortType;
import org.systinet.uddi.client.v3.struct.AuthToken;
import org.systinet.uddi.client.v3.struct.Discard_authToken;
import org.systinet.uddi.client.v3.struct.Get_authToken;
import org.systinet.uddi.client.v3.struct.Get_tModelDetail;
import org.systinet.uddi.client.wsdl2uddi.v3.Wsdl2uddiApi;
import org.systinet.uddi.client.wsdl2uddi.v3.Wsdl2uddiStub;
import org.systinet.uddi.client.wsdl2uddi.v3.struct.Publish_wsdl;
import org.systinet.uddi.client.wsdl2uddi.v3.struct.Wsdl;
import org.systinet.uddi.client.wsdl2uddi.v3.struct.WsdlDetail;
import org.systinet.uddi.client.wsdl2uddi.v3.struct.WsdlMapping;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represent a Registry. It contains information necessary to connect the UDDI entity
 * plus a list of business entity keys it occupies.
 */
public final class UDDIRegistry extends DefaultFolderSubject implements Refreshable, LazyLoadable, Referenceable {
    // name of the registry
    private String m_name;
    /**
     * Holds UDDIV3Constants.GENERIC_3, "2.0", or null/empty meaning not yet detected; getVersion
     * probes the endpoint whenever the value is null or empty and caches what it finds here.
     */
    private String m_version; //V2 or V3
    private URL m_inquiryEndpoint;
    private URL m_publishEndpoint;
    private String m_username;
    private String m_password;
    private boolean m_remember;
    /**
     * Only the package-private constructor sets this to false; copy carries it over, and
     * isPersistable reports it.
     */
    private boolean m_persistable = true;
    /**
     * While set, getVersion returns "" instead of contacting the endpoint, and it does not cache
     * that empty answer.
     */
    private boolean m_bShuttingDown = false;
    /**
     * Keys whose entities are loaded into the tree; getBusinessEntities(List, true) removes keys
     * the server reports as invalid, and copy makes two registries share this same list object.
     */
    private List m_businessKeys;
    /**
     * Null means not loaded or closed: isOpen tests it, refresh resets it, and getBusinessEntities
     * fills it on first use.
     */
    private List m_businessEntities = null;
    /**
     * Written into the reference as BROWSER_STATE ("true" or "false") by getReference.
     */
    private boolean m_bBusinessBrowser = true;

    /**
     * One icon instance shared by every registry node and returned by getIcon.
     */
    public static final javax.swing.Icon ICON = UDDIArb.getIcon(11);

    /**
     * RefAddr type names written by getReference; EXTRA_CATEGORIES is also the only type
     * deserializeExtraCategories accepts.
     */
    static final String NAME = "name";
    static final String INQUIRYEP = "InquiryEP";
    static final String PUBLISHEP = "PublishEP";
    static final String BROWSER_STATE = "BrowserState";
    static final String VERSION = "version";
    static final String EXTRA_CATEGORIES = "extraCategories";

    /**
     * Every flattened category starts with "||", and its four fields are joined with "++", e.g.
     * "||A++n1++v1++k1||B++n2++v2++k2" for two categories.
     */
    public static final String CATEGORY_SEPERATOR = "||";
    public static final String CATEGORY_PART_SEPERATOR = "++";

    /**
     * Compared against the errCode attribute that getErrorCode pulls from a fault detail, to
     * decide whether a key should be dropped instead of failing the whole load.
     */
    private static final String INVALID_KEY_ERROR = "E_invalidKeyPassed";

    // models the scenario when the client connects to a UDDI server and try to get some businessEntities.
    // however during the process, some businessEntites were deleted so the client now contains a
    // cache of entityKeys which is invalid.

    private static final String ORACLE_CORPORATION =
        "2E19F1A0-8367-11D5-A3DA-002035229C64";
    /**
     * Keys that addPredefinedKeys places in m_businessKeys, so a new registry opens with entities
     * to show.
     */
    private static final String ORACLE_JDEVELOPER =
        "4A637E10-49DE-11D6-9B35-000C0E00ACDD";
    private static final String XMETHODS =
        "BA744ED0-3AAF-11D5-80DC-002035229C64";

    /**
     * CacheDestroyer instances notified by destroyCache after category edits; duplicates are
     * allowed, and each registration gets one call.
     */
    private List m_destroyerCache = new ArrayList();
    /**
     * Each element is a Map with the keys "category_display_name", "category_key_name",
     * "category_key_value" and "category_key_id"; addUserIncludedCategory keeps out entries whose
     * four values all match an existing one.
     */
    private List m_userIncludedCategories = new ArrayList();

    /**
     * Marks the node navigable and closeable for the IDE tree, then seeds the key list with the
     * predefined keys; endpoints and credentials stay null until set.
     */
    public UDDIRegistry() {
        super();

        getAttributes().set(ElementAttributes.NAVIGABLE);
        getAttributes().set(ElementAttributes.CLOSEABLE);

        m_inquiryEndpoint = null;
        m_publishEndpoint = null;
        m_name = null;
        m_username = null;
        m_password = null;
        m_remember = false;
        // The list must exist before addPredefinedKeys runs, because that method adds to it.
        m_businessKeys = new ArrayList();
        // add the 3 business entity's keys to the browser by default
        addPredefinedKeys();
    }

    // add the 3 business entity's keys to the browser by default
    public void addPredefinedKeys() {
        // Each key is checked with contains first, so calling this again on a list that already
        // holds them adds no duplicates.
        if (!m_businessKeys.contains(ORACLE_CORPORATION)) {
            m_businessKeys.add(ORACLE_CORPORATION);
        }
        if (!m_businessKeys.contains(ORACLE_JDEVELOPER)) {
            m_businessKeys.add(ORACLE_JDEVELOPER);
        }
        if (!m_businessKeys.contains(XMETHODS)) {
            m_businessKeys.add(XMETHODS);
        }
    }

    /**
     * Used for registries that isPersistable should report as not persistable; everything else
     * matches the default constructor.
     */
    UDDIRegistry(boolean persistable) {
        this();
        m_persistable = persistable;
    }

    /**
     * Does not call this(), so the NAVIGABLE and CLOSEABLE attributes and the predefined keys are
     * not applied; the field initializers still give it its own empty destroyer and category
     * lists, and m_businessEntities starts null.
     */
    public UDDIRegistry(UDDIRegistry copy) {
        copy(copy);
    }

    /**
     * Returns the registry name, which is null until setName or copy assigns one.
     */
    public String toString(){
        return getName();
    }
    
    /**
     * Two registries are equal only when this one has a non-null name equal to the other's and a
     * non-null inquiry endpoint equal to the other's; the publish endpoint and credentials play no
     * part.
     */
    public boolean equals(Object o) {
    if (o == null) return false;
        if (o instanceof UDDIRegistry) {
            if (getName() != null && getName().equals(((UDDIRegistry)o).getName())) {
                if (getInquiryEndpoint() != null && getInquiryEndpoint().equals(((UDDIRegistry)o).getInquiryEndpoint()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Uses only the name, which equal registries always share; the name must be set before the
     * registry is hashed.
     */
    public int hashCode(){
        return getName().hashCode();
    }
    
    /**
     * Builds a v3 inquiry stub from the inquiry endpoint's external form; the endpoint must be set
     * first.
     */
    public UDDI_Inquiry_PortType getInquiryStubV3() throws SOAPException {
    	 String url = getInquiryEndpoint().toExternalForm();
    	 return UDDIInquiryStub.getInstance(url);
    }
    
    /**
     * Same endpoint URL as the v3 stub, but passed to the v2 client stub.
     */
    public Inquire getInquiryStub() throws SOAPException {
        String url = getInquiryEndpoint().toExternalForm();
    	return org.systinet.uddi.client.v2.UDDIInquiryStub.getInstance(url);
    }
    
    /**
     * Derives the category service URL by keeping everything up to and including the last "/" of
     * the inquiry endpoint, e.g. ".../uddi/inquiry" becomes ".../uddi/category"; with no "/" at
     * all the result is just "category".
     */
    public CategoryApi getCategoryStub() throws SOAPException {
      
    	String base= getInquiryEndpoint().toExternalForm();
		int index= base.lastIndexOf("/");
		base = base.substring(0,index+1);
		// the category service sits next to the inquiry endpoint
		String categoryUrl = base + "category";
	    return CategoryStub.getInstance(categoryUrl);
    }
    
    /**
     * getChildren() is called first so the entity list is loaded before the new entity is
     * appended to it. If loading fails, only the key is added.
     */
    public void add(UDDIBusinessEntity be) {
        getChildren();
        // The key list is not checked for duplicates, so adding an entity whose key is already
        // present stores the key twice.
        m_businessKeys.add(be.getKey());
        if (m_businessEntities != null)
            m_businessEntities.add(be);
    }

    public void remove(UDDIBusinessEntity be) {
        // Loads the entity list first, as add does, so the entity can be taken out of the list as
        // well as its key; List.remove drops only the first matching key.
        getChildren();
        m_businessKeys.remove(be.getKey());
        if (m_businessEntities != null)
            m_businessEntities.remove(be);
    }

    /**
     * Shallow copy of connection settings only: loaded entities, user categories, cache destroyers
     * and the shutting-down flag are not taken from the source.
     */
    public void copy(UDDIRegistry copy) {
        m_name = copy.m_name;
        m_inquiryEndpoint = copy.m_inquiryEndpoint;
        m_publishEndpoint = copy.m_publishEndpoint;
        m_username = copy.m_username;
        m_password = copy.m_password;
        m_remember = copy.m_remember;
        m_persistable = copy.m_persistable;
        m_businessKeys = copy.m_businessKeys; // this is a refernce
        m_version = copy.m_version;
        m_bBusinessBrowser = copy.m_bBusinessBrowser;
    }

    public URL getInquiryEndpoint() {
        return m_inquiryEndpoint;
    }

    public void setInquiryEndpoint(URL u) {
        m_inquiryEndpoint = u;
    }

    public URL getPublishEndpoint() {
        return m_publishEndpoint;
    }

    public void setPublishEndpoint(URL u) {
        m_publishEndpoint = u;
    }

    public void setName(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public void setUsername(String username) {
        m_username = username;
    }

    public String getUsername() {
        return m_username;
    }

    public void setPassword(String password) {
        m_password = password;
    }

    public String getPassword() {
        return m_password;
    }

    public void setPasswordRemembered(boolean isRemembered) {
        m_remember = isRemembered;
    }

    public boolean isPasswordRemembered() {
        return m_remember;
    }

    public boolean isPersistable() {
        return m_persistable;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this registry and in any
     * registry that shares the list through copy.
     */
    public List getBusinessKeys() {
        return m_businessKeys;
    }
    
    /**
     * Returns the live list that getReference serializes and the taxonomy methods edit.
     */
    public List getUserIncludedCategories() {
        return m_userIncludedCategories;
    }

    /**
     * Copies the given keys into a new list, which ends any sharing set up by copy.
     */
    public void setBusinessKeys(List idents) {
        m_businessKeys = new ArrayList(idents);
    }

    public boolean isBusinessBrowser() {
        return m_bBusinessBrowser;
    }

    public void setBusinessBrowser(boolean b) {
        m_bBusinessBrowser = b;
    }

    /**
     * Lets getVersion skip its network probe while the IDE is closing; unsetShuttingDown lifts the
     * skip again.
     */
    public void setShuttingDown() {
        m_bShuttingDown = true;
    }

    public void unsetShuttingDown() {
        m_bShuttingDown = false;
    }

    /**
     * Reports the proxy in use and the endpoint to out, then sends a findBusiness for an arbitrary
     * name; any reply counts as success and returns true, while any Throwable other than
     * ThreadDeath prints the failure to err and returns false.
     */
    public boolean testConnection(PrintWriter out, PrintWriter err) {
        boolean ret = true;
        OracleSoapHttpTransportLiaison liaison = createInquiryLiaison();
        UddiClient uddiClient =
                new UddiClient(getInquiryEndpoint().toString(), null, liaison);

        // createInquiryLiaison sets the host to "" when no proxy is enabled, so a non-empty host
        // means a proxy will be used.
        if (liaison.getProxyHost() != null && liaison.getProxyHost().length() > 0) {
            String proxyDesc =
                liaison.getProxyHost() + ":" + liaison.getProxyPort();

            out.println(UDDIArb.format(148,
                                       proxyDesc));
        } else {
            out.println(UDDIArb.getString(149));
        }
        out.println(UDDIArb.format(150,
                                   getInquiryEndpoint().toString()));

        PrintStream stdErr = null;
        String result = System.getProperty("UDDISytemErrorVerbose");
        // Output on System.err is suppressed unless the property is exactly "true".
        boolean uddiSysErrVerbose = (result != null && result.equals("true"));
        try {
            // stdErr is only assigned when the stream is replaced, so the finally block restores
            // System.err only in that case.
            if (!uddiSysErrVerbose) {
                stdErr = System.err;
                System.setErr(new NullPrintStream(stdErr));
            }
            // The result is ignored: reaching the next line without an exception is the whole
            // test.
            uddiClient.findBusiness("A random business name", null, null);
            out.println(UDDIArb.getString(151));
        } catch (Throwable t) {
            // ThreadDeath is rethrown so that a thread being stopped is not reported as a
            // connection failure.
            if (t instanceof ThreadDeath)
                throw (ThreadDeath)t;
            
            err.println(UDDIArb.getString(153));
            // Wrapping in UDDIModelException produces the message text shown to the user.
            err.println(new UDDIModelException(t).getMessage());
            ret = false;
        } finally {
            if (stdErr != null)
                System.setErr(stdErr);
        }
        return ret;
    }

    /**
     * Static variant for an endpoint that has no registry object yet: it returns null on success
     * and, on failure, the failure heading followed by a blank line and the wrapped exception
     * message.
     */
    public static String testConnection(String enquiryEndpoint) {
        OracleSoapHttpTransportLiaison liaison = createInquiryLiaison();
        UddiClient uddiClient =
                new UddiClient(enquiryEndpoint, null, liaison);

        PrintStream stdErr = null;
        String result = System.getProperty("UDDISytemErrorVerbose");
        boolean uddiSysErrVerbose = (result != null && result.equals("true"));
        try {
            if (!uddiSysErrVerbose) {
                stdErr = System.err;
                System.setErr(new NullPrintStream(stdErr));
            }
            uddiClient.findBusiness("A random business name", null, null);
            return null; // return null if test connection succeeds
        } catch (Throwable t) {
            if (t instanceof ThreadDeath)
                throw (ThreadDeath)t;
            return UDDIArb.getString(153) + "\n\n" + new UDDIModelException(t).getMessage();
        } finally {
            if (stdErr != null)
                System.setErr(stdErr);
        }
    }

    /**
     * Creates a new client on every call, so each request picks up the current proxy options;
     * nothing is cached between calls.
     */
    public OracleUddiClientHelper getInquiryHelper() {
        UddiClient client = new UddiClient(getInquiryEndpoint().toString(), null,
                                           createInquiryLiaison());
        return new OracleUddiClientHelper(client);
    }

    public UDDIBusinessService getService(String key) throws UDDIModelException {
        // Both the client lookup and the service fetch surface as UDDIModelException; the result
        // wraps the service together with this registry.
        try {
            return new UDDIBusinessService(this, getInquiryHelper().getUddiClient().getBusinessService(key));
        } catch (org.apache.soap.SOAPException soape) { // from getInquiryHelper().getUddiClient()
            throw new UDDIModelException(soape);
        } catch (UddiClientException uce) {  // from getBusinessService(key)
            throw new UDDIModelException(uce);
        }
    }

    /**
    * getBindingTemplate
    * This method is to get the binding template, given the binding template key
    * 
    * @param btKey - String
    *
    * @return UDDIBindingTemplate
    * @throws UDDIModelException
    */
    public UDDIBindingTemplate getBindingTemplate(String btKey) throws UDDIModelException  {
        try {
          // Wraps the fetched template with this registry; failures from the client or the lookup
          // become UDDIModelException.
          return new UDDIBindingTemplate(getInquiryHelper().getUddiClient().getBindingTemplate(btKey), this);
        } catch (org.apache.soap.SOAPException soape) { // from getInquiryHelper().getUddiClient()
            throw new UDDIModelException(soape);
        } catch (UddiClientException uce) {  // from getBindingTemplate(btKey)
            throw new UDDIModelException(uce);
        }
    }

    /**
     * find TModels matching the TaxonomyEntry list
     */
    public List findTModel(List taxonomyEntries) throws UDDIModelException {
      // Runs two passes. First it finds tModels whose category bag matches the taxonomy entries.
      // Then, unless the registry name equals either of two resource strings, it finds services
      // with the same category bag, fetches their details, and collects the tModel keys their
      // binding templates reference. Keys not already found are fetched in one batch and appended,
      // so direct matches come first in the returned list.
      PrintStream stdErr = null;
      String result = System.getProperty("UDDISytemErrorVerbose");
      boolean uddiSysErrVerbose = (result != null && result.equals("true"));
      try {
          if (!uddiSysErrVerbose) {
              stdErr = System.err;
              System.setErr(new NullPrintStream(stdErr));
          }
          OracleUddiClientHelper helper = getInquiryHelper();
          UddiClient uddiClient = helper.getUddiClient();
          UddiElementFactory uddiFactory = helper.getUddiClient().getUddiElementFactory();

          CategoryBag categoryBag = uddiFactory.createCategoryBag();
          // Each TaxonomyEntry becomes one keyed reference (tModel key, value, name); an empty
          // list yields an empty category bag.
          Iterator i = taxonomyEntries.iterator();
          while (i.hasNext()) {
              TaxonomyEntry entry = (TaxonomyEntry)i.next();
              KeyedReference keyedReference =
                uddiFactory.createKeyedReference();
              keyedReference.setTModelKey(entry.getTaxonomyModelKey());
              keyedReference.setKeyValue(entry.getIdentifier());
              keyedReference.setKeyName(entry.getTaxonomyName());
              categoryBag.addUddiElement(keyedReference);
          }
          ArrayList al = new ArrayList();

          // Integer.MAX_VALUE is passed as the row limit so that no smaller cap is requested.
          TModelList list = uddiClient.findTModel(categoryBag, null, new Integer(Integer.MAX_VALUE));
          // add the tModels that are actually tModels
          // add (tmodelInstanceInfo) tModel keyRefs from 
          // service/bindingTemplate/tModelInstanceDetail where the related key is not in the originaly tModelList
          Set tKeySet = new HashSet();
          // Seeded with the keys of the direct matches so the second pass skips them; e.g. direct
          // keys {A, B} and template references {B, C} mean only C is fetched.
          TModelInfos infos = list.getTModelInfos();
          if (infos != null) {
            Iterator i1 =infos.getUddiElementList().iterator();
            while (i1.hasNext() ) {
              TModelInfo tmi = (TModelInfo)i1.next();
              // Infos without a key are neither counted nor returned.
              if (tmi.getTModelKey() != null) {
                tKeySet.add(tmi.getTModelKey());
                al.add(new UDDITModel(tmi, this));
              }
            }
          }

          //only do additional findServices for actual registries
          if (!m_name.equals(UDDIArb.getString(85)) && !m_name.equals(UDDIArb.getString(86))) {

          // find the services that have matching CategoryBag
          ServiceList serviceList = uddiClient.findService("", categoryBag, null, new Integer(Integer.MAX_VALUE));

          // This block only runs when m_name differs from both resource strings, so the name must
          // be set before this method is called.
          if (serviceList != null && serviceList.getServiceInfos() != null) {
            // get all the service keys
            List listServiceInfo = serviceList.getServiceInfos().getUddiElementList();
            List sKeyList = new ArrayList();
            if (listServiceInfo != null && listServiceInfo.size() > 0) {
              Iterator iSIs = listServiceInfo.iterator();
              while (iSIs.hasNext()) {
                ServiceInfo serviceInfo = (ServiceInfo)iSIs.next();
                if (serviceInfo.getServiceKey() != null) {
                  sKeyList.add(serviceInfo.getServiceKey());
                }
              }
            }

            // if any service keys, try to get the service detail for them via getServiceDetail
            if ((sKeyList != null) && (sKeyList.size() > 0)) {
              // One getServiceDetail request covers every service key found.
              ServiceDetail serviceDetails = uddiClient.getServiceDetail(sKeyList);
              if (serviceDetails != null) {
                List services = serviceDetails.getUddiElementList();
                if (services != null && services.size() > 0) {
                  // if any services, look at the bindingTemplate (s) for tModelInstanceDetails
                  List tKeyList = new ArrayList();
                  Iterator iServs = services.iterator();
                  while (iServs.hasNext()) {
                    BusinessService businessService = (BusinessService)iServs.next();
                    BindingTemplates bts = businessService.getBindingTemplates();
                    if (bts != null) {

                      // The library helper supplies an iterator over the templates; the null check
                      // below still guards the loop.
                      UddiElementIterator bindingTemplateIter =
                        BindingTemplates.getOrCreateUddiElementIterator(
                          bts);
                      if (bindingTemplateIter != null) {
                        while (bindingTemplateIter.hasNextUddiElement()) {
                          BindingTemplate bindingTemplate =
                            (BindingTemplate)bindingTemplateIter.nextUddiElement();

                          TModelInstanceDetails tModelDetails = bindingTemplate.getTModelInstanceDetails();
                          if (tModelDetails != null) {
                            List tmIIs =
                              tModelDetails.getUddiElementList();
                            if (tmIIs != null) {
                              Iterator iTMIIs = tmIIs.iterator();
                              while (iTMIIs.hasNext()) {
                                TModelInstanceInfo tMII =
                                  (TModelInstanceInfo)iTMIIs.next(); // a tModelKeyRef
                                String tmKey = tMII.getTModelKey();
                                // so we add the related tModelKey to our list
                                if (tmKey != null &&
                                    !tKeySet.contains(tmKey)) { // if we don't already have it
                                  tKeySet.add(tmKey);
                                  tKeyList.add(tmKey);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                  // if any tModelKeys, try to get tModelDetails for them
                  if ((tKeyList != null) && (tKeyList.size() > 0)) {
                    // One batch getTModelDetail request; these results are built from full TModel
                    // objects rather than TModelInfo summaries.
                    TModelDetail tDetails = uddiClient.getTModelDetail(tKeyList);
                    if (tDetails != null) {
                      // if any tModels, create UDDITModels for them and add them to the returned list
                      List tModels =
                        tDetails.getUddiElementList();
                      if (tModels != null) {
                        Iterator iTMods = tModels.iterator();
                        while (iTMods.hasNext()) {
                          TModel tm = (TModel)iTMods.next();
                          al.add(new UDDITModel(tm, this));
                        }
                      }
                    }
                  }
                }
              }
            }
          }
          }
          // The list can be empty when nothing matches; every failure path below becomes a
          // UDDIModelException.
          return al;
      } catch (org.apache.soap.SOAPException soape) {
          throw new UDDIModelException(soape);
      } catch (UddiClientException uddic) {
          throw new UDDIModelException(uddic);
      } catch (UddiException uddi) {
          throw new UDDIModelException(uddi);
      } catch (Exception ex) {
        throw new UDDIModelException(ex);
      } finally {
          // Restores the original System.err whether the search returned or threw.
          if (stdErr != null)
              System.setErr(stdErr);
      }

    }

    /**
     * Finds tModels that match the search criteria
     */

  public List findTModel(String search, boolean isCaseSensitive,
                         boolean isExact) throws UDDIModelException {
      // Name search; find qualifiers are created only when a flag is set, e.g. both flags give
      // ["caseSensitiveMatch", "exactNameMatch"], and no flags pass null qualifiers.
      PrintStream stdErr = null;
      String result = System.getProperty("UDDISytemErrorVerbose");
      boolean uddiSysErrVerbose = (result != null && result.equals("true"));
      try {
          if (!uddiSysErrVerbose) {
              stdErr = System.err;
              System.setErr(new NullPrintStream(stdErr));
          }
          OracleUddiClientHelper helper = getInquiryHelper();
          UddiElementFactory uddiFactory = helper.getUddiClient().getUddiElementFactory();

          FindQualifiers qual = null;
          if (isCaseSensitive || isExact) {
              qual = uddiFactory.createFindQualifiers();
              List qualifiers = new ArrayList(2);
              if (isCaseSensitive)
                  qualifiers.add("caseSensitiveMatch");
              if (isExact)
                  qualifiers.add("exactNameMatch");
              qual.setFindQualifierStringList(qualifiers);
          }
          ArrayList al = new ArrayList();
          TModelList list = helper.getUddiClient().findTModel(search, qual, new Integer(Integer.MAX_VALUE));
          TModelInfos infos = list.getTModelInfos();
          // A response without tModel infos yields an empty list.
          if (infos != null) {
          Iterator i = infos.getUddiElementList().iterator();
          while (i.hasNext() ) {
              TModelInfo tmi = (TModelInfo)i.next();
              al.add(new UDDITModel(tmi, this));
          }
          }
          return al;
      } catch (org.apache.soap.SOAPException soape) {
          throw new UDDIModelException(soape);
      } catch (UddiClientException uddic) {
          throw new UDDIModelException(uddic);
      } catch (UddiException uddi) {
          throw new UDDIModelException(uddi);
      } catch (Exception ex) {
        throw new UDDIModelException(ex);
      } finally {
          if (stdErr != null)
              System.setErr(stdErr);
      }
  }

  /**
   * Returns the library TModel itself rather than a UDDITModel wrapper; any exception, checked or
   * not, becomes a UDDIModelException.
   */
  public  TModel findTModel(String key) throws UDDIModelException {
        PrintStream stdErr = null;
        String result = System.getProperty("UDDISytemErrorVerbose");
        boolean uddiSysErrVerbose = (result != null && result.equals("true"));
        try {
            if (!uddiSysErrVerbose) {
                stdErr = System.err;
                System.setErr(new NullPrintStream(stdErr));
            }
            OracleUddiClientHelper helper = getInquiryHelper();
			UddiClient uddiClient = helper.getUddiClient();
			return uddiClient.getTModel(key);
       } catch (Exception ex) {
           throw new UDDIModelException(ex);
       } finally {
            if (stdErr != null)
                System.setErr(stdErr);
        }
           }


    /**
     * Fallback for a batch that failed on an invalid key: each key is fetched alone, keys reported
     * as invalid are collected, and any other error aborts. E.g. keys [K1, K2, K3] with K2 invalid
     * cost three requests and return entities for K1 and K3.
     */
    private List getBusinessEntitiesAndRemoveBadKeys(List keys) throws UDDIModelException {
        ArrayList al = new ArrayList();
        ArrayList badKeys = new ArrayList();
        try {
            // Keys are only collected during the loop and removed from m_businessKeys afterwards,
            // so the list being iterated, which may be m_businessKeys itself, is not changed
            // mid-loop.
            Iterator i = keys.iterator();
            while (i.hasNext()) {
                String thisKey = (String)i.next();
                try {
                    BusinessDetail bd = getInquiryHelper().getUddiClient().getBusinessDetail(Collections.singletonList(thisKey));
                    // A single-key request puts its entity at index 0.
                    al.add(new UDDIBusinessEntity(this, (BusinessEntity)bd.getUddiElement(0)));
                } catch (UddiClientException uce) {
                    if (INVALID_KEY_ERROR.equals(getErrorCode(uce.getDetail()))) {
                        // key is obsolete delete it from our list
                        badKeys.add(thisKey);
                    } else {
                        throw new UDDIModelException(uce);
                    }
                } catch (org.apache.soap.SOAPException soape) { // from getInquiryHelper().getUddiClient()
                    throw new UDDIModelException(soape);
                } catch (UddiException uddic) {
                    throw new UDDIModelException(uddic);
                }
            }
        } finally {
            // if any key to be removed
            if (badKeys.size() > 0)
                m_businessKeys.removeAll(badKeys);
        }
        return al;
    }

    private List getBusinessEntities() throws UDDIModelException {
        // Lazily fills the cache: no keys gives an empty list without any request, otherwise the
        // keys load with invalid-key removal enabled; the list is kept until refresh nulls it.
        if (m_businessEntities == null) {
            if (m_businessKeys == null || m_businessKeys.size() == 0)
                m_businessEntities = new ArrayList(0);
            else
                m_businessEntities = getBusinessEntities(m_businessKeys, true);
        }
        return m_businessEntities;
    }

    /**
     * Public lookup for arbitrary keys; it never edits m_businessKeys, and an invalid key surfaces
     * as an exception.
     */
    public List getBusinessEntities(List keys) throws UDDIModelException {
        return getBusinessEntities(keys, false);
    }
    
    public String getVersion() {
    	// Probes only when nothing is cached. A v3 tModel request for the uddi-org:types key is
    	// sent: a non-empty answer selects v3; an empty answer or any exception, including a
    	// failed retry or a null detail, selects v2. The result is cached, so later calls skip the
    	// probe until reInitVersion or setVersion clears it.
    	if (m_version == null || m_version.length() == 0) {
        // Returns "" without caching it, so the next call after unsetShuttingDown still probes.
        if (m_bShuttingDown) {
            return "";
        }        
    	  PrintStream stdErr = null;
          String result = System.getProperty("UDDISytemErrorVerbose");
          boolean uddiSysErrVerbose = (result != null && result.equals("true"));
          try {
              if (!uddiSysErrVerbose) {
                  stdErr = System.err;
                  System.setErr(new NullPrintStream(stdErr));
              }

    	  // only a v3 registry returns the v3 uddi-org:types tModel
    	  	Get_tModelDetail gtm = new Get_tModelDetail();
    	  	gtm.addTModelKey(UDDIV3Constants.TAXONOMY_KEY_UDDI_TYPE);
        	org.systinet.uddi.client.v3.struct.TModelDetail tmd = null;

	        try {
	        	tmd = getInquiryStubV3().get_tModelDetail(gtm);
	        } catch(RuntimeWrappedException rwe) { // retry once
	        	tmd = getInquiryStubV3().get_tModelDetail(gtm);
	        }       
	        
    		
	        if (tmd.getTModelArrayList() != null && tmd.getTModelArrayList().size() > 0) {
	        	setVersion3();
	        }else
	    	    // either not a validate endpoint, or it is but its not a valid V3 endoint
	        	setVersion2();
        
        } catch (Exception eex) {
        		   setVersion2(); // might be a non-juddi V2, OR its not even a UDDI
        } finally {
            if (stdErr != null)
                System.setErr(stdErr);
        }
    	}
    	return m_version;
    }
    
     public void setVersion(String version) {
    	    // Accepts only the two values getVersion produces; anything else, null included,
    	    // clears the field so the next getVersion probes the endpoint.
    	    if (version != null && (version.equals(UDDIV3Constants.GENERIC_3) || version.equals("2.0")) )
    		m_version = version;
    	    else
    	    	m_version = null; //will test with endpoint next time asked for
    	}  
    public void setVersion3() {
   		m_version = UDDIV3Constants.GENERIC_3;
   	}
    public void setVersion2() {
   		m_version =  "2.0";
   	}
    /**
     * Clearing the cached version forces the next getVersion call to probe the endpoint again.
     */
    public void reInitVersion() {
    		m_version = null; 
    	}  

    /**
     * Fetches all keys in one request and wraps each returned entity. When the server reports an
     * invalid key and removeBadKeys is true, it falls back to the per-key loop. That fallback runs
     * inside this try, so System.err stays silenced until this finally restores it.
     */
    private List getBusinessEntities(List keys, boolean removeBadKeys) throws UDDIModelException {
        ArrayList al = new ArrayList(keys.size());
        // Returns before any client is created, so an empty key list never touches the network.
        if (keys.isEmpty()) return al;
        OracleUddiClientHelper helper = getInquiryHelper();
        PrintStream stdErr = null;
        String result = System.getProperty("UDDISytemErrorVerbose");
        boolean uddiSysErrVerbose = (result != null && result.equals("true"));
        try {
            if (!uddiSysErrVerbose) {
                stdErr = System.err;
                System.setErr(new NullPrintStream(stdErr));
            }
            // Entities are returned in the order the server lists them, which need not match the
            // order of the keys.
            BusinessDetail bd = helper.getUddiClient().getBusinessDetail(keys);
            Iterator i = bd.getUddiElementList().iterator();
            while (i.hasNext()) {
                BusinessEntity be = (BusinessEntity)i.next();
                al.add(new UDDIBusinessEntity(this, be));
            }
            return al;
        } catch (org.apache.soap.SOAPException soape) {
            throw new UDDIModelException(soape);
        } catch (UddiClientException t) {
            // error code is sent through the detail of the exception
            if (removeBadKeys && INVALID_KEY_ERROR.equals(getErrorCode(t.getDetail())))
                return getBusinessEntitiesAndRemoveBadKeys(keys);
            else
                throw new UDDIModelException(t);
        } catch (UddiException uddie) {
            // Other client-library errors are wrapped without attempting recovery.
            throw new UDDIModelException(uddie);
        } finally {
            if (stdErr != null)
                System.setErr(stdErr);
        }
    }

    /**
     * Returns the raw BusinessEntity for one key, or null when the response is null or empty or
     * any exception occurs; it never throws a checked exception.
     */
    public BusinessEntity getBusinessEntity(String key) {
        OracleUddiClientHelper helper = getInquiryHelper();
        PrintStream stdErr = null;
        String result = System.getProperty("UDDISytemErrorVerbose");
        boolean uddiSysErrVerbose = (result != null && result.equals("true"));
        try {
            if (!uddiSysErrVerbose) {
                stdErr = System.err;
                System.setErr(new NullPrintStream(stdErr));
            }
            List keys = new ArrayList();
            keys.add(key);
            BusinessDetail bd = helper.getUddiClient().getBusinessDetail(keys);
            if (bd == null)
                return null;

            List list = bd.getUddiElementList();
            if (list == null || list.size() <= 0)
                return null;
            return (BusinessEntity)list.get(0);
        } catch (Exception ex) {
            return null;
        } finally {
            if (stdErr != null)
                System.setErr(stdErr);
        }
    }

    public List getContacts(String businessKey) {
        // Stays null when the entity is missing, has no contacts, or any step fails, so callers
        // cannot tell "no contacts" from an error.
        List contacts = null;
        PrintStream stdErr = null;
        String result = System.getProperty("UDDISytemErrorVerbose");
        boolean uddiSysErrVerbose = (result != null && result.equals("true"));
        try {
            // getBusinessEntity silences System.err again inside this block; it saves the
            // NullPrintStream and restores it, and this method's finally then restores the
            // original stream.
            if (!uddiSysErrVerbose) {
                stdErr = System.err;
                System.setErr(new NullPrintStream(stdErr));
            }
            BusinessEntity entity = getBusinessEntity(businessKey);
            if (entity != null && entity.getContacts() != null) {
                // Wraps each Contact in a UDDIBusinessContact, keeping the registry's order.
                contacts = new ArrayList(entity.getContacts().getUddiElementList().size());
                Iterator i = entity.getContacts().getUddiElementList().iterator();
                while (i.hasNext())
                    contacts.add(new UDDIBusinessContact((Contact)i.next()));
            }
        } catch (Exception eek) {
            // we don't want to show ummy contact for what is actually nothing
        } finally {
            if (stdErr != null)
                System.setErr(stdErr);
        }
        return contacts;
    }

    /**
     * Lists every business key using the name pattern "%", the "orAllKeys" qualifier and no row
     * limit; System.err is not silenced here, and exceptions pass through unwrapped.
     */
    public List getAllBusinessKeys() throws Exception {
        List ret = new ArrayList();
        OracleUddiClientHelper helper = getInquiryHelper();
        UddiClient uddiClient = helper.getUddiClient();
        UddiElementFactory uddiFactory = helper.getUddiClient().getUddiElementFactory();

        FindQualifiers qual = null;
        qual = uddiFactory.createFindQualifiers();
        List qualifiers = new ArrayList(1);
        qualifiers.add("orAllKeys");
        qual.setFindQualifierStringList(qualifiers);

        BusinessList bl = uddiClient.findBusiness("%", qual, new Integer(Integer.MAX_VALUE));
        if (bl != null && bl.getBusinessInfos() != null) {
            List bis = bl.getBusinessInfos().getUddiElementList();
            for (int i = 0; i < bis.size(); i++) {
                BusinessInfo bi = (BusinessInfo) bis.get(i);
                ret.add(bi.getBusinessKey());
            }
        }
        return ret;
    }

    /**
     * Walks a fault detail element: first dispositionReport descendant, then its first errInfo
     * descendant, then that element's errCode attribute; null when either element is missing. E.g.
     * an errInfo with errCode="E_invalidKeyPassed" yields a value equal to INVALID_KEY_ERROR.
     */
    static String getErrorCode(Element errorDetail) {
        NodeList children = errorDetail.getElementsByTagName("dispositionReport");
        if (children.getLength() == 0)
            return null;
        Element e = (Element)children.item(0);
        children = e.getElementsByTagName("errInfo");
        if (children.getLength() == 0)
            return null;
        e = (Element)children.item(0);
        return e.getAttribute("errCode");
    }

    /**
     * True only when the tModel has an overview URL and its category bag holds a keyed reference
     * whose tModel key is the v2 or v3 uddi-types key and whose value is the WSDL-spec type value,
     * all compared ignoring case; otherwise false.
     */
    public static boolean isWsdlTModel(TModel tModel)  throws Exception {
        OverviewDoc overviewDoc = tModel.getOverviewDoc();

        //special case: wsdl definition tModelinstance should not have any overview doc and category bag
        if ((overviewDoc != null) && (overviewDoc.getOverviewURL() != null)) {
            CategoryBag categoryBag = tModel.getCategoryBag();
            //category does not exist for wsdl definition tModelinstance
            List listKeyedReference =
                UddiElementBag.getOrCreateUddiElementList(categoryBag);
            Iterator itrKR = listKeyedReference.iterator();
            while (itrKR.hasNext()) {
                KeyedReference keyedReference =
                    (KeyedReference)itrKR.next();
                // Checking both version keys lets the same test work for tModels from v2 and v3
                // registries.
                if ((UDDIV2Constants.TAXONOMY_KEY_UDDI_TYPE.equalsIgnoreCase(keyedReference.getTModelKey()) || 
                        UDDIV3Constants.TAXONOMY_KEY_UDDI_TYPE.equalsIgnoreCase(keyedReference.getTModelKey())) &&
                    (UDDIConstants.UDDI_TYPE_VALUE_WSDL_SPEC.equalsIgnoreCase(keyedReference.getKeyValue())))
                    {
                    //key name and taxonomy type exist
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * No duplicate check: a destroyer registered twice is called twice by destroyCache.
     */
    public void addToDCache(CacheDestroyer cd) {
        m_destroyerCache.add(cd);
    }

    public void resetDCache() {
        m_destroyerCache.clear();
    }

    /**
     * Calls each registered destroyer in registration order; the list is kept, so later calls
     * notify the same destroyers again.
     */
    public void destroyCache() {
        Iterator it = m_destroyerCache.iterator();
        while (it.hasNext()) {
            CacheDestroyer cd = (CacheDestroyer)it.next();
            cd.destroyCache();
        }
    }

    /**
     * When the IDE proxy is enabled, host and port come from ProxyOptions and fall back to the
     * http.proxyHost and http.proxyPort system properties. Username and password come from
     * ProxyOptions with the same kind of fallback, and realm and auth type come only from system
     * properties. Each of these optional values is set only when non-empty. Without an enabled
     * proxy, the host is "" and the port 0.
     */
    private static OracleSoapHttpTransportLiaison createInquiryLiaison() {
        OracleSoapHttpTransportLiaison liaison =
            new OracleSoapHttpTransportLiaison();
        ProxyOptions proxy = ProxyOptions.getProxyOptions();

        // getUseProxy returns a Boolean, so it is checked for null before being unboxed.
        if (proxy != null && proxy.getUseProxy() != null && proxy.getUseProxy()) {
            String proxyHost = proxy.getProxyHost();
            if (proxyHost == null || proxyHost.length() == 0) {
                proxyHost = System.getProperty("http.proxyHost");
                // An empty host means no proxy host was found in either source.
                if (proxyHost == null)
                    proxyHost = "";
            }
            liaison.setProxyHost(proxyHost);

            String proxyPort = proxy.getProxyPort();
            if (proxyPort == null || proxyPort.length() == 0) {
                proxyPort = System.getProperty("http.proxyPort");
                // If both sources are empty the port becomes "0", which parses to 0.
                if (proxyPort == null || proxyPort.length() == 0)
                    proxyPort = "0";
            }
            liaison.setProxyPort(Integer.parseInt(proxyPort));

            String proxyUsername = proxy.getProxyUserName();
            if (proxyUsername == null || proxyUsername.length() == 0) {
                proxyUsername = System.getProperty("http.proxyUsername");
            }
            if (proxyUsername != null && proxyUsername.length() > 0) {
                liaison.setProxyUserName(proxyUsername);
            }

            String proxyPassword = proxy.getProxyPassword();
            if (proxyPassword == null || proxyPassword.length() == 0) {
                proxyPassword = System.getProperty("http.proxyPassword");
            }
            if (proxyPassword != null && proxyPassword.length() > 0) {
                liaison.setProxyPassword(proxyPassword);
            }

            String proxyRealm = System.getProperty("http.proxyRealm");
            if (proxyRealm != null && proxyRealm.length() > 0) {
                liaison.setProxyRealm(proxyRealm);
            }

            String proxyAuth = System.getProperty("http.proxyAuthType");
            if (proxyAuth != null && proxyAuth.length() > 0) {
                liaison.setProxyAuthType(proxyAuth);
            }

        } else {
            liaison.setProxyHost("");
            liaison.setProxyPort(0);
        }
        return liaison;
    }

    /**
     * Prefills the dialog with the taxonomy's current values and looks up the stored category with
     * the same four values, which must exist. On OK, the new values are written both into that
     * stored map, which is the instance getReference serializes, and into the taxonomy node, and
     * then the caches are destroyed.
     */
    public boolean doEditTaxonomy(UDDITaxonomy tax) {
        Map map = new HashMap();
        map.put("category_display_name", tax.getName());
        map.put("category_key_name", tax.getTaxonomyName());
        map.put("category_key_value", tax.getValue());
        map.put("category_key_id", tax.getKey());
        
        Map existing = findUserIncludedCategory(map);
        
        DefineCategoryPanel panel = new DefineCategoryPanel(this, tax.getName(), tax.getTaxonomyName(), 
                                                            tax.getValue(), tax.getKey());

        // runDialog returns true only when the user confirms; on cancel nothing is changed.
        boolean ok = IncludeCategoryDlg.runDialog(panel);
        if (ok) {
            map = panel.getCategoryDetails();
            existing.put("category_display_name", map.get("category_display_name"));
            tax.setName((String)map.get("category_display_name"));
            existing.put("category_key_name", map.get("category_key_name"));
            tax.setTaxonomyName((String)map.get("category_key_name"));
            existing.put("category_key_value", map.get("category_key_value"));
            tax.setValue((String)map.get("category_key_value"));
            existing.put("category_key_id", map.get("category_key_id"));
            tax.setKey((String)map.get("category_key_id"));
            // Notifies every registered destroyer so views built from the old category values are
            // discarded.
            destroyCache();
        }
        return ok;
    }

    /**
     * Removes the stored category whose four values match the taxonomy; caches are destroyed only
     * when something was actually removed, and the return value says whether it was.
     */
    public boolean doRemoveTaxonomy(UDDITaxonomy tax) {
        Map map = new HashMap();
        map.put("category_display_name", tax.getName());
        map.put("category_key_name", tax.getTaxonomyName());
        map.put("category_key_value", tax.getValue());
        map.put("category_key_id", tax.getKey());
        
        boolean ret =  removeUserIncludedCategory(map);
            if (ret) {
                destroyCache();
            }
            return ret;
    }
    
    public boolean doIncludeTaxonomy() {
        // The panel type follows the detected version, so getVersion may probe the endpoint before
        // the dialog opens.
        CategoryPanel panel;
        if (getVersion().equals(UDDIV3Constants.GENERIC_3)) {
            panel = new DefineCategoryPanel(this);
        }
        else {
            panel = new DefineCategoryPanelV2();
        }
        boolean ok = IncludeCategoryDlg.runDialog(panel);
        if (ok) {
            Map map = panel.getCategoryDetails();
            // A null or empty result adds nothing. A duplicate is ignored by
            // addUserIncludedCategory, yet caches are still destroyed, and the method returns the
            // dialog result either way.
            if (map != null && map.size() > 0) {
                addUserIncludedCategory(map);
                destroyCache();
            }
        }
        return ok;
    }
    
    
    // Tree Node methods
    public Iterator getChildren() {
        // Loads or returns the cached entities. On failure it shows an error, fires an
        // object-closed update and returns null, leaving m_businessEntities null; that is why add
        // and remove record only the key when loading fails.
        try {
            return getBusinessEntities().iterator();
        } catch (UDDIModelException ume) {
            // Unwraps UDDIModelException, then SOAPException, to find an UnknownHostException;
            // that case gets a plain error message, and every other model error gets the full
            // exception dialog.
            if(ume.getBaseException() instanceof org.apache.soap.SOAPException &&
                    ((org.apache.soap.SOAPException)ume.getBaseException()).getRootException() instanceof UnknownHostException)  {
                MessageDialog.error(Ide.getMainWindow(),
                        ume.getMessage(),
                        UDDIArb.getString(209), null);
            } else {
                ExceptionDialog.showExceptionDialog(Ide.getMainWindow(),
                        ume, UDDIArb.getString(90),
                        UDDIArb.getString(91));
            }
            // Tells listeners the node has closed, so the tree does not treat the failed registry
            // as open.
            UpdateMessage.fireObjectClosed(this);
        } catch (RuntimeException unexpected) {
            // Some RT ex that we didn't foresee
            ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), unexpected);
            UpdateMessage.fireObjectClosed(this);
        }
        return null;
    }

    public String getShortLabel(){
        return getName();
    }
    
    public String getToolTipText(){
        // Uses the inquiry endpoint, which must be set for the tooltip to be built.
        return getInquiryEndpoint().toString();
    }

    public javax.swing.Icon getIcon(){
        return ICON;
    }
    
    // Registry browsing
     public void close(){
         // Assigns a new empty list instead of clearing, so a registry that shares the old list
         // through copy keeps its keys; the predefined keys are not added back.
         m_businessKeys = new ArrayList();
           refresh();
     }

     public void refresh() {
         // Dropping the cached entities makes isOpen false and makes the next getChildren reload
         // from the server.
         m_businessEntities = null;
         super.refresh();
     }

     public boolean isOpen(){
        return m_businessEntities != null;
     }
      
     //Referenceable implementation
     public Reference getReference() throws NamingException {
         // Builds a reference naming this class and the factory class by string. NAME and
         // BROWSER_STATE are always written, the endpoints only when set, VERSION and
         // EXTRA_CATEGORIES always, with "" when unknown or when there are no categories.
         Reference ref =
                 new Reference("oracle.jdevimpl.webservices.uddi.model.UDDIRegistry",
                               "oracle.jdevimpl.webservices.uddi.model.UDDIConnectionFactory",
                               null);
         ref.add(new StringRefAddr(NAME, getName()));
         if (getInquiryEndpoint() != null) {
             ref.add(new StringRefAddr(INQUIRYEP, getInquiryEndpoint().toString()));
         }
         if (getPublishEndpoint() != null) {
             ref.add(new StringRefAddr(PUBLISHEP, getPublishEndpoint().toString()));
         }
         ref.add(new StringRefAddr(BROWSER_STATE, Boolean.toString(isBusinessBrowser())));
         
         RefAddr versionAddr;
         // Reads the field directly so that a never-probed registry is saved with "" and no
         // network call; a non-null empty value still goes through getVersion, which probes.
         if (m_version == null) {
        	 versionAddr =
        	 new StringRefAddr(VERSION, "");
         } else {
        	 versionAddr =
        	 new StringRefAddr(VERSION, getVersion());
         }
         ref.add(versionAddr);
 
         RefAddr categoriesAddr;
         if (m_userIncludedCategories.size() == 0) {
             categoriesAddr =
                 new StringRefAddr(EXTRA_CATEGORIES, "");
         } else {
             // Each category becomes "||" then its four fields joined by "++"; a map value that is
             // null is appended as the text "null".
             StringBuffer cats = new StringBuffer();
             Iterator it = m_userIncludedCategories.iterator();
             while (it.hasNext()) {
                 Map map = (Map)it.next();
                 cats.append(UDDIRegistry.CATEGORY_SEPERATOR);
                 cats.append(map.get("category_display_name"));
                 cats.append(UDDIRegistry.CATEGORY_PART_SEPERATOR);
                 cats.append(map.get("category_key_name"));
                 cats.append(UDDIRegistry.CATEGORY_PART_SEPERATOR);
                 cats.append(map.get("category_key_value"));
                 cats.append(UDDIRegistry.CATEGORY_PART_SEPERATOR);
                 cats.append(map.get("category_key_id"));
             }
           
             categoriesAddr =
                 new StringRefAddr(EXTRA_CATEGORIES, cats.toString());
         }
         ref.add(categoriesAddr);

         
         return ref;
     }


    /**
     * Ignores a missing address or one of any other type, and adds parsed categories through
     * addUserIncludedCategory, so duplicates are dropped. Trace for
     * "||A++n1++v1++k1||B++n2++v2++k2": the leading "||" is removed, the next "||" is found,
     * "A++n1++v1++k1" is parsed, and the rest "||B++..." is parsed on the next pass, which ends
     * the loop.
     */
    public void deserializeExtraCategories(RefAddr refAddr) {
        if (refAddr != null && refAddr.getType().equals(EXTRA_CATEGORIES)) {
            String cats = (String)refAddr.getContent();
            boolean finished = false;
            while (!finished) {
                if (cats.length() > 0) {
                    // Every pass drops the leading "||" of the current entry. This is why the split
                    // below keeps the separator on the remainder instead of skipping past it.
                    cats = cats.substring(UDDIRegistry.CATEGORY_SEPERATOR.length());
                    int index = cats.indexOf(UDDIRegistry.CATEGORY_SEPERATOR);
                    if (index > -1) {
                        String cat = cats.substring(0, index);
                        Map map = processCategory(cat);
                        if (map != null)
                            addUserIncludedCategory(map);
                        // Keeps the "||" on the remainder so the next pass can strip it like the
                        // first one.
                        cats = cats.substring(index);
                    } else {
                        Map map = processCategory(cats);
                        if (map != null)
                            addUserIncludedCategory(map);
                        finished = true;
                    }
                } else {
                    finished = true;
                }
            }
        }
    }


    /**
     * Splits on the first three "++" separators, and everything after the third becomes the key
     * id; e.g. "A++n1++v1++k1" gives display name A, key name n1, value v1, id k1. Fields must not
     * contain the separators, and an empty string returns null.
     */
    private Map processCategory(String catStr) {
        if (catStr.length() > 0) {
            Map map = new HashMap();
            int index = catStr.indexOf(UDDIRegistry.CATEGORY_PART_SEPERATOR);
            String part = catStr.substring(0, index);
            map.put("category_display_name", part);
            catStr = catStr.substring(index);
            catStr = catStr.substring(UDDIRegistry.CATEGORY_PART_SEPERATOR.length());
            index = catStr.indexOf(UDDIRegistry.CATEGORY_PART_SEPERATOR);
            part = catStr.substring(0, index);
            map.put("category_key_name", part);
            catStr = catStr.substring(index);
            catStr = catStr.substring(UDDIRegistry.CATEGORY_PART_SEPERATOR.length());
            index = catStr.indexOf(UDDIRegistry.CATEGORY_PART_SEPERATOR);
            part = catStr.substring(0, index);
            map.put("category_key_value", part);
            catStr = catStr.substring(index);
            catStr = catStr.substring(UDDIRegistry.CATEGORY_PART_SEPERATOR.length());
            map.put("category_key_id", catStr);
            return map;
        }
        return null;
    }


    /**
     * Duplicates are judged by all four field values, not by map identity.
     */
    private void addUserIncludedCategory(Map map) {
        if (!mapAlreadyExists(map))
            m_userIncludedCategories.add(map);
    }
    
    /**
     * Removes the first stored category whose four values match and returns right after removing
     * it, so iteration does not continue over the changed list.
     */
    private boolean removeUserIncludedCategory(Map map) {
        Iterator it = m_userIncludedCategories.iterator();
        while (it.hasNext()) {
            Map existing = (Map)it.next();
            if (isMatchingMap(map, existing)) {
                m_userIncludedCategories.remove(existing);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the stored map instance itself rather than a copy, which lets doEditTaxonomy update
     * the persisted category in place; null when nothing matches.
     */
    private Map findUserIncludedCategory(Map map) {
        Iterator it = m_userIncludedCategories.iterator();
        while (it.hasNext()) {
            Map existing = (Map)it.next();
            if (isMatchingMap(map, existing)) {
                return existing;
            }
        }
        return null;
    }
    
    private boolean mapAlreadyExists(Map map) {
        Iterator it = m_userIncludedCategories.iterator();
        while (it.hasNext()) {
            Map existing = (Map)it.next();
            if (isMatchingMap(map, existing)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Calls equals on the stored map's values, so every stored category needs all four fields
     * non-null; all four must match for true.
     */
    private boolean isMatchingMap(Map map, Map match) {
        if (match.get("category_display_name").equals(map.get("category_display_name")) &&
            match.get("category_key_name").equals(map.get("category_key_name")) &&
            match.get("category_key_value").equals(map.get("category_key_value")) &&
            match.get("category_key_id").equals(map.get("category_key_id")))
            return true;
        return false;
    }

    /**
     * Static and independent of any registry fields: it reads the WSDL location, security URL,
     * publishing URL, credentials and business key from the map, gets an auth token, and publishes
     * the WSDL mapped to that business. It returns null on success, or the text "WSDL publish
     * failed" after showing an error dialog.
     */
    public static String publishWSDL(Map publishDetails) {
    	
        String wsdlLoc = (String)publishDetails.get("Publish_WSDL_Location");
        String securityUrl = (String)publishDetails.get("Publish_Security_URL");
        String publishUrl = (String)publishDetails.get("Publish_Publishing_URL");
        String username = (String)publishDetails.get("Publish_Username");
        String password = (String)publishDetails.get("Publish_Password");
        String busKey = (String)publishDetails.get("Publish_Business_Entity_Key");
        String authInfo = null;

        UDDI_Security_PortType security = null;
        
            try {
                // get an authInfo
            	 AuthToken authToken = null;
            	 try {
            	// Each remote step gets one retry on RuntimeWrappedException; a second failure is
            	// handled by the outer catch, which shows the exception dialog.
            	security = UDDISecurityStub.getInstance(securityUrl);
	            authToken = security.get_authToken(new Get_authToken(username, password));
            	 } catch(RuntimeWrappedException rwe) { // retry once
            		 security = UDDISecurityStub.getInstance(securityUrl);
            		 authToken = security.get_authToken(new Get_authToken(username, password));
	        	} 
        
                // No token means publishing cannot be authorized, so the user is told and no
                // publish request is sent.
                if ( authToken == null) {
                    MessageDialog.error(Ide.getMainWindow(), UDDIArb.getString(363),
                            UDDIArb.getString(364), null);
                    return "WSDL publish failed";
                }

                authInfo = authToken.getAuthInfo();

                // publish the WSDL
                WsdlMapping wsdlMapping = new WsdlMapping();
                // The business key decides which business entity receives the services created
                // from the WSDL.
                wsdlMapping.setBusinessKey(busKey);
                Wsdl wsdl = new Wsdl(wsdlLoc);           
                WsdlDetail wsdlDetail = new WsdlDetail(wsdl, wsdlMapping);
                Publish_wsdl pubWsdl  = new Publish_wsdl(wsdlDetail, authInfo);
                WsdlDetail outcome = null;
                try {
                	Wsdl2uddiApi publishing = Wsdl2uddiStub.getInstance(publishUrl);
                	 outcome = publishing.publish_wsdl(pubWsdl);
                } catch(RuntimeWrappedException rwe) { // retry once
                	Wsdl2uddiApi publishing = Wsdl2uddiStub.getInstance(publishUrl);
                	   outcome = publishing.publish_wsdl(pubWsdl);
                }
                // A null detail from the publish call is treated as failure, the same as an
                // exception.
                if (outcome != null) {
                    return null;
                } else {
                    MessageDialog.error(Ide.getMainWindow(), UDDIArb.getString(363),
                            UDDIArb.getString(364), null);
                    return "WSDL publish failed";
               }
            } catch (Exception ex) {
                // Any exception, including a failed retry, ends in the exception dialog and the
                // failure string.
                ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), ex);
                return "WSDL publish failed";
            } finally {
                // discard the authInfo
                if (authInfo != null) {
                    // Runs only when a token was obtained, and ignores discard errors so they
                    // cannot replace the value already being returned.
                    try {
                        security.discard_authToken(new Discard_authToken(authInfo));
                    } catch (Exception dex) {
                        //do nothing
                    }
                }
            }        
    }
    
}
