/*
 * Holds two mutually exclusive radio groups and converts between their state and a
 * WebService.GenerationOption: J2EE generation with an annotations sub-checkbox, and
 * annotations-based generation with WSDL and SEI sub-checkboxes. onEntry or
 * setServiceGenerationOption first set the service type and whether annotations are allowed, then
 * call setGenerationOption. That method resets enablement and selection and notifies every
 * registered listener. Clicks on the controls reach setGenerationOption through action listeners,
 * and getGenerationOption reads the option back from the selected controls. m_wsOption and
 * m_annotationsAllowed are the shared state that every reset reads.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.ide.model.Project;
import oracle.ide.net.URLPath;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Multi-button panel for specifying a generation option.
 */
public class GenerationOptionControls {
    private J2eeControls m_genJ2EE = new J2eeControls();
    private AnnotationControls m_genAnnotations = new AnnotationControls();
    /**
     * Holds both radio buttons, so selecting one clears the other.
     */
    private ButtonGroup m_buttonGroup = new ButtonGroup();

    // signals whether the user is allowed to select annotations-based
    // generation.  this is false if the Java web service is based on an
    // external source/binary.
    private boolean m_annotationsAllowed = true;
    private ServiceImplType m_wsOption = ServiceImplType.JAVA;

    /**
     * When true, the SEI checkbox is never laid out and getGenerationOption counts SEI annotations
     * as chosen.
     */
    private boolean m_hideGenSei = false;

    private List<GenerationOptionListener> m_generationOptionListeners = new ArrayList<GenerationOptionListener>();

    /**
     * @see GenerationOptionControls(boolean hideGenSei)
     */
    public GenerationOptionControls() {
        this(/* hideGenSei */false);
    }
    
    /**
     * @param hideGenSei  whether to hide the "Generate SEI Annotations" checkbox.
     *                    If true, the checkbox is hidden and SEI annotations
     *                    are always generated.
     */
    public GenerationOptionControls(boolean hideGenSei) {
        // Swing fires these action listeners on user actions such as clicks, not on setSelected
        // calls, so the programmatic updates in setGenerationOption do not re-enter it.
        addActionListeners();
        m_hideGenSei = hideGenSei;
        
        m_buttonGroup.add(m_genJ2EE.m_genJ2ee);
        m_buttonGroup.add(m_genAnnotations.m_genAnnotations);
    }

    public void addGenerationOptionListener(GenerationOptionListener listener) {
        // A listener that is already registered (by equals) is not added again, so it is told of
        // each change only once.
        if (!m_generationOptionListeners.contains(listener))
            m_generationOptionListeners.add(listener);
    }

    /**
     * Takes the specified model and synchronizes the UI accordingly.  The
     * generation option of the model's <code>JavaWebService</code> is first
     * tested to determine whether its based on an external source.  If this
     * is the case, the annotation options are disabled.  Otherwise, the UI is
     * reset based on the model's generation option.
     * 
     * @param model  non-null <code>WebService</code> instance
     */
    public void onEntry(WebService model) {
        // Determine which option is able to be selected.  If the web service
        // is not based on project source, disable further specification of annotations.
        if (model instanceof EJB21WebService) {
            // EJB 2.1 services permit only J2EE generation, without annotations.
            m_annotationsAllowed = false;
            m_wsOption = ServiceImplType.EJB21;
        } else if (model instanceof EJB30WebService) {
            m_annotationsAllowed = true;
            m_wsOption = ServiceImplType.EJB30;
        } else {
            // Without a URI, annotations stay allowed; with one, the model is cast to
            // JavaWebService, so it must be of that type.
            if (model.getURI() != null) {
                JavaPortType pt = ((JavaWebService)model).getDefaultPortType();
                JavaClass jc = pt.getClassJOT();
                Project proj = model.getTargetProject();
                // Annotations are refused when the class is binary, lies outside the project
                // source path (toRelativePath gives null) or the service has more than one port
                // type; when no class is found, only the port-type count decides.
                URLPath sp = PathsConfiguration.getInstance(proj).getProjectSourcePath();
                // if not a source element, not in project's source path or if we have more than one port type
                if ( (jc != null && !jc.isSourceElement()) || 
                     (jc != null && sp.toRelativePath(jc.getURL()) == null) || 
                     model.getPortTypes().size() > 1) {
                    m_annotationsAllowed = false;
                } else {
                    m_annotationsAllowed = true;
                }
            } else {
                m_annotationsAllowed = true;
            }
            m_wsOption = ServiceImplType.JAVA;
        }
        setGenerationOption(model.getGenerationOption());
    }

    public WebService.GenerationOption getGenerationOption() {
        // Maps the selection to an option. Example: annotations radio on, SEI hidden and WSDL
        // unchecked gives ANNOTATIONS_SEI; WSDL checked with SEI shown but unchecked gives
        // ANNOTATIONS_WSDL.
        if (m_genJ2EE.m_genJ2ee.isSelected()) {
            if (m_genJ2EE.m_genJ2eeAnnotations.isSelected())
                return WebService.GenerationOption.J2EE_ANNOTATIONS;
            else
                return WebService.GenerationOption.J2EE;
        } else {
            if (m_genAnnotations.m_genAnnotations.isSelected()) {
                boolean genSeiAnnotations =
                    m_hideGenSei || (m_genAnnotations.m_genSEIAnnotations.isSelected());
                if (genSeiAnnotations &&
                    m_genAnnotations.m_genWSDLAnnotations.isSelected())
                    return WebService.GenerationOption.ANNOTATIONS_WSDL_SEI;
                else if (genSeiAnnotations)
                    return WebService.GenerationOption.ANNOTATIONS_SEI;
                else if (m_genAnnotations.m_genWSDLAnnotations.isSelected())
                    return WebService.GenerationOption.ANNOTATIONS_WSDL;
                else
                    return WebService.GenerationOption.ANNOTATIONS;
            }
        }

        // Reached only when neither radio button is selected.
        return null;
    }

    public void layout(LayoutBuilder lb) {
        // Both groups go into one nested panel, which is added to the caller's builder as a single
        // cell with group insets.
        LayoutBuilder lb2 = new LayoutBuilder();
        m_genJ2EE.layout(lb2);
        m_genAnnotations.layout(lb2);
        JPanel panel = new JPanel();
        lb2.addToPanel(panel);
        lb.add(panel, LayoutBuilder.GROUP_INSETS,
               1, false, true);
    }

    public void setServiceGenerationOption(ServiceImplType wsOption) {
        // EJB30 and JAVA allow annotations; EJB21 does not.
        m_annotationsAllowed =
                wsOption == ServiceImplType.EJB30 || wsOption == ServiceImplType.JAVA;
        m_wsOption = wsOption;
        // The current UI choice is adjusted to fit the new type: for EJB30 a J2EE option becomes
        // ANNOTATIONS_WSDL_SEI, for EJB21 an annotations option becomes J2EE, and every other
        // combination is kept as it is.
        WebService.GenerationOption go = getGenerationOption();
        // Change generation option based on service type
        if (wsOption == ServiceImplType.EJB30 && go.isJ2EE()) go =
                WebService.GenerationOption.ANNOTATIONS_WSDL_SEI;
        else if (wsOption == ServiceImplType.EJB21 && !go.isJ2EE()) go =
                WebService.GenerationOption.J2EE;
        setGenerationOption(go);
    }

    public void setGenerationOption(WebService.GenerationOption option) {
        boolean bEnableGenJ2EE = false;
        boolean bEnableGenAnnt = false;

        // The J2EE radio is enabled for EJB21 and JAVA. The annotations radio is enabled for EJB30
        // and JAVA, and then only when annotations are allowed. Example: EJB30 with annotations
        // allowed disables J2EE and enables annotations.
        bEnableGenJ2EE =
                (m_wsOption == ServiceImplType.EJB21) || (m_wsOption ==
                                                          ServiceImplType.JAVA);
        bEnableGenAnnt =
                ((m_wsOption == ServiceImplType.EJB30) || (m_wsOption ==
                                                           ServiceImplType.JAVA)) &&
                m_annotationsAllowed;
        m_genJ2EE.m_genJ2ee.setEnabled(bEnableGenJ2EE);
        m_genJ2EE.m_genJ2ee.setSelected(true); // always preselect genJ2EE initially
        m_genJ2EE.m_genJ2eeAnnotations.setEnabled(m_genJ2EE.m_genJ2ee.isEnabled() &&
                                                  m_annotationsAllowed);
        m_genJ2EE.m_genJ2eeAnnotations.setSelected(false);
        m_genAnnotations.m_genAnnotations.setEnabled(bEnableGenAnnt);
        // Both radios share a button group, so selecting the annotations radio when it is enabled
        // deselects the J2EE radio; the switch below then settles the final choice.
        m_genAnnotations.m_genAnnotations.setSelected(bEnableGenAnnt);
        m_genAnnotations.m_genWSDLAnnotations.setEnabled(m_genAnnotations.m_genAnnotations.isEnabled());
        m_genAnnotations.m_genSEIAnnotations.setEnabled(m_genAnnotations.m_genAnnotations.isEnabled());
        // Configure the UI to reflect the specified option
        switch (option) {
        // J2EE_ANNOTATIONS ticks the sub-checkbox only when annotations are allowed, then falls
        // through to the J2EE settings, which clear the annotations radio and both of its
        // checkboxes.
        case J2EE_ANNOTATIONS:
            m_genJ2EE.m_genJ2eeAnnotations.setSelected(m_annotationsAllowed);
            // Fall through //
        case J2EE :
            m_genAnnotations.m_genAnnotations.setSelected(false);
            m_genJ2EE.m_genJ2ee.setSelected(true);
            m_genJ2EE.m_genJ2eeAnnotations.setSelected(m_genJ2EE.m_genJ2eeAnnotations.isSelected());
            m_genAnnotations.m_genWSDLAnnotations.setSelected(false);
            m_genAnnotations.m_genSEIAnnotations.setSelected(false);
            break;
        // ANNOTATIONS_WSDL_SEI ticks both sub-checkboxes when allowed and falls through to
        // ANNOTATIONS. That case selects and enables the annotations radio and enables its
        // checkboxes only when annotations are allowed.
        case ANNOTATIONS_WSDL_SEI :
            m_genAnnotations.m_genSEIAnnotations.setSelected(m_annotationsAllowed);
            m_genAnnotations.m_genWSDLAnnotations.setSelected(m_annotationsAllowed);
            // Fall through //
        case ANNOTATIONS :
            m_genJ2EE.m_genJ2ee.setSelected(false);
            m_genJ2EE.m_genJ2eeAnnotations.setSelected(false);
            m_genAnnotations.m_genSEIAnnotations.setEnabled(m_annotationsAllowed);
            m_genAnnotations.m_genWSDLAnnotations.setEnabled(m_annotationsAllowed);
            m_genAnnotations.m_genAnnotations.setSelected(m_annotationsAllowed);
            m_genAnnotations.m_genAnnotations.setEnabled(m_annotationsAllowed);
            break;
        // The WSDL-only and SEI-only cases select the annotations radio and their own checkbox
        // when allowed. They leave the other checkbox's selection as it was and enable it only
        // when allowed.
        case ANNOTATIONS_WSDL:
            m_genJ2EE.m_genJ2ee.setSelected(false);
            m_genJ2EE.m_genJ2eeAnnotations.setSelected(false);
            m_genAnnotations.m_genAnnotations.setEnabled(m_annotationsAllowed);
            m_genAnnotations.m_genAnnotations.setSelected(m_annotationsAllowed);
            m_genAnnotations.m_genWSDLAnnotations.setEnabled(m_annotationsAllowed);
            m_genAnnotations.m_genWSDLAnnotations.setSelected(m_annotationsAllowed);
            m_genAnnotations.m_genSEIAnnotations.setEnabled(m_annotationsAllowed);
            break;
        case ANNOTATIONS_SEI:
            m_genJ2EE.m_genJ2ee.setSelected(false);
            m_genJ2EE.m_genJ2eeAnnotations.setSelected(false);
            m_genAnnotations.m_genAnnotations.setEnabled(m_annotationsAllowed);
            m_genAnnotations.m_genAnnotations.setSelected(m_annotationsAllowed);
            m_genAnnotations.m_genSEIAnnotations.setEnabled(m_annotationsAllowed);
            m_genAnnotations.m_genSEIAnnotations.setSelected(m_annotationsAllowed);
            m_genAnnotations.m_genWSDLAnnotations.setEnabled(m_annotationsAllowed);
            break;
        }
        
        // Listeners get the requested option on every call, in registration order, even when it
        // matches the previous one.
        for (GenerationOptionListener l : m_generationOptionListeners) {
            l.generationOptionChanged(option);
        }
    }

    private void addActionListeners() {
        // A radio click maps to the plain J2EE or ANNOTATIONS option. A checked sub-checkbox maps
        // to its own option, while unchecking one calls nothing, so listeners are not told and
        // only getGenerationOption reflects the change.
        m_genJ2EE.m_genJ2ee.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (m_genJ2EE.m_genJ2ee.isSelected())
                        setGenerationOption(WebService.GenerationOption.J2EE);
                    else
                        setGenerationOption(WebService.GenerationOption.ANNOTATIONS);
                }
            });
        m_genJ2EE.m_genJ2eeAnnotations.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (m_genJ2EE.m_genJ2eeAnnotations.isSelected())
                        setGenerationOption(WebService.GenerationOption.J2EE_ANNOTATIONS);
                }
            });
        m_genAnnotations.m_genAnnotations.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (m_genAnnotations.m_genAnnotations.isSelected()) {
                        setGenerationOption(WebService.GenerationOption.ANNOTATIONS);
                    } else {
                        setGenerationOption(WebService.GenerationOption.J2EE);
                    }
                }
            });
        m_genAnnotations.m_genWSDLAnnotations.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (m_genAnnotations.m_genWSDLAnnotations.isSelected())
                        setGenerationOption(WebService.GenerationOption.ANNOTATIONS_WSDL);
                }
            });
        m_genAnnotations.m_genSEIAnnotations.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (m_genAnnotations.m_genSEIAnnotations.isSelected())
                        setGenerationOption(WebService.GenerationOption.ANNOTATIONS_SEI);
                }
            });
    }

    /**
     * Sets whether radio buttons and checkboxes are visible in the UI.
     * @param j2eeGroup  whether to show the J2EE generation options
     * @param annotationsGroup whether to show the annotation options
     * @param annotationsWsdl should the WSDL annotations options be displayed,false otherwise.
     */
    public void setVisible(boolean j2eeGroup, boolean annotationsGroup, boolean annotationsWsdl) {
        // The SEI checkbox follows only the annotations group flag; the WSDL checkbox needs both
        // flags.
        m_genJ2EE.setVisible(j2eeGroup);
        m_genAnnotations.setVisible(annotationsGroup, annotationsWsdl);
    }

    /**
     * The J2EE radio and its annotations checkbox, laid out with the checkbox indented under the
     * radio.
     */
    private class J2eeControls {
        private JRadioButton m_genJ2ee = new JRadioButton();
        private JCheckBox m_genJ2eeAnnotations = new JCheckBox();

        private J2eeControls() {
            ResourceUtils.resButton(m_genJ2ee,
                                    WebServicesArb.getString(742));
            ResourceUtils.resButton(m_genJ2eeAnnotations,
                                    WebServicesArb.getString(743));
        }

        public void layout(LayoutBuilder lb) {
            // The radio spans two columns; the checkbox follows a horizontal gap of 24 and spans
            // one.
            lb.add(m_genJ2ee, LayoutBuilder.CONTROL_INSETS,
                   2, false, true);
            lb.nl();
            lb.addHGap(24);
            lb.add(m_genJ2eeAnnotations, LayoutBuilder.CONTROL_INSETS,
                   1, false, true);
            lb.nl();
        }

        public void setVisible(boolean visible) {
            m_genJ2ee.setVisible(visible);
            m_genJ2eeAnnotations.setVisible(visible);
        }
    }

    private class AnnotationControls {
        private JRadioButton m_genAnnotations = new JRadioButton();

        private JCheckBox m_genWSDLAnnotations = new JCheckBox();
        private JCheckBox m_genSEIAnnotations = new JCheckBox();

        private AnnotationControls() {
            ResourceUtils.resButton(m_genAnnotations,
                                    WebServicesArb.getString(744));
            ResourceUtils.resButton(m_genWSDLAnnotations,
                                    WebServicesArb.getString(745));
            ResourceUtils.resButton(m_genSEIAnnotations,
                                    WebServicesArb.getString(746));
        }

        /**
         * The annotations radio button is placed with the WSDL checkbox indented beneath it. The
         * SEI checkbox is placed only when it is not hidden.
         */
        public void layout(LayoutBuilder lb) {
            lb.add(m_genAnnotations, LayoutBuilder.CONTROL_INSETS,
                   2, false, true);
            lb.nl();
            lb.addHGap(24);
            lb.add(m_genWSDLAnnotations, LayoutBuilder.CONTROL_INSETS,
                   1, false, true);
            lb.nl();
            if (!m_hideGenSei) {
                lb.add(m_genSEIAnnotations, LayoutBuilder.CONTROL_INSETS,
                       1, false, true);
                lb.nl();
            }
        }

        public void setVisible(boolean groupVisible, boolean wsdlVisible) {
            m_genAnnotations.setVisible(groupVisible);
            m_genWSDLAnnotations.setVisible(groupVisible && wsdlVisible);
            m_genSEIAnnotations.setVisible(groupVisible);
        }
    }

    /**
     * Service implementation kind; setGenerationOption uses it to decide which radio buttons are
     * enabled.
     */
    public enum ServiceImplType {
        /** For a Java implementation service  */
        JAVA,
        /** For an EJB2.1 implementation service */
        EJB21,
        /** For an EJB3.0 implementation service */
        EJB30
    }
}
