/*
 * Shows a checkable list of policies where the user ticks the ones to keep, optionally narrowed to
 * the ticked ones and with a description and View link per item. As a wizard page it reads its
 * input from the TraversableContext in onEntry under the four public keys, and in onExit writes
 * the selection and both display flags back. invokeAsDialog runs the same page inside a dialog.
 * m_allPolicies and m_selectedPolicies form the model, and each change (a checkbox click in the
 * list, a header checkbox toggle, or setSelectedPolicies) goes through updateUIFromModel to reload
 * the list data. The renderer reads the model and flags while painting, and the list action
 * listener either toggles a policy's membership in the selection or opens an XML preview.
 */
package oracle.jdeveloper.webservices.wizard.policy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.ceditor.keymap.EditorFactory;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.border.JavatoolsBorderFactory;
import oracle.javatools.controls.nicelist.NiceList;
import oracle.javatools.controls.nicelist.NiceListActionEvent;
import oracle.javatools.controls.nicelist.NiceListActionListener;
import oracle.javatools.controls.nicelist.NiceListRenderer;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.editor.BasicEditorPane;
import oracle.javatools.util.SwingUtils;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;
import oracle.jdevimpl.style.profile.CodingStyleProfile;
import oracle.jdevimpl.style.profile.ProfileModel;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * A JDeveloper panel which provides a UI to select policies from an
 * existing list.
 */
public class OwsmListPolicySelectionPanel extends javax.swing.JPanel implements Traversable,
                                                                                VetoableChangeListener {
    /**
     * Set the list of all policies of a specific type.
     * Parameter type: List of <code>PolicyQuery.Policy</code>
     */
    public static final String ALL_POLICIES_OF_TYPE = "ALL_POLICIES_OF_TYPE";
    
    /**
     * Set the list of selected policies of a specific type.
     * Parameter type: List of <code>PolicyQuery.Policy</code>
     */
    public static final String SELECTED_POLICIES_OF_TYPE = "SELECTED_POLICIES_OF_TYPE";

    /**
     * Set if descriptions should be shown.
     * Parameter type: Boolean
     */
    public static final String SHOW_DESCRIPTION = "SHOW_DESCRIPTION";
    
    /**
     * Set if the list should show only selected items.
     * Parameter type: Boolean
     */
    public static final String SHOW_SELECTED = "SHOW_SELECTED";
    
    /* -----------------------------------------------------------------
     * constants
     * -----------------------------------------------------------------  */
    private static final String POLICY_SELECT_HELP_TOPIC = "f1_wsselectpolicy_html";
    /**
     * Bottom-edge line in the control shadow colour, drawn under the header row.
     */
    private final Border UNDERLINE_BORDER =
        JavatoolsBorderFactory.createBottomBorder(SystemColor.controlShadow);
    
    /* -----------------------------------------------------------------
     * member variables
     * -----------------------------------------------------------------  */
    private List<PolicyQuery.Policy> m_allPolicies = new ArrayList<PolicyQuery.Policy>();
    /**
     * Selection model: membership is tested with contains and remove, so it relies on
     * PolicyQuery.Policy equality. getSelectedPolicies returns this list object, and onExit puts
     * it into the context.
     */
    private List<PolicyQuery.Policy> m_selectedPolicies = new ArrayList<PolicyQuery.Policy>();
    /**
     * Reads m_showDescription and m_selectedPolicies each time an item is rendered, so flag and
     * selection changes show after the list is reloaded.
     */
    private NiceListRenderer m_niceListRenderer = new PolicyItemRenderer();
    private NiceList m_sellist = new NiceList();
    private JPanel m_headerPanel = new JPanel();
    private JCheckBox m_showAllDescChk = new JCheckBox();
    private JCheckBox m_showSelectedChk = new JCheckBox();
    private JLabel m_listLabel = new JLabel();
    /**
     * Display flags; onEntry overwrites them from the context only when the matching entry is a
     * Boolean.
     */
    private boolean m_showDescription = true;
    private boolean m_showSelected = false;
    /**
     * These only hide the header checkboxes. The two-argument constructor sets them after initUI,
     * and they take effect on the next updateUIFromModel.
     */
    private boolean m_hideShowDescriptionCheckbox = false;
    private boolean m_hideSelectedCheckbox = false;

    /**
     * Returns false without showing anything when data is null. Otherwise it hands a fresh panel
     * and data to the dialog launcher and returns the launcher's result.
     */
    public static boolean invokeAsDialog(Namespace data) {
        if (data == null) {
            return false;
        }
        TDialogLauncher launcher = new TDialogLauncher(
            SwingUtils.getToplevelWindow(),
            WebServicesArb.getString(1059),
            new OwsmListPolicySelectionPanel(),
            data);
        return launcher.showDialog();
    }

    /* -----------------------------------------------------------------
     * constructors
     * -----------------------------------------------------------------  */
    /**
     * Default constructor for this panel.
     */
    public OwsmListPolicySelectionPanel() {
        super();
        initUI();
    }

    /**
     * Constructor for this panel. This constructor lets you hide selected
     * and show description checkboxes.
     */
    public OwsmListPolicySelectionPanel(boolean hideCheckSelected, boolean hideShowDescription) {
        // this() builds the UI first, so the hide flags apply only when updateUIFromModel next
        // runs, for example in onEntry.
        this();
        m_hideShowDescriptionCheckbox = hideShowDescription;
        m_hideSelectedCheckbox = hideCheckSelected;
    }

    /**
     * Invoked when this component is made visible. Provided from the Traversable interface.
     */
    public void onEntry( TraversableContext dataContext ) {
        if (dataContext == null) {
            return;
        }
        Object all = dataContext.get(ALL_POLICIES_OF_TYPE);
        Object selected = dataContext.get(SELECTED_POLICIES_OF_TYPE);
        Object showDesc = dataContext.get(SHOW_DESCRIPTION);
        Object showSel = dataContext.get(SHOW_SELECTED);
        
        // Both lists are cleared before the input is checked. A context with no List under
        // ALL_POLICIES_OF_TYPE therefore empties the model but leaves the displayed rows as they
        // were.
        m_allPolicies.clear();
        m_selectedPolicies.clear();

        if (all != null && all instanceof List) {
            // update the model
            m_allPolicies.addAll((List)all);
            // The selection is read only when the full list is present; a non-List value leaves it
            // empty.
            if (selected != null && selected instanceof List) {
                m_selectedPolicies.addAll((List)selected);
            }
            // A missing or non-Boolean flag keeps the current value; for example, the String
            // "false" under SHOW_DESCRIPTION leaves m_showDescription unchanged.
            m_showDescription = showDesc != null && showDesc instanceof Boolean ?
                ((Boolean)showDesc).booleanValue() : m_showDescription;
            m_showSelected = showSel != null && showSel instanceof Boolean ?
                ((Boolean)showSel).booleanValue() : m_showSelected;
            
            updateUIFromModel();
            // In all-policies mode the list is asked to select the first chosen policy, with
            // scrolling on; in selected-only mode this step is skipped.
            if (!m_showSelected && !m_selectedPolicies.isEmpty()) {
                m_sellist.setSelectedValue(m_selectedPolicies.get(0), true);
            }
        }
    }

    /**
     * Invoked when this component is no longer visible. Provided from the Traversable interface.
     */
    public void onExit( TraversableContext dataContext ) {
        // The flags are autoboxed to Boolean, the type that onEntry accepts when it reads them
        // back.
        dataContext.put(SELECTED_POLICIES_OF_TYPE, m_selectedPolicies);
        dataContext.put(SHOW_DESCRIPTION, m_showDescription);
        dataContext.put(SHOW_SELECTED, m_showSelected);
    }
    
    /**
     * Required method from Traversable interface.
     */
    public Component getComponent() {
        return this;
    }

    /**
     * Returns no exit transition.
     */
    public Object getExitTransition() {
        return null;  // do not jump anywhere when this page is the last page
    }

    /**
     * This method is provided for context sensitive help.
     * To associate this page with help topic.
     */
    public String getHelpID() {
        return POLICY_SELECT_HELP_TOPIC;
    }

    /**
     * The list of selected policies.
     */
    public List<PolicyQuery.Policy> getSelectedPolicies() {
        // Returns the internal list, so callers see later toggles and can change the selection
        // without reloading the list.
        return m_selectedPolicies;
    }

    /**
     * The list of selected policy names.
     */
    public List<String> getSelectedPolicyNames() {
        // Names follow selection order: the order the policies were supplied, then the order they
        // were ticked.
        List<String> names = new ArrayList<String>();
        for (PolicyQuery.Policy pol : m_selectedPolicies) {
            names.add(pol.getName());
        }
        return names;
    }

    public void setValue(Object[] values) {
        
    }
    
    public Object[] getValue() {
        // Each element of the returned array is a String policy name.
        return getSelectedPolicyNames().toArray();
    }
    
    /**
     * Sets the list of all policies to display.
     */
    public void setAllPolicies(List<PolicyQuery.Policy> policies) {
        // Replaces the full list without reloading the displayed rows; the next updateUIFromModel
        // shows the new list.
        m_allPolicies.clear();
        m_allPolicies.addAll(policies);
    }
    
    /**
     * Sets the list of selected policies.
     */
    public void setSelectedPolicies(List<PolicyQuery.Policy> policies) {
        m_selectedPolicies.clear();
        m_selectedPolicies.addAll(policies);
        // The reload is needed so the checkmarks and the selected-only view match the new
        // selection.
        updateUIFromModel();
    }
    
    /* -----------------------------------------------------------------
     * private methods
     * -----------------------------------------------------------------  */
    private void updateUIFromModel() {
        // Runs after every model change, reapplying checkbox visibility and state before replacing
        // the list data.
        m_showAllDescChk.setVisible(!m_hideShowDescriptionCheckbox);
        m_showSelectedChk.setVisible(!m_hideSelectedCheckbox);

        m_showAllDescChk.setSelected(m_showDescription);
        m_showSelectedChk.setSelected(m_showSelected);
        // toArray copies the current contents, so the displayed rows are a snapshot and each model
        // change must call this method again. Selected-only mode lists m_selectedPolicies in
        // selection order; otherwise the full list appears in its given order.
        if (m_showSelected) {
            m_sellist.setListData(m_selectedPolicies.toArray());
        } else {
            m_sellist.setListData(m_allPolicies.toArray());
        }
    }
    
    /* -----------------------------------------------------------------
     * UI stuffs - do not change
     * -----------------------------------------------------------------  */
    private void initUI() {
        // toggle off the default select/unselect radio buttons
        m_niceListRenderer.setRadioButtonStyle(false);
        m_sellist.setCellRenderer(m_niceListRenderer);
        // Multiple-interval selection only affects row highlighting; which policies are chosen is
        // tracked separately through the checkbox events in PolicyListActionListener.
        m_sellist.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_sellist.addListActionListener(new PolicyListActionListener());

        // manually set the mnemonics
        ResourceUtils.resButton(m_showSelectedChk, WebServicesArb.getString(1127));
        ResourceUtils.resButton(m_showAllDescChk, WebServicesArb.getString(1126));
        ResourceUtils.resLabel(m_listLabel, m_sellist, WebServicesArb.getString(1125));

        // Each header checkbox copies its state into the matching flag and reloads the list, so
        // the renderer picks up the new value.
        m_showAllDescChk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (m_showAllDescChk.isSelected()) {
                    m_showDescription = true;
                } else {
                    m_showDescription = false;
                }
                updateUIFromModel();
            }
        });
        m_showSelectedChk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (m_showSelectedChk.isSelected()) {
                    m_showSelected = true;
                } else {
                    m_showSelected = false;
                }
                updateUIFromModel();
            }
        });
                
        // setup panel layouts
        m_headerPanel.setLayout(new GridBagLayout());
        // Underline, plus 1 pixel of padding at top and bottom and 2 pixels at each side.
        m_headerPanel.setBorder(BorderFactory.createCompoundBorder(UNDERLINE_BORDER,
                                                                   BorderFactory.createEmptyBorder(1,2,1,2)));
        // The label in column 0 stretches horizontally, and the checkboxes in columns 1 and 2 keep
        // their preferred size, anchored east. All three cells have weightx 1.0, so extra width is
        // shared among them.
        m_headerPanel.add(m_listLabel, new GridBagConstraints(0,0,1,1,1.0,0.0,
                                                              GridBagConstraints.WEST,
                                                              GridBagConstraints.HORIZONTAL,
                                                              new Insets(0,0,0,0),
                                                              0,0));
        m_headerPanel.add(m_showSelectedChk, new GridBagConstraints(1,0,1,1,1.0,0.0,
                                                                    GridBagConstraints.EAST,
                                                                    GridBagConstraints.NONE,
                                                                    new Insets(0,0,0,0),
                                                                    0,0));
        m_headerPanel.add(m_showAllDescChk, new GridBagConstraints(2,0,1,1,1.0,0.0,
                                                                   GridBagConstraints.EAST,
                                                                   GridBagConstraints.NONE,
                                                                   new Insets(0,0,0,0),
                                                                   0,0));
        // The header is fixed at the top and the list fills the rest inside a scroll pane, on an
        // opaque white background.
        this.setLayout(new BorderLayout());
        this.setBorder(null);
        this.setOpaque(true);
        this.setBackground(SystemColor.WHITE);
        this.add(m_headerPanel, BorderLayout.NORTH);
        JComponent scrollPane = new JScrollPane(m_sellist);
        this.add(scrollPane, BorderLayout.CENTER);
    }

    /* -----------------------------------------------------------------
     * supporting classes
     * -----------------------------------------------------------------  */
    // custom list item renderer which returns title, text, hyperlink values for the list items
    private class PolicyItemRenderer extends NiceListRenderer<PolicyQuery.Policy> {
        protected String getTitle( PolicyQuery.Policy listItem ) {
          return listItem.getName();
        }

        protected String getDescription( PolicyQuery.Policy listItem ) {
          // The description and the View link appear only for policies that have a remote object,
          // and only while descriptions are switched on; returning null leaves them out.
          return (listItem.getRemoteObject() != null && m_showDescription) ? listItem.getDescription() : null;
        }

        protected String getHyperLinkText( PolicyQuery.Policy listItem ) {
          return (listItem.getRemoteObject() != null && m_showDescription) ? "View" : null; // no i18n
        }

        protected String getSecondaryHyperLinkText( PolicyQuery.Policy listItem ) {
          return null;
        }

        protected boolean isItemSelected( PolicyQuery.Policy listItem ) {
          // The checkmark state is looked up in m_selectedPolicies at render time, so reloading
          // after a toggle updates it.
          return m_selectedPolicies.contains(listItem);
        }
    }

    // only listen for checkbox and hyperlink clicks. all other clicks are ignored.
    private class PolicyListActionListener implements NiceListActionListener {
        public void listActionPerformed( NiceListActionEvent lae ) {
            // lae.getRow() is resolved against the current list model, which holds only the
            // selected policies in that mode. For example, with [A, B] shown, unticking B at row 1
            // removes it, and the reload shows [A].
            if (lae.getType() == NiceListActionEvent.Type.CHECKBOX) {
               Object obj = m_sellist.getModel().getElementAt(lae.getRow());
               if (obj instanceof PolicyQuery.Policy) {
                   PolicyQuery.Policy pol = (PolicyQuery.Policy)obj;
                   if (m_selectedPolicies.contains(pol)) {
                       m_selectedPolicies.remove(pol);
                   } else {
                       // Ticking appends to the selection, so ticking C and then A adds the names
                       // in the order C, A.
                       m_selectedPolicies.add(pol);
                   }
                   updateUIFromModel();
               }
            } else if (lae.getType() == NiceListActionEvent.Type.HYPERLINK) {
                Object obj = m_sellist.getModel().getElementAt(lae.getRow());
                if (obj instanceof PolicyQuery.Policy) {
                    PolicyQuery.Policy pol = (PolicyQuery.Policy)obj;
                    // A missing or empty XML string shows an information message instead of a
                    // preview.
                    String xml = pol.getXMLString();
                    if (xml != null && xml.length() > 0) {
                        // The preview opens in a one-page dialog owned by this panel and titled
                        // with the policy name.
                        JEWTDialog dlg = OnePageWizardDialogFactory.createJEWTDialog(OwsmListPolicySelectionPanel.this,
                                                                                     new XmlPreviewPanel(xml),
                                                                                     null,
                                                                                     pol.getName(),
                                                                                     16);
                        WizardLauncher.runDialog(dlg);
                    } else {
                        MessageDialog.information(OwsmListPolicySelectionPanel.this,
                                                  WebServicesArb.getString(1129),
                                                  WebServicesArb.getString(1128),
                                                  null); // no help topic
                    }
                }
            }
        }
    }

    /**
     * This class is a JPanel that contains an editor for previewing an XML string.
     * It applies the user's coding conventions to the XML string before displaying it.
     */
    public class XmlPreviewPanel extends JPanel {
        private CodingStyleProfile profile;
        private BasicEditorPane editor;
        private String sample;
      
        public XmlPreviewPanel(String xmlString) {
            /* The ProfileModel provides access to the user's setting for XML coding
               conventions.
            */
            ProfileModel prof = new ProfileModel();
            // update() checks profile for null and leaves the editor empty when it is missing.
            profile = prof.getDefaultProfile();
            sample = xmlString;
      
            // Create an editor to be a preview panel.
            editor = EditorFactory.createStandaloneEditorPane();
            editor.setLanguageSupport("Sample.xml"); //No I18N
            // The editor stays read-only; update() lifts protection only around setText.
            editor.setProtected(true);    // User cannot edit the preview.
            JScrollPane scrollPane = new JScrollPane(editor);
            // Assemble the preview panel
            setLayout(new BorderLayout());
            add(scrollPane, BorderLayout.CENTER); // Add the editor as the main panel
            // Fills the editor straight away from sample.
            update();
        }

        /**
         * This routine changes the preview pane depending on the user's preference
         * settings.
         */
        public void update() {
            if (profile != null && sample != null) {
                // The visible area is captured before the text is replaced and restored
                // afterwards, keeping the scroll position.
                Rectangle visibleRect = new Rectangle();
                editor.computeVisibleRect(visibleRect);
                String text = profile.applyNamingConventions(sample);
                editor.setProtected(false);
                editor.setText(text);
                editor.setProtected(true);
                // Tab width and right margin follow the profile's settings.
                editor.putProperty("tab-size",
                                   new Integer(profile.getTabSize()));
                editor.putProperty("right-margin-column",
                                   new Integer(profile.getWrapLineWidth()));
                editor.scrollRectToVisible(visibleRect);
            }
        }
    }

    /* -----------------------------------------------------------------
     * vetoable listener methods
     * -----------------------------------------------------------------  */
    /**
     * This is the method that receives PropertyChangeEvent.
     */
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        // Only the "closed" property is passed on, through this component's own vetoable
        // listeners; other properties are ignored. A PropertyVetoException thrown by a listener
        // propagates to the caller.
        if ("closed".equals(evt.getPropertyName())) {
            // Pass the event along to interested wizard pages.
            fireVetoableChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
        }
    }
}
