/*
 * Represents one UDDI version 2 tModel as a catalog tree node whose name and key come from a
 * TModelInfo summary. getImplementors asks the registry for the services that reference this
 * tModel's key and caches them as UDDIV2Service nodes under the services folder, which
 * setServicesFolder must supply first. getContextForReference resolves a path that starts at that
 * folder's label into one of those services or into a context beneath it. refresh and
 * clearImplementors drop the cache so the next call queries the registry again.
 */
package oracle.jdevimpl.webservices.uddi.model.v2;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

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
import org.systinet.uddi.client.v2.struct.Find_service;
import org.systinet.uddi.client.v2.struct.ServiceInfo;
import org.systinet.uddi.client.v2.struct.ServiceInfoArrayList;
import org.systinet.uddi.client.v2.struct.ServiceList;
import org.systinet.uddi.client.v2.struct.TModelInfo;

/**
 * An UDDI V2.0+ TModel.
 */
public final class UDDIV2TModel extends UDDIContextNode implements ITModel
{
    /**
     * Summary from the registry, used for the node name and the key; the constructor reads its
     * name, so it cannot be null.
     */
    private TModelInfo m_tmodelInfo;
    private UDDIRegistry m_reg;
    /**
     * Handed to each implementing service node as its WSDL flag.
     */
    boolean m_bIsWsdl;
    protected boolean m_servicesLoaded = false;
    /**
     * Cached service nodes; null means not loaded, or that the last query found none.
     */
    protected List m_services;
    /**
     * Parent for the implementing service nodes and the source of their references and
     * environment; it must be set before getImplementors or a services path lookup.
     */
    private UDDIServices m_servicesFolder;

    public UDDIV2TModel(
                        TModelInfo tmodelInfo,
                        UDDIRegistry registry,
                        boolean bIsWsdl,
                         CatalogReference cr,
                         Hashtable environment,
                         DirContextNode parent,
                         UDDIContext cc
                        ) throws Exception
    {
        // The node name passed to the superclass is the same value getName reads later.
        super(cr,environment,cc,tmodelInfo.getName().getValue(),parent);
        m_tmodelInfo = tmodelInfo;
        m_reg = registry;
        m_bIsWsdl = bIsWsdl;
    }

    public String getName()
    {
        // Read from the summary on every call, not stored separately.
        return m_tmodelInfo.getName().getValue();
    }

    public UDDIRegistry getRegistry(){return m_reg;}

    public String getId()
    {
        try
        {
            // The tModel key serves as the id, and an empty string is returned if reading it
            // throws.
            return getKey();
        }
        catch(Exception ex)
        {
        }
        return "";
    }

    public void refresh()
    {
        try
        {
            // Clears the service cache before the superclass refresh, so the implementors are
            // queried again; any exception is ignored.
            m_services = null;
            m_servicesLoaded = false;
            super.refresh();
        }
        catch(Exception ex)
        {
        }
    }

    public List getImplementors()
    { 
        // Loads the services that reference this tModel rather than the
        // binding templates that implement it.
        if (m_services ==null)
        {
            // Same System.err handling as the service factory: output is discarded unless
            // UDDISytemErrorVerbose is exactly "true".
            PrintStream stdErr        =null;
            String result             = System.getProperty("UDDISytemErrorVerbose");
            boolean uddiSysErrVerbose = result == null ? false : result.equals("true");

             try
            {
                if ( !uddiSysErrVerbose )
                {
                    stdErr = System.err;
                    System.setErr( new NullPrintStream(stdErr));
                }

                Find_service fs = new Find_service();
                // Only one tModel key is added, so the query returns the services that reference
                // this key.
                fs.addFindQualifier("orAllKeys");
                fs.addTModelKey(getKey());
                ServiceList sl = null;
                try
                {
                    // One retry of the same request on a RuntimeWrappedException.
                    sl = m_reg.getInquiryStub().find_service(fs);
                }
                catch(RuntimeWrappedException rwe)
                {
                    sl = m_reg.getInquiryStub().find_service(fs);
                }
                if ( sl != null )
                {
                    ServiceInfoArrayList sial = sl.getServiceInfoArrayList();
                    if ( sial != null )
                    {
                        // The list is created only when there are results, so an empty answer
                        // leaves m_services null and the query runs again on the next call.
                        if ( sial.size() > 0 )
                            m_services = new ArrayList(sial.size());

                        Iterator sit = sial.iterator();
                        while(sit.hasNext()){
                            ServiceInfo si = (ServiceInfo)sit.next();

                            // Each service's first name becomes its node name and the key of its
                            // references under the services folder.
                            String name = (si.getNameArrayList().get(0)).getValue();
                            CatalogReference cr = new CatalogReference(m_servicesFolder.getCatalogReference(),name);

                            V2ServiceContext cc =  new V2ServiceContext(
                                                        m_reg,
                                                        cr,
                                                        m_servicesFolder.getEnvironment(),
                                                        name);


                            // Services are created through the summary constructor, with the
                            // services folder as parent and this tModel's WSDL flag.
                            UDDIV2Service service = new UDDIV2Service(
                                                            m_reg,
                                                            si,
                                                            m_servicesFolder,
                                                            m_bIsWsdl,
                                                            cr,
                                                            m_servicesFolder.getEnvironment(),
                                                            (UDDIContext)cc,
                                                            name);
                            // Links the context back to its service node.
                            cc.setNode(service);

                            RepositoryReference rr = new RepositoryReference(m_servicesFolder.getRepositoryReference(),name);
                            service.setRepositoryReference(rr);

                            m_services.add(service);
                        }
                    }
                }
            }
            catch(Exception mode)
            {
                // Errors are shown in a dialog titled by resource string 0 instead of being
                // thrown, and the method returns whatever m_services holds at that point.
                MessageDialog.error(Ide.getMainWindow(), mode.getMessage(), UDDIArb.getString(0) ,null );
            }
            finally
            {
                // Restores the saved stream only when it was replaced.
                if ( stdErr != null )
                    System.setErr( stdErr );
            }

        }
        return m_services;
    }

    public void clearImplementors()
    {
        // Drops the cache; the next getImplementors call queries the registry again.
        m_services = null;
    }


    public String getKey() throws UDDIModelException
    {
        // Read straight from the summary, with no registry call.
        return m_tmodelInfo.getTModelKey();
    }

    public void setServicesFolder(UDDIServices folder)
    {
        m_servicesFolder = folder;
    }

    public boolean isInstanceOf(Resource res)
    {
        try
        {
            // True only when the resource's type object is itself an UDDIV2TModel; any exception
            // gives false.
            if ( res.getType() instanceof UDDIV2TModel)
                 return true;
            else return false;

        }
        catch(Exception ex)
        {
        }
        return false;
    }

    /**
     * Only paths that start with the services folder label resolve; every other path, an empty
     * path, or any failure gives null.
     */
    public Context getContextForReference(String[] path)
    {
        int length = path.length;
        if ( length > 0)
        {
            try
            {
                checkCacheLoaded();
            }
            catch(Exception ex){}


            // The label comes from resource string 19, so the path segment must match its
            // localized text.
            String servicesLabel = UDDIArb.getString(19);

            if (path[0].equals(servicesLabel) )
            {
                if ( length == 1 )
                { // don't have one he's asking for except the  services folder
                    // A one-element path addresses the services folder itself.
                    return (Context)m_servicesFolder.getUDDIContext();
                }

                // Now load the children and look for a match
                try
                {
                    // This may query the registry, and a null result from an empty answer ends the
                    // lookup with null.
                    List services = getImplementors();
                    if (services != null)
                    {
                        Iterator it = services.iterator();
                        while(it.hasNext()){
                            UDDIV2Service bs = (UDDIV2Service)it.next();
                            // Matching is by service name; if two services share a name, the first
                            // in the list wins.
                            if ( path[1].equals(bs.getName()))
                            { // match in the direct line of the path refs to our children
                                if ( length == 2)
                                { // he's asking for the service
                                    return (Context)bs.getUDDIContext();
                                }

                                // The remaining segments go to the service; for example {label,
                                // "Orders", "x"} becomes {"x"}.
                                String names[]  =new String[length - 2] ;
                                for(int i=2;i<length;i++ )
                                {
                                    names[i-2] = path[i];
                                }
                                return bs.getContextForReference(names);
                            }
                        }// matches
                    }//services null
                }
                catch(Exception ex){}

            } //end services label lookup
        }
        return null;
    }

    public String getDescription()
    {
        // A fixed text, not taken from the registry.
        return "UDDI tModel";
    }
}
