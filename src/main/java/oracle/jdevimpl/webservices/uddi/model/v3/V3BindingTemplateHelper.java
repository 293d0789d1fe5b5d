/*
 * Reads a UDDI v3 binding template's tModel instances and access point, always from the binding
 * resolved by UDDIV3BindingTemplateRedirectSupport rather than from the raw binding. The tModel
 * instance list is fetched once and cached, while the access point values are read on each call.
 */
package oracle.jdevimpl.webservices.uddi.model.v3;

import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;

import org.systinet.uddi.client.v3.struct.BindingTemplate;
import org.systinet.uddi.client.v3.struct.TModelInstanceInfoArrayList;

public final class V3BindingTemplateHelper
{

  private BindingTemplate m_binding;
  private UDDIRegistry m_reg;
  private UDDIV3BindingTemplateRedirectSupport m_redir;
  private TModelInstanceInfoArrayList m_tmodelInstances;


  public V3BindingTemplateHelper(BindingTemplate binding, UDDIRegistry reg)
  {
    m_binding = binding;
    m_reg = reg;
    m_redir = new UDDIV3BindingTemplateRedirectSupport(m_binding, m_reg);
  }


  private BindingTemplate getResolvedBinding()
  {
    return m_redir.getResolvedBinding();
  }


  public TModelInstanceInfoArrayList getTechnicalModelInstances()
  {
    if (m_tmodelInstances == null)
    {
      // A null list is not treated as cached, so it is fetched again on the next call.
      m_tmodelInstances = getResolvedBinding().getTModelInstanceInfoArrayList();
    }
    return m_tmodelInstances;
  }


  public String getAccessPointValue() throws UDDIModelException
  {
    try
    {
      // Any exception is wrapped in a UDDIModelException, including a NullPointerException from a
      // missing resolved binding or access point.
      return getResolvedBinding().getAccessPoint().getValue();
    } catch (Exception ex)
    {
      throw new UDDIModelException(ex);
    }
  }


  public String getAccessPointUseType() throws UDDIModelException
  {
    try
    {
      return getResolvedBinding().getAccessPoint().getUseType();
    } catch (Exception ex)
    {
      throw new UDDIModelException(ex);
    }
  }
}
