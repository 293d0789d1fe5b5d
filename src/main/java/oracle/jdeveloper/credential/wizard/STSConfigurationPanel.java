/*
 * Wizard page that edits a credential's security token service endpoint and its policy location,
 * copying both between a CredentialInfo and two input fields. initComponents builds the widgets
 * and must run before doResources and layoutComponents, which dereference them. initComponents
 * also loads the WLS policy URIs into both the combo model and m_wlsPolicyUriList. The combo box
 * edits through the URL text field, so choosing a listed URI, typing or browsing all end up in
 * that one field, whose text is what gets saved. That field's validity check calls
 * validatePolicyUri, which accepts a known WLS policy URI or an XML file containing a wsp:Policy
 * element.
 */
package oracle.jdeveloper.credential.wizard;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.ide.Ide;
import oracle.ide.net.DefaultURLFilter;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLTextField;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.credential.model.CredentialInfo;
import oracle.jdeveloper.credential.model.CredentialsArb;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyModel;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.NodeList;

public class STSConfigurationPanel extends BaseCredentialPanel {
    public STSConfigurationPanel() {
        super();
        this.setName("STSPreferences");
    }

    public Component getComponent() {
        return this;
    }

    public Object getExitTransition() {
        return null;
    }

    public String getHelpID() {
        return null;
    }

    protected String getDialogTitle() {
        return CredentialsArb.getString(57);
    }

    /**
     * Empty, so it never throws and any field contents, blanks included, are accepted.
     */
    protected void validatePanelData() throws TraversalException {
    }

    /**
     * Fills the two fields from credInfo; a null credInfo leaves whatever the fields already hold.
     */
    protected void populateCredentialDetails(CredentialInfo credInfo) {
        if (credInfo == null)
            return;
        m_stsUrlTxt.setText(credInfo.getSTSUrl());
        m_stsPolicyUrlTxt.setText(credInfo.getSTSPolicyUrl());
    }

    /**
     * Writes back the raw field text without trimming or checks; the policy value is the URL field
     * text, which is also the combo's current item.
     */
    protected void saveCredentialDetails(CredentialInfo credInfo) {
        if (credInfo == null)
            return;

        credInfo.setSTSUrl(m_stsUrlTxt.getText());
        credInfo.setSTSPolicyUrl(m_stsPolicyUrlTxt.getText());
    }

    protected void initComponents() {
        m_stsUrlTxt = new JTextField();
        m_stsUrlTxt.setName("STS.url"); //not localized

        // Empty text is reported invalid; any other text goes to validatePolicyUri, so a blank
        // policy is never valid.
        m_stsPolicyUrlTxt = new URLTextField(null, false) {
                        public boolean isTextValid() {
                            if (ModelUtil.hasLength(getText()))
                                return validatePolicyUri(getText());
                            return false;
                       }
        };
        m_stsPolicyUrlTxt.setValidateExistingFile(true);
        m_stsPolicyUrlTxt.setName("STS.pu"); //not localized
        // Clearing the chooser's filters before adding the XML one limits browsing to .xml files.
        m_stsPolicyUrlTxt.clearChooseableURLFilters();
        m_stsPolicyUrlTxt.setFilter(new DefaultURLFilter(CredentialsArb.getString(63), ".xml"));

        m_browseForPolicies = new JButton();
        // The URL field itself handles the button's clicks, so browsing writes straight into the
        // same field the combo edits.
        m_browseForPolicies.addActionListener(m_stsPolicyUrlTxt);
        m_browseForPolicies.setName("STS.bfp");  //not localized

        // Each loaded policy URI goes into the combo model and into m_wlsPolicyUriList; the list
        // is created lazily, so it stays null when no policies load, which validatePolicyUri
        // allows for.
        List<WlsPolicyModel.WlsPolicy> list = PolicyQuery.loadWlsPolicies(true, null);
        DefaultComboBoxModel dcbm = new DefaultComboBoxModel();
        for (WlsPolicyModel.WlsPolicy policy : list ) {
            dcbm.addElement(policy.getUri());
            if(m_wlsPolicyUriList == null)
                m_wlsPolicyUriList = new ArrayList<String>();
            m_wlsPolicyUriList.add(policy.getUri());
        }
        // This combo, built on the loaded model, replaces the one from the field initializer.
        m_stsPolicyCombo = new JComboBox(dcbm);
        
        m_stsPolicyCombo.setName("STS.pc"); //not localized
        m_stsPolicyCombo.setEditable(true);
        // The editor routes every call to m_stsPolicyUrlTxt, so the URL field is what the combo
        // shows and edits; setItem's cast to String holds because the model only receives policy
        // URIs, which are Strings.
        m_stsPolicyCombo.setEditor(new ComboBoxEditor() {
                @Override
                public Component getEditorComponent() {
                    return m_stsPolicyUrlTxt;
                }

                @Override
                public void setItem(Object anObject) {
                    m_stsPolicyUrlTxt.setText((String)anObject);
                }

                @Override
                public Object getItem() {
                    return m_stsPolicyUrlTxt.getText();
                }

                @Override
                public void selectAll() {
                    m_stsPolicyUrlTxt.selectAll();
                }
                
                @Override
                public void addActionListener(ActionListener l) {
                    m_stsPolicyUrlTxt.addActionListener(l);
                }

                @Override
                public void removeActionListener(ActionListener l) {
                    m_stsPolicyUrlTxt.removeActionListener(l);
                }
        });

        m_hintLabel  = new JLabel();
        m_stsUrlLabel  = new JLabel();
        m_stsPolicyUrlLabel  = new JLabel();
    }

    protected void doResources() {
        // Wrapping the text in html lets the JLabel break a long hint across lines.
        m_hintLabel.setText("<html>"+
                            CredentialsArb.getString(58)+
                            "</html>");
        ResourceUtils.resLabel(m_stsUrlLabel, m_stsUrlTxt, CredentialsArb.getString(59));
        // The policy label is bound to the combo rather than to the text field inside it.
        ResourceUtils.resLabel(m_stsPolicyUrlLabel, m_stsPolicyCombo, CredentialsArb.getString(60));
        ResourceUtils.resButton(m_browseForPolicies, CredentialsArb.getString(61));
    }

    /**
     * Two-column grid: the hint spans both columns, then come label/control rows; the policy row
     * adds a horizontal gap and the browse button after the combo, and the vertical filler pushes
     * the rows to the top.
     */
    protected void layoutComponents() {
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_hintLabel, LayoutBuilder.ZERO_INSETS, 2, false, true);
        lb.nl();
        lb.addVGap(15);
        lb.nl();
        lb.add(m_stsUrlLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_stsUrlTxt, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_stsPolicyUrlLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_stsPolicyCombo, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.addHGap();
        lb.add(m_browseForPolicies, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        lb.addVFiller();
        lb.addToPanel(this);
    }

    /**
     * Returns true for any URI already in the loaded WLS policy list without touching the file
     * system. Otherwise it treats the text as a file location, parses that file and requires at
     * least one wsp:Policy element anywhere in it. A null URL, an unreadable or malformed file, or
     * any exception gives false.
     */
    private boolean validatePolicyUri(String policyUri) {
        // check in the pre-computed WLS policies first
        if (m_wlsPolicyUriList != null && m_wlsPolicyUriList.contains(policyUri))
            return true;
            
        URL policyUrl = URLFactory.newFileURL(policyUri);

        if (policyUrl != null) {
            // for parsing the policy document
            NSResolver nsr = new NSResolver() {
                    public String resolveNamespacePrefix(String prefix) {
                        if (prefix.equals("wsp")) //not localized
                            return "http://schemas.xmlsoap.org/ws/2004/09/policy"; //not localized
                        else
                            return null;
                    }
            };
            
            try {
                DocumentBuilder db = null;
                XMLDocument policyDoc = null;       
                // Parse the policy file to see if the file you are trying to navigate to 
                // is indeed a policy
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // the chosen file must not pull in external entities
                try {
                    // Disabling external entities stops parsing from pulling in files or URLs
                    // named inside the chosen document; parsers that reject these features still
                    // parse as normal.
                    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException pce) {
                    // parser does not support these features; parse as is
                }
                db = dbf.newDocumentBuilder();
                // check that it contains a wsp:Policy element
                // this could be smarter check using XSD or something too
                InputStream in = URLFileSystem.openInputStream(policyUrl);
                // The stream is closed even when parse throws.
                try {
                    // The cast expects the factory to yield the Oracle XML parser; any other
                    // Document type makes it throw, which the outer catch turns into false.
                    policyDoc = (XMLDocument) db.parse(in);
                } finally {
                    if (in != null)
                        in.close();
                }
                if (policyDoc == null)
                    return false;
                // "//wsp:Policy" matches the element at any depth, so a policy nested inside a
                // larger document still passes.
                NodeList list = policyDoc.selectNodes("//wsp:Policy", nsr);//not localized
                // A parseable XML file without a policy element raises an error dialog before
                // returning false, so the check shows a dialog each time it runs on such a file.
                if (list.getLength() <= 0) {
                    MessageDialog.error(Ide.getMainWindow(),
                                        CredentialsArb.getString(65),
                                        CredentialsArb.getString(64),
                                        null);                    
                    return false;
                } else
                    return true;
            } catch (Exception ex) {
                return false;
            }
        } else
            return false;
    }
    
    private JTextField m_stsUrlTxt;
    private JLabel m_stsUrlLabel;

    /**
     * Replaced in initComponents by the combo holding the loaded policy URIs.
     */
    private JComboBox m_stsPolicyCombo = new JComboBox();
    private URLTextField m_stsPolicyUrlTxt;

    private JLabel m_stsPolicyUrlLabel;
    private JButton m_browseForPolicies;
    private JLabel m_hintLabel;
    /**
     * Null until initComponents loads at least one WLS policy.
     */
    private List<String> m_wlsPolicyUriList;
}
