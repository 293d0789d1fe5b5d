/*
 * Adapts the shared handler panel to a web service client model, with the nested Callback subclass
 * choosing another handler chain group key. onEntry reads the proxy from the context, binds it to
 * this panel and the handler details panel, and looks up the chain group under the key. It then
 * fills the ports tree from the model and restores any port row, handler index, init parameter,
 * SOAP header and role saved in the context, before giving initial focus to the add-handler
 * button.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.handlers.proxy;

import java.awt.Component;
import java.util.List;

import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.wizard.WizardCallbacks;
import oracle.jdeveloper.webservices.model.HandlerContainer;
import oracle.jdeveloper.webservices.model.java.HandlerChainGroup;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdevimpl.webservices.wizard.jaxrpc.handlers.InitParamPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.handlers.SOAPHeaderPanel;

public class ProxyHandlerPanel extends oracle.jdevimpl.webservices.wizard.jaxrpc.handlers.HandlerPanel
{
  protected WebServiceProxy m_model;

  public ProxyHandlerPanel()
  {
    // The no-argument constructor edits the group under "HANDLER_CHAIN_GROUP".
    this("HANDLER_CHAIN_GROUP");
  }

  protected ProxyHandlerPanel(String groupKey)
  {
    super(groupKey);
  }

  /**
   * Same panel bound to "CALLBACK_HANDLER_CHAIN_GROUP", so callback handlers are kept apart from
   * the main chain.
   */
  public static class Callback extends ProxyHandlerPanel {
    public Callback() {
      super("CALLBACK_HANDLER_CHAIN_GROUP");
    }
  }
  
  @Override
  public void onEntry(TraversableContext ctx)
  {
    m_context = ctx;
    WebServiceProxy proxy = (WebServiceProxy)ctx.get(WebServiceProxy.class.getName());
    setModel(proxy);
    m_handlerDetailsPanel.setModel(proxy);
    m_hcg = (HandlerChainGroup)proxy.getPropertyGroup(m_groupKey);
    // Check if the selected indexes/values are set in the
    // namespace, if so set them in the UI.
    Integer portInt         = (Integer) ctx.get("PORT_SEL_INDEX");
    // Each of these context entries is optional; an absent one leaves that part of the UI at its
    // default.
    Integer indexInt        = (Integer) ctx.get("HANDLER_SEL_INDEX");
    InitParamPanel.NameValuePair paramVal   = (InitParamPanel.NameValuePair)ctx.get("INITPARAM_SEL_VALUE");
    SOAPHeaderPanel.SOAPHeader    headerVal  = (SOAPHeaderPanel.SOAPHeader)ctx.get("HEADER_SEL_VALUE");
    String                        roleVal    = (String)ctx.get("ROLE_SEL_VALUE");
    m_portsTree.populateJTree(m_model);
    if  ( portInt != null )
    {
      m_portsTree.setSelectedRow(portInt);
      m_portsTree.invalidate();
    }
    // The stored handler index is recorded before populatePanel and applied to the handlers list
    // after it; -1 stands for no saved selection.
    setSelectedIndex(indexInt != null?indexInt.intValue(): -1);
    populatePanel();
    if  ( indexInt != null )
    {
      m_handlers.setSelectedIndex(getSelectedIndex());
      populateHandlerDetails(getSelectedHandler());
    }
    if ( paramVal != null )
    {
      m_initParamPanel.setSelectedValue(paramVal);
    }
    if ( headerVal != null )
    {
      m_soapHeaderPanel.setSelectedValue(headerVal);
    }
    if ( roleVal != null )
    {
      m_soapPanel.setSelectedValue(roleVal);
    }
    WizardCallbacks wc = m_context.getWizardCallbacks();
    if ( wc != null )
    {
      wc.wizardSetInitialFocus( m_addHandler );
      wc.wizardEnableButtons( null, null, Boolean.TRUE );
    }
  }
  
  @Override
  public Component getComponent()
  {
    return this;
  }

  @Override
  public void onExit(TraversableContext ctx) throws TraversalException
  {
    super.onExit(ctx);
  }

  @Override
  public Object getExitTransition()
  {
    return null;
  }

  /**
   * Reads the model set in onEntry, so it must not be called before onEntry has run.
   */
  @Override
  protected List getPortsForModel()
  {
    return m_model.getPorts();
  }

  public void setModel(WebServiceProxy model)
  {
    this.m_model = model;
  }

  @Override
  public HandlerContainer getModel()
  {
     return m_model;
  }

  @Override
  public String getHelpID()
  {
    return "f1_wsproxywizard5_html";
  }
  
}
