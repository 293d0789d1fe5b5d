/*
 * Loads the business services of one taxonomy into this folder context's cache on first use and
 * lets refresh() force a reload. loadCache asks the parent UDDITaxonomy for its categorized
 * services and wraps each one as a UDDIBusinessServiceResource. Each resource gets catalog and
 * repository references made by adding the service's short label to this context's own references,
 * and it is cached under that same label. Two flags control loading: m_bLoading, inherited from
 * UDDIContext, and m_loaded, which refresh() clears. refresh() also invalidates the cache and
 * clears the parent's list.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.naming.NamingException;
import javax.naming.Referenceable;
import javax.swing.Icon;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.ide.Ide;
import oracle.ide.nulls.NullPrintStream;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

public class UDDICategorizedServiceFolderContext extends UDDIContext 
{
    public final static Icon SERVICES_FOLDER_ICON = 
              UDDIArb.getIcon(18);    
        
    /**
     * Set to true at the end of every load attempt, failed or not, so loadCache does nothing more
     * until refresh() resets it.
     */
    private boolean     m_loaded = false;     
    private UDDITaxonomy m_parent;
       
    public UDDICategorizedServiceFolderContext( Referenceable conn,
                                                CatalogReference catalogReference,
                                                Hashtable<?, ?> environment,
                                                UDDITaxonomy parent,
                                                String name)  throws NamingException
    {
        super(conn, catalogReference, environment, name); 
        m_parent = parent;       
    }
    public Icon getIcon() 
    {
      return (SERVICES_FOLDER_ICON);
    }
    public void loadCache()
    {
        // Blocks re-entry while a load is in progress; UDDIContext.invalidateCache reads the same
        // flag and returns without effect during a load.
        if(m_bLoading) return;

        if(!m_loaded)
        {
            PrintStream stdErr     = null;
            // Only the exact value "true" keeps stderr visible; a missing property or any other
            // value silences it for the load.
            String result = System.getProperty("UDDISytemErrorVerbose");
            boolean uddiSysErrVerbose = (  result != null 
                                        && result.equals("true"))? true:false;  
            try
            {   
                m_bLoading = true;                
                // silence stderr while loading unless verbose output was requested
                if(!uddiSysErrVerbose)
                {
                    // Keeping the original stream here is also how the finally block knows whether
                    // to restore it, because stdErr stays null in verbose mode.
                    stdErr = System.err;
                    System.setErr(new NullPrintStream(stdErr));
                }      
                  
                List l = m_parent.getCategorizedServices();
                if (l!= null)
                {
                    for(Iterator itservs = l.iterator(); itservs.hasNext();)
                    {
                        IBusinessService bs = (IBusinessService)itservs.next();
                           
                        // For example, a service labelled "Quote" gets this context's catalog
                        // reference plus the child name "Quote", and the same label is used for
                        // its repository reference and its cache key.
                        CatalogReference cr = new CatalogReference(getCatalogReference(), bs.getShortLabel());
                        UDDIBusinessServiceResource bsRes = 
                                        new UDDIBusinessServiceResource(bs, cr, getEnvironment());
                        RepositoryReference rr = 
                            new RepositoryReference(getRepositoryReference(), bs.getShortLabel());
                           bsRes.setRepositoryReference(rr);               
                           cacheObject(bs.getShortLabel(), bsRes, null);
                    }
                }
            } 
            catch(RuntimeException re)
            {           
                // RuntimeException is caught before the general Exception so unchecked failures
                // get the full exception dialog, while checked ones get only a message dialog. In
                // both cases the finally block still runs before the method returns.
                ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), re); 
                return;
            } 
            catch(Exception ume)
            {
               MessageDialog.error(Ide.getMainWindow(), 
                                   ume.getMessage(), 
                                   UDDIArb.getString(0),
                                   null);
               return;
            } 
            finally
            {
                m_bLoading = false;
                m_loaded   = true;
                if(stdErr!=null)
                {
                    System.setErr(stdErr);
                }
            }                
        }
    }
    
    public void refresh() 
    {
        // Cleared before invalidation so the next loadCache call fetches the data again instead of
        // trusting an emptied cache.
        m_loaded   = false;
        try
        {
          invalidateCache();
        }
        catch(NamingException ne) 
        {
            //nothing to do here            
        }   
        // Runs even if invalidateCache failed, because the NamingException above is swallowed.
        m_parent.clearCategorizedServices();
    }
}
