/*
 * Traversable panel, shown in a dialog through invoke, that edits the SAML token of one
 * operation's security model. onEntry reads the OperationSecurityModel from the context under its
 * class name, loads the token's issuer, subject and confirmation method into the controls, and
 * enables the signature box only while sender vouches is checked. onExit reads the model again,
 * clears its username and X509 tokens and replaces the SAML token with a new one built from the
 * controls, so SAML becomes the only one of those three tokens left on the operation. The two
 * check boxes map to the confirmation method: both checked give SENDER-VOUCHES, sender vouches
 * alone gives SENDER-VOUCHES-UNSIGNED, and sender vouches unchecked leaves the method unset.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security.proxy;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.controls.NullableJTextField;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.jaxb.ow.SamlTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SubjectConfirmationMethodConfigType;
import oracle.jdeveloper.webservices.model.security.OperationSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;


/**
 * Dialog that edits the SAML token settings of a proxy operation.
 * m_hintTextLabel - The descriptive label.
 * m_useSenderVC - Check box for using sender vouches
 * m_useSignature - Check box for signing the sender vouches token
 * m_defaultSubject - The default subject name
 * m_defaultIssuerName - The default issuer name
 * 
 */
public class SAMLDialog extends JPanel implements Traversable {

    private JLabel m_hintTextLabel  = new JLabel();

    public static final String NAME = "SAML_PROXY_DIALOG";
    
    private static ObjectFactory s_fac = new ObjectFactory();
    
    /**
     * Set from the context on both entry and exit, so onExit does not depend on the value read in
     * onEntry.
     */
    private OperationSecurityModel m_model;

    NullableJTextField m_defaultSubject = new NullableJTextField();
    NullableJTextField m_defaultIssuerName = new NullableJTextField();
    JCheckBox m_useSenderVC = new JCheckBox();
    JCheckBox m_useSignature = new JCheckBox();
    JLabel m_defaultSubjectLabel = new JLabel();
    JLabel m_defaultIssuerNameLabel = new JLabel();

    /**
     * No arg constructor.
     *
     */
    public SAMLDialog() {
        super();
        // Listeners are added once the layout is built; the sender-vouches listener keeps the
        // signature box enabled only while sender vouches is checked.
        initUI();
        addActionListeners();

    }

    /**
     * onEntry
     * 
     * @param context
     */
    @Override
    public void onEntry(TraversableContext context) {
        // The context must hold an OperationSecurityModel under its class name; if it is missing,
        // the next line throws a NullPointerException.
        m_model = (OperationSecurityModel) context.get(OperationSecurityModel.class.getName());
        initSamlControls(m_model.getSamlToken());
        // Runs after the controls are loaded so that the signature box's enabled state matches the
        // loaded sender-vouches choice.
        initSamlUI();
    }
    
    @Override
    public Component getComponent() {
        return this;
    }

    /**
     * The onExit handler clears the username and X509 tokens of the security model
     * and stores a SAML token built from the dialog's controls.
     * @param context
     * @throws TraversalException
     */
    @Override
    public void onExit(TraversableContext context) throws TraversalException {
        // Username and X509 tokens are cleared before the SAML token is set, leaving SAML as the
        // operation's only one of these three tokens.
        m_model = (OperationSecurityModel) context.get(OperationSecurityModel.class.getName());
        m_model.setUsernameToken(null);
        m_model.setX509Token(null);
        
        SamlTokenConfigType samlToken = createSamlConfigType();
        // Example: sender vouches on and signature on give SENDER-VOUCHES; sender vouches on and
        // signature off give SENDER-VOUCHES-UNSIGNED; sender vouches off gives a token with no
        // confirmation method, whatever the signature box says.
        if (m_useSignature.isSelected() && m_useSenderVC.isSelected()) {
            SubjectConfirmationMethodConfigType subjConfMethod = SecurityModel.createSubjectConfirmationMethod();
            subjConfMethod.setConfirmationMethod("SENDER-VOUCHES");
            samlToken.setSubjectConfirmationMethod(subjConfMethod);
        }
        else {
            if (!m_useSignature.isSelected() && m_useSenderVC.isSelected()) {
                SubjectConfirmationMethodConfigType subjConfMethod = SecurityModel.createSubjectConfirmationMethod();
                subjConfMethod.setConfirmationMethod("SENDER-VOUCHES-UNSIGNED");
                samlToken.setSubjectConfirmationMethod(subjConfMethod);
            }
        }
        // Issuer and subject names are copied from the text fields on every exit, whether or not
        // the user changed them.
        samlToken.setIssuerName(m_defaultIssuerName.getText());
        samlToken.setName(m_defaultSubject.getText());
        // A new token object replaces any earlier one instead of editing it, so settings not shown
        // in this dialog are not carried over.
        m_model.setSamlToken(samlToken);

    }
    
    /**
     * No exit transition is offered.
     */
    public Object getExitTransition() {
        return null;
    }
    
    @Override
    public String getHelpID() {
        return "f1_wssecurewsproxywizardsamldialog_html";
    }
    



    /**
     * The bootstrap method.
     */
    public void invoke(Component parent, Namespace data) {
        // Opens a dialog sized 350 by 400 around this panel, handing it the given namespace as
        // data; resource string 1442 is passed to the launcher.
        TDialogLauncher launcher =
                    new TDialogLauncher(parent,
                                        WebServicesArb.getString(1442),
                                        this, data);
        launcher.setInitialSize(350,400);
        launcher.showDialog();
    }

    /**
     * Handle all the ui stuff.
     */
    private void initUI() {
        m_hintTextLabel.setText(WebServicesArb.getString(1443));
        ResourceUtils.resButton(m_useSenderVC, WebServicesArb.getString(1433));
        ResourceUtils.resButton(m_useSignature, WebServicesArb.getString(1434));
        ResourceUtils.resLabel(m_defaultSubjectLabel, m_defaultSubject, WebServicesArb.getString(1435));
        ResourceUtils.resLabel(m_defaultIssuerNameLabel, m_defaultIssuerName, WebServicesArb.getString(1436));
        // The outer builder stacks the hint label, the check box panel, the subject panel and the
        // issuer panel on separate rows, and a vertical filler is added below them.
        LayoutBuilder lb = new LayoutBuilder();
        JPanel controlPanel = new JPanel();
        lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();

        LayoutBuilder controlLb = new LayoutBuilder();
        controlLb.add(m_useSenderVC, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        controlLb.nl();
        controlLb.add(m_useSignature, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        controlLb.addToPanel(controlPanel);

        lb.add(controlPanel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        // Create the Subject panel.
        JPanel subjPanel = new JPanel();
        LayoutBuilder subjLb = new LayoutBuilder();
        subjLb.add(m_defaultSubjectLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        subjLb.nl();
        subjLb.add(m_defaultSubject, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        subjLb.addToPanel(subjPanel);

        lb.add(subjPanel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();

        // Create the Issuer panel.
        JPanel issuerPanel = new JPanel();
        LayoutBuilder issuerLb = new LayoutBuilder();
        issuerLb.add(m_defaultIssuerNameLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        issuerLb.nl();
        issuerLb.add(m_defaultIssuerName, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        issuerLb.addToPanel(issuerPanel);

        lb.add(issuerPanel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();

        lb.addVFiller();

        lb.addToPanel(this);
    }
    
    /**
     * Intialize control with saml config type
     * @param samlConfig -- saml config type
     */          
    private void initSamlControls(SamlTokenConfigType samlConfig) {
        // A null token leaves the controls exactly as they were.
        if ( samlConfig != null ) {
            m_defaultIssuerName.setText(samlConfig.getIssuerName());
            m_defaultSubject.setText(samlConfig.getName());
            SubjectConfirmationMethodConfigType subjConfMethod =  samlConfig.getSubjectConfirmationMethod();
            // A missing or unset confirmation method clears both boxes; a method string matching
            // neither known value leaves both boxes unchanged.
            if ( subjConfMethod != null && subjConfMethod.getConfirmationMethod() != null ) {
                if ( subjConfMethod.getConfirmationMethod().equals("SENDER-VOUCHES") ) {
                    m_useSenderVC.setSelected(true);
                    m_useSignature.setSelected(true);
                }
                else 
                    if ( subjConfMethod.getConfirmationMethod().equals("SENDER-VOUCHES-UNSIGNED") ) {
                        m_useSenderVC.setSelected(true);
                        m_useSignature.setSelected(false);
                    }
            }
            else {
                m_useSignature.setSelected(false);
                m_useSenderVC.setSelected(false);
            }
        }
    }

    /**
     * Builds an empty token through a new JAXB ObjectFactory on each call.
     */
    public static SamlTokenConfigType createSamlConfigType() {
        SamlTokenConfigType samlConfig = null;
        ObjectFactory objFac = new ObjectFactory();
        samlConfig = objFac.createSamlTokenConfigType();
        return samlConfig;
    }
    
    private void initSamlUI() {
        // The signature box only matters together with sender vouches, so it is disabled whenever
        // sender vouches is unchecked; its selected state is kept.
        m_useSignature.setEnabled(m_useSenderVC.isSelected());
    }
    
    private void addActionListeners() {
        // Runs on each click, so toggling sender vouches enables or disables the signature box
        // immediately.
        m_useSenderVC.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    initSamlUI();
                }    
            });
    }

    
}
