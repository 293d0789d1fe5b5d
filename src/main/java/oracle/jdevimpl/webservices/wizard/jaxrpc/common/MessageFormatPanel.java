/*
 * Lets a wizard or editor page choose a web service's SOAP message format, qualified schema
 * elements, REST support, SOAP/WSIF bindings and attachment encoding, and writes the choices back
 * into the service model. onEntry pulls the model, an optional editor and an optional shadow model
 * from the traversal context. It then works out the platform and annotation flags, lays out the
 * panel and loads each control from the model. Listeners added in the constructor keep control
 * enablement in step with the binding checkboxes and the format combo. onExit writes the choices
 * back to the model and shadow model and flags WSDL_CHANGES_REQUIRED when the WSDL is affected, so
 * onEntry must run first to set m_model and m_context.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.RestProperties;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.WSIFPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.EJBWebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.WSIFEJBPort;
import oracle.jdeveloper.webservices.model.java.WSIFJavaPort;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.WebServicesEditor;

public class MessageFormatPanel extends JPanel implements Traversable {

  public static final String NAME = "MESSAGE_FORMAT_PANEL";

  /**
   * Resource-bundle display strings that serve both as combo items and as the values compared in
   * setMessageFormat and getMessageFormat; RPC_ENCODED is added last so it can be dropped or
   * restored without shifting the other three.
   */
  public static final String DOC_WRAPPED =
    WebServicesArb.getString(660);
  public static final String DOC_LITERAL =
    WebServicesArb.getString(659);
  public static final String RPC_LITERAL =
    WebServicesArb.getString(657);
  public static final String RPC_ENCODED =
    WebServicesArb.getString(658);


  private WebService m_model;
  /**
   * Second model kept in the context alongside m_model; onExit copies the qualified-elements flag,
   * binary encoding, message format and REST group onto it when it is present.
   */
  private JavaWebService m_shadowModel;
  private boolean m_messageFormatAvailable;
  private boolean m_attachmentsAvailable;
  private boolean m_bindingControlsAvailable;
  /**
   * Set on each onEntry for the J2EE_14_JSR_181_MR2 platform; it keeps the binding controls out of
   * the layout and forces SOAP 1.2 and WSIF off.
   */
  private boolean m_hideBindingControlsForWLS = false;
  /**
   * Finish-button state pushed to the wizard on entry, unless the context contains FAST_CREATE,
   * which forces it on.
   */
  private boolean m_finishButtonEnabled = true;

  private JLabel m_hintText = new JLabel();
  private JLabel m_encodingHintText = new JLabel();
  private JCheckBox m_addRest = new JCheckBox();
  private JCheckBox m_qualifiedElements = new JCheckBox();
  private JComboBox m_messageFormat = new JComboBox();
  private JLabel m_messageFormatLabel = new JLabel();

  private WizardCallbacks m_callbacks;
  private TraversableContext m_context;
  private BindingControls m_bindingControls = new BindingControls(true);
  private EncodingPanel m_encodingPanel = new EncodingPanel(true);
  /**
   * True when the generation option is one of the five annotation variants; read both in onEntry
   * and later by the SOAP 1.1 listener.
   */
  private boolean m_bAnnotated = false;
  /**
   * Present only when the panel is hosted in the editor; the format listener then updates the
   * editor's navigables instead of the wizard transition.
   */
  private WebServicesEditor m_wsEditor = null;



  /**
   * Keeps the Finish button enabled by default; the Boolean arguments are unboxed, so passing null
   * throws a NullPointerException.
   */
  public MessageFormatPanel(Boolean messageFormatAvailable,
                            Boolean attachmentsAvailable,
                            Boolean bindingControlsAvailable) {
    this(messageFormatAvailable, attachmentsAvailable, bindingControlsAvailable, Boolean.TRUE);
  }

  public MessageFormatPanel(Boolean messageFormatAvailable,
                            Boolean attachmentsAvailable,
                            Boolean bindingControlsAvailable,
                            Boolean finishButtonEnabled) {
    // These flags must be set before initUI, because initUI registers the binding listeners only
    // when m_bindingControlsAvailable is true.
    m_messageFormatAvailable = messageFormatAvailable.booleanValue();
    m_attachmentsAvailable = attachmentsAvailable.booleanValue();
    m_bindingControlsAvailable = bindingControlsAvailable.booleanValue();
    m_finishButtonEnabled = finishButtonEnabled.booleanValue();

    initUI();
  }

  public void onEntry(TraversableContext dataContext) {
    m_model =
      (WebService)dataContext.get(WebService.class.getName());

    m_wsEditor = (WebServicesEditor)dataContext.get(WebServicesEditor.class.getName());

    // m_context must be assigned before ensureMessageFormat and layoutPanel, since both read the
    // selected platform from it.
    m_context = dataContext;
    m_callbacks = m_context.getWizardCallbacks();
    ensureMessageFormat();
    // For an EJB service the shadow is stored under the Java service key, and for any other
    // service under the EJB key; it stays null when the context holds no such entry.
    if (m_model instanceof EJBWebService)
      m_shadowModel =
        (JavaWebService)dataContext.get(JavaWebService.class.getName());
    else
      m_shadowModel =
        (EJBWebService)dataContext.get(EJBWebService.class.getName());

    WebService.GenerationOption genOpt = m_model.getGenerationOption();

    m_bAnnotated =
          genOpt == WebService.GenerationOption.J2EE_ANNOTATIONS
          || genOpt == WebService.GenerationOption.ANNOTATIONS
          || genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL_SEI
          || genOpt == WebService.GenerationOption.ANNOTATIONS_SEI
          || genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL;
    // A platform stored on the model wins; the wizard selection is used only when the model has
    // none, the same fallback ensureMessageFormat applies.
    PlatformUtils.Platform platform = (PlatformUtils.Platform)m_model.getTargetPlatform();

    // Fall back to the platform selected in the wizard
    if (platform == null)
    {
        platform = (PlatformUtils.Platform)dataContext.get(PlatformUtils.SELECTED_PLATFORM_KEY);
    }

    if (platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2)
    {
      m_hideBindingControlsForWLS = true;
    }
    else
    {
      m_hideBindingControlsForWLS = false;
    }

    // WSIF is hidden for annotation-based generation and shown otherwise, and this happens before
    // layoutPanel runs.
    if (m_bindingControlsAvailable) {
      if (m_bAnnotated) {
        m_bindingControls.getWSIFCheckBox().setEnabled(false);
        m_bindingControls.getWSIFCheckBox().setVisible(false);
      } else {
        m_bindingControls.getWSIFCheckBox().setEnabled(true);
        m_bindingControls.getWSIFCheckBox().setVisible(true);
      }
    }

    // Layout depends on the flags just computed and on serviceHasWSDL, so it is rebuilt on every
    // entry.
    layoutPanel();

    if (m_attachmentsAvailable) {
      m_encodingPanel.onEntry(m_model);
    }

    if (m_bindingControlsAvailable) {
      m_bindingControls.onEntry(m_model, platform);
      if (m_bAnnotated) {
            // The model's SOAP version picks the initial checkbox: "1.2" selects SOAP 1.2 unless
            // the platform hides binding controls, and any other value selects SOAP 1.1.
            String version = m_model.getDefaultSOAPBinding().getVersion();

            if ("1.2".equals(version) && (!m_hideBindingControlsForWLS)) {
                m_bindingControls.getSoap12CheckBox().setSelected(true);
            }
            else {
                m_bindingControls.getSoap11CheckBox().setSelected(true);
            }
            m_bindingControls.getSoap11CheckBox().setEnabled(true);
            if (!m_hideBindingControlsForWLS) {
                m_bindingControls.getSoap12CheckBox().setEnabled(true);
            }
            else {
                m_bindingControls.getSoap12CheckBox().setSelected(false);
                m_bindingControls.getSoap12CheckBox().setEnabled(false);
                m_bindingControls.getWSIFCheckBox().setSelected(false);
            }
        } else {
          m_bindingControls.getSoap11CheckBox().setEnabled(true);
        }
    }

    // The checkbox is loaded only when a WSDL exists, matching layoutPanel, which shows it only in
    // that case.
    if (serviceHasWSDL()) {
      m_qualifiedElements.setSelected(m_model.getQualifiedSchemaElements());
    }

    List bindings = m_model.getBindings();
    // Only the first SOAP binding seeds the combo; later SOAP bindings are assumed to share its
    // format, and onExit writes the chosen format to all of them.
    if (m_messageFormatAvailable) {
      for (int i = 0; i < bindings.size(); ++i) {
        Object next = bindings.get(i);
        if (next instanceof SOAPBinding) {
          SOAPBinding binding = (SOAPBinding)next;
          m_messageFormat.setSelectedItem(getMessageFormat(binding));
          break;
        }
      }
    }

    // REST support is represented purely by the presence of the REST_PROPERTIES group on the
    // model.
    m_addRest.setSelected(m_model.getPropertyGroup("REST_PROPERTIES") != null);

    // With no SOAP binding in the model, every format, REST and encoding control is disabled,
    // though still laid out.
    boolean hasSoapBinding = false;
    for (int i = 0; !hasSoapBinding && i < bindings.size(); ++i)
      hasSoapBinding = bindings.get(i) instanceof SOAPBinding;
    m_hintText.setEnabled(hasSoapBinding);
    m_messageFormatLabel.setEnabled(hasSoapBinding);
    m_messageFormat.setEnabled(hasSoapBinding);
    m_addRest.setEnabled(hasSoapBinding);
    m_qualifiedElements.setEnabled(hasSoapBinding);
    m_encodingHintText.setEnabled(hasSoapBinding);
    m_encodingPanel.setEnabled(hasSoapBinding);

    if (m_callbacks != null) {
      if (m_messageFormatAvailable) {
        m_callbacks.wizardSetInitialFocus(m_messageFormat);
      } else if (PlatformUtils.Platform.J2EE_14_JSR_181.equals(m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY))) {
        m_callbacks.wizardSetInitialFocus(m_addRest);
      }

      // Finish is always enabled in the fast-create flow
      if (dataContext.contains("FAST_CREATE")) {
        m_callbacks.wizardEnableButtons(null, null, Boolean.TRUE);
      } else {
        m_callbacks.wizardEnableButtons(null, null, m_finishButtonEnabled);
      }

      // Tells the wizard which page follows, based on the model's WSIF ports and generation
      // option.
      m_callbacks.wizardUpdateExpectedTransition(getExpectedTransition());
    }
  }

  /**
   * Returns the UI component to be embedded in a wizard page.
   *
   * @return the UI component
   */
  public Component getComponent() {
    return this;
  }

  public void onExit(TraversableContext dataContext)
    throws TraversalException {
    // Collects whether any change here alters the generated WSDL; each sub-panel's onExit returns
    // its own change flag.
    boolean wsdlChanges = false;

    if (m_bindingControlsAvailable)
      wsdlChanges |= m_bindingControls.onExit(m_model);

    if (m_attachmentsAvailable)
      wsdlChanges |= m_encodingPanel.onExit();

    if (serviceHasWSDL()) {
      boolean newQualElements = m_qualifiedElements.isSelected();
      // The model value is read before the setter runs, so the comparison sees the old value; the
      // setter runs whether or not anything changed.
      wsdlChanges = wsdlChanges || m_model.getQualifiedSchemaElements() != newQualElements;
      m_model.setQualifiedSchemaElements(newQualElements);
      if (m_shadowModel != null)
        m_shadowModel.setQualifiedSchemaElements(newQualElements);
    }

    if (m_messageFormatAvailable) {
      String fmt = (String)m_messageFormat.getSelectedItem();

      //check if PLSQL web service with either Document literal type
      checkSelectedMessageFormat(fmt);

      List bindings = m_model.getBindings();
      for (int i = 0; i < bindings.size(); ++i) {
        Object next = bindings.get(i);
        if (next instanceof SOAPBinding) {
          // Every SOAP binding of the model gets the selected format, and any binding whose
          // derived format differs marks the WSDL as changed.
          wsdlChanges |= setMessageFormat((SOAPBinding)next, fmt);
        }
      }
    }

    // Adds or removes the REST_PROPERTIES group to match the checkbox; the null checks keep an
    // existing group and its settings rather than replacing them.
    if (m_addRest.isSelected()) {
      if (m_model.getPropertyGroup("REST_PROPERTIES") == null) {
        m_model.setPropertyGroup("REST_PROPERTIES", new RestProperties());
      }
    } else {
      if (m_model.getPropertyGroup("REST_PROPERTIES") != null) {
        m_model.removePropertyGroup("REST_PROPERTIES");
      }
    }

    if (m_shadowModel != null) {
      if (m_attachmentsAvailable) {
        m_shadowModel.setBinaryEncoding(m_model.getBinaryEncoding());
      }

      if (m_messageFormatAvailable) {
        String fmt = (String)m_messageFormat.getSelectedItem();
        List bindings = m_shadowModel.getBindings();
        for (int i = 0; i < bindings.size(); ++i) {
          Object next = bindings.get(i);
          if (next instanceof SOAPBinding) {
            // Shadow bindings are updated to the same format, but their results do not count
            // toward wsdlChanges.
            setMessageFormat((SOAPBinding)next, fmt);
          }
        }
      }

      if (m_addRest.isSelected()) {
        if (m_shadowModel.getPropertyGroup("REST_PROPERTIES") == null) {
          m_shadowModel.setPropertyGroup("REST_PROPERTIES", new RestProperties());
        }
      } else {
        if (m_shadowModel.getPropertyGroup("REST_PROPERTIES") != null) {
          m_shadowModel.removePropertyGroup("REST_PROPERTIES");
        }
      }

    }

    // The key is only ever set to TRUE here, never cleared, so an earlier flag survives a later
    // exit with no changes.
    if (wsdlChanges) {
      dataContext.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);
    }
  }


  /**
   * Return an optional exit transition.
   *
   * @return an exit transition object, or null
   */
  public Object getExitTransition() {
    // The exit transition is the same page id computed for the expected transition.
    return getExpectedTransition();
  }

  /**
   * Return a context-sensitive help ID.
   *
   * @return a help ID string, or null
   */
  public String getHelpID() {
    return null;
  }


  /**
   * Public setter that only selects the combo item; the model is updated on the next onExit.
   */
  public void setMessageFormat(String format) {
    m_messageFormat.setSelectedItem(format);
  }



  /**
   * Maps a display format onto style and input/output use. Any string other than the first three
   * falls through to rpc/encoded. Example: a document-wrapped binding set to DOC_LITERAL has its
   * wrapped flag cleared and returns true, because the old derived format DOC_WRAPPED differs.
   * RPC_LITERAL leaves the wrapped flag untouched.
   */
  private boolean setMessageFormat(SOAPBinding binding, String messageFormat)   {
    String oldMessageFormat = getMessageFormat(binding);
    if (messageFormat.equals(DOC_WRAPPED)) {
      binding.setDefaultStyle(SOAPBinding.STYLE_DOCUMENT);
      binding.setDefaultInputUse(SOAPBinding.USE_LITERAL);
      binding.setDefaultOutputUse(SOAPBinding.USE_LITERAL);
      binding.setDefaultDocumentWrapped(true);
    } else if (messageFormat.equals(DOC_LITERAL)) {
      binding.setDefaultStyle(SOAPBinding.STYLE_DOCUMENT);
      binding.setDefaultInputUse(SOAPBinding.USE_LITERAL);
      binding.setDefaultOutputUse(SOAPBinding.USE_LITERAL);
      binding.setDefaultDocumentWrapped(false);
    } else if (messageFormat.equals(RPC_LITERAL)) {
      binding.setDefaultStyle(SOAPBinding.STYLE_RPC);
      binding.setDefaultInputUse(SOAPBinding.USE_LITERAL);
      binding.setDefaultOutputUse(SOAPBinding.USE_LITERAL);
    } else {
      // rpc/encoded
      binding.setDefaultStyle(SOAPBinding.STYLE_RPC);
      binding.setDefaultInputUse(SOAPBinding.USE_ENCODED);
      binding.setDefaultOutputUse(SOAPBinding.USE_ENCODED);
    }
    return !oldMessageFormat.equals(messageFormat);
  }


  /**
   * Derives the display format from a binding. Document style splits only on the wrapped flag. RPC
   * style counts as literal only when both uses are literal; for example, literal input with
   * encoded output yields RPC_ENCODED.
   */
  public static String getMessageFormat(SOAPBinding binding) {
    if (binding.getDefaultStyle() == SOAPBinding.STYLE_DOCUMENT) {
      if (binding.isDefaultDocumentWrapped()) {
        return DOC_WRAPPED;
      }
      else {
        return DOC_LITERAL;
      }
    }
    else { // rpc style
      if ((binding.getDefaultInputUse() == SOAPBinding.USE_LITERAL) &&
          (binding.getDefaultOutputUse() == SOAPBinding.USE_LITERAL))
      {
        return RPC_LITERAL;
      }
      else {
        return RPC_ENCODED;
      }
    }
  }

  /**
   * Only PL/SQL services with a document format trigger the confirmation; declining it throws a
   * TraversalException with a null message, which cancels the exit.
   */
  private void checkSelectedMessageFormat(String mft) throws TraversalException {

    if ((m_model instanceof PLSQLWebService) && ((mft.equals(DOC_WRAPPED) ||
                                                  mft.equals(DOC_LITERAL)))) {

      String msg = WebServicesArb.format(1340, mft);
      String title = WebServicesArb.getString(1341);
      String confirm = WebServicesArb.getString(1342);
      String cancel = WebServicesArb.getString(1343);

      if (!MessageDialog.confirm(IdeUtil.findDialog(this), msg, title, null, true, confirm, cancel)) {
        throw new TraversalException(null);
      }

    }
  }

  /**
   * Runs once from the constructor. The combo starts with all four formats, and
   * ensureMessageFormat may later remove RPC_ENCODED for the platform.
   */
  private void initUI() {
    m_hintText = new JLabel(WebServicesArb.getString(655));
    ResourceUtils.resButton(m_qualifiedElements,
                            WebServicesArb.getString(1422));
    m_messageFormat.addItem(DOC_WRAPPED);
    m_messageFormat.addItem(DOC_LITERAL);
    m_messageFormat.addItem(RPC_LITERAL);
    m_messageFormat.addItem(RPC_ENCODED);
    ResourceUtils.resLabel(m_messageFormatLabel, m_messageFormat,
                           WebServicesArb.getString(656));
    ResourceUtils.resButton(m_addRest,
      WebServicesArb.getString(661));

    if (m_bindingControlsAvailable) {
      // The three binding listeners share one rule: when WSIF is the only binding selected, the
      // REST checkbox, encoding panel and hint labels are disabled. The format combo and
      // qualified-elements checkbox stay enabled in every case.
      m_bindingControls.getSoap11CheckBox().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {

          // m_bAnnotated is read when the event fires, not when the listener is registered, so it
          // reflects the most recent onEntry.
          if (m_bAnnotated) {
            m_bindingControls.getSoap11CheckBox().setEnabled(true);
            m_bindingControls.getSoap12CheckBox().setEnabled(true);
          }

          if (!m_bindingControls.getSoap11CheckBox().isSelected() &&
              !m_bindingControls.getSoap12CheckBox().isSelected() &&
              m_bindingControls.getWSIFCheckBox().isSelected()) {

            m_messageFormatLabel.setEnabled(true);
            m_messageFormat.setEnabled(true);
            m_qualifiedElements.setEnabled(true);
            m_addRest.setEnabled(false);
            m_encodingPanel.setEnabled(false);
            m_hintText.setEnabled(false);
            m_encodingHintText.setEnabled(false);

          }
          else {
            m_messageFormatLabel.setEnabled(true);
            m_messageFormat.setEnabled(true);
            m_qualifiedElements.setEnabled(true);
            m_addRest.setEnabled(true);
            m_encodingPanel.setEnabled(true);
            m_hintText.setEnabled(true);
            m_encodingHintText.setEnabled(true);
          }
        }
      });

      m_bindingControls.getSoap12CheckBox().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if (!m_bindingControls.getSoap11CheckBox().isSelected() &&
              !m_bindingControls.getSoap12CheckBox().isSelected() &&
              m_bindingControls.getWSIFCheckBox().isSelected()) {

            m_messageFormatLabel.setEnabled(true);
            m_messageFormat.setEnabled(true);
            m_qualifiedElements.setEnabled(true);
            m_addRest.setEnabled(false);
            m_encodingPanel.setEnabled(false);
            m_hintText.setEnabled(false);
            m_encodingHintText.setEnabled(false);

          }
          else {
            m_messageFormatLabel.setEnabled(true);
            m_messageFormat.setEnabled(true);
            m_qualifiedElements.setEnabled(true);
            m_addRest.setEnabled(true);
            m_encodingPanel.setEnabled(true);
            m_hintText.setEnabled(true);
            m_encodingHintText.setEnabled(true);
          }
        }
      });

      m_bindingControls.getWSIFCheckBox().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if (m_bindingControls.getWSIFCheckBox().isSelected() &&
              !m_bindingControls.getSoap11CheckBox().isSelected() &&
              !m_bindingControls.getSoap12CheckBox().isSelected()) {

            m_messageFormatLabel.setEnabled(true);
            m_messageFormat.setEnabled(true);
            m_qualifiedElements.setEnabled(true);
            m_addRest.setEnabled(false);
            m_encodingPanel.setEnabled(false);
            m_hintText.setEnabled(false);
            m_encodingHintText.setEnabled(false);

          }
          else {
            m_messageFormatLabel.setEnabled(true);
            m_messageFormat.setEnabled(true);
            m_qualifiedElements.setEnabled(true);
            m_addRest.setEnabled(true);
            m_encodingPanel.setEnabled(true);
            m_hintText.setEnabled(true);
            m_encodingHintText.setEnabled(true);
          }
        }
      });
    }

    if (m_messageFormatAvailable) {
      m_messageFormat.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // In the editor, a switch to RPC_ENCODED changes which editor pages are navigable; in
          // the wizard it recomputes the next page instead.
          if (m_wsEditor != null)
            m_wsEditor.updateNavigables(RPC_ENCODED.equals(m_messageFormat.getSelectedItem()), null);
          else if (m_callbacks != null)
            m_callbacks.wizardUpdateExpectedTransition(getExpectedTransition());
        }
      });
    }
  }

  private void layoutPanel() {
    LayoutBuilder lb = new LayoutBuilder();
    // Three columns are needed when the format label, combo and filler or the encoding panel share
    // a row, otherwise a single column is enough.
    int cols =
      m_messageFormatAvailable ||
      m_attachmentsAvailable ? 3 : 1;

    lb.add(m_hintText, LayoutBuilder.ZERO_INSETS, cols, false, true); lb.nl();
    lb.addVGap(15); lb.nl();
    // Binding controls are left out entirely for the J2EE_14_JSR_181_MR2 platform, although
    // onEntry still initialises them.
    if (m_bindingControlsAvailable && !m_hideBindingControlsForWLS) {
      m_bindingControls.layout(lb);

      lb.addVGap(15); lb.nl();
    }
    if (serviceHasWSDL()) {
      lb.add(m_qualifiedElements, LayoutBuilder.CONTROL_INSETS, cols, false, true); lb.nl();
    }
    if (m_messageFormatAvailable) {
      lb.add(m_messageFormatLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
      lb.add(m_messageFormat, LayoutBuilder.CONTROL_INSETS, 1, false, false,
             GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
      lb.addHFiller(); lb.nl();
    }
    // The REST checkbox is laid out only on the J2EE_14_JSR_181 platform, using the
    // wizard-selected platform rather than the model's target platform.
    if (PlatformUtils.Platform.J2EE_14_JSR_181.equals(
      m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY))) {
      lb.add(m_addRest, LayoutBuilder.CONTROL_INSETS, cols, false, true); lb.nl();
    }
    if (m_attachmentsAvailable) {
      lb.addVGap(10); lb.nl();
      lb.add(m_encodingPanel.getComponent(), LayoutBuilder.ZERO_INSETS, 3, true, true); lb.nl();
    }

    lb.addVFiller();
    lb.addToPanel(this);
  }

  /**
   * Offers RPC_ENCODED only when neither the project's service platform nor the model's target
   * platform (or, when the model has none, the selected platform) is 1.5. A count of 4 means all
   * four formats are listed. RPC_ENCODED is always the last item, so adding or removing it keeps
   * the other three in place.
   */
  private void ensureMessageFormat() {
    PlatformUtils.Platform platform = (PlatformUtils.Platform)m_model.getTargetPlatform();
    if (platform == null)
      platform = (PlatformUtils.Platform)m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY);
    // Both conditions must hold to offer rpc/encoded: the project's service platform is not 1.5,
    // and the resolved platform is null or not 1.5.
    if (!PlatformUtils.getServicePlatform(
      m_model.getTargetProject()).is15() && (platform == null || !platform.is15())) {
      if (m_messageFormat.getItemCount() < 4) {
        m_messageFormat.addItem(RPC_ENCODED);
      }
    }
    else {
      if (m_messageFormat.getItemCount() == 4) {
        m_messageFormat.removeItem(RPC_ENCODED);
      }
    }
  }


  /**
   * Besides returning the next page id, this pushes the same id to the wizard callbacks itself. A
   * WSIF Java or EJB port on the default port type picks a WSIF binding page. Otherwise J2EE
   * generation leads to mapping options, and anything else to method selection.
   */
  private Object getExpectedTransition() {
    if (m_model instanceof JavaWebService) {
      WSIFPort wsifPort = null;

      // Only the first WSIF port of the default port type is examined; with no ports, wsifPort
      // stays null and neither instanceof test matches.
      List wsifPorts = WSIFPort.getWSIFPortsFor(((JavaWebService)m_model).getDefaultPortType());

      if (!wsifPorts.isEmpty()) {
        wsifPort = (WSIFPort)wsifPorts.get(0);
      }

      if (wsifPort instanceof WSIFJavaPort) {
        m_callbacks.wizardUpdateExpectedTransition("WSIF_JAVA_BINDING_PANEL");
        return "WSIF_JAVA_BINDING_PANEL";
      } else if (wsifPort instanceof WSIFEJBPort) {
        m_callbacks.wizardUpdateExpectedTransition("WSIF_EJB_BINDING_PANEL");
        return "WSIF_EJB_BINDING_PANEL";
      }
    }

    if (m_model.getGenerationOption().isJ2EE()) {
      m_callbacks.wizardUpdateExpectedTransition("MAPPING_OPTIONS_BOTTOM_UP_PANEL");
      return "MAPPING_OPTIONS_BOTTOM_UP_PANEL";
    }
    else {
      m_callbacks.wizardUpdateExpectedTransition("SELECT_METHODS_BOTTOM_UP_PANEL");
      return "SELECT_METHODS_BOTTOM_UP_PANEL";
    }
  }

  // Does this service have a WSDL file?
  private boolean serviceHasWSDL() {

    // If service is marked as having a WSDL return true
    if (m_model.getGenerationOption().hasWSDL()) {
      return true;
    }

    // Otherwise check whether a WSDL file exists in the project's source path or HTML root
    URL url = m_model.getWSDLFile();
    // A WSDL URL that does not exist on disk counts as no WSDL, even if the model holds a URL.
    if (url != null && URLFileSystem.exists(url)) {
      PathsConfiguration pathsConfiguration =
        PathsConfiguration.getInstance(m_model.getTargetProject());
      // A non-null relative path means the file lies under one of the project's source roots.
      String rel = pathsConfiguration.getProjectSourcePath().toRelativePath(url);
      if (rel != null)
        return true;
      URL root =
        J2eeSettings.getInstance( m_model.getTargetProject()).getHtmlRootDirectory();
      // Plain string prefix test on URL paths; for example, a path beginning with the HTML root's
      // path, such as a file inside that directory, counts as present.
      if (url.getPath().startsWith(root.getPath()))
        return true;
    }
    return false;
  }
}
