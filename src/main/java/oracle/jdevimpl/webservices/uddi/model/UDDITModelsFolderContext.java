/*
 * Fills the tModels folder of one taxonomy. loadCache takes the taxonomy's tModel list, wraps each
 * ITModel as a UDDITModelResource with catalog and repository references named after its short
 * label, and caches it under that label. It runs once until refresh, and System.err is muted while
 * loading unless the UDDISytemErrorVerbose property is "true". refresh invalidates the cache and
 * then asks the parent taxonomy to clear its tModel list.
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

public class UDDITModelsFolderContext extends UDDIContext  
{
  public static final Icon TMODELS_FOLDER_ICON = UDDIArb.getIcon(21);

  private boolean m_loaded = false;
  /**
   * The taxonomy that supplies the tModels listed here, and that refresh tells to drop them.
   */
  private UDDITaxonomy m_parent;
  
  public UDDITModelsFolderContext(Referenceable conn, CatalogReference catalogReference, Hashtable<?, ?> environment, UDDITaxonomy parent, String name) 
      throws NamingException
  {
    super(conn, catalogReference, environment, name);
    m_parent = parent;
  }
  
  public Icon getIcon()
  {
    return TMODELS_FOLDER_ICON;
  }

  public void loadCache()
  {
    if (m_bLoading)
      return;

    // m_loaded is set in the finally block, so even a failed load is not repeated until refresh.
    if (!m_loaded)
    {
      boolean uddiSysErrVerbose;
      PrintStream stdErr = null;
      String result = System.getProperty("UDDISytemErrorVerbose");      
      uddiSysErrVerbose = ((result!=null) && result.equals("true"));

      try
      {
        m_bLoading = true;
        if (!uddiSysErrVerbose)
        {
          // Unless verbose output was requested, System.err is redirected
          // temporarily to a do-nothing stream.

          stdErr = System.err;
          System.setErr(new NullPrintStream(stdErr));
        }
        List l = m_parent.gettModelInfos();
        if (l != null)
        {
          Iterator itmis = l.iterator();
          while (itmis.hasNext())
          {
            ITModel tModel = (ITModel) itmis.next();
            CatalogReference cr = new CatalogReference(getCatalogReference(), tModel.getShortLabel());
            // The ITModel itself is passed as the resource type, and its short label serves as the
            // name, the child reference segment and the cache key.
            UDDITModelResource tmRes = new UDDITModelResource(tModel, tModel.getShortLabel(), cr, getEnvironment());
            RepositoryReference rr = new RepositoryReference(getRepositoryReference(), tModel.getShortLabel());
            tmRes.setRepositoryReference(rr);
            cacheObject(tModel.getShortLabel(), tmRes, null);
          }
        }
            
      }
      catch (RuntimeException re) 
      {
        // Runtime failures show a full exception dialog; checked ones show only their message in
        // an error dialog.
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), re);
      }
      catch (Exception ume)
      {
        MessageDialog.error(Ide.getMainWindow(), ume.getMessage(),
                            UDDIArb.getString(0),
                            null);
      }
      finally 
      {
        m_bLoading = false; 
        m_loaded = true;
        if (stdErr != null)
        {
          System.setErr(stdErr);
        }
      }
    }   
  }
  
  public void refresh()
  {
    m_loaded = false;
    try
    {
      invalidateCache();
    }
    catch(NamingException ne){}
    m_parent.clearTModelInfos();
  }
}
