/*
 * Shows a wizard panel where the user picks the Java package names, the data binding and the
 * mapping options for WSDL-to-Java generation, and stores them in a WSDLToJavaProperties object
 * that the subclass supplies. On each entry, onEntry chooses the JAX-WS combo or the JAX-RPC
 * checkbox as the active binding control, from the platform or client style in the traversal
 * context. It then fills the fields from the properties and enables or disables the dependent
 * options. On exit, onExit writes everything back and validates it, unless the wizard is moving
 * backward. Listeners added in initUI keep the dependent checkboxes and the callback package row
 * in step with the user's choices.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.dialogs.DialogUtil;
import oracle.ide.model.Project;
import oracle.ide.net.DefaultURLFilter;
import oracle.ide.net.URLChooser;
import oracle.ide.panels.DetailedTraversalException;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.dialogs.ClassPackageBrowserFilterV2;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties.DataBinding;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Wizard panel for the Java mapping options of a WSDL.
 */
public abstract class DefaultMappingOptionsPanel
    extends JPanel
    implements Traversable
{

  public static final String NAME = "MAPPING_OPTIONS_PANEL";

  /**
   * Resource text used as the first JAX-WS combo entry to mean "no data binding"; the combo's
   * selection is compared against it with equals.
   */
  private static final String NO_BINDING = WebServicesArb.getString(808);

  private String m_defaultPackage;
  /**
   * Refreshed from isUnwrappable() on every onEntry; it gates the unwrap checkbox and is ANDed
   * into the unwrap value stored by onExit.
   */
  private boolean m_unwrappable;
  
  /**
   * Fields declared further down have initializers, and those run before this body, so initUI
   * works on components that already exist; defaultPackage is used only when the properties hold
   * no default package.
   */
  public DefaultMappingOptionsPanel(String withMappingFileHintText, String withoutMappingFileHintText,
                                    String defaultPackage) {
    m_withMappingFileHintText = withMappingFileHintText;
    m_withoutMappingFileHintText = withoutMappingFileHintText;
    m_defaultPackage = defaultPackage;
    initUI();
  }

  public void onEntry(TraversableContext ctx) {
    m_context = ctx;

    // The hint is wrapped in html tags so the JLabel renders it as HTML rather than as a single
    // plain line.
    if (isMappingFileProvided()) {
      m_hintTextLabel.setText("<html>"+m_withMappingFileHintText+"</html>");
    } else {
      m_hintTextLabel.setText("<html>"+m_withoutMappingFileHintText+"</html>");
    }

    // determine if we're using client jaxrpc or client jaxws
    Object o = ctx.get(PlatformUtils.SELECTED_PLATFORM_KEY);
    // JAX-WS mode is chosen only for a Platform in JAXWS_VALIDSET or for ClientStyle.JAX_WS; a
    // missing or null value fails both instanceof tests and falls through to JAX-RPC.
    if ((o instanceof PlatformUtils.Platform && 
         PlatformUtils.JAXWS_VALIDSET.contains((PlatformUtils.Platform)o)) || 
        (o instanceof PlatformUtils.ClientStyle && 
         PlatformUtils.ClientStyle.JAX_WS.equals(o))) 
    {
        // jax-ws mode
        m_activeDataBindingControl = m_jaxWsDataBinding;          
        // The header-mapping and unreferenced-types options are offered only in JAX-RPC mode.
        m_generateUnreferencedComplexTypes.setVisible(false);
        m_mapHeadersToParameters.setVisible(false);
    } else {
      // jax-rpc mode
      m_activeDataBindingControl = m_jaxRpcDataBinding;
      m_generateUnreferencedComplexTypes.setVisible(true);
      m_mapHeadersToParameters.setVisible(true);
    }

    WSDLToJavaProperties wtj = getWSDLToJavaProperties();
    String defPkg = wtj.getDefaultPackage();
    // Only null triggers the fallback; an empty string from the properties is shown as it is.
    if (defPkg != null) {
      m_packageName.setText(defPkg);
    } else {
      m_packageName.setText(m_defaultPackage);
    }  
    String callbackPkg = wtj.getCallbackPackage();
    m_callbackPackageName.setText(callbackPkg);
    
    // For RPC WLS, the types package row and every binding option are disabled, and the types
    // field keeps whatever text it had; onExit still writes that text back.
    boolean isRpcWls = isRpcWLS();
    m_typesPackageNameLabel.setEnabled(!isRpcWls);
    m_typesPackageName.setEnabled(!isRpcWls);
    m_browseTypesPackageName.setEnabled(!isRpcWls);
    if (!isRpcWls) {
       String defTypePkg = wtj.getRootValuePackage();    
       m_typesPackageName.setText(defTypePkg);
    }
    
    boolean hasAsync = hasServiceAsyncFeatures();
    boolean isActive = false;
    // The async checkbox is initialised only when both the subclass and the service support async;
    // otherwise isActive stays false and the callback package row is disabled too.
    if (isAsyncImplemented() && hasAsync) {
      m_exposeAsAsync.setSelected(isServiceAsync());
      isActive = isServiceAsync();
      m_exposeAsAsyncLabel.setEnabled(true);
    } else {
      m_exposeAsAsync.setEnabled(false);
      m_exposeAsAsyncLabel.setEnabled(false);
    }
    m_callbackPackageName.setEnabled(isActive);
    m_callbackNameLabel.setEnabled(isActive);
    m_browseCallbackPackageName.setEnabled(isActive);

    m_unwrappable = isUnwrappable();
    m_unwrapParameters.setEnabled(m_unwrappable);
    // With no stored user choices, the checkboxes start from the property defaults; otherwise they
    // start from the choices that onExit saved. In both cases unwrap is forced off when the
    // service is not unwrappable.
    if ( (wtj.getLastUserDataBindingSettings() == null) ) {
       // init from defaults
       m_unwrapParameters.setSelected(m_unwrappable && wtj.getUnwrapParameters());
       m_mapHeadersToParameters.setSelected(wtj.getMapHeadersToParameters());
       m_generateUnreferencedComplexTypes.setSelected(wtj.getGenerateUnreferencedComplexTypes());
    } else {
       // init from previous user settings
       m_unwrapParameters.setSelected(m_unwrappable && wtj.getLastUserDataBindingSettings().getUnwrapParameters());
       m_mapHeadersToParameters.setSelected(wtj.getLastUserDataBindingSettings().getMapHeadersToParameters());
       m_generateUnreferencedComplexTypes.setSelected(wtj.getLastUserDataBindingSettings().getGenerateUnreferencedComplexTypes());
    }
    ((JComponent)m_activeDataBindingControl).setEnabled(!isRpcWls);
    m_unwrapParameters.setEnabled(!isRpcWls);      
    m_mapHeadersToParameters.setEnabled(!isRpcWls);
    m_generateUnreferencedComplexTypes.setEnabled(!isRpcWls);      

    if (!isRpcWls) {
      // Binding is optional only when there is no mapping file, no RPC encoding and no RPC WLS
      // platform; then the dependent options follow the stored binding flag. For example, if dbSet
      // is false, all three checkboxes are disabled.
      if (!isMappingFileProvided() && !isRpcEncoded() && !isRpcWLSPlatform()) {
        // Determine first whether databinding was selected at the schema2java level
        // and initialize this control with that value
        boolean dbSet = wtj.getGenerateDataBinding();
        m_activeDataBindingControl.setSelected(dbSet, wtj.getDataBindingStyle());
        m_activeDataBindingControl.setDataBindingMandatory(false);
        m_unwrapParameters.setEnabled(m_unwrappable && dbSet);      
        m_mapHeadersToParameters.setEnabled(dbSet);
        m_generateUnreferencedComplexTypes.setEnabled(dbSet);
      } else {
        // Binding is forced on. The JAX-RPC checkbox becomes disabled through
        // setDataBindingMandatory, so it cannot be cleared; the JAX-WS combo ignores the mandatory
        // flag.
        m_activeDataBindingControl.setSelected(true, wtj.getDataBindingStyle());
        // Mandatory if we have a mapping file
        m_activeDataBindingControl.setDataBindingMandatory(true);
        m_unwrapParameters.setEnabled(m_unwrappable);
        m_mapHeadersToParameters.setEnabled(true);
        m_generateUnreferencedComplexTypes.setEnabled(true);
      }
    }

    // Always layout the databinding holder.
    m_activeDataBindingControl.layout(m_dataBindingHolder);

    // Callbacks are present only inside a wizard; there, focus goes to the package field and only
    // the third button argument is set.
    WizardCallbacks wc = ctx.getWizardCallbacks();
    if (wc != null) {
      wc.wizardSetInitialFocus(m_packageName);
      wc.wizardEnableButtons(null, null, Boolean.TRUE);
    }
  }

  public Component getComponent() {
    return this;
  }

  /**
   * The values are written back before the direction is checked, so edits are kept even when the
   * user goes back.
   */
  public void onExit(TraversableContext ctx)
      throws TraversalException {
    WSDLToJavaProperties wtj = getWSDLToJavaProperties();

    boolean gdb = m_activeDataBindingControl.isSelected();
    // Each dependent flag is ANDed with the binding choice. For example, with binding off and the
    // headers box ticked, false is stored for headers.
    wtj.setProperties(m_packageName.getText(),
                      m_callbackPackageName.getText(),
                      m_typesPackageName.getText(),
                      gdb, 
                      m_activeDataBindingControl.getStyle(),
                      m_unwrappable && gdb && m_unwrapParameters.isSelected(),
                      gdb && m_mapHeadersToParameters.isSelected(), 
                      gdb && m_generateUnreferencedComplexTypes.isSelected());

    // The raw checkbox states are kept without the binding gate, so a ticked box comes back ticked
    // on the next entry even if binding was off.
    wtj.setLastUserDataBindingSettings( (m_unwrappable && m_unwrapParameters.isSelected()),
                                         m_mapHeadersToParameters.isSelected(), 
                                         m_generateUnreferencedComplexTypes.isSelected());
    setServiceAsync(m_exposeAsAsync.isSelected());
    // Going back inside a wizard skips validation, so the user can leave the page with incomplete
    // input.
    if (ctx.getWizardCallbacks() != null &&
        ctx.getDirection() == TraversableContext.BACKWARD_TRAVERSAL) {
      return;
    }
    try {
      // Only the listed property keys are checked; a failure becomes a DetailedTraversalException,
      // which keeps the wizard on this page and shows the message.
      wtj.validate(new String[]{"WSDL2JAVA_DEFAULT_PACKAGE",
                                "WSDL2JAVA_ROOT_VALUE_PACKAGE",
                                "WSDL2JAVA_GENERATE_DATA_BINDING",
                                "WSDL2JAVA_UNWRAP_PARAMETERS",
                                "WSDL2JAVA_MAP_HEADERS_TO_PARAMETERS"}, false);
    }
    catch (WebServiceException ex) {
      throw new DetailedTraversalException(ex.getMessage(), WebServicesArb.getString(511));
    }
  }

  public String getHelpID() {
    return null;
  }

  //
  // Template methods
  //
  protected boolean requiresSDOLocation() {
    // Default is false, so JaxWsDataBinding.relayout does nothing unless a subclass overrides
    // this.
    return false;
  }

  /**
   * @return always true
   */
  protected boolean requiresSDO() {
    return true;
  }

  /**
   * Returns null unless the JAX-WS control is active and its SDO field is visible; before the
   * first onEntry, the active control is null and the identity test fails.
   */
  public String getSDOLocation() {
    if ( m_activeDataBindingControl == m_jaxWsDataBinding ) {
      return m_jaxWsDataBinding.getSDOLocation();
    }
    return null;
  }

  /**
   * Ignored while JAX-RPC is active or before the first onEntry.
   */
  public void setSDOLocation(String loc) {
    if ( m_activeDataBindingControl == m_jaxWsDataBinding ) {
      m_jaxWsDataBinding.setSDOLocation(loc);
    }
  }

  //
  // Abstract
  //
  protected abstract WSDLToJavaProperties getWSDLToJavaProperties();

  /**
   * Project used as the scope of the package browser.
   */
  protected abstract Project getTargetProject();

  /**
   * Picks the hint text and makes data binding mandatory.
   */
  protected abstract boolean isMappingFileProvided();

  /**
   * Read on every onEntry into m_unwrappable.
   */
  protected abstract boolean isUnwrappable();

  protected abstract boolean isRpcEncoded();
  /**
   * When true, the types package and all binding options are disabled on entry.
   */
  protected abstract boolean isRpcWLS();

  //
  // Async handling
  //
  protected abstract void setServiceAsync(boolean async);

  protected abstract boolean hasServiceAsyncFeatures();

  protected abstract boolean isServiceAsync();

  /**
   * Also queried during construction by buildLayout, so its answer at that time decides whether
   * the async rows exist at all.
   */
  protected abstract boolean isAsyncImplemented();

  //
  // UI
  //

  protected boolean isRpcWLSPlatform() {
    return false;
  }

  /**
   * Resources must be set before layout, and the listeners are added last; both binding controls
   * get the same listener, which reads the active control at event time.
   */
  private void initUI() {
    doResources();
    buildLayout();

    // Enable/disable the data binding dependent options.
    ActionListener al = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Reacts to a click on the checkbox or a selection in the combo, and re-enables the
        // dependent options only while binding is on; unwrap also needs m_unwrappable.
        boolean  selected = m_activeDataBindingControl.isSelected();
        m_unwrapParameters.setEnabled(selected && m_unwrappable);
        m_mapHeadersToParameters.setEnabled(selected);
        m_generateUnreferencedComplexTypes.setEnabled(selected);
        // update the sdo location controls after the
        // data binding selection changed
        if ( m_activeDataBindingControl == m_jaxWsDataBinding ) {
          // Hides the SDO controls again, then re-lays out the holder only when
          // requiresSDOLocation allows it.
          m_jaxWsDataBinding.setSDOSelected();
          // relayout content of 'm_dataBindingHolder'
          m_jaxWsDataBinding.relayout(m_dataBindingHolder);
        }
      }
    };

    m_jaxRpcDataBinding.addActionListener(al);
    m_jaxWsDataBinding.addActionListener(al);

    ActionListener browse = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // One listener serves all three browse buttons; the browser offers packages only, and the
        // event source decides which field gets the first chosen name.
        String[] names =
            ClassPackageBrowserV2.browseClassOrPackage(DefaultMappingOptionsPanel.this,
                                                       getTargetProject(),
                                                       1,
                                                       false,
                                                       new ClassPackageBrowserFilterV2() {
          public boolean acceptPackage(String pkg) {
            // Rejects the JDK roots. For example, java.util and javax.swing are refused, while
            // javafx.scene passes because it is neither java nor starts with java followed by a
            // dot.
            return !pkg.equals("java") && !pkg.startsWith("java.") &&
                !pkg.equals("javax") && !pkg.startsWith("javax.");
          }

          public boolean acceptClass(JavaClass cls) {
            return false;
          }
        });
        // An empty result, as when the user cancels, leaves the fields unchanged; any source other
        // than the two named buttons writes the types field.
        if (names.length > 0) {
          if (e.getSource() == m_browsePackageName) {
            m_packageName.setText(names[0]);
          } else if (e.getSource() == m_browseCallbackPackageName) {
            m_callbackPackageName.setText(names[0]);
          } else {
            m_typesPackageName.setText(names[0]);
          }
        }
      }
    };

    m_browsePackageName.addActionListener(browse);
    m_browseTypesPackageName.addActionListener(browse);
    m_browseCallbackPackageName.addActionListener(browse);

    // The callback package row follows the async checkbox.
    ItemListener il = new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        boolean state = m_exposeAsAsync.isSelected();
        m_callbackPackageName.setEnabled(state);
        m_browseCallbackPackageName.setEnabled(state);
        m_callbackNameLabel.setEnabled(state);
      }
    };
    
    // The listener is on the button model, so the programmatic setSelected in onEntry also fires
    // it when the state changes.
    m_exposeAsAsync.getModel().addItemListener(il);
  }

  private String m_withMappingFileHintText;
  private String m_withoutMappingFileHintText;

  private JLabel m_hintTextLabel = new JLabel();
  private JTextField m_packageName = new JTextField();
  private JButton m_browsePackageName = new JButton();
  private JTextField m_callbackPackageName = new JTextField();
  private JButton m_browseCallbackPackageName = new JButton();
  private JTextField m_typesPackageName = new JTextField();
  private JButton m_browseTypesPackageName = new JButton();

  private JCheckBox m_mapHeadersToParameters = new JCheckBox();

  /**
   * Set on every onEntry for subclasses; it is not read in this class.
   */
  protected TraversableContext m_context;

  // jaxrpc uses actual checkboxes - JaxRpcDataBinding
  private JaxRpcDataBinding m_jaxRpcDataBinding = new JaxRpcDataBinding();
  private JaxWsDataBinding m_jaxWsDataBinding = new JaxWsDataBinding();
  /**
   * JAX-RPC binding is a plain on/off checkbox; it has no style, and making it mandatory disables
   * it.
   */
  private class JaxRpcDataBinding
      extends JCheckBox
      implements DataBindingControl
  {

    /**
     * Replaces whatever the holder showed with just this checkbox.
     */
    public void layout(Container holder) {
      holder.removeAll();
      holder.add(this);      
    }


    public void setDataBindingMandatory(boolean mandatory) {
      setEnabled(!mandatory);
    }

    public boolean isSelected() {
      return super.isSelected();
    }

    public void addActionListener(ActionListener actionListener) {
      super.addActionListener(actionListener);
    }

    public void resource(String resource) {
      ResourceUtils.resButton(this, resource);
    }
    
    /**
     * The style is ignored; only the on/off state is kept.
     */
    public void setSelected(boolean selected, DataBinding style) {
      setSelected (selected);
    }
    
    public DataBinding getStyle() {
      return null;
    }    
  }

  /**
   * JAX-WS binding is a combo whose NO_BINDING entry means off; any other entry is a DataBinding
   * style.
   */
  private class JaxWsDataBinding
      extends JComboBox
      implements DataBindingControl
  {
    private DefaultComboBoxModel m_model = new DefaultComboBoxModel();
    private JLabel m_label = new JLabel();

    private JLabel m_sdoLocationLabel = new JLabel();
    private JTextField m_sdoLocation = new JTextField();
    private JButton m_sdoLocationBrowser = new JButton();

    /**
     * The combo lists the no binding entry, then every DataBinding value in declaration order.
     */
    private JaxWsDataBinding() {
      super();
      m_model.addElement(NO_BINDING);
      DataBinding bindings[] = DataBinding.values();
      for (DataBinding binding : bindings) {
        m_model.addElement(binding);
      }
      setModel(m_model);

      // Opens a single-selection chooser filtered to .xsd, .wsdl and .xml; approving it puts the
      // URL text in the SDO field, and cancelling leaves the field as it was.
      ActionListener browse = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          URLChooser chooser = DialogUtil.newURLChooser();

          chooser.setSelectionMode(URLChooser.SINGLE_SELECTION);

          DefaultURLFilter schemaFilter = new DefaultURLFilter(WebServicesArb.getString(354), new String[] {
              ".xsd", ".wsdl", ".xml"});
          chooser.addChooseableURLFilter(schemaFilter);
          chooser.setURLFilter(schemaFilter);

          int ok = chooser.showOpenDialog(DefaultMappingOptionsPanel.this, WebServicesArb.getString(356));

          if (ok == URLChooser.APPROVE_OPTION) {
            m_sdoLocation.setText(chooser.getSelectedURL().toString());
          }
        }
      };

      m_sdoLocationBrowser.addActionListener(browse);
    }

    /**
     * With the default requiresSDOLocation, the holder is left as it is.
     */
    public void relayout(Container holder) {
      if (requiresSDOLocation()) {
        layout(holder);
      }
    }

    /**
     * Clears the holder and adds the label and the combo.
     */
    public void layout(Container holder) {
      holder.removeAll();
      holder.add(m_label);
      holder.add(this);
    }

    public void setDataBindingMandatory(boolean mandatory) {
      // no-op
    }

    /**
     * Any selected DataBinding counts as on.
     */
    public boolean isSelected() {
      return !getSelectedItem().equals(NO_BINDING);
    }

    /**
     * Null means no binding; otherwise the selected item is a DataBinding, because the model holds
     * nothing else.
     */
    public DataBinding getStyle() {
      if (getSelectedItem().equals(NO_BINDING)) {
        return null;
      }
      return (DataBinding)getSelectedItem();
    }

    /**
     * A selected state with no stored style falls back to JDEV_JAXB. For example,
     * setSelected(true, null) shows JDEV_JAXB, and setSelected(false, anything) shows NO_BINDING.
     */
    public void setSelected(boolean selected, DataBinding style) {
      if (selected) {
        if (style != null) {
          setSelectedItem(style);
        } else {
          setSelectedItem(DataBinding.JDEV_JAXB);
        }
      } else {
        setSelectedItem(NO_BINDING);
      }
      setSDOSelected();
    }

    /**
     * Hides all three SDO controls whatever the selection is, which makes getSDOLocation return
     * null afterwards.
     */
    public void setSDOSelected() {
      m_sdoLocationLabel.setVisible(false);
      m_sdoLocation.setVisible(false);
      m_sdoLocationBrowser.setVisible(false);
    }

    public String getSDOLocation() {
      if ( m_sdoLocation.isVisible() ) {
        return m_sdoLocation.getText();
      } else {
        return null;
      }
    }

    public void setSDOLocation(String loc) {
      m_sdoLocation.setText(loc);
    }

    /**
     * The passed resource labels the combo; the SDO label and button take fixed resource strings.
     */
    public void resource(String resource) {
      ResourceUtils.resLabel(m_label, this, resource);

      ResourceUtils.resLabel(m_sdoLocationLabel, m_sdoLocation, WebServicesArb.getString(381));
      ResourceUtils.resButton(m_sdoLocationBrowser, WebServicesArb.getString(585));
    }

    public JLabel getLabel() {
      return m_label;
    }
  }

  /**
   * Null until the first onEntry; elsewhere it is compared by identity with m_jaxWsDataBinding to
   * tell the mode.
   */
  private DataBindingControl m_activeDataBindingControl;
  /**
   * Left-aligned row whose contents the active control's layout method replaces.
   */
  private JPanel m_dataBindingHolder = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));

  private JCheckBox m_unwrapParameters = new JCheckBox();
  private JCheckBox m_generateUnreferencedComplexTypes = new JCheckBox();

  private JLabel m_packageNameLabel = new JLabel();
  private JLabel m_callbackNameLabel = new JLabel();
  private JLabel m_typesPackageNameLabel = new JLabel();
  private JCheckBox m_exposeAsAsync = new JCheckBox();
  private JLabel m_exposeAsAsyncLabel = new JLabel();

  /**
   * All visible texts come from WebServicesArb by key, and each label is tied to its field.
   */
  private void doResources() {
    // package name input line
    ResourceUtils.resLabel(m_packageNameLabel, m_packageName, 
                           WebServicesArb.getString(799));
    ResourceUtils.resButton(m_browsePackageName, WebServicesArb.getString(819));

    // callback package name
    ResourceUtils.resLabel(m_callbackNameLabel, m_callbackPackageName, 
                           WebServicesArb.getString(800));
    ResourceUtils.resButton(m_exposeAsAsync, WebServicesArb.getString(879));
    m_exposeAsAsyncLabel.setText(WebServicesArb.getString(878));
    ResourceUtils.resButton(m_browseCallbackPackageName, WebServicesArb.getString(820));

    // types package name 
    ResourceUtils.resLabel(m_typesPackageNameLabel, m_typesPackageName, WebServicesArb.getString(801));
    ResourceUtils.resButton(m_browseTypesPackageName, WebServicesArb.getString(821));

    // data binding combos
    m_jaxRpcDataBinding.resource(WebServicesArb.getString(806));
    m_jaxWsDataBinding.resource(WebServicesArb.getString(807));

    // additional options
    ResourceUtils.resButton(m_unwrapParameters, WebServicesArb.getString(810));
    ResourceUtils.resButton(m_mapHeadersToParameters, WebServicesArb.getString(811));
    ResourceUtils.resButton(m_generateUnreferencedComplexTypes,  WebServicesArb.getString(812));
  }

  /**
   * The grid is four columns wide: a package row is label (2) plus field (1) plus browse button
   * (1), and each indented checkbox is a 24-pixel gap plus 3 columns.
   */
  private void buildLayout() {
    LayoutBuilder lb = new LayoutBuilder();
    final int layoutColumns = 4;

    lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, layoutColumns, false, true);
    lb.nl();

    lb.addVGap(10);
    lb.nl();

    lb.add(m_packageNameLabel, 
           LayoutBuilder.LABEL_INSETS, 2, false, false, GridBagConstraints.EAST, 
           GridBagConstraints.NONE);
    lb.add(m_packageName, 
           LayoutBuilder.LABEL_INSETS, 1, false, true);
    lb.add(m_browsePackageName, LayoutBuilder.CONTROL_INSETS, 1, 
           false, false);
    lb.nl();

    lb.add(m_typesPackageNameLabel, 
           LayoutBuilder.LABEL_INSETS, 2, false, false, GridBagConstraints.EAST, 
           GridBagConstraints.NONE);
    lb.add(m_typesPackageName, 
           LayoutBuilder.LABEL_INSETS, 1, false, true);
    lb.add(m_browseTypesPackageName, LayoutBuilder.CONTROL_INSETS, 1, 
           false, false);
    lb.nl();
    lb.addVGap(15);
    lb.nl();
    // Runs during construction, before any subclass constructor body, so isAsyncImplemented must
    // not depend on subclass state.
    if (isAsyncImplemented()) {
      lb.add(m_exposeAsAsyncLabel, LayoutBuilder.CONTROL_INSETS, 4, false, true);
      lb.nl();
      lb.add(m_exposeAsAsync, LayoutBuilder.CONTROL_INSETS, 4, false, true);
      lb.nl();

      lb.add(m_callbackNameLabel, 
             LayoutBuilder.LABEL_INSETS, 2, false, false, GridBagConstraints.EAST, 
             GridBagConstraints.NONE);
      lb.add(m_callbackPackageName, 
             LayoutBuilder.LABEL_INSETS, 1, false, true);
      lb.add(m_browseCallbackPackageName, LayoutBuilder.CONTROL_INSETS, 1, 
             false, false);
      lb.nl();
      lb.addVGap(15);
      lb.nl();
    }
    
    // holder for the active data binding control
    lb.add(m_dataBindingHolder, LayoutBuilder.CONTROL_INSETS, 4, false, true);

    lb.nl();

    lb.addHGap(24);
    lb.add(m_unwrapParameters, LayoutBuilder.CONTROL_INSETS, 3, false, true);    
    lb.nl();

    lb.addHGap(24);
    lb.add(m_mapHeadersToParameters, LayoutBuilder.CONTROL_INSETS, 3, false, true);
    lb.nl();

    lb.addHGap(24);
    lb.add(m_generateUnreferencedComplexTypes, LayoutBuilder.CONTROL_INSETS, 3, false, true);
    lb.nl();
    
    // A subclass can add rows here before the panel is filled; an override that does not call
    // super loses the vertical filler.
    performCustomLayout(lb, layoutColumns);

    lb.addToPanel(this);
  }

  /**
   * Allows subclasses to place their custom components
   * and still get the built in filler. The parameter layoutColumns
   * denotes the maximum number of columns.
   *
   * @param lb
   * @param layoutColumns
   */
  protected void performCustomLayout(LayoutBuilder lb, final int layoutColumns) {
    lb.addVFiller();
  }

  /**
   * Lets onEntry and onExit handle the JAX-RPC checkbox and the JAX-WS combo in the same way.
   */
  private interface DataBindingControl {
    public void layout(Container holder);
    public void setDataBindingMandatory(boolean mandatory);
    public boolean isSelected();
    public DataBinding getStyle();
    void setSelected(boolean selected, DataBinding style);
    public void addActionListener(ActionListener actionListener);
    void resource(String s);
  }

}
