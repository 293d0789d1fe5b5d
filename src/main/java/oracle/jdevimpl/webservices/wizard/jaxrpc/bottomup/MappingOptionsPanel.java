/*
 * Wizard page that edits the mapping file, target namespace and type namespace of a Java web
 * service model. onEntry reads the model and callbacks from the traversal context, builds the
 * layout once, and fills the fields from the model. onExit parses the fields and writes them back
 * to both the model and a shadow model. It flags WSDL changes in the context and validates the
 * three properties unless the user is moving backward. onExit relies on m_model being set, so
 * onEntry must run first.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup;

import java.awt.Component;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.AnnotationProcessor;
import oracle.jdeveloper.webservices.model.java.AnnotationProperties;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJBWebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SpecifyMappingFilePanel;

/**
 * The panel is its own component, so getComponent hands back this instance to the wizard.
 */
public class MappingOptionsPanel extends JPanel implements Traversable {

    // ================================================================================
    // static final members

    public static final String NAME = "MAPPING_OPTIONS_BOTTOM_UP_PANEL";

    // ================================================================================
    // members

    private JavaWebService m_model;
    /**
     * A second model fetched from the context; every setter called on m_model in onExit is
     * repeated on it when it is non-null.
     */
    private JavaWebService m_shadowModel;
    private JLabel         m_hintText = new JLabel();
    /**
     * Created only if the platform is 1.4 when the UI is first built, so every use is guarded by a
     * null check.
     */
    private SpecifyMappingFilePanel m_specifyMappingFilePanel;
    private JLabel         m_targetNSLabel = new JLabel();
    private JTextField     m_targetNSField = new JTextField();
    private JLabel         m_typeNSLabel = new JLabel();
    private JTextField     m_typeNSField = new JTextField();

    private WizardCallbacks m_callbacks; 
    /**
     * Guards initUI so the layout is built once; the layout needs the model's platform, so it
     * cannot be built in the constructor.
     */
    private boolean         m_uiCreated = false;


    // ================================================================================
    // constructor

    public MappingOptionsPanel()
    {
        // Binding label text to fields needs no model, so it can happen before the first onEntry.
        doResources();
    }

    
    // ================================================================================
    // implements Traversable

    @Override
    public void onEntry(TraversableContext ctx)
    {   
        // The model is stored under the WebService class name, and the cast assumes a
        // JavaWebService was put there.
        m_model = (JavaWebService) ctx.get(WebService.class.getName());
        m_callbacks = ctx.getWizardCallbacks();

        // the UI layout depends on the model, so it is built on first entry
        if (!m_uiCreated)
        {
            m_uiCreated = true;
            initUI();
        }
        
        // shadow model is kept in sync with the primary model
        if (m_model instanceof EJB21WebService)
            m_shadowModel = (JavaWebService) ctx.get(JavaWebService.class.getName());
        else
            m_shadowModel = (EJBWebService) ctx.get(EJBWebService.class.getName());
        
        // Initial focus goes to the mapping file panel's default component when that panel exists,
        // otherwise to the target namespace field.
        if (m_callbacks != null)
        {
            m_callbacks.wizardEnableButtons(null, null, Boolean.TRUE);
            m_callbacks.wizardSetInitialFocus(
                m_specifyMappingFilePanel != null ? m_specifyMappingFilePanel.getDefaultComponent() : m_targetNSField); 
        }
        
        if (m_specifyMappingFilePanel != null)
        {
            // The combo is filled from the target project before the stored mapping file is
            // selected; a stored URL that no longer exists is shown as no selection.
            m_specifyMappingFilePanel.populateCombo(m_model.getTargetProject());        
            
            if (URLFileSystem.exists(m_model.getMappingFile()))
                m_specifyMappingFilePanel.setMappingFileURL(m_model.getMappingFile());
            else
                m_specifyMappingFilePanel.setMappingFileURL(null);
        }
        
        // typeNS and targetNS fields
        m_targetNSField.setText(m_model.getTargetNamespace().toString());
        // With annotation-based generation the type namespace field is hidden, which onExit reads
        // as "no type namespace" and resets it to an empty URI.
        if (m_model.getGenerationOption().hasAnnotations())
        {
            m_typeNSLabel.setVisible(false);
            m_typeNSField.setVisible(false);
        }
        else
        {
            m_typeNSLabel.setVisible(true);
            m_typeNSField.setVisible(true);
            m_typeNSField.setText(m_model.getTypeNamespace().toString());
        }

        // get annotations flag
        AnnotationProperties ap = 
            (AnnotationProperties) m_model.getPropertyGroup("ADD_ANNOTATIONS");
        
        // for non-J2EE services, annotated services cannot edit these settings here
        if (!m_model.getGenerationOption().isJ2EE()) 
        {
            // When the ADD_ANNOTATIONS property group is absent, the service itself is inspected
            // for annotations.
            boolean hasAnnotations = ap != null ? ap.getAddAnnotations() : AnnotationProcessor.isServiceAnnotated(m_model);  
    
            if (m_specifyMappingFilePanel != null)
                m_specifyMappingFilePanel.setEnabled(!hasAnnotations);
            m_targetNSLabel.setEnabled(!hasAnnotations);
            m_targetNSField.setEnabled(!hasAnnotations);
            m_typeNSLabel.setEnabled(!hasAnnotations);
            m_typeNSField.setEnabled(!hasAnnotations);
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
        // annotated non-J2EE services keep their settings unchanged
        if (!m_model.getGenerationOption().isJ2EE())
        {
            AnnotationProperties ap = 
                (AnnotationProperties) m_model.getPropertyGroup("ADD_ANNOTATIONS");
            
            // Returns before any write, change flag or validation, so the model keeps its current
            // settings.
            if (ap != null && ap.getAddAnnotations()) return;
        }
        
        // set mapping file        
        boolean wsdlChanges = false;
        if (m_specifyMappingFilePanel != null)
        {
            String mapString = m_specifyMappingFilePanel.getMappingFileURL();
            // A null or whitespace-only entry clears the mapping file instead of being parsed.
            if (mapString != null && mapString.trim().length() > 0) // nonempty string?
            {
                URL mapURL = URLFactory.newURL(mapString); // conversion may fail
                if (mapURL == null) // string not converted to URL?
                    throw new TraversalException(WebServicesArb.getString(813), 
                                                 WebServicesArb.getString(511));
                else if (mapURL != null) // string converted to URL? set the mapping file
                {
                    try
                    {
                        // Reselecting the same file does not count as a WSDL change, since only a
                        // difference from the stored URL sets the flag.
                        wsdlChanges = wsdlChanges || ModelUtil.areDifferent(mapURL, m_model.getMappingFile());
                        m_model.setMappingFile(mapURL); 
                        if (m_shadowModel != null)
                            m_shadowModel.setMappingFile(mapURL);
                    }
                    catch (WebServiceException ex) 
                    {
                        // A setter failure is rethrown with the same message, which stops the page
                        // from being left.
                        throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
                    }
                }
            }
            else // string not specified
            {
                try
                {
                    // Clearing counts as a change only if a mapping file was set before; a failure
                    // while clearing is ignored.
                    wsdlChanges = wsdlChanges || m_model.getMappingFile() != null;
                    m_model.setMappingFile(null);
                    if (m_shadowModel != null)
                        m_shadowModel.setMappingFile(null);
                }
                catch (WebServiceException ex) 
                {
                }
            }
        }

        // target namespace & typenamespace
        URI targetNS = null;
        URI typeNS   = null;
        try 
        {
            targetNS = new URI(m_targetNSField.getText());
            if (m_typeNSField.isVisible())
                typeNS = new URI(m_typeNSField.getText());
        }
        catch (URISyntaxException ex)
        {
            // targetNS is still null only if its own parse failed; otherwise the type namespace
            // parse failed. Example: target "urn:a" with type "a b" leaves targetNS set, so
            // message 650 is used.
            if (targetNS == null)
                throw new TraversalException(
                    WebServicesArb.getString(649), WebServicesArb.getString(511));
            else if (m_typeNSField.isVisible())
                throw new TraversalException(
                    WebServicesArb.getString(650), WebServicesArb.getString(511));
        }

        // targetNS cannot be null here, because a failed parse of either field has already thrown.
        if (!targetNS.equals(m_model.getTargetNamespace())) 
        {
            wsdlChanges = wsdlChanges || ModelUtil.areDifferent(targetNS, m_model.getTargetNamespace());
            m_model.setTargetNamespace(targetNS);
            if (m_shadowModel != null)
                m_shadowModel.setTargetNamespace(targetNS);
        }
        // typeNS stays null only when the field is hidden, and then both models get an empty URI;
        // this reset does not set the WSDL change flag.
        if (typeNS == null)
        {
            m_model.setTypeNamespace(URI.create("")); // unset it
            if (m_shadowModel != null)
                m_shadowModel.setTypeNamespace(URI.create(""));
        }
        else if (!typeNS.equals(m_model.getTypeNamespace()))
        {
            wsdlChanges = wsdlChanges || ModelUtil.areDifferent(typeNS, m_model.getTypeNamespace());
            m_model.setTypeNamespace(typeNS);
            if (m_shadowModel != null)
                m_shadowModel.setTypeNamespace(typeNS);
        }

        // The flag is only ever set to TRUE here, never cleared, so later pages see any change
        // made on any visit.
        if (wsdlChanges)
            ctx.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);
        
        // no validation for traversal direction BACKWARD_TRAVERSAL
        if (m_callbacks != null && ctx.getDirection() == TraversableContext.BACKWARD_TRAVERSAL)
            return;
        
        try
        {
            // Only the three properties edited on this page are validated; failures are rethrown
            // so the page cannot be left going forward.
            m_model.validate(new String[] {"WS_MAPPING_FILE", 
                                           "WS_TARGET_NAMESPACE", 
                                           "WS_TYPE_NAMESPACE"}, 
                             false);
        }
        catch (WebServiceException ex) 
        {
            throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
        }
    }

    
    /**
     * Returning null leaves the next page to the wizard's default order.
     */
    public Object getExitTransition()
    {
        return null;
    }
    

    @Override
    public java.lang.String getHelpID()
    {
        // Help topic shown for this page.
        return "f1_wscreate14javawizard4_html";
    }

    // ================================================================================
    // private helpers

    private void doResources()
    {
        ResourceUtils.resLabel(m_targetNSLabel, m_targetNSField, WebServicesArb.getString(647));
        ResourceUtils.resLabel(m_typeNSLabel, m_typeNSField, WebServicesArb.getString(648));
    }

    private void initUI()
    {
        // Layout runs top to bottom: hint text, a 15-pixel gap, the optional mapping panel, the
        // two label and field pairs, then a filler that takes leftover height.
        LayoutBuilder lb = new LayoutBuilder();
        
        lb.add(m_hintText, LayoutBuilder.ZERO_INSETS, 1, false, true);
        lb.nl();
        lb.addVGap(15);
        lb.nl();
        
        // The project's service platform wins; the model's target platform is used when the
        // project reports none.
        PlatformUtils.Platform pf = PlatformUtils.getServicePlatform(m_model.getTargetProject());
        if (pf == null || pf == PlatformUtils.Platform.NONE)
            pf = (PlatformUtils.Platform) m_model.getTargetPlatform();
        
        if (pf.is14()) // only 1.4 platforms offer a mapping file choice
        {
            // Wrapping the hint in html lets the JLabel wrap it across lines.
            m_hintText.setText("<html>" + WebServicesArb.getString(641) + "</html>");
    
            // specify mapping file
            m_specifyMappingFilePanel = new SpecifyMappingFilePanel();
            lb.add(m_specifyMappingFilePanel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
            lb.nl();
        }
        else
        {
            m_hintText.setText("<html>" + WebServicesArb.getString(642) + "</html>");           
        }
        
        // target namespace
        lb.add(m_targetNSLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_targetNSField, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        
        // type namespace
        lb.add(m_typeNSLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_typeNSField, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        
        lb.addVFiller();
        
        // Installs the built layout into this panel, which getComponent then returns.
        lb.addToPanel(this);
    }
}
