/*
 * A wizard page panel that lets the user choose whether top-down web service generation produces a
 * plain Java class or an EJB 3.0 bean, whether it also generates an SEI, and whether the WSDL is
 * copied into a directory. onEntry reads the service model and generation option from the
 * traversal context and sets the radio buttons and checkboxes from them. onExit writes the chosen
 * option, the matching Java or EJB model and the WSDL location back into the context. Between
 * those calls, the radio buttons, the copy checkbox and the browse button keep the location field
 * in step. A separate remembered location for each service type lets toggling between them restore
 * the user's last choice.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebService.TopDownGenerationOption;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.util.PlatformUtils.Platform;
import oracle.jdevimpl.webservices.WebServicesArb;

public class WebServiceTypeChooserPanel extends JPanel implements ActionListener {

    private JLabel m_serviceTypeLabel = new JLabel();
    private JRadioButton m_javaBtn = new JRadioButton();
    private JRadioButton m_ejb3Btn = new JRadioButton();
    private JCheckBox m_seiChk = new JCheckBox();
    private JCheckBox m_cpyWsdlChk = new JCheckBox();
    private JLabel m_locationLabel = new JLabel();
    private JTextField m_location = new JTextField();
    private JButton m_browse = new JButton();
    private ButtonGroup m_buttonGroup = new ButtonGroup();
    private TopDownGenerationOption m_topDownOption;
    /**
     * Mirrors the copy-WSDL checkbox and defaults to true; setWsdlSelected can change it before
     * onEntry applies it.
     */
    private boolean m_bWsdlSelected = true;
    /**
     * Reassigned by onEntry and onExit; actionPerformed and setWsdlLocation read the target
     * project from it, so they need onEntry to have set it first.
     */
    private WebService m_model;
    /**
     * These two fields hold the last location shown for each service type, and each stays null
     * until a toggle between the types stores one.
     */
    private String m_lastJavaWsdlLocation = null;
    private String m_lastEJBWsdlLocation = null;

    public WebServiceTypeChooserPanel() {
        super();
        initUI();
    }

    public void setWsdlSelected(boolean wsdlSelected) {
        m_bWsdlSelected = wsdlSelected;
    }
    
    /**
     * Must run before any control is used, because the listeners and setWsdlLocation dereference
     * m_model.
     */
    public void onEntry(TraversableContext ctx) {
        m_model = (JavaWebService)ctx.get(WebService.class.getName());
        
        // Identify model and platform.
        if (m_model == null) return; // prevent further trouble.

        // Load existing generate option.
        m_topDownOption = m_model.getTopDownGenerationOption();

        // The generate option from the model takes precedence; the one stored
        // in the context is only used when the model has none.
        if (m_topDownOption == null) {
            m_topDownOption = 
                    (TopDownGenerationOption)ctx.get(TopDownGenerationOption.class.getName());
        }
        
        // When neither the model nor the context supplies an option, JAVA is written onto the
        // model so setUI has a value to map.
        if (m_topDownOption == null) // still null - not set in either context or model
            m_model.setTopDownGenerationOption(TopDownGenerationOption.JAVA);
        m_topDownOption = m_model.getTopDownGenerationOption();

        setUI();
        
        Platform platform =
            (Platform) ctx.get(PlatformUtils.SELECTED_PLATFORM_KEY);
        // This runs after setUI so that, on this platform, it overrides an EJB option loaded from
        // the model and forces the Java type.
        if (platform == Platform.J2EE_15_JAX_WS_RI) {
            m_ejb3Btn.setEnabled(false);
            m_javaBtn.setSelected(true);
        } else {
            m_ejb3Btn.setEnabled(true);
        }
        
        // AbstractButton.setSelected fires no ActionEvent, so the radio listeners do not run for
        // the selections made above; the location is therefore computed explicitly here.
        setUpCopyWsdl();
    }
    
    public void setUpCopyWsdl() {
        // Returns without changing anything when neither type is selected.
        if (!m_javaBtn.isSelected() && !m_ejb3Btn.isSelected()) return; // shouldn't happen
        
        m_cpyWsdlChk.setSelected(m_bWsdlSelected);
        // Passing true for the setup flag lets the model's stored location or the HTML-root
        // default replace existing text even when the field is not empty.
        setWsdlLocation(m_javaBtn.isSelected(), true);
        showLocation(m_bWsdlSelected);
    }

    /**
     * Replaces the model in the context with the per-type model stored under JavaWebService or
     * EJB30WebService, so later pages see the chosen kind of service.
     */
    public void onExit(TraversableContext ctx) throws TraversalException {
        m_model = (JavaWebService)ctx.get(WebService.class.getName());

        TopDownGenerationOption genOptn = TopDownGenerationOption.JAVA;        
        
        // Binding files are read from the outgoing model before m_model is swapped, then copied
        // onto the new one so they survive the switch.
        URL[] bindingFiles = m_model.getOriginalBindingFiles(); // save off
        
        // The SEI checkbox picks the SEI variant of the chosen type, for example the EJB button
        // plus SEI gives EJB30_SEI.
        if (m_javaBtn.isSelected()) {
            m_model = (JavaWebService)ctx.get(JavaWebService.class.getName());
            genOptn = (m_seiChk.isSelected()? TopDownGenerationOption.JAVA_SEI : TopDownGenerationOption.JAVA);
        } else {
            m_model = (JavaWebService)ctx.get(EJB30WebService.class.getName());
            genOptn = (m_seiChk.isSelected()? TopDownGenerationOption.EJB30_SEI : TopDownGenerationOption.EJB30);            
        }
        m_model.setOriginalBindingFiles(bindingFiles);
        
        m_model.setTopDownGenerationOption(genOptn);
        // Both the option and the model are stored in the context, so onEntry can find them again
        // when the page is revisited.
        ctx.put(WebService.TopDownGenerationOption.class.getName(), genOptn);
        ctx.put(WebService.class.getName(), m_model);
       
        // Wsdl specific stuff:
      
        m_bWsdlSelected = m_cpyWsdlChk.isSelected();
                
        // Blank text and a cleared checkbox both store a null WSDL location.
        if (m_bWsdlSelected) {
            String loc = m_location.getText();
            if (loc == null || loc.length() == 0)
                m_model.setWSDLLocation(null);
            else
                m_model.setWSDLLocation(loc);
        } else {
            m_model.setWSDLLocation(null);
        }
    }

    /**
     * Handles the browse button and offers only the project's source directories, plus the HTML
     * root for a Java service, as chooser roots.
     */
    public void actionPerformed(ActionEvent e) {
        // pop up a URLChooser to let the user select location
        PathsConfiguration pathsConfiguration =
            PathsConfiguration.getInstance(m_model.getTargetProject());
        URL[] paths =
            pathsConfiguration.getProjectSourcePath().asList().toArray(new URL[pathsConfiguration.getProjectSourcePath().size()]);

        // the HTML root is only offered for a Java service, not for EJB 3.0
        URL[] entries;
        if (m_ejb3Btn.isSelected()) {
            entries = paths;
        } else {
            URL root = J2eeSettings.getInstance(m_model.getTargetProject()).getHtmlRootDirectory();
            
            entries = new URL[paths.length + 1];

            for (int i = 0; i < paths.length; i++) {
                entries[i] = paths[i];
            }
            // With two source paths, entries has length 3 and the HTML root sits at index 2.
            entries[paths.length] = root;
        }
        
        // if any paths don't exist, create them here so user doesn't have to do it
        for (int j = 0; j < entries.length; j++) {
            // Missing root directories are created so the chooser can show them.
            if (!URLFileSystem.exists(entries[j])) {
                new File(entries[j].getPath()).mkdir();
            }
        }
        
        URLChooser chooser = DialogUtil.newURLChooser();
        chooser.setShowJarsAsDirs(false);
        chooser.setSelectionMode(URLChooser.SINGLE_SELECTION);
        chooser.setSelectionScope(URLChooser.DIRECTORIES_ONLY);
        chooser.setRoots(entries);
        chooser.removeShortcutButtons();

        // select first entry
        chooser.setSelectedURL(entries[0]);
        int ok = chooser.showOpenDialog(this, WebServicesArb.getString(771));
        // A cancelled dialog leaves the field unchanged; an approved one stores the URL's path,
        // since the field itself is not editable.
        if (ok == URLChooser.APPROVE_OPTION) {
            String text = chooser.getSelectedURL().getPath();
            m_location.setText(text);
        } 
    }

    /**
     * Tracks checkbox clicks and onExit, not only the value last set.
     */
    public boolean isWsdlSelected() {
        return m_bWsdlSelected;
    }

    /**
     * Returns the field text even when the copy checkbox is cleared.
     */
    public String getWsdlLocation() {
        return m_location.getText();
    }

// privates:

    private void initUI() {
        m_buttonGroup.add(m_javaBtn);
        m_buttonGroup.add(m_ejb3Btn);
        // Both listeners pass true when Java becomes the active type and false when EJB does, so
        // the EJB listener negates its own state.
        m_javaBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setWsdlLocation(m_javaBtn.isSelected());  
            }
        });        
        m_ejb3Btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setWsdlLocation(!m_ejb3Btn.isSelected());
            }
        });
        doResources();
        buildLayout();
        m_browse.addActionListener(this);
        // The location is recomputed only when copying is switched on, and the location controls
        // are then enabled or disabled to match.
        m_cpyWsdlChk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                  m_bWsdlSelected = m_cpyWsdlChk.isSelected();
                  if (m_bWsdlSelected) setWsdlLocation(m_javaBtn.isSelected());	  
                  showLocation(m_bWsdlSelected);
              }
          });
          // Read-only, so the field changes only through the browse dialog and setWsdlLocation.
          m_location.setEditable(false);
    }

    /**
     * Maps the four generation options onto the radio pair and the SEI checkbox; any value other
     * than JAVA, EJB30 or EJB30_SEI is shown as Java with SEI.
     */
    private void setUI() {
        if (m_topDownOption.equals(TopDownGenerationOption.JAVA)) {
            m_javaBtn.setSelected(true);
            m_seiChk.setSelected(false);
        } else if (m_topDownOption.equals(TopDownGenerationOption.EJB30)) {
            m_ejb3Btn.setSelected(true);
            m_seiChk.setSelected(false);
        } else if (m_topDownOption.equals(TopDownGenerationOption.EJB30_SEI)) {
            m_ejb3Btn.setSelected(true);
            m_seiChk.setSelected(true);
        } else { // TopDownGenerationOption.JAVA_SEI
            m_javaBtn.setSelected(true);
            m_seiChk.setSelected(true);
        }
    }

    private void setServiceTypeButtonStatus(boolean javaBtnStatus) {
        if (javaBtnStatus) {
            m_ejb3Btn.setSelected(false);
            m_seiChk.setEnabled(false);
        } else { // ejb3 selected
            m_ejb3Btn.setSelected(true);
            m_seiChk.setEnabled(true);
        }
    }

    private void doResources() {
        m_serviceTypeLabel.setText(WebServicesArb.getString(768));
        ResourceUtils.resButton(m_javaBtn, WebServicesArb.getString(765));
        ResourceUtils.resButton(m_ejb3Btn, WebServicesArb.getString(766));
        ResourceUtils.resButton(m_seiChk, WebServicesArb.getString(767));
        ResourceUtils.resButton(m_cpyWsdlChk, WebServicesArb.getString(769));
        ResourceUtils.resButton(m_browse, WebServicesArb.getString(819));
        ResourceUtils.resLabel(m_locationLabel, m_location, WebServicesArb.getString(770));       
    }

    /**
     * Lays out rows from top to bottom: a label, the two type buttons, a 15-pixel gap, the two
     * checkboxes, then an indented row with the location label, field and browse button.
     */
    private void buildLayout() {

        LayoutBuilder lb = new LayoutBuilder();

        lb.add(m_serviceTypeLabel, LayoutBuilder.CONTROL_INSETS, 3, false, true);
        lb.nl();
        lb.add(m_javaBtn, LayoutBuilder.CONTROL_INSETS, 3, false, true);
        lb.nl();
        lb.add(m_ejb3Btn, LayoutBuilder.CONTROL_INSETS, 3, false, true);
        lb.nl();
        lb.addVGap(15);
        lb.nl();
        lb.add(m_seiChk, LayoutBuilder.CONTROL_INSETS, 3, false, true);
        lb.nl();
        lb.add(m_cpyWsdlChk, LayoutBuilder.CONTROL_INSETS, 3, false, true);
        lb.nl();
        lb.addHGap(10);
        lb.add(m_locationLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.add(m_location, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.add(m_browse, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();

        lb.addToPanel(this);
    }

    /**
     * Disables rather than hides the controls, so the layout stays fixed.
     */
    private void showLocation(boolean show) {
        m_locationLabel.setEnabled(show);
        m_location.setEnabled(show);
        m_browse.setEnabled(show);
    }
    
    private void setWsdlLocation(boolean bJavaSelected) {
        setWsdlLocation(bJavaSelected, false);
    }
    
    /**
     * Set the wsdl location depending on the selection of Java or EJB
     * but constrain it to the source paths.
     * 
     * Always save the last text location so that when toggling it goes back
     * to the last spot the user picked.
     * Only if there has never been a selected location do we resort to the setting
     * from the model or based on the target's root.
     */
    private void setWsdlLocation(boolean bJavaSelected, boolean bCalledFromSetup) {
        PathsConfiguration pathsConfig = 
            PathsConfiguration.getInstance(
                m_model.getTargetProject());
            
        // On switching to Java, the current text is kept as the EJB location only if it lies under
        // a source path, because only such a location is kept for EJB.
        if (bJavaSelected) {
            if (m_location.getText() != null && 
                m_location.getText().length() > 0 &&
                checkLocationGoodForEJB(pathsConfig)) 
            {
                m_lastEJBWsdlLocation = m_location.getText();
            }
            // A remembered Java location wins; otherwise existing text is kept unless this is
            // setup or the field is empty.
            if (m_lastJavaWsdlLocation != null) {
                m_location.setText(m_lastJavaWsdlLocation);
            } else if (bCalledFromSetup || m_location.getText() == null || 
                       m_location.getText().length() == 0) 
            { 
                String loc = m_model.getWSDLLocation();
                if (loc != null && loc.length() > 0) {
                    m_location.setText(loc);
                } else {
                    URL root = J2eeSettings.getInstance
                                (m_model.getTargetProject()).getHtmlRootDirectory();
                    // For example, an HTML root path of /p/public_html/ gives
                    // /p/public_html/WEB-INF/wsdl/.
                    m_location.setText(root.getPath() + "WEB-INF/wsdl/");
                }
            }
        } 
        else {
            // On switching to EJB, any non-empty text is remembered as the Java location without
            // checking it.
            if (m_location.getText() != null && m_location.getText().length() > 0) 
                m_lastJavaWsdlLocation = m_location.getText();
            if (m_lastEJBWsdlLocation != null) {
                m_location.setText(m_lastEJBWsdlLocation);
            } else if (!checkLocationGoodForEJB(pathsConfig)) {
                // Reached when nothing is remembered for EJB and the current text lies outside
                // every source path; the first source path entry is used instead.
                URL path = pathsConfig.getProjectSourcePath().getFirstEntry();
                m_location.setText(path.getPath());
            }
        }
    }
    
    /**
     * Reports whether the field's text lies inside one of the project's source path directories.
     */
    private boolean checkLocationGoodForEJB(PathsConfiguration pathsConfig) {
        Iterator it = pathsConfig.getProjectSourcePath().asList().iterator();
        String locationPath = m_location.getText();
        // Both paths end in a slash before the prefix test, so /p/src matches the directory
        // /p/src/ but /p/srcgen does not, because /p/srcgen/ does not start with /p/src/.
        if (locationPath != null && !locationPath.endsWith("/") ) 
            locationPath += "/";
        
        while (locationPath != null && it.hasNext()) {
            URL dir = (URL)it.next();
            String dirPath = dir.getPath();
            if (!dirPath.endsWith("/")) 
                dirPath += "/";
            if (locationPath.startsWith(dirPath)) 
                return true;
        }
        return false;
    }
}
