package oracle.jdevimpl.webservices.wizard.jaxrpc.proxy;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.wsdl.Definition;

import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.tools.types.CreateAsync;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Panel to show radio buttons that determine if asynch methods will be created. <HR>
 */
public class AsyncMethodsPanel extends JPanel implements Traversable
{
    public static final String NAME = AsyncMethodsPanel.class.getName();
    
    private JRadioButton m_none = new JRadioButton();
    private JRadioButton m_onlyEnabled = new JRadioButton();
    private JRadioButton m_all = new JRadioButton();
    private TraversableContext m_context;
    /**
     * Constructor. <BR>
     */
    public AsyncMethodsPanel()
    {
        super();
        initUI();
    }

    /**
     * See Traversable.onEntry(). <BR>
     * 
     */
    public void onEntry(TraversableContext dataContext)
    {
        // Stored for getExitTransition, which reads the model through it, so that method must not
        // run before onEntry.
        m_context = dataContext;
        WebServiceProxy proxy = (WebServiceProxy)dataContext.get(WebServiceProxy.class.getName());
        // Restores the saved choice. A value outside the three cases leaves the earlier button
        // selection as it was, and a null value makes the switch throw NullPointerException.
        switch (proxy.getCreateAsync())
        {
            case FOR_NONE:
                m_none.setSelected(true);
                break;
                
            case FOR_ENABLED:
                m_onlyEnabled.setSelected(true);
                break;
                
            case FOR_ALL:
                m_all.setSelected(true);
                break;
        } // switch
        // Runs only when the panel is hosted with wizard callbacks.
        if(dataContext.getWizardCallbacks()!= null)
            dataContext.getWizardCallbacks().wizardEnableButtons(null, null, Boolean.TRUE);
    }

    /**
     * See Traversable.getComponent(). <BR>
     * 
     * @return See Traversable.getComponent().
     */
    public Component getComponent()
    {
        return this;
    }

    /**
     * See Traversable.onExit(). <BR>
     * 
     * @param dataContext See Traversable.onExit().
     */
    public void onExit(TraversableContext dataContext)
    {
        WebServiceProxy proxy = (WebServiceProxy)dataContext.get(WebServiceProxy.class.getName());
        // If no button is selected, the else branch stores FOR_ALL.
        if (m_none.isSelected())
        {
            proxy.setCreateAsync(CreateAsync.FOR_NONE);
        }
        else if (m_onlyEnabled.isSelected())
        {
            proxy.setCreateAsync(CreateAsync.FOR_ENABLED);
        }
        else
        {
            proxy.setCreateAsync(CreateAsync.FOR_ALL);
        }
    }

    /**
     * See Traversable.getExitTransition(). <BR>
     * 
     * @return See Traversable.getExitTransition().
     */
    public Object getExitTransition()
    {
        WebServiceProxy model = (WebServiceProxy) m_context.get(WebServiceProxy.class.getName());
        Definition wsdlModel = null;
        // For JAX-RPC WLS the WSDL is never loaded and the method always returns null.
        boolean isRpcWls = (PlatformUtils.getClientStyle(model.getTargetProject()) == PlatformUtils.ClientStyle.JAX_RPC_WLS);

        //
        //  If the target project is based on JAX-RPC WLS platform, ignore
        //  the WSDL and policy information and skip the policy panels.

        if (!isRpcWls)
        {
            //  Failures to load the WSDL model are ignored; the policy check
            //  is then made against a null model.
            try
            {
                wsdlModel = model.getWSDLModel();
            }
            catch (Exception e) {}

            // If the policy extension is enabled and the proxy has no WLS-specific features,
            // then transition to the Client Options panel (one of the WS-Policy panels).
            if (PolicyUtils.WSMPM_EXTENSION_ENABLED)
            {
                // wsdlModel is null here when loading failed; PolicyUtils then decides on that
                // null model.
                if(!PolicyUtils.proxyWsdlHasWlsPolicies(wsdlModel , null))
                {
                    // The expected transition is updated to match the returned value so the back
                    // and forward buttons work.
                    m_context.getWizardCallbacks().wizardUpdateExpectedTransition("POLICY_CLIENT_OPTIONS_PANEL");
                    return "POLICY_CLIENT_OPTIONS_PANEL";
                }
            }
        }
        // Forward to the default handler.
        return null;
    }

    /**
     * See Traversable.getHelpID(). <BR>
     * 
     * @return See Traversable.getHelpID().
     */
    public String getHelpID()
    {
        return "f1_wsproxywizasynch_html";
    }

    /**
     * Initialise the various GUI widgets. <BR>
     */
    private void initUI()
    {
        // The group keeps the three buttons mutually exclusive, which is what the if/else chain in
        // onExit assumes.
        ButtonGroup bg = new ButtonGroup();
        bg.add(m_none);
        bg.add(m_onlyEnabled);
        bg.add(m_all);
        
        ResourceUtils.resButton(m_none, WebServicesArb.getString(849));
        ResourceUtils.resButton(m_onlyEnabled, WebServicesArb.getString(850));
        ResourceUtils.resButton(m_all, WebServicesArb.getString(851));

        LayoutBuilder lb = new LayoutBuilder();
        // The hint text is wrapped in HTML so that long text wraps instead of being truncated.
        JLabel hintText = new JLabel("<html>" + WebServicesArb.getString(848) + "</html>");
        lb.add(hintText, LayoutBuilder.ZERO_INSETS, 1, false, true);
        lb.nl();
        lb.addVGap(15);
        lb.nl();

        // Add the radio buttons.
        lb.add(m_none, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_onlyEnabled, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_all, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.addVFiller();
        lb.addToPanel(this);
    }
}
