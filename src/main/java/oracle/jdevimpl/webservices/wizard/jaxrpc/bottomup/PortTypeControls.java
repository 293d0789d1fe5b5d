/*
 * Swing controls that let a web service wizard page either auto-generate a service endpoint
 * interface under a typed name or pick an existing public interface from a combo or a class
 * browser, and write that choice into a JavaPortType. setModel must run before onEntry, onExit or
 * any method that reads m_model, since they all dereference it. onEntry caches names from the
 * model and calls enableControlsForModel, which shows or hides the controls by the service's
 * generation option and selects a radio button. setServiceEndPtComboUIEnabled then decides which
 * of the name field and the combo is active, refilling the combo from the class and the project
 * index. onExit copies the active choice back into the model and may throw TraversalException.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ide.index.QueryCriteria;
import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.dialogs.ClassPackageBrowserFilterV2;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.EJB21PortType;
import oracle.jdeveloper.webservices.model.java.EJB30PortType;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.index.ClassFilter;
import oracle.jdevimpl.webservices.index.IndexFacade;

/**
 * Also receives action events itself through actionPerformed, which records the typed auto name.
 */
public class PortTypeControls implements
                                  ActionListener
{

    // provides an auto-suggested SEI name given a java class name
    private AutoSEINameProvider m_nameProvider;
    
    /**
     * Port type being edited; null until setModel, and every enable, populate, browse and exit
     * step reads it.
     */
    private JavaPortType m_model;
    
    /**
     * Backs the combo once setServiceEndPtComboUIEnabled(true) installs it. It is cleared and
     * rebuilt on each such call, so entries added by setSEIName or the browse button last only
     * until the next rebuild unless the index query returns them too.
     */
    private DefaultComboBoxModel m_endPtModel = new DefaultComboBoxModel();
    private JComboBox m_serviceEndPt = new JComboBox();
    private JRadioButton m_autoGenerateSEI = new JRadioButton();
    private JRadioButton m_chooseSEI = new JRadioButton();
    private ButtonGroup m_buttonGroup = new ButtonGroup();
    private JTextField m_seiName = new JTextField();

    /**
     * Set by the document listener on any change to the name field, including setText calls made
     * in this class, and never reset here; once set, updateAutoSEIName overwrites the field only
     * while it is empty.
     */
    private boolean m_bSeiEdited = false;
    private JButton m_browseSEI = new JButton();
    private JLabel m_serviceEndPtLabel = new JLabel();
   
    /**
     * Icons the renderer places beside class names and EJB entries respectively.
     */
    private Icon m_classIcon;
    private Icon m_ejbIcon;
    
    // These are used to restore the following ui elem since the roll is swapped with
    // another when the user toggles the "Generate Auto Named SEI"  radio button
    private String m_lastSelectedSEI = null;
    private String m_lastAutoSEI = null;
    
    // whether the node is using some form of annotated code
    private boolean m_bAnnotated = false;
    /**
     * Resource text for the label above the radio buttons; it is reapplied on each mode switch so
     * the label is bound to whichever control is enabled.
     */
    private String m_serviceEndPtLabelString;
    
    /**
     * The name provider is kept for updateAutoSEIName; m_model stays null until setModel is
     * called.
     */
    public PortTypeControls(AutoSEINameProvider nameProvider, boolean isClassEditable)
    {
        m_nameProvider = nameProvider;
        
        initUI(isClassEditable);
    }

    
    JComponent getClassField()
    {
       return null;
    }
    
    
    void setCandidateEjbs(List ejbNames)
    {
        // deliberately blank
    }


    /**
     * Replaces the port type and at once reapplies visibility and radio selection from it, so the
     * model's current service interface wins over any earlier UI state.
     */
    void setModel(JavaPortType model)
    {
        m_model = model;
        enableControlsForModel();
    }

    
    /**
     * Caching runs before enableControlsForModel so that, when it switches modes,
     * setServiceEndPtComboUIEnabled can restore m_lastSelectedSEI into the combo or m_lastAutoSEI
     * into the name field.
     */
    public void onEntry(TraversableContext ctx)
    {
        // One of the options to the wizard is choosing which annotations to use.
        // We need to determine that here:
        WebService.GenerationOption genOpt = 
            m_model.getOwningService().getGenerationOption();
        // True for five generation options, J2EE_ANNOTATIONS, ANNOTATIONS and the three
        // ANNOTATIONS_WSDL or SEI variants; plain J2EE leaves it false.
        m_bAnnotated = (genOpt == WebService.GenerationOption.J2EE_ANNOTATIONS ||         /*wlw*/
                        genOpt == WebService.GenerationOption.ANNOTATIONS ||     
                        genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL_SEI ||  //jax-ws
                        genOpt == WebService.GenerationOption.ANNOTATIONS_SEI      || //jax-ws
                        genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL     ); //jax-ws

        // Populate the service endpoint interface combos and set the corresponding value
        if (m_model.getOwningService().isNewModel()                        && 
                !ctx.contains("FAST_CREATE"))
        {
            // Only a new service outside a FAST_CREATE context reaches this branch, and no names
            // are cached in it, so later restoration falls back to the model or the name provider.
            populateClassCombo(ctx);
        }
        else if (m_model instanceof EJB21PortType)
        {
            // An existing EJB 2.1 port type keeps its interface in getServiceInterface, which is
            // reused as the auto name, and the name field is disabled; enableControlsForModel
            // never re-enables it for this type.
            EJB21PortType ejbpt = (EJB21PortType)m_model;
            m_seiName.setEnabled(false);
            m_lastAutoSEI = ejbpt.getServiceInterface();
        }
        else if (!(m_model instanceof EJB30PortType))
        {            
            m_lastSelectedSEI = m_model.getServiceInterface();
            m_lastAutoSEI = m_model.getAutoGeneratedServiceInterface();         
        }
            
        // One last check -- select auto button if no other option is available
        if (m_model.getAutoGeneratedServiceInterface() == null            && 
                m_model.getServiceInterface() == null)
        {
            // With neither name on the model, auto mode is the default; for SEI-requiring options
            // enableControlsForModel makes the same choice again.
            m_autoGenerateSEI.setSelected(true);
        }
        
        enableControlsForModel();                
    }


    /**
     * Writes back only while the SEI radio buttons are visible, which means enableControlsForModel
     * found an SEI-requiring generation option, and never for an EJB 2.1 port type. In chooser
     * mode the combo selection goes to setServiceInterface; in auto mode the field text goes to
     * setAutoGeneratedServiceInterface.
     */
    public void onExit(TraversableContext dataContext) throws TraversalException
    {
        // Validation is skipped only when wizard callbacks exist and the direction is BACKWARD_TRAVERSAL. In that
        // case a null selection or an empty name is stored as is, and a rejected interface is
        // ignored rather than thrown.
        boolean shouldValidate = ((dataContext.getWizardCallbacks() == null ) ||
                                  (dataContext.getDirection() != TraversableContext.BACKWARD_TRAVERSAL));
        if ((!(m_model instanceof EJB21PortType)) && /*no serviceinterface in ejb21porttype*/
            (m_model instanceof JavaPortType || m_model instanceof EJB30PortType )   && /*there is serviceinterface in javaporttype,we will use m_model.setServiceInterface below since serviceInterface is kept in javaporttype not in j2eejavatype*/
            m_autoGenerateSEI.isVisible())
        {
            if (!m_autoGenerateSEI.isSelected())
            {
                 // Read from m_endPtModel, which is what the combo shows once chooser mode has
                 // been enabled.
                 String selectedSEI = (String)m_endPtModel.getSelectedItem();
                 // If we have both auto and SEI ports, and the user did not select one,
                 // then bogus.
                 if (shouldValidate && (selectedSEI == null))
                 {
                     throw new TraversalException(WebServicesArb.getString(651), WebServicesArb.getString(511));
                 }
                
                 try
                 {
                    // setServiceInterface may reject the name with IllegalArgumentException; its
                    // message becomes the TraversalException text when validating, and otherwise
                    // the exception is dropped and the selection is still cached below.
                    m_model.setServiceInterface(selectedSEI);
                 }
                 catch (IllegalArgumentException ex)
                 {                     
                     if (shouldValidate)
                     {  
                        throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
                     }
                 }
                 m_lastSelectedSEI = selectedSEI;
            }
            else
            {
                if (shouldValidate && ((m_seiName.getText() == null) || (m_seiName.getText().length() == 0)))
                {
                    throw new TraversalException(WebServicesArb.getString(652), WebServicesArb.getString(511));
                }
                
                m_model.setAutoGeneratedServiceInterface(m_seiName.getText());
            }
        }
        
        if (!shouldValidate)
        {
            return;
        }
    }

    /// ActionListener interface
    public void actionPerformed(ActionEvent e)
    {
        // We don't get events on the text field if it's disabled, so let's hope 
        // that the way we're enabling things fires one of these actions.
        if (m_seiName.isVisible())
        {
            // Keeps m_lastAutoSEI in step with the typed name so that switching back to auto mode
            // in setServiceEndPtComboUIEnabled restores it; a hidden field is ignored.
            m_lastAutoSEI = m_seiName.getText();
        }
    }
    
    
    /**
     * Puts the two radio buttons in one group so only one mode can be selected, loads resource
     * text, and installs the listeners that save the outgoing mode's value whenever the mode
     * changes.
     */
    private void initUI(boolean isClassEditable)
    {  
        m_buttonGroup.add(m_autoGenerateSEI);
        m_buttonGroup.add(m_chooseSEI);
        
        m_serviceEndPtLabelString = WebServicesArb.getString(621);

        ResourceUtils.resButton(m_autoGenerateSEI, 
                                WebServicesArb.getString(622));
        ResourceUtils.resButton(m_chooseSEI, 
                                WebServicesArb.getString(623));
        ResourceUtils.resButton(m_browseSEI, 
                                WebServicesArb.getString(497));

        
        // When the user selects the radio button selecting from an existing SEI 
        // enable the combo and disable the text field
        m_autoGenerateSEI.addActionListener(new ActionListener()

        {
            public void actionPerformed(ActionEvent e)
            {
                // The combo selection is saved after disabling; the disable path never touches
                // m_endPtModel, so the saved value is the one the user last had.
                setServiceEndPtComboUIEnabled(false);
                m_lastSelectedSEI = (String)m_endPtModel.getSelectedItem();
            }
        });

        m_chooseSEI.addActionListener(new ActionListener()

        {
            public void actionPerformed(ActionEvent e)
            {               
                // Enabling refills the combo and reselects m_lastSelectedSEI before the typed name
                // is saved; the enable path leaves the field text alone, so the saved text is what
                // the user left.
                setServiceEndPtComboUIEnabled(true);
                m_lastAutoSEI = m_seiName.getText();
            }
        });
        
        m_seiName.getDocument().addDocumentListener(new DocumentListener()
        
        {
            public void changedUpdate(DocumentEvent e)
            {
                m_bSeiEdited = true;
            }
            
            public void insertUpdate(DocumentEvent e)
            {
                m_bSeiEdited = true;    
            }
            
            public void removeUpdate(DocumentEvent e)
            {
                m_bSeiEdited = true;
            }           
        });

        m_browseSEI.addActionListener(new BrowseInterfacesListener());
    }
    
    
    void layoutInside(LayoutBuilder lb, int numColumns)
    {
        layoutInside(lb, numColumns, null); 
    }
    
    /**
     * numColumns goes only to the caller's callback. The SEI controls sit in a nested panel with
     * its own LayoutBuilder three columns wide: the label and both radio buttons span all three,
     * the name field spans two after a 24-pixel indent, and the combo and browse button take one
     * each after the same indent.
     */
    void layoutInside(LayoutBuilder lb, int numColumns, ICallback caller)
    {
        lb.nl();

        if (caller != null)
        {
            // Lets the owning page insert its own rows above the SEI section.
            caller.layoutCallback(lb, numColumns);
        }
               
        lb.nl();

        // Reserve space for warnings and stuff above the radio buttons
        lb.addVGap(15);
        lb.nl();

        JPanel sub = new JPanel();             
        LayoutBuilder lb2 = new LayoutBuilder();
        
        
        lb2.add(m_serviceEndPtLabel, LayoutBuilder.CONTROL_INSETS, 3, false, true);
        lb2.nl();
        lb2.add(m_autoGenerateSEI, LayoutBuilder.CONTROL_INSETS,  3, false, true);
        lb2.nl();
        
        // HGap is equivalent to distance between "Service Interface Name:" text field and its label.
        lb2.addHGap(24);
        lb2.add(m_seiName, LayoutBuilder.CONTROL_INSETS, 2, false, true);
        lb2.nl();

        lb2.add(m_chooseSEI, LayoutBuilder.CONTROL_INSETS,  3, false, true);
        lb2.nl();
        lb2.addHGap(24);
        lb2.add(m_serviceEndPt, LayoutBuilder.LABEL_INSETS, 1, false, true);
        lb2.add(m_browseSEI, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        
        lb2.addToPanel(sub);

        // The nested panel takes a single cell of the outer layout.
        lb.add(sub, LayoutBuilder.CONTROL_INSETS, 1, false, true);        
        lb.nl();
    }

    /**
     * Shows the SEI section only for J2EE, J2EE_ANNOTATIONS, ANNOTATIONS_WSDL_SEI and
     * ANNOTATIONS_SEI; ANNOTATIONS or ANNOTATIONS_WSDL, for example, hide all six controls, which
     * also makes onExit skip its write-back.
     */
    private void enableControlsForModel()
    {
        WebService.GenerationOption genOpt = 
          m_model.getOwningService().getGenerationOption();
        boolean SEIrequired = (genOpt == WebService.GenerationOption.J2EE ||
                               genOpt == WebService.GenerationOption.J2EE_ANNOTATIONS ||
                               genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL_SEI ||
                               genOpt == WebService.GenerationOption.ANNOTATIONS_SEI );
        if (SEIrequired)
        {
            m_autoGenerateSEI.setVisible(true);
            m_chooseSEI.setVisible(true);
            m_serviceEndPtLabel.setVisible(true);
            m_serviceEndPt.setVisible(true);
            m_browseSEI.setVisible(true);
            m_seiName.setVisible(true);
            
            boolean isEJBPortType = (m_model instanceof EJB21PortType);
            // An EJB 2.1 port type is forced into auto mode with the chooser controls and the auto
            // radio button itself disabled; the name field keeps whatever enabled state onEntry
            // gave it.
            m_autoGenerateSEI.setEnabled(!isEJBPortType);
            
            if (isEJBPortType)
            {
                m_autoGenerateSEI.setSelected(true);
                m_chooseSEI.setEnabled(false);
                m_serviceEndPt.setEnabled(false);
                m_browseSEI.setEnabled(false);
            }
            else
            {
                // A model that already names an interface selects chooser mode and caches the name
                // so the combo reselects it after refilling.
                if (m_model.getServiceInterface() != null)
                {
                    m_lastSelectedSEI = m_model.getServiceInterface();
                    m_chooseSEI.setSelected(true);
                    
                }
                else
                {
                    m_autoGenerateSEI.setSelected(true);
                }
                
                // Applies the selected mode: chooser mode refills the combo, auto mode fills the
                // name field from the cached, model or provider name.
                setServiceEndPtComboUIEnabled(!m_autoGenerateSEI.isSelected());
            }            
        }
        else
        {
            m_autoGenerateSEI.setVisible(false);
            m_chooseSEI.setVisible(false);
            m_serviceEndPtLabel.setVisible(false);
            m_serviceEndPt.setVisible(false);
            m_browseSEI.setVisible(false);
            m_seiName.setVisible(false);
        }       
    }
    
    /**
     * true means chooser mode and false auto mode; the combo and browse button share one enabled
     * state and the name field always gets the opposite.
     */
    private void setServiceEndPtComboUIEnabled(boolean enabled)
    {
        // Set the appropriate human readable name
        if (enabled)
        {
            ResourceUtils.resLabel(m_serviceEndPtLabel, m_serviceEndPt, m_serviceEndPtLabelString);
        }
        else
        {
            ResourceUtils.resLabel(m_serviceEndPtLabel, m_seiName, m_serviceEndPtLabelString);
        }
        
        m_browseSEI.setEnabled(enabled);
        m_serviceEndPt.setEnabled(enabled);
        m_seiName.setEnabled(!enabled);
        
        if (enabled)
        {
            // Rebuilt before being installed, so the first call also replaces the combo's initial
            // empty model.
            populateServiceEndPtCombo();
            m_serviceEndPt.setModel(m_endPtModel);
            
            if (m_lastSelectedSEI != null)
            {
                // The combo is not editable, so a cached name the refill did not return leaves the
                // selection alone: if the refill gives [a.I, b.J] and the cache holds c.K, a.I
                // stays selected as the first element added.
                m_serviceEndPt.setSelectedItem(m_lastSelectedSEI);
            }
        }
        else
        {
            // Restore the last auto-generated name if there is one
            if (m_lastAutoSEI != null && m_lastAutoSEI.length() != 0)
            {
                m_seiName.setText(m_lastAutoSEI);
            }
            else
            {
                // Ask the model if it knows of an auto-SEI, and if not
                // derive one.
                String autoSeiName = m_model.getAutoGeneratedServiceInterface();              
                if (autoSeiName != null && autoSeiName.length() != 0)
                {
                    m_seiName.setText(autoSeiName);
                }
                else
                {
                    updateAutoSEIName(null);
                }
            }
        }        
    }
    
    private void populateServiceEndPtCombo()
    {
        // Rebuilt from scratch on each call: interfaces the model reports on the class come first,
        // then public interfaces found by the project index, and the merged list is sorted.
        m_endPtModel.removeAllElements();
        
        List interfaces = new ArrayList();

        // Interfaces on the class 
        String[] interfacesOnClass = m_model.getServiceInterfacesOnClass();
        // A null array from the model adds nothing.
        for (int i = 0; interfacesOnClass != null && (i < interfacesOnClass.length); i++)
        {
            interfaces.add(interfacesOnClass[i]);
        }
        
        //
        // Now interfaces in the project.
        //
        
        QueryCriteria qa = IndexFacade.getSourceFileClassCriteria();
        Project project = m_model.getOwningService().getTargetProject();
        // Built from an IgnoreNamesFilter over the class's interface names and a filter that
        // accepts a source class only when isValidServiceInterface does.
        ClassFilter sf = 
        new ClassFilter.Composite(project,      
            new ClassFilter.IgnoreNamesFilter(project,interfacesOnClass),
            new ClassFilter(project) {
                protected boolean accept(SourceClass sc)              {                
                    return isValidServiceInterface(sc);
                }
            });   
          
   
        URL[] result = IndexFacade.runQuery(project, m_serviceEndPt, qa, sf);
        // Matching source URLs are turned into qualified class names before merging.
        String[] names = IndexFacade.covertToQualifiedNames(project, result);
        
        for (String name : names)
        {
            interfaces.add(name);
        }

        // String natural order is case-sensitive, so ["alpha.Svc", "Zeta.Svc"] sorts to
        // ["Zeta.Svc", "alpha.Svc"] because 'Z' precedes 'a'.
        Collections.sort(interfaces);
        
        for (int i = 0; i < interfaces.size(); i++)
        {
            m_endPtModel.addElement(interfaces.get(i));
        }    	
    }

    private void populateClassCombo(TraversableContext ctx)
    {
        // deliberately blank
    }
    
    private void populateClassCombo(JComboBox classCombo, boolean isEjb30)
    {
    	// deliberately blank
    }
            
    /**
     * Asks the name provider for a name derived from className and writes it only when the field
     * was never edited or is now empty; setServiceEndPtComboUIEnabled calls it with null as a last
     * resort.
     */
    void updateAutoSEIName(String className)
    {
        if (!m_bSeiEdited || m_seiName.getText() == null || m_seiName.getText().length() == 0)
        {
          m_seiName.setText(m_nameProvider.getAutoSeiName(className));
        }
    }
    
    /**
     * Switches mode first, which in chooser mode refills the combo, then applies the name: in auto
     * mode through updateAutoSEIName, in chooser mode by adding it if the refill lacks it and
     * selecting it. The radio buttons are not changed here.
     */
    void setSEIName(String seiName, boolean isAuto)
    {
        // We're explicitly trying to force a new value, so don't bail on the code below
        // if the text field isn't visible, since we're trying to get the DDL in sync:
        setServiceEndPtComboUIEnabled(!isAuto);
        
        if (isAuto)
        {
            if (!m_bSeiEdited || m_seiName.getText() == null || m_seiName.getText().length() == 0)
            {
              updateAutoSEIName(seiName);              
            }
        }
        else
        {
            // getIndexOf matches by equals, so an exact name already present is not added twice,
            // and the later setSelectedItem then finds it.
            if (m_endPtModel.getIndexOf(seiName) < 0)
            {
                m_endPtModel.addElement(seiName);
            }
            m_serviceEndPt.setSelectedItem(seiName);
        }
    }
    
    /**
     * Accepts a class only when it is non-null, public and an interface; a package-private
     * interface or a public class yields false.
     */
    private boolean isValidServiceInterface(JavaClass cls)
    {
       if (cls == null)
           return false;
           
       if (!Modifier.isPublic(cls.getModifiers()))
           return false;
           
       if (!cls.isInterface())
           return false;
           
       return true;
    }
    
    // Use to sort if necessary.
    private class ComboComparator implements Comparator
    {
        /**
         * Orders by toString ignoring case, so alpha.Svc sorts before Zeta.Svc, unlike the natural
         * order used in populateServiceEndPtCombo.
         */
        public int compare(Object o1, Object o2)
        {
            return o1.toString().compareToIgnoreCase(o2.toString());
        }
        
        public boolean equals(Object obj)
        {
            return false;    
        }      
    }
    
    // Renderer for class name combo 
    private class PublishableObjectRenderer extends DefaultListCellRenderer
    {          
        public Component getListCellRendererComponent(JList l,
            Object value,
            int row,
            boolean isSelected,
            boolean isFocused)
        {
            // Starts from the default rendering, then overrides text and icon for two value kinds:
            // an empty class name shows a single space with no icon, any other String gets
            // m_classIcon, and a PublishDetailsPanel.EjbWrapper shows its toString with m_ejbIcon;
            // other values keep the default look.
            Component c = super.getListCellRendererComponent(l, value, row, isSelected, 
                isFocused);
            if (value instanceof String)
            {
                String className = (String)value;
                if (className.length() == 0)
                {
                    setIcon(null);
                    setText(" ");
                }
                else
                {
                    setIcon(m_classIcon);
                    setText(className);
                }
            }
            else if (value instanceof PublishDetailsPanel.EjbWrapper)
            {
                PublishDetailsPanel.EjbWrapper ejb = (PublishDetailsPanel.EjbWrapper)value;
                setText(ejb.toString());
                setIcon(m_ejbIcon);
            }
            
            return c;
        }
    }
    
    private class BrowseInterfacesListener implements ActionListener                   
    {
        public void actionPerformed(ActionEvent e)
        {
            // Opens the class and package browser on the target project with a filter that admits
            // every package and only classes that, looked up through the service's Java manager,
            // pass isValidServiceInterface; the owning service must be a JavaWebService or the
            // cast fails.
            String[] names = ClassPackageBrowserV2.browseClassOrPackage(m_browseSEI,
                 m_model.getOwningService().getTargetProject(), 2,  
                 false,new ClassPackageBrowserFilterV2() {
                        public boolean acceptPackage(String pkg)
                        {
                           return true;
                        }
                        public boolean acceptClass(JavaClass cls)
                        {
                            return isValidServiceInterface(((JavaWebService)m_model.getOwningService()).getJavaManager().getClass(cls.getName()));
                        }
                    });
            if (names != null)
            {
                // Only the first chosen name is used: it is added to the combo model if absent and
                // selected; a null or empty result, or a null first entry, changes nothing.
                if (names.length > 0 && names[0] != null)
                {   
                    if (m_endPtModel.getIndexOf(names[0]) < 0)
                    {
                        m_endPtModel.addElement(names[0]);
                    }
                    
                    m_endPtModel.setSelectedItem(names[0]);
                }
            }
        }                
    }

    /**
     * Implemented by the page that calls layoutInside to add its own rows above the SEI controls;
     * it receives the outer builder and column count.
     */
    interface ICallback
    {
        void layoutCallback(LayoutBuilder lb, int numColumns); 
    }
}
