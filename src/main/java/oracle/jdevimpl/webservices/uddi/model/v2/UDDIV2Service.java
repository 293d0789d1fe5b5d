/*
 * Represents one UDDI version 2 business service as a node in the resource catalog tree, created
 * either from a summary ServiceInfo or from a full BusinessService. When built from the summary,
 * the full service is fetched from the registry's inquiry stub by service key on first use.
 * Binding templates and the owning business entity are read from that service, wrapped as child
 * nodes with their own catalog, repository and context references, and cached until refresh or a
 * clear call. getContextForReference walks a path of display names down through those cached
 * children. The static factory lists every service in a registry, and serviceReport opens an HTML
 * page built from the inquiry endpoint and the service key.
 */
package oracle.jdevimpl.webservices.uddi.model.v2;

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
import org.systinet.uddi.client.v2.struct.BindingTemplate;
import org.systinet.uddi.client.v2.struct.BindingTemplateArrayList;
import org.systinet.uddi.client.v2.struct.BindingTemplateArrayListIterator;
import org.systinet.uddi.client.v2.struct.BusinessDetail;
import org.systinet.uddi.client.v2.struct.BusinessEntity;
import org.systinet.uddi.client.v2.struct.BusinessEntityArrayList;
import org.systinet.uddi.client.v2.struct.BusinessService;
import org.systinet.uddi.client.v2.struct.BusinessServiceArrayList;
import org.systinet.uddi.client.v2.struct.Description;
import org.systinet.uddi.client.v2.struct.DescriptionArrayList;
import org.systinet.uddi.client.v2.struct.DescriptionArrayListIterator;
import org.systinet.uddi.client.v2.struct.Find_service;
import org.systinet.uddi.client.v2.struct.Get_businessDetail;
import org.systinet.uddi.client.v2.struct.Get_serviceDetail;
import org.systinet.uddi.client.v2.struct.Name;
import org.systinet.uddi.client.v2.struct.NameArrayList;
import org.systinet.uddi.client.v2.struct.ServiceDetail;
import org.systinet.uddi.client.v2.struct.ServiceInfo;
import org.systinet.uddi.client.v2.struct.ServiceInfoArrayListIterator;
import org.systinet.uddi.client.v2.struct.ServiceList;

/**
 * 
 * A wrapper for a Systinet UDDI BusinessService.
 *
 */
public class UDDIV2Service extends UDDIContextNode implements IBusinessService
{
    /**
     * Summary from a list query; while it is non-null the keys come from it, and getService uses
     * its service key to fetch the full service.
     */
    private ServiceInfo m_serviceInfo = null;
    /**
     * Full service, either passed in or filled by retrieveService; stays null if the registry
     * returns nothing.
     */
    private BusinessService m_service = null;
    /**
     * Raw business entity from the registry; null means it has not been fetched yet or was
     * cleared.
     */
    private BusinessEntity m_entity;
    /**
     * Node wrapping m_entity; it is rebuilt whenever m_entity is fetched again.
     */
    private IBusinessEntity m_businessEntity;
    /**
     * Cached binding template nodes; null means they are built on the next getBindingTemplates
     * call.
     */
    private List m_bindings;
    private UDDIRegistry m_reg = null;
    private final boolean m_bHasWsdl;
    /**
     * When true, getBusinessEntity returns null; only the second constructor can set it, so
     * services built from a ServiceInfo always show their business.
     */
    private boolean m_bDontShowBusinesses = false;
    private String m_name;
    /**
     * Parent folder for the binding template nodes; setBindingTemplatesFolder has to be called
     * before the templates are loaded, because each template's references and environment come
     * from it.
     */
    private UDDIBindingTemplates m_bindingTemplatesFolder;

    /**
     * Creates a service from its service info; the full service is retrieved
     * from the registry on demand.
     * @param registry
     * @param serviceInfo
     * @param parent
     * @param bHasWSDLTModel
     */
    public UDDIV2Service(
                            UDDIRegistry registry,
                            ServiceInfo serviceInfo,
                            DirContextNode parent,
                            boolean bHasWSDLTModel,
                            CatalogReference cr,
                            Hashtable environment,
                            UDDIContext cc,
                            String name
                        ) throws Exception
    {
        // The node name given here is also kept in m_name, which getName and getDisplayName
        // return.
        super(cr,environment,cc,name, parent);
        m_serviceInfo = serviceInfo;
        m_reg = registry;
        m_bHasWsdl = bHasWSDLTModel;
        m_name = name;
    }

    /**
     * Creates a service from an already retrieved business service.
     * @param registry
     * @param service
     * @param bShowBusinesses
     * @param parent
     * @param bHasWSDLTModel
     */
    public UDDIV2Service(
                            UDDIRegistry registry,
                            BusinessService service,
                            boolean bShowBusinesses,
                            DirContextNode parent,
                            boolean bHasWSDLTModel,
                            CatalogReference cr,
                            Hashtable environment,
                            UDDIContext cc,
                            String name
                        ) throws Exception
    {
        super(cr,environment,cc,name,parent);
        m_service = service;
        m_reg = registry;
        m_bHasWsdl = bHasWSDLTModel;
        // The flag is stored inverted, so the default false of the field means businesses are
        // shown.
        m_bDontShowBusinesses = !bShowBusinesses;
        m_name = name;
    }

    public UDDIRegistry getRegistry()
    {
        return m_reg;
    }

    public String getName()
    {
        return m_name;
    }

    public String getKey() throws UDDIModelException
    {
        // The summary takes priority even after the full service has been fetched, because
        // m_serviceInfo is never cleared.
        if (m_serviceInfo != null) // the serviceInfo hasn't been fully instantiated
        {
            return m_serviceInfo.getServiceKey();
        }
        else if (m_service != null)
        {
            return m_service.getServiceKey();
        }
        // Neither source is set, so an empty key is returned rather than null.
        return "";
    }

    public String getBusinessKey() throws UDDIModelException
    {
        if (m_serviceInfo != null) // the serviceInfo hasn't been fully instantiated
        {
            return m_serviceInfo.getBusinessKey();
        }
        else if (m_service != null)
        {
            return m_service.getBusinessKey();
        }
        return "";
    }

    /**
     * This drops the cached entity and bindings so they are rebuilt on the next request. The name
     * and the full service object are kept.
     */
    public void refresh()
    {
        m_entity = null;
        m_businessEntity = null;
        m_bindings = null;
        super.refresh();
    }

    /**
     * Retrieve list of UDDI BindingTemplate nodes that are associated with the
     * this service.
     */
    public List getBindingTemplates() throws UDDIModelException
    {
        // Built once and cached; refresh or clearBindingTemplates set the field back to null so
        // the list is rebuilt from the current service.
        if (m_bindings == null)
        {
            try
            {
                // getService may query the registry; if it returns null, the dereference throws a
                // NullPointerException that is handled below.
                BindingTemplateArrayList bts = getService().getBindingTemplateArrayList();
                m_bindings = new ArrayList(bts.size());
                BindingTemplateArrayListIterator i = bts.bindingTemplateArrayListIterator();
                while(i.hasNext() )
                {
                    BindingTemplate bt = i.next();
                    UDDIV2BindingTemplateRedirectSupport redir =
                        new UDDIV2BindingTemplateRedirectSupport(
                            bt,m_reg);

                    // The node name starts as the template description for the default locale.
                    String name = redir.getDescription(Locale.getDefault());
                    try                        
                    { // append the last segment of the access point, if there is one
                        // For example, a description "Order binding" with an access point ending
                        // in "ws/OrderService" gives "Order binding: OrderService"; if there is no
                        // slash or the resolved binding cannot be read, the name stays the
                        // description alone.
                        String accessPt = redir.getResolvedBinding().getAccessPoint().getValue();
                        int index = accessPt.lastIndexOf("/");
                        if ( index > -1 )
                        {
                            accessPt = accessPt.substring(index+1, accessPt.length());
                            name = name + ": " + accessPt;
                        }
                    }
                    catch(Exception e){}

                    // The catalog reference sits under the templates folder and is keyed by the
                    // built name, so getContextForReference later matches on that same name.
                    CatalogReference cr = new CatalogReference(m_bindingTemplatesFolder.getCatalogReference(),name);

                    // The context and the node refer to each other: the context is created first
                    // so it can be passed into the node, then setNode completes the link.
                    UDDIBindingContext cc =  new UDDIBindingContext(m_reg,
                        cr,
                        m_bindingTemplatesFolder.getEnvironment(),name );

                    UDDIV2BindingTemplate binding = new UDDIV2BindingTemplate(
                                                            bt,
                                                            m_reg,
                                                            m_bHasWsdl,
                                                            redir,
                                                            cr,
                                                            m_bindingTemplatesFolder.getEnvironment(),
                                                            (DirContextNode)m_bindingTemplatesFolder,
                                                            (UDDIContext)cc,
                                                            name );

                    cc.setNode(binding);
                    // The repository reference likewise sits under the templates folder's
                    // reference, using the same name.
                    RepositoryReference rr =
                        new RepositoryReference(
                            m_bindingTemplatesFolder.getRepositoryReference(),name);

                    binding.setRepositoryReference(rr);
                    m_bindings.add(binding);
                }
            }//try
            catch( NullPointerException npe)
            {// no service or binding templates available
                // Nothing is cached here, so the next call tries again; this branch is also taken
                // if the templates folder has not been set.
                m_bindings = null;
                return new ArrayList(0);
            }
            catch(Exception eek)
            {
                // Any other failure is wrapped, and m_bindings may then hold a partly filled list.
                throw new UDDIModelException(eek);
            }
        }//not instantiated
        return m_bindings;
    }

    /**
     * Retrieve the service's business entity associated with the service.
     */
    public IBusinessEntity getBusinessEntity() throws UDDIModelException
    {
        // Hidden businesses short-circuit before any registry call.
        if (m_bDontShowBusinesses)
            return null;

        // The first phase fetches the raw entity, and the second phase below wraps it as a node.
        if ( m_entity == null )
        {
            // Clearing the wrapper ensures a freshly fetched entity gets a new node, which is what
            // makes clearBusinessEntity take effect.
            m_businessEntity = null;
            try
            {
                // Serialises registry access with getService and retrieveService, which lock on
                // the same object.
                synchronized (this)
                {
                    Get_businessDetail gbd = new Get_businessDetail();
                    gbd.addBusinessKey(getBusinessKey());
                    BusinessDetail bd = null;
                    try
                    {
                        // A RuntimeWrappedException causes exactly one retry of the same request;
                        // a second failure propagates and is wrapped below.
                        bd = m_reg.getInquiryStub().get_businessDetail(gbd);
                    }
                    catch(RuntimeWrappedException rwe)
                    {
                        bd = m_reg.getInquiryStub().get_businessDetail(gbd);
                    }
                    if ( bd != null )
                    {
                        BusinessEntityArrayList beal = bd.getBusinessEntityArrayList();
                        // Only the first returned entity is used; if none comes back, m_entity
                        // stays null, null is returned, and the query runs again on the next call.
                        if ( beal != null && beal.size() > 0 )
                            m_entity = beal.get(0);
                    }
                }
            }
            catch(Exception ex)
            {
                throw new UDDIModelException(ex);
            }

        }

        // Wrapping happens only once per fetched entity, so repeated calls return the same node.
        if ( m_entity != null && m_businessEntity == null)
        {
            try
            {
                // The node name is the entity's first name entry; a missing name list throws here
                // and is wrapped as a model exception.
                String beName = m_entity.getNameArrayList().get(0).getValue();
                CatalogReference becr = new CatalogReference(getCatalogReference(),beName);
                RepositoryReference berr = new RepositoryReference(getRepositoryReference(),beName);

                V2BusinessEntityContext becc = new V2BusinessEntityContext(
                                                        m_reg,
                                                        becr,
                                                        getEnvironment(),
                                                        beName );

                // This service is passed as the parent node, so the entity sits below the service
                // in the tree.
                m_businessEntity = new UDDIV2BusinessEntity(
                                            m_entity,
                                            m_reg,
                                            becr,
                                            getEnvironment(),
                                            (UDDIContextNode)this,
                                            (UDDIContext)becc,
                                            beName );

                // Completes the two-way link between the context and the node, as is done for the
                // binding templates.
                becc.setNode(m_businessEntity);

                ((UDDIV2BusinessEntity)m_businessEntity).setRepositoryReference(berr);
            }
            catch(Exception ex)
            {
                throw new UDDIModelException(ex);
            }
        }
        return m_businessEntity;
    }

    public BusinessService getService() throws Exception
    {
        synchronized (this)
        {
            // A fetch happens only for nodes built from a ServiceInfo; a node built from a full
            // service returns it directly, and a failed fetch leaves m_service null so the next
            // call tries again.
            if ( m_service == null && m_serviceInfo != null)
                retrieveService();

            return m_service;
        }
    }

    /**
     * Looks the service up by the summary's key and stores the first match; it is only called from
     * getService, which already holds the lock.
     */
    private void retrieveService() throws Exception
    {
        try {
            synchronized (this)
            {
                Get_serviceDetail gsm = new Get_serviceDetail();
                gsm.addServiceKey(m_serviceInfo.getServiceKey());

                ServiceDetail sd = null;
                try
                {
                    sd = m_reg.getInquiryStub().get_serviceDetail(gsm);
                }
                catch(RuntimeWrappedException rwe)
                {
                    // One retry on a RuntimeWrappedException, the same pattern used for the other
                    // inquiry calls.
                    sd = m_reg.getInquiryStub().get_serviceDetail(gsm);
                }

                // A null detail leaves m_service null, without an exception.
                if( sd == null)
                    return;

                BusinessServiceArrayList sal = sd.getBusinessServiceArrayList();
                // Only the first returned service is kept.
                if( sal != null && sal.size() > 0 )
                    m_service = sal.get(0);
            }
        }
        catch(Exception ex)
        {
            // Failures are rethrown as UDDIModelException, which getService passes on as its
            // declared Exception.
            throw new UDDIModelException(ex);
        }
    }

    public String getDescription()
    {
        // Uses the JVM default locale, so the chosen description follows the language of the
        // running IDE.
        Locale currentLocale = Locale.getDefault();
        return getDescription(currentLocale);
    }

    /**
     * This is the services factory method!!!
     */
    public static List getAllBusinessServices(
        UDDIRegistry reg, UDDIContext parent) throws Exception
    {
        // Builds one node per service the registry returns, each with a fresh V2ServiceContext and
        // references placed under the given parent context; an empty list is returned when nothing
        // matches.
        List ret                     = new ArrayList();
        PrintStream stdErr           = null;
        // Unless the system property UDDISytemErrorVerbose is exactly "true", System.err is
        // swapped for a NullPrintStream during the query; an absent property counts as false.
        String result                = System.getProperty("UDDISytemErrorVerbose");
        boolean uddiSysErrVerbose    = result == null ? false : result.equals("true");

        try
        {
            if ( !uddiSysErrVerbose )
            {
                // The original stream is saved so the finally block can put it back.
                stdErr = System.err;
                System.setErr( new NullPrintStream(stdErr));
            }

            // In UDDI v2 name matching, "%" is the wildcard, so a name of just "%" matches every
            // service name.
            Find_service fs = new Find_service();

            // 
            // We need to set name
            fs.addName( new Name("%" ) );
            ServiceList sl = null;
            try
            {
                sl = reg.getInquiryStub().find_service(fs);
            }
            catch(RuntimeWrappedException rwe)
            {
                sl = reg.getInquiryStub().find_service(fs);
            }

            // A null list, a missing info array or an empty array all give the empty result.
            if ( sl == null || sl.getServiceInfoArrayList() == null
                            || sl.getServiceInfoArrayList().size() == 0)
                        return ret;
            else 
            {
                ServiceInfoArrayListIterator it = sl.getServiceInfoArrayList().serviceInfoArrayListIterator();

                ServiceInfo si;
                while (it.hasNext())
                {
                    si = it.next();

                    // A service with no name entries gets an empty name, so its references share
                    // the empty key under the parent.
                    String name = "";
                    if ( si.getNameArrayList() != null )
                    {
                        NameArrayList nal = si.getNameArrayList();
                        if ( nal.size() > 0 )
                            name = nal.get(0).getValue();
                    }
                    CatalogReference cr = new CatalogReference(parent.getCatalogReference(), name);                        

                    V2ServiceContext cc =  new V2ServiceContext(
                                                        reg,
                                                        cr,
                                                        (Hashtable)parent.getEnvironment(),
                                                        name);

                    // The node is created with a null parent node and the WSDL flag false, and
                    // through the first constructor, so its business entity is shown.
                    UDDIV2Service service = new UDDIV2Service(
                                                    reg,
                                                    si,
                                                    null,
                                                    false,
                                                    cr,
                                                    (Hashtable)parent.getEnvironment(),
                                                    (UDDIContext)cc,
                                                    name);

                        // Links the context back to its node, as in the other builders here.
                        cc.setNode(service);

                        RepositoryReference rr = new 
                            RepositoryReference(
                                            parent.getRepositoryReference(),name);

                        service.setRepositoryReference(rr);


                    ret.add(service);
                }
            }
        }
        catch(Exception ex)
        {
            // The exception is rethrown unchanged; the catch exists only so that the finally block
            // restores System.err first.
            throw ex;
        }
        finally
        {
            // stdErr is non-null only when the stream was swapped, so in verbose mode System.err
            // is left alone.
            if ( stdErr != null )
                System.setErr(stdErr);
        }
        return ret;
    }

    /**
     * Must be set before getBindingTemplates or a templates path lookup deeper than the folder
     * itself; getBindingTemplates uses it for each template's references and environment.
     */
    public void setBindingTemplatesFolder(UDDIBindingTemplates folder)
    {
        m_bindingTemplatesFolder = folder;
    }

    /**
     * Forces binding templates to be retrieved from registry at next request.
     */
    public void clearBindingTemplates()
    {
        m_bindings = null;
    }

    /**
     * Forces the retrieval of the business entity from the registry at the
     * next request.
     */
    public void clearBusinessEntity()
    {
        // Only the raw entity is cleared; the next getBusinessEntity call sees it is null, clears
        // m_businessEntity as well and rebuilds both.
        m_entity = null;
    }

    /**
     * Returns the context for an UDDI Registry Service Node item.
     * An UDDI Registry Service is retrieved from an UDDI registry based on it's
     * Service Info. All other infomation is retrieved from the Service object.
     * <br>
     * References can be to items beneath the Binding Templates and Business Entity
     * folders.
     * 
     * @param path - the path of names below this service
     * 
     */
    public Context getContextForReference(String[] path )
    {
        // Returns null for an empty path, for an unmatched first name, or when a lookup throws.
        int length = path.length;
        if ( length > 0)
        {
            try
            {
                // A failure to load the cache is ignored, and the lookup goes on with whatever
                // children are available.
                checkCacheLoaded();
            }
            catch(Exception ex){}

            // The first path segment is compared against the localized label that resource string
            // 25 gives for the binding templates folder.
            String templatesLabel = UDDIArb.getString(25);
            if ( path[0].equals(templatesLabel) )
            { // find the service template and it's context
                if ( length == 1 )
                {
                    // A one-element path addresses the templates folder itself, which is why the
                    // folder must already be set.
                    return (Context)m_bindingTemplatesFolder.getUDDIContext();
                }
                try
                {
                    List templates = getBindingTemplates();
                    if (templates != null)
                    {
                        Iterator it = templates.iterator();
                        while(it.hasNext())
                        {
                            UDDIV2BindingTemplate bt = (UDDIV2BindingTemplate)it.next();
                            // Template names carry the access point suffix built in
                            // getBindingTemplates, so the path segment must include it.
                            if (path[1].equals(bt.getName()) )
                            {
                                if ( length == 2)
                                {
                                    return (Context)bt.getUDDIContext();
                                }
                                // The rest of the path is passed down; for example {label, "Order
                                // binding: OrderService", "a", "b"} becomes {"a", "b"} for that
                                // template.
                                String names[]  =new String[length - 2] ;
                                for(int i=2;i<length;i++ )
                                {
                                    names[i-2] = path[i];
                                }
                                return bt.getContextForReference(names);
                            }
                        }
                    }
                }
                catch(Exception ex) {}
            }
            else
            { // otherwise it may refer to the business entity
                try
                {
                    IBusinessEntity be = getBusinessEntity();

                    // When businesses are hidden, getBusinessEntity returns null, so every
                    // non-template path yields null here.
                    if ( be == null || !path[0].equals(be.getName()) )
                    { // we not associated with the entity
                        return null;
                    }

                    if ( length == 1 )
                    { // he's asking for the Business
                        return be.getUDDIContext();
                    }

                    // Drops the entity's name and passes the remaining segments to the entity, so
                    // {entity, "x"} becomes {"x"}.
                    String names[]  =new String[length - 1] ;
                    for(int i=1;i<length;i++ )
                    {
                        names[i-1] = path[i];
                    }
                    return be.getContextForReference(names);
                }
                catch(Exception ex){}
            }
        }
        return null;
    }

    public String getId()
    {
        // Uses the service key as the id, with the summary preferred to the full service as in
        // getKey.
        try
        {
            return getKey();
        }
        catch(Exception ex)
        {
        }
        // Reached only if getKey throws; an empty id is returned rather than an exception.
        return "";
    }

    public String getDisplayName(Locale locale)
    {
        // The locale is ignored; the display name is always the node name given at construction.
        return getName();
    }

    /**
     * Looks for a description whose language tag equals the locale's language code, falls back to
     * the first description, and uses a fixed text when there is none or the service cannot be
     * loaded.
     */
    public String getDescription(Locale l)
    {
        try
        {
            DescriptionArrayList dal = getService().getDescriptionArrayList();
            if (dal != null && dal.size() > 0)
            {
                String language = l.getLanguage();
                DescriptionArrayListIterator it = dal.descriptionArrayListIterator();
                Description des;
                while(it.hasNext())
                {
                    des = it.next();
                    // The match is exact string equality: for a French locale the language is
                    // "fr", which matches a tag "fr" but not "fr-FR".
                    if (language.equals(des.getLang()))
                        return des.getValue();
                }
                // With no language match, the first description is returned; for example English
                // and German entries under a French locale give the English one.
                return dal.get(0).getValue();
            }
            else return "UDDI Web Service";
        }
        catch(Exception ex)
        {
            // Any failure, including a missing service, where getService returns null and the call
            // throws, gives the same fixed text.
            return "UDDI Web Service";
        }
    }

    public boolean isInstanceOf(Resource res)
    {
        try
        {
            // True only when the resource's type object is itself an UDDIV2Service; any exception
            // from the resource gives false.
            if ( res.getType() instanceof UDDIV2Service)
                 return true;
            else return false;

        }
        catch(Exception ex)
        {
        }
        return false;
    }

    /**
     * Opens an HTML report page for this service.
     */
    public void serviceReport()
    {
        // The work is handed to ThreadUtil.runOnEventThread, and exceptions that reach this method
        // are reported to the user in a dialog instead of being thrown.
        try
        {// ensure that the event thread handles the service request
            ThreadUtil.runOnEventThread(
                new ThreadUtil.ThrowingRunnable()
                {
                    public void run() throws Exception
                    {
                        WaitCursor waitCursor = null;
                        try
                        {
                            waitCursor = Ide.getWaitCursor();
                            waitCursor.show();

                            // getKey can throw UDDIModelException, which ends up in the general
                            // catch below.
                            String key = getKey();
                            // The URL uses the custom protocol "jdev.uddi.servicereport" with no
                            // host, and its file part is the inquiry endpoint, a slash and the
                            // service key.
                            URL u = new URL( "jdev.uddi.servicereport",
                                              null,
                                              m_reg.getInquiryEndpoint() + "/" + key );
                            HtmlUtils.openHtmlPage(u);
                        }
                        finally
                        {
                            // The wait cursor is hidden even if the key or the URL fails; the null
                            // check covers a failure of getWaitCursor itself.
                            if ( waitCursor !=null )
                                waitCursor.hide();
                        }
                    }
                });
        }
        catch(MalformedURLException mfe)
        {
            // A badly formed report URL is shown with its full exception details.
            ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), mfe);
        }
        catch(Exception ume)
        {
            // Other failures show only their message, with the title from resource string 0.
            MessageDialog.error(Ide.getMainWindow(), ume.getMessage(), UDDIArb.getString(0), null );
        }
    }
}
