/*
 * Wraps one UDDI tModel as an IDE folder whose children are the business services that reference
 * it. An instance starts either from a full TModel or from a summary TModelInfo; in the second
 * case retrieveTModel fetches the full TModel from the registry on first use. getImplementors runs
 * a findService query filtered by this tModel's key and turns each ServiceInfo into a
 * UDDIBusinessService, and getChildren adds those once until refresh removes them. Reads and
 * writes of the TModel field are guarded by the object's monitor, and registry errors are wrapped
 * in UDDIModelException.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.ide.Ide;
import oracle.ide.model.DefaultFolder;
import oracle.ide.model.Element;
import oracle.ide.nulls.NullPrintStream;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.uddi.UddiException;
import oracle.uddi.client.UddiClientException;
import oracle.uddi.j2eews.WsdlTModel;
import oracle.uddi.message.datatype.tmodel.TModel;
import oracle.uddi.message.response.ServiceInfo;
import oracle.uddi.message.response.ServiceList;
import oracle.uddi.message.response.TModelInfo;
import oracle.uddi.message.util.TModelBag;

import org.apache.soap.SOAPException;

public final class UDDITModel extends DefaultFolder
{
  private TModel m_tmodel = null;
  private TModelInfo m_tmodelInfo = null;
  private UDDIRegistry m_registry = null;
  /**
   * True once getChildren has added the implementors; left false after a failed load so the next
   * call retries.
   */
  private boolean m_loaded = false;
  
  /**
   * Lazy form: only the summary is held, and getTModel, getDescription or isWSDLModel fetch the
   * full TModel by key when first needed.
   */
  UDDITModel(TModelInfo tmodelInfo, UDDIRegistry registry)
  {
    m_tmodelInfo = tmodelInfo;
    m_tmodel = null;
    m_registry = registry;
  }

  /**
   * Eager form: m_tmodelInfo stays null, and getName and getKey read the non-null m_tmodel
   * directly.
   */
  UDDITModel(TModel tmodel, UDDIRegistry registry)
  {
    m_tmodel = tmodel;
    m_tmodelInfo = null;
    m_registry = registry;
  }

  public String getAuthorizedName() throws UDDIModelException
  {
    return getTModel().getAuthorizedName();
  }

  public String getOperator() throws UDDIModelException
  {
    return getTModel().getOperator();
  }

  /**
   * Returns an empty string, not a URL, when no TModel could be loaded or it has no overview
   * document.
   */
  public String getOverviewURL() throws UDDIModelException
  {
    if (getTModel() == null)
      return "";
    
    if (getTModel().getOverviewDoc() == null)
      return "";
    
    return getTModel().getOverviewDoc().getOverviewURL();
  }

  public String getOverviewDescription() throws UDDIModelException
  {
    return (getTModel().getOverviewDoc() == null) ? "" : NLSUtil.getDescription(getTModel().getOverviewDoc().getDescriptionList());
  }

  public String getDescription() throws UDDIModelException
  {
    synchronized (this)
    {
      if ((m_tmodel == null) && (m_tmodelInfo != null))
        retrieveTModel();
        
      return NLSUtil.getDescription(m_tmodel.getDescriptionList());
    }
  }

  public boolean isWSDLModel() throws UDDIModelException
  {
    synchronized (this)
    {
      if ((m_tmodel == null) && (m_tmodelInfo != null))
        retrieveTModel();
        
      try
      {
        return WsdlTModel.isWsdlTModel(m_tmodel);
      }
      catch (UddiException uddic)
      {
        throw new UDDIModelException(uddic);
      }
    }
  }


  public boolean isFullyLoaded()
  {
    synchronized (this)
    {
      // True only once the full TModel is present, either from the constructor or from a completed
      // retrieveTModel.
      return m_tmodel != null;
    }
  }

  public String getName()
  {
    // Checked outside the lock: while there is no full TModel, the summary's name is used and no
    // registry call is made.
    if (m_tmodel == null)
      return m_tmodelInfo.getName();

    synchronized (this)
    {
      return m_tmodel.getName();
    }
  }

  public Iterator getChildren()
  {
    // Loads at most once per refresh; on a UDDIModelException an error dialog is shown and the
    // flag stays false.
    if (!m_loaded)
    {
      try
      {
        List list = getImplementors();
        Iterator it = list.iterator();
        
        while (it.hasNext())
          add((Element)it.next());
          
        m_loaded = true;
      }
      catch (UDDIModelException mode)
      {
          MessageDialog.error(Ide.getMainWindow(), mode.getMessage(),
                              UDDIArb.getString(0),
                              null);
      }
    }
    
    return super.getChildren();
  }
  
  public void refresh()
  {
    m_loaded = false;
    // Removing the children as well as resetting the flag makes the next getChildren query the
    // registry again.
    removeAll();
  }

  public List getImplementors() throws UDDIModelException
  {
    boolean uddiSysErrVerbose;
    PrintStream stdErr = null;
    String result = System.getProperty("UDDISytemErrorVerbose");      
    uddiSysErrVerbose = ((result!=null) && result.equals("true"));

    try 
    {
      if (!uddiSysErrVerbose)
      {
        // Unless verbose output was requested, System.err is redirected
        // temporarily to a do-nothing stream.

        stdErr = System.err;
        System.setErr(new NullPrintStream(stdErr));
      }

      TModelBag tmodelBag;
      tmodelBag = (TModelBag) (Object) m_registry.getInquiryHelper().getUddiClient().getUddiElementFactory().createTModelBag();
      // The bag holds exactly this tModel's key, so the search returns only services that
      // reference this tModel.
      tmodelBag.setTModelKeyList(Collections.singletonList(getKey()));

      ServiceList sl = null;
      try
      {
        // The search is tried with the name patterns "", then "*", then "?", moving on only when
        // the registry answers E_invalidKeyPassed; any other client error is rethrown at once. If
        // the last pattern also gets E_invalidKeyPassed, a UDDIModelException with a localized
        // message is thrown.
        sl = m_registry.getInquiryHelper().getUddiClient().findService("", tmodelBag, null, null);
      }
      catch (UddiClientException uce)
      {
        if (!"E_invalidKeyPassed".equals(UDDIRegistry.getErrorCode(uce.getDetail())))
          throw uce;
      }

      if (sl == null)
      {
        try
        {
          sl = m_registry.getInquiryHelper().getUddiClient().findService("*", tmodelBag, null, null);
        }
        catch (UddiClientException uce)
        {
          if (!"E_invalidKeyPassed".equals(UDDIRegistry.getErrorCode(uce.getDetail())))
            throw uce;
        }

        if (sl == null)
        {
          try
          {
            sl = m_registry.getInquiryHelper().getUddiClient().findService("?", tmodelBag, null, null);
          }
          catch (UddiClientException uce)
          {
            if ("E_invalidKeyPassed".equals(UDDIRegistry.getErrorCode(uce.getDetail())))
              throw new UDDIModelException(UDDIArb.getString(228));
            else
              throw uce;
          }
        }
      }
      
      // Each ServiceInfo becomes a UDDIBusinessService bound to the same registry, in the order
      // the registry returned them.
      List results = new ArrayList(sl.getServiceInfos().getUddiElementList().size());
      Iterator i = sl.getServiceInfos().getUddiElementList().iterator();
      while (i.hasNext())
        results.add(new UDDIBusinessService(m_registry, (ServiceInfo)i.next()));

      return results;
    }
    catch (SOAPException soape)
    {
      throw new UDDIModelException(soape);
    }
    catch (UddiException other)
    {
      throw new UDDIModelException(other);
    }
    catch (Exception ex)
    {
      // All remaining failures also leave as UDDIModelException, and the finally block still
      // restores System.err.
      throw new UDDIModelException(ex);
    }
    finally 
    {
      if (stdErr != null)
      {
        System.setErr(stdErr);
      }
    }    
  }  
  
  public String getKey() throws UDDIModelException
  {
    // As in getName, the key comes from the summary while the full TModel is absent, so no fetch
    // is made.
    if (m_tmodel == null)
      return m_tmodelInfo.getTModelKey();
    
    synchronized (this)
    {
      return m_tmodel.getTModelKey();
    }
  }
  
  /**
   * May return null if no TModel could be loaded.
   */
  public TModel getTModel() throws UDDIModelException
  {
    synchronized (this)
    {
      if (m_tmodel == null && m_tmodelInfo != null)
        retrieveTModel();

      return m_tmodel;
    }
  }

  /**
   * Callers already hold the lock, and the nested synchronized block is reentrant. Needs
   * m_tmodelInfo to be non-null, which each caller checks first.
   */
  private void retrieveTModel() throws UDDIModelException
  {
    try
    {
      synchronized (this)
      {
        m_tmodel = m_registry.getInquiryHelper().getUddiClient().getTModel(m_tmodelInfo.getTModelKey());
      }
    }
    catch (SOAPException soap)
    {
      throw new UDDIModelException(soap);
    }
    catch (UddiClientException uddic)
    {
      throw new UDDIModelException(uddic);
    }
  }
  
  public String getShortLabel() 
  {
    return getName();
  }
}
