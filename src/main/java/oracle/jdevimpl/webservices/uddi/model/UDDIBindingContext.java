/*
 * Naming context for one binding template node that lazily fills its cache with one resource per
 * technical model instance of that node. setNode must be called before loadCache or
 * getToolTipText, since both use the node. A load is attempted only once. refresh clears that flag
 * and invalidates the cache so the next loadCache rebuilds it.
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

public class UDDIBindingContext  extends UDDIContext
{


    public static final Icon ICON = UDDIArb.getIcon(17);

    private boolean m_loadAttempted = false;

    private IBindingTemplate m_bindingNode;


    public UDDIBindingContext(Referenceable conn,
                              CatalogReference catalogReference,
                              Hashtable<?, ?> environment,
                              String CatalogReferenceName) throws NamingException
    {
        super(conn, catalogReference, environment, CatalogReferenceName);
    }


    public void setNode(IBindingTemplate node){
        m_bindingNode = node;
    }


    public Icon getIcon()
    {
      return ICON;
    }



    public void loadCache()
    {
      // The inherited loading flag stops a nested call made during loading from starting a second
      // load.
      if (m_bLoading) return;
      if (!m_loadAttempted)
      {

          PrintStream stdErr = null;
          // Unless this system property is exactly "true", System.err is swapped for a
          // NullPrintStream for the length of the load.
          String result = System.getProperty("UDDISytemErrorVerbose");


          boolean uddiSysErrVerbose = (( (result != null) && result.equals("true") ) ? true : false);



        try
        {
          m_bLoading = true;
          // Marked before loading, so a failed load isn't retried until refresh.
          m_loadAttempted = true;

            if (!uddiSysErrVerbose){
            stdErr = System.err;
            System.setErr(new NullPrintStream(stdErr));
            }

          List l = m_bindingNode.getTechnicalModelInstances();
          if (l == null) return;

          for (Iterator cons = l.iterator(); cons.hasNext();)
          {
            ITModelInstance tmi = (ITModelInstance)cons.next();
            // calculate the full name for this tModel instance
            CatalogReference cr = new CatalogReference(getCatalogReference(), tmi.getShortLabel());
            UDDIResource cRes = new UDDIResource(tmi, tmi.getShortLabel(), cr, getEnvironment());
            RepositoryReference rr = new RepositoryReference(getRepositoryReference(), tmi.getShortLabel());
            cRes.setRepositoryReference(rr);
            cacheObject(tmi.getShortLabel(), cRes, null);
          }
        }
        catch (RuntimeException re)
        {
          ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), re);
        }
        catch (Exception ume)
        {
          MessageDialog.error(
            Ide.getMainWindow(), ume.getMessage(), 
            UDDIArb.getString(0), null);
        }
        finally
        {
          // Runs even on the early return for a null list, so the loading flag is cleared and
          // System.err restored on every path.
          m_bLoading = false;

            if (stdErr != null){
                System.setErr(stdErr);
            }


        }

      }
    }

    @Override
    public void refresh()
    {
      m_loadAttempted = false;
      // A NamingException from invalidation is ignored; the cleared flag still lets the next
      // loadCache run.
      try { invalidateCache(); } catch (NamingException ne) { }
    }

    @Override
    public String getToolTipText()
    {
      return m_bindingNode.getToolTipTextX();
    }

}
