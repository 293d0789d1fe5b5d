/*
 * A custom type mapping wizard page bound to a WebServiceProxy model, which the traversal context
 * supplies in onEntry. onEntry keeps the context and proxy, fills the mapping list from the proxy
 * and starts the encoding subpanel. onExit saves the mappings and then the encoding settings.
 * getExitTransition decides whether the client policy options page comes next. Both m_context and
 * m_model are assigned only in onEntry, so every other method that reads them relies on onEntry
 * having run first.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.util.List;

import javax.wsdl.Definition;

import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.util.PlatformUtils;

public class SpecifyProxyCustomMappings extends SpecifyCustomMappings {

    /**
     * Taken in onEntry from the context entry keyed by the WebServiceProxy class name.
     */
    protected WebServiceProxy m_model;
    private EncodingPanel m_proxyEncoding;
    private TraversableContext m_context;

    public SpecifyProxyCustomMappings() {
        super(Boolean.TRUE);
    }

    protected Model getModel() {
        return m_model;
    }

    /**
     * Prefers a definition already stored in the context under "WSDL_MODEL" and only loads one
     * from the proxy model, which can throw, when that entry is absent.
     */
    @Override
    protected Definition getWsdlModel() throws Exception {
        Definition def =
            (Definition)m_context.get("WSDL_MODEL");
        if (def==null)
            def = m_model.getWSDLModel();
        return def;
    }

    protected int getSoapStyle() {
        return m_model.getWebServiceModel().getDefaultSOAPBinding().getDefaultStyle();
    }

    public Component getComponent() {
        return this;
    }

    /**
     * Applies only when the target is not the JAX-RPC WLS client style. If the policy extension is
     * enabled and the WSDL has no WLS policies, it tells the wizard to expect the policy client
     * options page and returns that page. In every other case it returns null. If loading the WSDL
     * fails, wsdlModel stays null and is still passed to the policy check.
     */
    public Object getExitTransition() {
        Definition wsdlModel = null;
        if (!isRpcWLS()) {
            try {
                wsdlModel = m_model.getWSDLModel();
            } catch (Exception e) { }
            if (PolicyUtils.WSMPM_EXTENSION_ENABLED && !PolicyUtils.proxyWsdlHasWlsPolicies(wsdlModel, null)) {
                m_context.getWizardCallbacks().wizardUpdateExpectedTransition(
                        "POLICY_CLIENT_OPTIONS_PANEL");
                return "POLICY_CLIENT_OPTIONS_PANEL";
            }
        }
        return null;
    }

    public void onEntry(TraversableContext ctx) {
        WebServiceProxy proxy;
        List modelMappings;

        m_context = ctx;
        proxy = (WebServiceProxy)ctx.get(WebServiceProxy.class.getName());
        m_model = proxy;

        modelMappings = m_model.getCustomTypeMappingsList();
        doPopulate(modelMappings, m_model.getTargetProject());

        m_removeButton.setEnabled(false);

        m_proxyEncoding.onEntry(m_model);
        WizardCallbacks wc = ctx.getWizardCallbacks();
        // Without callbacks, the initial focus and button states are left as they are.
        if (wc != null) {
            wc.wizardSetInitialFocus(m_addButton);
            wc.wizardEnableButtons(null, null, Boolean.TRUE);
        }
    }

    /**
     * Mappings are saved before the encoding panel writes its own settings.
     */
    public void onExit(TraversableContext ctx) throws TraversalException {
        saveMappings();
        m_proxyEncoding.onExit();
    }

    /**
     * The encoding panel is created here rather than in a field initializer, so onEntry and onExit
     * depend on this layout step having run.
     */
    protected void layoutEncodingPanel(LayoutBuilder lb) {
        m_proxyEncoding = new EncodingPanel(true);
        lb.add(m_proxyEncoding.getComponent(), LayoutBuilder.CONTROL_INSETS,
               1, true, true);

    }

    public TraversableContext getContext() {
        return m_context;
    }

    public String getHelpID() {
        return "f1_wsproxywizard4_html";
    }

    /**
     * Uses the model's target platform and falls back to the project's client style when that is
     * unset. The result is compared by identity with JAX_RPC_WLS.
     */
    private boolean isRpcWLS() {
        Object platform = m_model.getTargetPlatform();
        if (platform == null)
            platform = PlatformUtils.getClientStyle(getModel().getTargetProject());
        return platform == PlatformUtils.ClientStyle.JAX_RPC_WLS;
    }
}
