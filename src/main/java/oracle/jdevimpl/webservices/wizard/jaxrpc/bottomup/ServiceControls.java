/*
 * Drives the SOAP binding checkboxes of a BindingControls for a Java web service model on a wizard
 * page. setModel must run before onEntry and onExit, since both read m_model; ServicePanel does
 * this on every entry and exit. onEntry loads the controls for the model's platform. When the
 * generation option is an annotation style, it locks SOAP 1.1 on and clears SOAP 1.2 and WSIF. The
 * m_bAnnotated flag set there is shared with the SOAP 1.1 listener, which undoes any attempt to
 * clear that box. onExit writes the controls back to the model.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.EJBWebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.BindingControls;

/**
 *
 * This class holds the controls for several SOAP binding options; the
 * control model is a WS object.
 *
 */
public class ServiceControls {
    /**
     * Built with true; what that argument selects is decided inside BindingControls. The controls
     * are placed into the caller's layout through layoutBindingFieldsInside.
     */
    private BindingControls m_bindingControls = new BindingControls(true);
    private JavaWebService m_model;
    /**
     * Recomputed on every onEntry and read at event time by the SOAP 1.1 listener, so a later
     * model change takes effect without re-registering it.
     */
    private boolean m_bAnnotated = false;

    public ServiceControls() {
        initUI();
    }

    public void onEntry(TraversableContext ctx) {
        // Stays false when the context holds no EJB model under EJBWebService's class name.
        boolean isEjb30 = false;
        EJBWebService ejbModel =
            (EJBWebService)ctx.get(EJBWebService.class.getName());
        if (ejbModel != null) {
            isEjb30 = (ejbModel instanceof EJB30WebService);
        }

        // The model's own platform wins; the context's selected platform is used only when the
        // model has none.
        PlatformUtils.Platform platform =
            (PlatformUtils.Platform)m_model.getTargetPlatform();
        if (platform == null) {
            platform =
                    (PlatformUtils.Platform)ctx.get(PlatformUtils.SELECTED_PLATFORM_KEY);
        }
        m_bindingControls.onEntry(m_model, platform);

        WebService.GenerationOption genOpt = m_model.getGenerationOption();
        // Five generation options count as annotated; any other value, including null, leaves SOAP
        // 1.2 and WSIF editable.
        m_bAnnotated =
                genOpt == WebService.GenerationOption.J2EE_ANNOTATIONS ||
                genOpt == WebService.GenerationOption.ANNOTATIONS ||
                genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL_SEI ||
                genOpt == WebService.GenerationOption.ANNOTATIONS_SEI ||
                genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL;

        if (m_bAnnotated) {
            // Force SOAP 1.1 binding
            m_bindingControls.getSoap11CheckBox().setSelected (true);
            // Clearing and disabling SOAP 1.2 and WSIF leaves SOAP 1.1 as the only binding that
            // can be saved.
            m_bindingControls.getSoap12CheckBox().setSelected(false);
            m_bindingControls.getWSIFCheckBox().setSelected(false);
            m_bindingControls.getSoap12CheckBox().setEnabled (false);
            m_bindingControls.getWSIFCheckBox().setEnabled (false);

            // For an EJB 3.0 model, SOAP 1.2 and WSIF become editable again but start unchecked,
            // while the listener still keeps SOAP 1.1 checked.
            if (isEjb30) {
                m_bindingControls.getSoap12CheckBox().setEnabled (true);
                m_bindingControls.getWSIFCheckBox().setEnabled (true);
            }
        }
        else {
            // Needed because an earlier entry with an annotated model may have left both boxes
            // disabled.
            m_bindingControls.getSoap12CheckBox().setEnabled (true);
            m_bindingControls.getWSIFCheckBox().setEnabled (true);
        }
    }

    public void onExit(TraversableContext dataContext) throws TraversalException {
        // validation errors are ignored when navigating backwards in a wizard
        boolean shouldValidate =
            ((dataContext.getWizardCallbacks() == null)||
            (dataContext.getDirection() != TraversableContext.BACKWARD_TRAVERSAL));

        try {
            m_bindingControls.onExit(m_model);
        } catch (TraversalException tex) {
            if (shouldValidate) {
                throw tex;
            }
        }
    }

    void setModel(JavaWebService model) {
        m_model =
                model;
    }

    private void initUI() {
        m_bindingControls.getSoap11CheckBox().addActionListener(
                new ActionListener() {
                // Re-selects SOAP 1.1 as soon as the user clears it, but only while the model is
                // annotated.
                public void actionPerformed(ActionEvent e) {
                    if (m_bAnnotated) {
                        m_bindingControls.getSoap11CheckBox().setSelected(true);
                    }
                }
        });
    }

    void layoutBindingFieldsInside(LayoutBuilder lb) {
        m_bindingControls.layout(lb);
    }

    /**
     * The SOAP 1.1 checkbox is offered as this page's default component.
     */
    public Component getDefaultComponent() {
        return m_bindingControls.getSoap11CheckBox();
    }
}
