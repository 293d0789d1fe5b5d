/*
 * A tree node for one tModel summary from a UDDI v3 registry: it shows the tModel's name and a
 * description picked by locale, and lists the services that reference its key. getImplementors
 * asks the registry with find_service, builds one service node per result under the folder given
 * to setServicesFolder, and caches the list in m_services until refresh or clearImplementors sets
 * it back to null. getContextForReference walks a path of labels through that services folder and
 * those cached services. setServicesFolder has to be called before services are listed or
 * resolved, because both steps read that folder.
 */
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
import oracle.ide.nulls.NullPrintStream;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;
import oracle.jdevimpl.webservices.uddi.model.ITModel;
import oracle.jdevimpl.webservices.uddi.model.UDDIContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIContextNode;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.model.UDDIServices;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

import org.idoox.util.RuntimeWrappedException;
import org.systinet.uddi.client.v3.struct.Description;
import org.systinet.uddi.client.v3.struct.DescriptionArrayList;
import org.systinet.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.systinet.uddi.client.v3.struct.Find_service;
import org.systinet.uddi.client.v3.struct.ServiceInfo;
import org.systinet.uddi.client.v3.struct.ServiceInfoArrayList;
import org.systinet.uddi.client.v3.struct.ServiceList;
import org.systinet.uddi.client.v3.struct.TModelInfo;

public final class UDDIV3TModel extends UDDIContextNode implements ITModel
{
    /**
     * Summary record from the registry; it supplies the label, the key used in the service query,
     * and the descriptions.
     */
    private TModelInfo  m_tmodelInfo;
    private UDDIRegistry m_reg;
    /**
     * Passed unchanged to every service node that getImplementors builds.
     */
    boolean         m_bIsWsdl;
    /**
     * Cached service nodes; null means they are not loaded yet, so the next getImplementors call
     * queries the registry.
     */
    protected List      m_services;
    private UDDIServices m_servicesFolder;


    public UDDIV3TModel( TModelInfo tmodelInfo,UDDIRegistry registry,boolean bIsWsdl, CatalogReference cr,
	                Hashtable<?,?> environment, DirContextNode parent, UDDIContext cc) throws Exception
    {
        // The tModel's name becomes the node label, so tmodelInfo and its name must be non-null
        // here.
        super(cr,environment,cc,tmodelInfo.getName().getValue(), parent);
        m_tmodelInfo = tmodelInfo;
        m_reg        = registry;
        m_bIsWsdl    = bIsWsdl;
    }

    public String getName()
    {
        return m_tmodelInfo.getName().getValue();
    }

    public UDDIRegistry getRegistry()
    {
        return m_reg;
    }

    /**
     * If the key cannot be read, the id is an empty string instead of an exception.
     */
    public String getId()
    {
        try
        {
            return getKey();
        }
        catch ( Exception ex )
        {
            return "";
        }
    }

    /**
     * The cache is cleared before the parent refresh so that the next getImplementors call queries
     * again; exceptions from the parent refresh are ignored.
     */
    public void refresh()
    {
        try
        {
            m_services = null;
            super.refresh();
        }
        catch ( Exception ex )
        {
        }
    }

    public List getImplementors()
    {
        if ( m_services == null )
        {
            PrintStream stdErr = null;
            // Only the property value "true" (spelled here as "UDDISytemErrorVerbose") keeps
            // stderr output; any other value, or no value, swaps stderr for a NullPrintStream
            // while the query runs.
            String result = System.getProperty("UDDISytemErrorVerbose") ;
            boolean uddiSysErrVerbose = (result != null) &&
                (result.equals("true")) ? true : false;

            try
            {
                if (!uddiSysErrVerbose)
                {
                    // The original stream is kept so the finally block can put it back; in verbose
                    // mode stdErr stays null and the finally block does nothing.
                    stdErr = System.err;
                    System.setErr( new NullPrintStream(stdErr) );
                }

                Find_service fs = new Find_service();
                // orAllKeys matches services that reference any of the listed tModel keys, and
                // sortByNameAsc returns them in ascending name order.
                fs.addFindQualifier("uddi:uddi.org:findqualifier:orallkeys");
                fs.addFindQualifier("uddi:uddi.org:findqualifier:sortbynameasc");
                fs.addTModelKey(getKey());
                ServiceList sl = null;
                try
                {
                    // A RuntimeWrappedException leads to exactly one retry; if the second call
                    // fails too, the outer catch shows the error dialog.
                    sl = m_reg.getInquiryStubV3().find_service(fs);
                }
                catch ( RuntimeWrappedException rwe )
                {
                    //try once more
                    sl = m_reg.getInquiryStubV3().find_service(fs);
                }
                if ( sl != null )
                {
                    ServiceInfoArrayList sial = sl.getServiceInfoArrayList();
                    if ( sial != null )
                    {
                        ServiceInfo si;
                        // The list is created only when at least one service came back, so an
                        // empty result leaves m_services null, getImplementors returns null, and
                        // the next call queries again.
                        if ( sial.size() > 0 )
                            m_services = new ArrayList(sial.size());
                        Iterator sit = sial.iterator();
                        while ( sit.hasNext() )
                        {
                            si   = (ServiceInfo) sit.next();
                            // Services owned by the operational business entity key are skipped
                            // and get no node.
                            if ( si.getBusinessKey().equals(UDDIV3Constants.OPERATION_BUSINESS_ENTITY_KEY) )
                                continue;
                            // The service's first name is both the node label and the path segment
                            // that getContextForReference matches against.
                            String name = si.getNameArrayList().get(0).getValue();
                            // Catalog reference, context and repository reference are all placed
                            // under the services folder and named after the service; cc.setNode
                            // links the context back to its node.
                            CatalogReference cr = new CatalogReference(m_servicesFolder.getCatalogReference(), name);

                            V3ServiceContext cc = new V3ServiceContext(m_reg,cr,
                                m_servicesFolder.getEnvironment(), name);
                            UDDIV3Service service    = new UDDIV3Service( m_reg,
                                si,m_servicesFolder, m_bIsWsdl, cr, m_servicesFolder.getEnvironment(),
                                cc,name);
                            cc.setNode(service);
                            RepositoryReference rr = new RepositoryReference(m_servicesFolder.getRepositoryReference(), name);
                            service.setRepositoryReference(rr);

                            m_services.add(service);
                        }
                    }
                }
            }
            catch (Exception mode )
            {
                // Any failure in the query or in building nodes shows an error dialog, and the
                // method then returns whatever m_services holds.
                MessageDialog.error(Ide.getMainWindow(), mode.getMessage(),
                                    UDDIArb.getString(0),
                                    null);
            }
            finally
            {
                // stderr is restored whether the query succeeded or not.
                if (stdErr != null)
                {
                    System.setErr(stdErr);
                }
            }
        }
        return m_services;
    }
    public void clearImplementors()
    {
        m_services = null;
    }

    public String getKey() throws UDDIModelException
    {
        return m_tmodelInfo.getTModelKey();
    }
    public void setServicesFolder(UDDIServices folder)
    {
        m_servicesFolder = folder;
    }

    /**
     * Returns true only when the resource's type object is itself a UDDIV3TModel; any exception
     * gives false.
     */
    public boolean isInstanceOf(Resource res)
    {
        try
        {
            if( !(res.getType() instanceof UDDIV3TModel) )
                return false;
            return true;
        }
        catch( Exception ex )
        {
            return false;
        }
    }

    /**
     * Resolves a label path: [servicesLabel] gives the services folder context, [servicesLabel,
     * "S"] gives the context of service S, and [servicesLabel, "S", "a", "b"] passes ["a", "b"] to
     * S. An empty path, another first label, an unknown service name or any exception gives null.
     */
    public Context getContextForReference(String[] path)
    {
        int length = path.length;
        if( length > 0 )
        {
            try
            {
                // Cache-loading errors are ignored so that resolution still goes ahead.
                checkCacheLoaded();
            }
            catch( Exception ex ){}

            // The first path segment has to equal the same localized resource string that serves
            // as the services label.
            String servicesLabel = UDDIArb.getString( 19 );
            if( path[0].equals(servicesLabel) )
            {
                if( length == 1 )
                    return m_servicesFolder.getUDDIContext();
                try
                {
                    List services = getImplementors();
                    if( services != null )
                    {
                        Iterator it = services.iterator();
                        UDDIV3Service bs;
                        while( it.hasNext() )
                        {
                            bs = (UDDIV3Service)it.next();
                            // The first service with a matching name wins, so a second service
                            // with the same name can never be reached.
                            if( path[1].equals(bs.getName()) )
                            {
                                if( length == 2 )
                                    return bs.getUDDIContext();
                                else
                                {
                                    // The path with its first two segments removed is handed to
                                    // the matched service.
                                    String[]names = new String[length - 2];

                                    for( int i = 2; i < length; i++ )
                                        names[i-2] = path[i];

                                    return bs.getContextForReference(names);
                                }
                            }
                        }
                    }
                }
                catch( Exception ex )
                {
                    return null;
                }
            }

        }
        return null;
    }

    public String getDescription()
    {
        Locale currentLocale = Locale.getDefault();
        return getDescription(currentLocale);
    }

    /**
     * Returns the first description whose lang equals the locale's language code exactly (for
     * example "en" for Locale.US, which does not match "en-US"). If none matches it returns the
     * first description, and with no descriptions, or on any exception, it returns "UDDI tModel".
     */
    public String getDescription(Locale l)
    {
        try
        {
            DescriptionArrayList dal = m_tmodelInfo.getDescriptionArrayList();
            if( dal != null && dal.size() > 0 )
            {
                String language = l.getLanguage();
                Description des;
                DescriptionArrayListIterator it = dal.descriptionArrayListIterator();
                while( it.hasNext() )
                {
                    des = it.next();
                    if( language.equals(des.getLang()) )
                        return des.getValue();
                }
                des = dal.get(0);
                return des.getValue();
            }
            else
                return "UDDI tModel";
        }
        catch( Exception ex )
        {
            return "UDDI tModel";
        }
    }
}
