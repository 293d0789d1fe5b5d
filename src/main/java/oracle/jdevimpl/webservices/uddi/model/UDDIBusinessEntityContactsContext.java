/*
 * Folder context under one business entity that fills its cache with one UDDIResource per contact
 * of that entity. loadCache runs at most once until refresh clears m_loadAttempted. While it runs,
 * System.err is silenced unless the system property UDDISytemErrorVerbose is "true". refresh first
 * resets the entity's contacts and re-fetches the entity, then invalidates the cache so the next
 * loadCache rebuilds the children from the new data.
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

/**
 * Folder storing the contacts.
 */
public class UDDIBusinessEntityContactsContext extends UDDIContext 
{
  public static final Icon CONTACTS_FOLDER_ICON = 
                                      UDDIArb.getIcon(14);

  /**
   * Set before the fetch starts, so a load that fails is not retried until refresh clears it.
   */
  private boolean m_loadAttempted = false;
  private IBusinessEntity m_entityNode;

  /**
   * Creates the contacts folder of the given business entity.
   */
  public UDDIBusinessEntityContactsContext(Referenceable conn, 
                                           CatalogReference catalogReference, 
                                           Hashtable<?, ?> environment,
                                           IBusinessEntity node, String name) 
    throws NamingException
  {
    super(conn, catalogReference, environment, name);
      m_entityNode = node;
  }

    public String getShortLabel() {
        return UDDIArb.getString(15);
    }

    public Icon getIcon() {
        return CONTACTS_FOLDER_ICON;
    }

  /**
   * Loads the contacts as children of this folder.
   */
  public void loadCache() 
  {
    // m_bLoading is the loading flag inherited from UDDIContext. A call made while a load is
    // already running returns at once.
    if( m_bLoading )
      return;
        
    if( !m_loadAttempted )
    {
      PrintStream stdErr = null;
      // if uddi sys error verbose is not turned on then disable sys.err temporarily
      String verboseValue = System.getProperty("UDDISytemErrorVerbose");
      // Only the exact, case-sensitive string "true" keeps System.err active. A missing property,
      // or a value such as "TRUE", silences it.
      boolean uddiSysErrVerbose = verboseValue == null ? false : verboseValue.equals("true") ? true : false;
      try {        
        m_bLoading = true;
                // The flag is set inside the try before getContacts is called, so an exception
                // during the fetch still marks the load as attempted.
                m_loadAttempted = true;
                if( !uddiSysErrVerbose ) {
                    stdErr = System.err;
                    // System.err is global to the JVM, so output from every thread is redirected
                    // for the length of the load. The saved stream lets the finally block restore
                    // it.
                    System.setErr(new NullPrintStream(stdErr));
                }
                List contacts = m_entityNode.getContacts();
                // A null contact list leaves the folder empty without an error.
                if (contacts != null)
                {
                Iterator cons = contacts.iterator();
                while( cons.hasNext() ) {
                    IBusinessContact contact = (IBusinessContact)cons.next();
                    // The contact's short label names the child in three places: the catalog
                    // reference, the repository reference and the cache key.
                    CatalogReference cr = 
                        new CatalogReference(getCatalogReference(), contact.getShortLabel());
                    UDDIResource cRes = 
                        new UDDIResource(contact, contact.getShortLabel(), cr, getEnvironment());
                    RepositoryReference rr = new RepositoryReference(getRepositoryReference(), contact.getShortLabel());
                    cRes.setRepositoryReference(rr);
                    cacheObject(contact.getShortLabel(), cRes, null);
                }
                }
            } catch( RuntimeException re ) {
                // Runtime failures appear in an exception dialog, and any other exception appears
                // as a message dialog with title string 0. Both paths return early, but the
                // finally block still runs.
                ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), re);
                return;
            } catch( Exception ume ) {
                MessageDialog.error(Ide.getMainWindow(), ume.getMessage(),
                                    UDDIArb.getString(0), null);
                return;
            } finally {
                // Runs on every path, so the loading flag is cleared and System.err is restored
                // even after an error.
                m_bLoading = false;
                if( stdErr != null )
                    System.setErr(stdErr);
            }
        }
    }

    public void refresh() {
      // Order matters: the entity's contacts are reset and the entity refreshed before the cache
      // is invalidated. Any NamingException from invalidation is ignored.
      m_loadAttempted = false;
      m_entityNode.resetContactsForRefresh();
      m_entityNode.refreshBusinessEntity();

      try {
        invalidateCache();
      } 
      catch( NamingException ne ) { }
    }
}
