/*
 * Folder context that lists one business service's binding templates as cached UDDIResource
 * entries. loadCache fetches the templates from the service once. Each entry's name, catalog
 * reference and repository reference use the template's short label. refresh clears the loaded
 * flag, the service's template list and this cache, so the next loadCache fetches again. The
 * inherited m_bLoading flag makes calls that arrive while a load is running return at once.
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

public class UDDIBindingTemplatesContext extends UDDIContext {

  public static final Icon BINDING_TEMPLATES_FOLDER_ICON = UDDIArb.getIcon(24);

  /**
   * Set at the start of a load rather than at the end, so a load that fails is not retried until
   * refresh.
   */
  private boolean m_bindingTemplatesLoaded = false;

  private IBusinessService m_service = null;

  public UDDIBindingTemplatesContext(Referenceable conn, 
                                     CatalogReference catalogReference, 
                                     Hashtable<?, ?> env, 
                                     IBusinessService service, 
                                     String name) throws NamingException {
    super(conn,catalogReference,env,name);
    m_service = service;
  }

  public String getShortLabel() {
    return UDDIArb.getString(25);
  }

  public Icon getIcon() {
    return BINDING_TEMPLATES_FOLDER_ICON;
  }

  public void loadCache() {
    if (m_bLoading)
      return;

    if (!m_bindingTemplatesLoaded) {

      // Holds the original stream only when it was replaced; the finally block restores standard
      // error only in that case.
      PrintStream stdErr = null;
      
      // A system property governs the verbosity of output generated
      // by the UDDI client.
      //
      // Unless it is "true", standard error is silenced during
      // execution of the invocation below.
      String result = System.getProperty("UDDISytemErrorVerbose");

      final boolean uddiSysErrVerbose = (result != null) ? result.equals("true") : false;

      try {
        m_bLoading = true;
        m_bindingTemplatesLoaded = true;
        
        if (!uddiSysErrVerbose) {
            stdErr = System.err;
            System.setErr(new NullPrintStream(stdErr));
        }

        // A null list from the service leaves the folder empty while still counting as loaded.
        List l = m_service.getBindingTemplates();
        if (l != null) {
          Iterator temps = l.iterator();
          while (temps.hasNext()) {
            IBindingTemplate bt = (IBindingTemplate)temps.next();
            
            // The child's short label is used for the catalog reference, the resource name and the
            // repository reference alike, so the cache key and both references always agree.
            CatalogReference cr = new CatalogReference(getCatalogReference(), bt.getShortLabel());
            UDDIResource btRes = new UDDIResource(bt, 
                                                   bt.getShortLabel(), 
                                                   cr,
                                                   getEnvironment());
            RepositoryReference rr = new RepositoryReference(getRepositoryReference(), 
                                                             bt.getShortLabel());
            btRes.setRepositoryReference(rr);
            cacheObject(btRes.getName(),btRes,null);
          }
        }
      }
      catch (RuntimeException re) {
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), re);
      }
      catch (Exception ume) {
        MessageDialog.error(Ide.getMainWindow(),ume.getMessage(),
                            UDDIArb.getString(0),null);
      } finally {
        m_bLoading = false;
        if (stdErr != null)
            System.setErr(stdErr);
      }
    }
  }

  /**
   * Clears both this folder's flag and the service's own template list, so the next loadCache gets
   * fresh data instead of the service's cached list; a NamingException from invalidating is
   * ignored.
   */
  public void refresh() {
    m_bindingTemplatesLoaded = false;
    m_service.clearBindingTemplates();
    try {
      invalidateCache();
    }
    catch (NamingException ne) {
    }
  }
}
