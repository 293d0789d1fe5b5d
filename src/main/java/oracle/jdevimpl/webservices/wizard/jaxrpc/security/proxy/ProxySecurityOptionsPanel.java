/*
 * Proxy-side variant of the security options panel: it fills a port security model with default
 * outbound tokens when an authentication choice is switched on or off, builds the authentication
 * radio buttons, decides whether the port list can be edited, and validates the checked ports.
 * Each setDefault method either stores a freshly created token with preset values or clears that
 * token to null. The port-list check reads the proxy from the traversable context and locks the
 * list when the service is not J2EE style or when any SOAP or proxy port already carries client
 * security policies. Validation walks the port list and fails on the first checked,
 * security-enabled port whose every security action is absent or disabled.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security.proxy;

import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import oracle.ide.controls.checkboxlist.CheckBoxListCellData;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.webservices.model.IPort;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.jaxb.ow.PasswordTypeEnum;
import oracle.jdeveloper.webservices.model.jaxb.ow.SamlTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SubjectConfirmationMethodConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.UsernameTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.X509TokenConfigType;
import oracle.jdeveloper.webservices.model.policy.PolicyClientModel;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.SecurityOptionsPanel;

/**
 * Panel that allows the selection of
 * security options for the invocation of a web service.
 * 
 */
public class ProxySecurityOptionsPanel extends SecurityOptionsPanel {

    public ProxySecurityOptionsPanel() {
        super();
    }
    
    /**
     * Set default values for OutboundSAMLAuth.
     * @param psm - port security model
     * @param nEnable - true to create, false to remove
     */
    @Override
    public void setDefaultSamlAuth(PortSecurityModel psm, boolean nEnable) {
        // Enabling builds a SAML token whose subject confirmation method is SENDER-VOUCHES, the
        // signed variant; disabling clears the token so the port keeps no outbound SAML settings.
        if ( nEnable ) {
            SamlTokenConfigType samlToken = SecurityModel.createSamlConfigType();
            SubjectConfirmationMethodConfigType subjConfMethod = SecurityModel.createSubjectConfirmationMethod();
            subjConfMethod.setConfirmationMethod("SENDER-VOUCHES");
            samlToken.setSubjectConfirmationMethod(subjConfMethod);
            psm.setSamlToken(samlToken);           
        }
        else {
            psm.setSamlToken(null);    
        }
    } //setDefaultSamlAuth

    
    /**
     * Set default values for UsernameToken.
     * @param psm - port security model
     * @param nEnable - true to create, false to remove
     */
    @Override
    public void setDefaultTextAuth(PortSecurityModel psm, boolean nEnable) {
        // An enabled username token defaults to a plaintext password with both a nonce and a
        // created timestamp added.
        if ( nEnable ) {
            UsernameTokenConfigType usernameToken = SecurityModel.createUsernameTokenType();
            usernameToken.setPasswordType(PasswordTypeEnum.PLAINTEXT);
            usernameToken.setAddNonce(true);
            usernameToken.setAddCreated(true);
            psm.setUsernameToken(usernameToken);           
        }
        else {
            psm.setUsernameToken(null);    
        }
    } //setDefaultTextAuth

    /**
     * Set default values for X509Token.
     * 
     * @param psm -- port security model
     * @param nEnable -- true to create, false to remove
     */
    @Override
    public void setDefaultCertAuth(PortSecurityModel psm, boolean nEnable) {
        // The X509 token is stored with whatever defaults the model factory gives it; no fields
        // are set here.
        if ( nEnable ) {
            X509TokenConfigType x509ConfigType = SecurityModel.createX509ConfigType();
            psm.setX509Token(x509ConfigType);            
        }
        else
            psm.setX509Token(null);
    } //setDefaultCertAuth


    /**
     * Create the radio buttons
     */
    @Override
    protected void createAuthenticationButtons() {

        m_noAuth = new JRadioButton();
        m_textAuth = new JRadioButton();
        m_certAuth = new JRadioButton();
        m_samlAuth = new JRadioButton();
        // Grouping makes the four buttons mutually exclusive, so selecting one authentication mode
        // clears the others; no button is selected here.
        ButtonGroup grp = new ButtonGroup();
        grp.add(m_noAuth);
        grp.add(m_textAuth);
        grp.add(m_certAuth);
        grp.add(m_samlAuth);
    } //createAuthenticationButtons



    @Override
    protected void checkAndDisablePortsForAnnotatedService(TraversableContext ctx) {		
        // The proxy is looked up with its class name as key; with no proxy in the context the port
        // list is left in its current state.
        WebServiceProxy proxy = (WebServiceProxy) ctx.get(WebServiceProxy.class.getName());
        if ( proxy == null )
            return;

        JavaWebService service = proxy.getWebServiceModel();

        // A service that is not J2EE style: the ports can not be selected.
        if (service != null && !service.getGenerationOption().isJ2EE()) {
            // A service that is not J2EE style hides the port check boxes and disables the list,
            // and the policy scan below is skipped.
            m_ports.setCheckBoxVisible(false,false);
            m_portList.setEnabled(false);
            return;
        }

        List ports = proxy.getPorts();
        boolean bHasPolicies = false;

        // Only SOAP and proxy ports are inspected, and the loop stops at the first one whose
        // WS_CLIENT_POLICY group holds at least one security policy. Example: ports [other kind,
        // SOAP with 0 policies, proxy with 2] end the scan at the third port with bHasPolicies
        // true.
        for (int i = 0; i < ports.size(); i++) {
            IPort port = (IPort) ports.get(i);
            if (port instanceof SOAPPort ||
                port instanceof ProxyPort) {
                port.getName();
                PolicyClientModel pm =
                    (PolicyClientModel) port.getPropertyGroup("WS_CLIENT_POLICY");
                if ((pm != null) &&
                    (pm.getSecurityPolicies().size() > 0)) {
                    bHasPolicies = true;
                    break;
                }
            }
        }

        // If there are any security policies, disable the check boxes
        if (bHasPolicies) {
            m_ports.setCheckBoxVisible(false,false);
            m_portList.setEnabled(false);
        }
        else {
            // Without any policies the list is enabled again.
            m_portList.setEnabled(true);
        }
    } //checkAndDisablePortsForAnnotatedService



    /**
     * Every checked port with security enabled must have some authentication,
     * or signing/verifying/encrypting/decrypting, enabled.
     *
     * @return false if a checked secured port has no enabled security action, true otherwise
     *
     */
    @Override
    protected boolean validatePortOptions() {

        boolean isValid = true;
        // Unchecked ports, ports whose SECURITY group is missing or not enabled, and ports with a
        // null port security model are all treated as valid.
        int numPorts = m_ports.getSize();
        for ( int i = 0; i < numPorts; i++ ) {
            CheckBoxListCellData cbld = (CheckBoxListCellData) m_ports.getElementAt(i);
            if ( cbld.getCheckBoxState().isTrue() ) {
                IPort port = (IPort) cbld.getUserObject();
                SecurityModel sm =
                    (SecurityModel) port.getPropertyGroup("SECURITY");
                if (sm != null && sm.isSecurityEnabled()) {
                    PortSecurityModel psm = sm.getPortSecurityModel();
                    if ( psm != null ) {
                        // Each action counts as off when its detail object is null or its disabled
                        // flag is set; only when all seven are off is the port invalid. Example: a
                        // port whose only action is a signature marked sign-disabled fails, while
                        // the same port with an enabled username token passes.
                        if (  (  psm.getDecryptionDetails() == null  || psm.isDecryptDisabled() )                    &&
                              (  psm.getEncryption() == null          || psm.isEncryptDisabled() )                   &&
                              (  psm.getSignature() == null           || psm.isSignDisabled() )                      &&
                              (  psm.getVerifySignature() == null     || psm.isValidateSignatureDisabled() )         &&
                              (  psm.getUsernameToken() == null       || psm.isOutboundTextAuthDisabled() )          &&
                              (  psm.getSamlToken() == null           || psm.isOutboundSamlAuthDisabled() )          &&
                              (  psm.getX509Token() == null           || psm.isOutboundCertAuthDisabled() )            ) {
                                isValid = false;
                            // One failing port is enough to reject the whole page, so the scan
                            // stops.
                            break;
                        } //if
                    } //if
                } //if
            } //if
        } //for
        return isValid;
    } //validatePortOptions
}
