/*
 * Holds the web-service security settings for one target: a shared port-level model plus a map
 * from operation name to per-operation models, with simple flags kept in the inherited property
 * storage. The has* queries check the port model first and then scan the operation map, and a
 * feature counts only when its config is present and that direction is not disabled. copyTo hands
 * the live models to a target and rebuilds this group from copies,
 * inheritPortSettingsForOperations pushes port settings into operations that lack them, and
 * writeConfiguration saves through SecurityIO. Static create* factories build default JAXB config
 * objects from one shared ObjectFactory.
 */
package oracle.jdeveloper.webservices.model.security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.bali.xml.share.TransactionToken;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.Configurable;
import oracle.jdeveloper.webservices.model.ExternalPropertyGroup;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.jaxb.ow.DecryptConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.EncryptConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.EncryptElementsConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.EncryptionMethodsConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.KeyConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.KeyStoreConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.jaxb.ow.PropertyConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SamlTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SignElementsConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SignatureConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SignatureMethodEnum;
import oracle.jdeveloper.webservices.model.jaxb.ow.SignatureMethodsConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SubjectConfirmationMethodConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SubjectConfirmationMethodsConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.TimestampConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.UsernameTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifySamlTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifySignatureConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifyUsernameTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifyX509TokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.X509TokenConfigType;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;

public class SecurityModel 
    extends ExternalPropertyGroup
    implements Configurable {

    
    /**
     * Keys into the inherited m_storage structure, read and written by the flag and
     * keystore-location accessors below.
     */
    public static final String SECURITY_ENABLED     = "SECURITY_ENABLED";
    public static final String DEFAULT_OC4J         = "DEFAULT_OC4J";
    public static final String KEYSTORE_OS_LOCATION = "KEYSTORE_OS_LOCATION";
    public static final String KEYSTORE_REQUIRED    = "KEYSTORE_REQUIRED";   

    /**
     * Created on the first getDefaultValidator call and then shared by every instance.
     */
    private static Validator s_validator;
    
    /**
     * One JAXB factory shared by all the static create* methods, so each call gets a fresh object
     * graph from it.
     */
    private static final ObjectFactory s_objFac = new ObjectFactory();
    
    /**
     * Port-wide settings, and the fallback that operations inherit from; may be null when built
     * from storage, in which case every has* query returns false without looking at operations.
     */
    PortSecurityModel m_portSecurityModel;
    /**
     * Maps an operation name (String) to its OperationSecurityModel, as the casts in the scanning
     * loops require; an empty map makes every *Operations query return false.
     */
    HashMap           m_operationsModels = new HashMap();
    
    
    public SecurityModel() {
        super();
               
        // Only this constructor starts with an empty port model; the storage-backed one leaves it
        // null until setPortSecurityModel is called.
        m_portSecurityModel = new PortSecurityModel();
        
    }
    
    public SecurityModel(HashStructure storage) {
        super(storage);
        
    }
    
    @Override
    protected Validator getDefaultValidator() {
        // Created lazily on the first call, so all instances share this one validator.
        if (s_validator == null) {
            s_validator = new SecurityModelValidator();
        }
        
        return s_validator;
    }
    
    public void setOsKeyStoreLocation(String location) {
        // Setting an explicit location drops the DEFAULT_OC4J entry, so the storage never carries
        // both the default marker and a custom path after this call.
        this.m_storage.remove(SecurityModel.DEFAULT_OC4J);
        this.m_storage.putString(SecurityModel.KEYSTORE_OS_LOCATION, location);
    }
    
    public String getOsKeyStoreLocation() {
        return m_storage.getString(SecurityModel.KEYSTORE_OS_LOCATION);
    }
    
    public void setSecurityEnabled(boolean enabled) {
        this.m_storage.putBoolean(SecurityModel.SECURITY_ENABLED, enabled);
    }
    
    public boolean isSecurityEnabled() {
        return this.m_storage.getBoolean(SecurityModel.SECURITY_ENABLED);
    }
    
    public boolean hasSaml() {
        // With no port model the answer is false even if some operation has SAML configured,
        // because this guard returns before the operation scan.
        if (m_portSecurityModel == null) return false;
        
        // Either direction counts: a SAML verifier on the inbound side or a SAML token on the
        // outbound side, each only while its own disabled flag is off.
        if ( (m_portSecurityModel.getVerifySAML() != null && !m_portSecurityModel.isInboundSamlAuthDisabled())
            || (m_portSecurityModel.getSamlToken() != null && !m_portSecurityModel.isOutboundSamlAuthDisabled()) ) {
            return true;
        }
        
        // Falls back to the operation map, so a port with no SAML still reports true when any
        // single operation uses it.
        if(hasSamlAuthOperations() == true ){ 
            return true;
        }
        
        return false;
    }
    
    public boolean hasIntegrity() {
        if (m_portSecurityModel == null) return false;
        
        // Signature verification covers inbound and signing covers outbound; either enabled one is
        // enough to report integrity.
        if ( (m_portSecurityModel.getVerifySignature() != null && !m_portSecurityModel.isValidateSignatureDisabled())
            || (m_portSecurityModel.getSignature() != null && !m_portSecurityModel.isSignDisabled()) ) {
            return true;
        }
        
        if(hasIntegrityOperations() == true ){ 
            return true;
        }
        
        return false;
    }
    
    public boolean hasConfidentiality() {
        if (m_portSecurityModel == null) return false;
        
        // Decryption details stand for inbound and encryption for outbound; the same
        // present-and-not-disabled rule applies as for the other features.
        if ( (m_portSecurityModel.getDecryptionDetails() != null && !m_portSecurityModel.isDecryptDisabled())
            || (m_portSecurityModel.getEncryption() != null && !m_portSecurityModel.isEncryptDisabled()) ) {
            return true;
        }
        
        if (hasConfidentialityOperations() == true ){ 
            return true;
        }
        
        return false;
    }
    
    public boolean hasConfidentialityOperations() {
        // Starts false and turns true on the first matching operation; the loop does not stop
        // early, so the result is simply whether any operation matches.
        boolean confidentialityOperations = false;
        Set operationsNames = m_operationsModels.keySet();
        Iterator operationsIterator = operationsNames.iterator();
        while (operationsIterator.hasNext())
        {
            String operationName = (String)operationsIterator.next();
            OperationSecurityModel opModel = (OperationSecurityModel)m_operationsModels.get(operationName);
            // An operation matches when it has decrypt details with decryption enabled, or
            // encryption with encryption enabled; a config that exists but is disabled does not
            // count.
            if( (opModel.getDecryptionDetails() !=null && !opModel.isDecryptDisabled()) 
                || (opModel.getEncryption() != null && !opModel.isEncryptDisabled()) ) {
                   confidentialityOperations = true;
            }
        }
        return confidentialityOperations;
    }
    
    public boolean hasIntegrityOperations() {
        boolean integrityOperations = false;
        Set operationsNames = m_operationsModels.keySet();
        Iterator operationsIterator = operationsNames.iterator();
        while (operationsIterator.hasNext())
        {
            String operationName = (String)operationsIterator.next();
            OperationSecurityModel opModel = (OperationSecurityModel)m_operationsModels.get(operationName);
            // Same present-and-enabled test as hasIntegrity applies at port level, here applied to
            // each operation's own signature settings.
            if( (opModel.getVerifySignature() !=null && !opModel.isValidateSignatureDisabled()) 
                || (opModel.getSignature() != null && !opModel.isSignDisabled()) ) {
                   integrityOperations = true;
            }
        }
        return integrityOperations;
    }
    
    public boolean hasTextAuthOperations() {
        boolean textAuthOperations = false;
        Set operationsNames = m_operationsModels.keySet();
        Iterator operationsIterator = operationsNames.iterator();
        while (operationsIterator.hasNext())
        {
            String operationName = (String)operationsIterator.next();
            OperationSecurityModel opModel = (OperationSecurityModel)m_operationsModels.get(operationName);
            // Username-token ("text") authentication counts in either direction: a verifier
            // inbound or a token outbound, each gated by its own disabled flag.
            if( (opModel.getVerifyUsernameToken() !=null && !opModel.isInboundTextAuthDisabled()) 
                || (opModel.getUsernameToken() != null && !opModel.isOutboundTextAuthDisabled()) ) {
                   textAuthOperations = true;
            }
        }
        return textAuthOperations;
    }
    
    public boolean hasSamlAuthOperations() {
        boolean samlAuthOperations = false;
        Set operationsNames = m_operationsModels.keySet();
        Iterator operationsIterator = operationsNames.iterator();
        while (operationsIterator.hasNext())
        {
            String operationName = (String)operationsIterator.next();
            OperationSecurityModel opModel = (OperationSecurityModel)m_operationsModels.get(operationName);
            // SAML matches when the operation verifies SAML inbound or sends a SAML token
            // outbound, whichever of the two is not disabled.
            if( (opModel.getVerifySAML() !=null && !opModel.isInboundSamlAuthDisabled()) 
                || (opModel.getSamlToken() != null && !opModel.isOutboundSamlAuthDisabled()) ) {
                   samlAuthOperations = true;
            }
        }
        return samlAuthOperations;
    }
    
    public boolean hasCertAuthOperations() {
        boolean certAuthOperations = false;
        Set operationsNames = m_operationsModels.keySet();
        Iterator operationsIterator = operationsNames.iterator();
        while (operationsIterator.hasNext())
        {
            String operationName = (String)operationsIterator.next();
            OperationSecurityModel opModel = (OperationSecurityModel)m_operationsModels.get(operationName);
            // Certificate authentication counts for X.509 verification inbound or an X.509 token
            // outbound, each only while enabled.
            if( (opModel.getVerifyX509Certificate() !=null && !opModel.isInboundCertAuthDisabled()) 
                || (opModel.getX509Token() != null && !opModel.isOutboundCertAuthDisabled()) ) {
                   certAuthOperations = true;
            }
        }
        return certAuthOperations;
    }
    
    public boolean hasCertAuth() {
        if (m_portSecurityModel == null) return false;
        
        // Port-level certificate check runs first; operations are scanned only when the port
        // itself has no enabled X.509 setting.
        if ( (m_portSecurityModel.getVerifyX509Certificate() != null && !m_portSecurityModel.isInboundCertAuthDisabled() )
            || (m_portSecurityModel.getX509Token() != null && !m_portSecurityModel.isOutboundCertAuthDisabled() ) ) {
            return true;
        }
        
        if(hasCertAuthOperations()){
            return true;
        }
        
        return false;
    }
    
    public boolean hasTextAuth() {
        if (m_portSecurityModel == null) return false;

        // Port username-token settings decide first; hasTextAuthOperations is consulted only if
        // neither direction is enabled here.
        if ( ( m_portSecurityModel.getVerifyUsernameToken() != null && !m_portSecurityModel.isInboundTextAuthDisabled() )
           || ( m_portSecurityModel.getUsernameToken() != null && !m_portSecurityModel.isOutboundTextAuthDisabled() ) ) {
            return true;
        }

        if(hasTextAuthOperations()){
            return true;
        }
        
        return false;
    }
    
    @Override
    public void writeConfiguration(List configFiles, List callbacks, TransactionToken txnToken) {
        // Only groups attached to a proxy or proxy port are saved; for any other target this
        // method writes nothing.
        if ((this.getAppliedTo() instanceof WebServiceProxy) ||
            (this.getAppliedTo() instanceof ProxyPort)) {
            
            SecurityIO io = new SecurityIO();
            // SecurityIO.save takes a list of groups, so this group is wrapped as a one-element
            // list and saved under the caller's transaction token.
            List groupsToProcess = new ArrayList();
            groupsToProcess.add(this);
            io.save(groupsToProcess, txnToken);
        }
    }
    
    @Override
    public void copyTo(ExternalPropertyGroup target) {
        
        SecurityModel t = (SecurityModel) target;
        // The target takes over the existing port model and operations map, so this group gets
        // fresh copies below, built from copied configs as load builds them, rather than keep
        // sharing them.
        t.m_portSecurityModel = this.m_portSecurityModel;
        t.m_operationsModels = this.m_operationsModels;
        m_operationsModels = new HashMap();
        
        // t.m_portSecurityModel is now this group's former port model, so the copy is rebuilt from
        // its security port; when it was null this group keeps a null port model too.
        if( t.m_portSecurityModel != null ) {
            m_portSecurityModel = new PortSecurityModel(
                PortSecurityModel.copySecurityPort(t.m_portSecurityModel.getSecurityPort()));
        }
        
        // Rebuilds each operation from a copy of the target's (formerly this group's) secure
        // operation, keyed by the same name. Example: a map {"op1": A} leaves the target with
        // {"op1": A} and this group with {"op1": copy of A}.
        Set operationsNames = t.m_operationsModels.keySet();
        Iterator operationsIterator = operationsNames.iterator();
        while (operationsIterator.hasNext() ) {
            String operationName = ( String )operationsIterator.next();
            OperationSecurityModel opModelToCopy = (OperationSecurityModel)t.m_operationsModels.get(operationName);
            OperationSecurityModel opModel = new OperationSecurityModel(
                OperationSecurityModel.copySecurityOperation(opModelToCopy.getSecureOperation()));
            m_operationsModels.put(operationName, opModel);
        }
        
        // Runs after the port model has been replaced, so each copied operation is given this
        // group's new port model rather than the one now owned by the target.
        Set opSet = this.m_operationsModels.keySet();
        Iterator opIter = opSet.iterator();
        while(opIter.hasNext()){
            String operationName = ( String )opIter.next();
            OperationSecurityModel opModel = (OperationSecurityModel)this.m_operationsModels.get(operationName);
            opModel.setDisabledConfigDetailsOnLoad(m_portSecurityModel);
        }
    }
    
    public boolean operationLevelSettingsDefined() {
        // True when any operation has any enabled feature, whatever the port level holds; only the
        // operation map is consulted.
        return this.hasTextAuthOperations() || this.hasCertAuthOperations() || this.hasSamlAuthOperations() ||
          this.hasConfidentialityOperations() || this.hasIntegrityOperations();
    }
    /**
     * The port model passed in may differ from this group's own m_portSecurityModel; it is the one
     * whose settings are copied.
     */
    public void inheritPortSettingsForOperations( PortSecurityModel forPort ) {
        HashMap opSecModels = this.getOperationSecurityModel();
        copyPortSettingsToOperations( opSecModels, forPort );
    }
    
    /**
     * Names come from the given map but each model is looked up in this group's own map; the two
     * are the same map when called from inheritPortSettingsForOperations.
     */
    private void copyPortSettingsToOperations( HashMap opSecModels, PortSecurityModel portSecurityModel ){
        Set opKeys = opSecModels.keySet();
        Iterator opKeysIterator = opKeys.iterator();
        while( opKeysIterator.hasNext() ){
            String operationName = (String)opKeysIterator.next();
            OperationSecurityModel opSecModel = this.getOperationSecurityModel( operationName );
            // Operations without operation-level security enabled are left untouched; the port
            // settings reach only operations that override the port.
            if( opSecModel.hasOperationLevelSecurityEnabled() ){
                // Each authentication kind is inherited only when the operation has neither
                // direction of it, so an operation with just a username token keeps that and gets
                // no port verifier added.
                if( opSecModel.getVerifyUsernameToken() == null && opSecModel.getUsernameToken() == null ){
                   copyPortTextAuthToOperation( portSecurityModel, opSecModel );
                }
                if( opSecModel.getVerifySAML() == null && opSecModel.getSamlToken() == null){
                   copyPortSamlAuthToOperation( portSecurityModel, opSecModel );
                }
                if( opSecModel.getVerifyX509Certificate() == null && opSecModel.getX509Token() == null ){
                   copyPortCertAuthToOperation( portSecurityModel, opSecModel );
                }
                // Encryption and signing are checked one direction at a time. Example: an
                // operation with a signature but no signature verifier gets only the port's
                // verifier copied in.
                if( opSecModel.getDecryptionDetails() == null ){
                  copyPortDecryptToOperation( portSecurityModel, opSecModel );
                }
                if( opSecModel.getEncryption() == null ){
                  copyPortEncryptToOperation( portSecurityModel, opSecModel );
                }
                if( opSecModel.getVerifySignature() == null ){
                  copyPortVerifySignatureToOperation( portSecurityModel, opSecModel );
                }
                if( opSecModel.getSignature() == null ){
                  copyPortSignatureToOperation( portSecurityModel, opSecModel );
                }
            }    
        }
    }
    
    /**
     * Outbound settings come from the port's outbound side; nothing is copied when the operation
     * disabled signing or the port has no signature.
     */
    private void copyPortSignatureToOperation( PortSecurityModel portSecurityModel, OperationSecurityModel opSecModel ){
        if( !opSecModel.isSignDisabled() && portSecurityModel.getSignature() != null ){
           opSecModel.setSignature( OperationSecurityModel.copySignatureDetails( portSecurityModel.getOutbound() ) );
        }
    }
    
    /**
     * Verification settings are copied from the port's inbound side, and only when the operation
     * has not disabled signature validation.
     */
    private void copyPortVerifySignatureToOperation( PortSecurityModel portSecurityModel, OperationSecurityModel opSecModel ){
        if( !opSecModel.isValidateSignatureDisabled() && portSecurityModel.getVerifySignature() != null ){
           opSecModel.setVerifySignature( OperationSecurityModel.copyVerifySignature( portSecurityModel.getInbound() ) );
        }
    }
    
    /**
     * Acts only while no operation in this group has integrity enabled; once one does, no port
     * signing or verification is copied by this method.
     */
    private void copyPortIntegrityOptionsToOperation( PortSecurityModel portSecurityModel, OperationSecurityModel opSecModel ){
        if( !this.hasIntegrityOperations() ) {
            if(!opSecModel.isSignDisabled() && portSecurityModel.getSignature() != null ){
               opSecModel.setSignature( OperationSecurityModel.copySignatureDetails( portSecurityModel.getOutbound() ) );
            }
            if(!opSecModel.isValidateSignatureDisabled() && portSecurityModel.getVerifySignature() != null){
               opSecModel.setVerifySignature(OperationSecurityModel.copyVerifySignature(portSecurityModel.getInbound()));
            }            
        }
    }
    
    /**
     * Decrypt details are copied from the port's inbound side unless the operation disabled
     * decryption or the port has none.
     */
    private void copyPortDecryptToOperation( PortSecurityModel portSecurityModel, OperationSecurityModel opSecModel){
        if(!opSecModel.isDecryptDisabled() && portSecurityModel.getDecryptionDetails() != null){
           opSecModel.setDecryptDetails( OperationSecurityModel.copyDecrypt( portSecurityModel.getInbound() ) );            
        }
    }
    
    /**
     * Encryption settings are copied from the port's outbound side unless the operation disabled
     * encryption or the port has none.
     */
    private void copyPortEncryptToOperation( PortSecurityModel portSecurityModel, OperationSecurityModel opSecModel){
        if(!opSecModel.isEncryptDisabled() && portSecurityModel.getEncryption() != null){
           opSecModel.setEncryption( OperationSecurityModel.copyEncryptDetails( portSecurityModel.getOutbound() ) );
        }
    }
    
    /**
     * Both steps require that no operation in this group has confidentiality enabled; encryption
     * is copied from the outbound side and decryption from the inbound side.
     */
    private void copyPortConfidentialityToOperation( PortSecurityModel portSecurityModel, OperationSecurityModel opSecModel ){
        // hasConfidentialityOperations is evaluated here and again before the decrypt step, after
        // the encryption may already have been set.
        if( !this.hasConfidentialityOperations() && !opSecModel.isEncryptDisabled() && portSecurityModel.getEncryption() != null){
           opSecModel.setEncryption( OperationSecurityModel.copyEncryptDetails( portSecurityModel.getOutbound() ) );
        }
        if( !this.hasConfidentialityOperations() && !opSecModel.isDecryptDisabled() && portSecurityModel.getDecryptionDetails() != null){
           opSecModel.setDecryptDetails( OperationSecurityModel.copyDecrypt( portSecurityModel.getInbound() ) );            
        }
    }
    
    /**
     * Inbound verifier and outbound token are handled independently, each skipped when that
     * direction is disabled on the operation or absent on the port.
     */
    private void copyPortTextAuthToOperation( PortSecurityModel portSecurityModel, OperationSecurityModel opSecModel ){
        if(!opSecModel.isInboundTextAuthDisabled() && portSecurityModel.getVerifyUsernameToken() != null){
           opSecModel.setVerifyUsernameToken( OperationSecurityModel.copyVerifyUsernameToken( portSecurityModel.getInbound() ) );
        }
        if(!opSecModel.isOutboundTextAuthDisabled() && portSecurityModel.getUsernameToken() != null){
           opSecModel.setUsernameToken( OperationSecurityModel.copyUsernameDetails( portSecurityModel.getOutbound() ) );
        }
    }
    
    /**
     * Same two-direction rule as text authentication, applied to SAML verification inbound and
     * SAML tokens outbound.
     */
    private void copyPortSamlAuthToOperation( PortSecurityModel portSecurityModel,OperationSecurityModel opSecModel ){
        if( !opSecModel.isInboundSamlAuthDisabled() && portSecurityModel.getVerifySAML() != null){
           opSecModel.setVerifySAML( OperationSecurityModel.copyVerifySamlToken( portSecurityModel.getInbound() ) );
        }
        if( !opSecModel.isOutboundSamlAuthDisabled() && portSecurityModel.getSamlToken() != null){
           opSecModel.setSamlToken( OperationSecurityModel.copySamlDetails( portSecurityModel.getOutbound() ) );
        }
    }
    
    /**
     * Same two-direction rule, applied to X.509 verification inbound and X.509 tokens outbound.
     */
    private void copyPortCertAuthToOperation( PortSecurityModel portSecurityModel, OperationSecurityModel opSecModel ){
        if( !opSecModel.isInboundCertAuthDisabled() && portSecurityModel.getVerifyX509Certificate() != null ){
           opSecModel.setVerifyX509Certificate( OperationSecurityModel.copyVerifyX509Token( portSecurityModel.getInbound() ) );
        }
        if( !opSecModel.isOutboundCertAuthDisabled() && portSecurityModel.getX509Token() != null ){
           opSecModel.setX509Token( OperationSecurityModel.copyX509Details( portSecurityModel.getOutbound() ) );
        }
    }
    
    /**
     * Applies all three authentication kinds without the none-configured checks that
     * copyPortSettingsToOperations makes first.
     */
    private void copyPortAuthToOperation( PortSecurityModel portSecurityModel, OperationSecurityModel opSecModel ){
        copyPortTextAuthToOperation( portSecurityModel, opSecModel );
        copyPortSamlAuthToOperation( portSecurityModel, opSecModel );
        copyPortCertAuthToOperation( portSecurityModel, opSecModel );            
    }
    public void setPortSecurityModel(PortSecurityModel portSecurityModel) {
        this.m_portSecurityModel = portSecurityModel;
    }

    public PortSecurityModel getPortSecurityModel() {
        return m_portSecurityModel;
    }
    
    /**
     * Replaces the whole map; later has* scans and per-name lookups use this map directly.
     */
    public void setOperationSecurityModel(HashMap operationsModels) {
        this.m_operationsModels = operationsModels;
    }

    /**
     * Returns the live map, so callers that add or remove entries change this group's operations.
     */
    public HashMap getOperationSecurityModel() {
        return m_operationsModels;
    }
    
    /**
     * Returns null both when the map is null and when no operation is stored under that name.
     */
    public OperationSecurityModel getOperationSecurityModel(String operationName) {
        OperationSecurityModel model = null;
        if(m_operationsModels != null){
            model = (OperationSecurityModel)m_operationsModels.get(operationName);
        }
        return model;
    }
    
    public void setOperationSecurityModel( String name, OperationSecurityModel opModel ){
        // A later put under an existing name replaces the earlier operation model.
        m_operationsModels.put(name,opModel);
    }
    
    public boolean isSecure() {
        // True if any of the five features is enabled at port level or, when a port model exists,
        // on any operation.
        return this.hasIntegrity() || this.hasConfidentiality() || this.hasCertAuth() || this.hasTextAuth() || this.hasSaml();
    }
    // creation methods    
    public static SignatureMethodsConfigType createSignatureMethodsConfig() {
        // Accepts three signature methods on the verifying side: DSA-SHA1, RSA-MD5 and RSA-SHA1.
        SignatureMethodsConfigType signatureMethodsConfig = null;
        signatureMethodsConfig = s_objFac.createSignatureMethodsConfigType();
        List<String> methods = signatureMethodsConfig.getSignatureMethod();
        methods.add(SignatureMethodEnum.DSA_SHA_1.value());
        methods.add(SignatureMethodEnum.RSA_MD_5.value());
        methods.add(SignatureMethodEnum.RSA_SHA_1.value());
        return signatureMethodsConfig;
    }
    
    /**
     * The default signed part is one element, the SOAP Body in the SOAP 1.1 envelope namespace.
     */
    public static  SignElementsConfigType createSignElementsConfigType() {
        SignElementsConfigType signElementsConfig = null;
        signElementsConfig = s_objFac.createSignElementsConfigType();
        List signElements = signElementsConfig.getTbsElement();
        SignElementsConfigType.TbsElement signElement = 
            s_objFac.createSignElementsConfigTypeTbsElement();
        signElement.setLocalPart("Body");
        signElement.setNameSpace("http://schemas.xmlsoap.org/soap/envelope/");
        signElements.add(signElement);
        return signElementsConfig;
    }
    
    public static  TimestampConfigType createTimestampConfig() {
        return s_objFac.createTimestampConfigType();
    }
    
    public static VerifySignatureConfigType  createVerifySignatureConfig() {
        // Built from fresh method, timestamp and Body-element objects, so two verify configs never
        // share lists.
        VerifySignatureConfigType verifySignatureConfig = null;
        verifySignatureConfig = s_objFac.createVerifySignatureConfigType();
        verifySignatureConfig.setSignatureMethods(createSignatureMethodsConfig());
        verifySignatureConfig.setVerifyTimestamp(createTimestampConfig());
        verifySignatureConfig.setTbsElements(createSignElementsConfigType());
        return verifySignatureConfig;
    }
    
    public static SignatureConfigType createSignatureConfig() {
        SignatureConfigType signatureConfig = null;
        signatureConfig = s_objFac.createSignatureConfigType();
        // Signs with RSA-SHA1, adds a timestamp and signs the SOAP Body by default.
        signatureConfig.setSignatureMethod(SignatureMethodEnum.RSA_SHA_1.value());
        signatureConfig.setAddTimestamp(createTimestampConfig());
        signatureConfig.setTbsElements(createSignElementsConfigType());
        return signatureConfig;
    }
    
    public static EncryptConfigType createEncryptConfig() {
        EncryptConfigType encryptConfig = null;
        encryptConfig = s_objFac.createEncryptConfigType();
        // Encrypts with the certificate taken from the request, uses 3DES, and encrypts the SOAP
        // Body.
        encryptConfig.setUseRequestCert(true);
        encryptConfig.setEncryptionMethod("3DES");
        encryptConfig.setTbeElements(createEncryptElementsConfigType());
        return encryptConfig;
    }
    
    public static EncryptElementsConfigType createEncryptElementsConfigType() {
        EncryptElementsConfigType encryptElementsConfig = null;
        encryptElementsConfig = s_objFac.createEncryptElementsConfigType();
        List encElements = encryptElementsConfig.getTbeElement();
        EncryptElementsConfigType.TbeElement encryptElement = 
            s_objFac.createEncryptElementsConfigTypeTbeElement();
        encryptElement.setLocalPart("Body");
        encryptElement.setNameSpace("http://schemas.xmlsoap.org/soap/envelope/");
        encElements.add(encryptElement);
        return encryptElementsConfig;
    }
    
    public static DecryptConfigType createDecryptConfig() {
        DecryptConfigType decryptConfig = null;
        // Accepts AES-128, AES-256 and 3DES on the decrypting side and expects the SOAP Body to be
        // encrypted.
        decryptConfig = s_objFac.createDecryptConfigType();
        decryptConfig.setEncryptionMethods(createEncryptionMethodsConfigType());
        decryptConfig.setTbeElements(createEncryptElementsConfigType());
        return decryptConfig;
    }
    
    public static KeyStoreConfigType createKeyStoreConfig() {
        KeyStoreConfigType keyStoreConfig = null;
        // Gives name, path and store password a blank value rather than leaving them unset.
        keyStoreConfig = s_objFac.createKeyStoreConfigType();
        keyStoreConfig.setName("");
        keyStoreConfig.setPath("");
        keyStoreConfig.setStorePass("");
        return keyStoreConfig;
    }
    
    public static KeyConfigType createKeyConfig() {
        KeyConfigType keyConfig = null;
        // Alias and key password likewise start blank.
        keyConfig = s_objFac.createKeyConfigType();
        keyConfig.setAlias("");
        keyConfig.setKeyPass("");
        return keyConfig;
    }
    
    public static EncryptionMethodsConfigType createEncryptionMethodsConfigType() {
        EncryptionMethodsConfigType cryptMethodsConfig = null;
        cryptMethodsConfig = s_objFac.createEncryptionMethodsConfigType();
        // The list order is AES-128, AES-256, then 3DES.
        List methods = cryptMethodsConfig.getEncryptionMethod();
        methods.add("AES-128");
        methods.add("AES-256");
        methods.add("3DES");
        return cryptMethodsConfig;
    }
    
    public static VerifyUsernameTokenConfigType createVerifyUsernameConfigType() {
        return s_objFac.createVerifyUsernameTokenConfigType();
    }
    
    public static VerifyX509TokenConfigType createVerifyX509ConfigType() {
        VerifyX509TokenConfigType x509Config = null;
        x509Config = s_objFac.createVerifyX509TokenConfigType();
        // Adds one property named mapping-attribute with value CN, the common-name field of an
        // X.509 subject name.
        PropertyConfigType x509Property = s_objFac.createPropertyConfigType();
        x509Property.setName("mapping-attribute");
        x509Property.setValue("CN");
        List x509PropertiesList = x509Config.getProperty();
        x509PropertiesList.add(x509Property);
        return x509Config;
    }
    
    public static X509TokenConfigType createX509ConfigType() {
        // The remaining factories return an empty object straight from the shared ObjectFactory
        // with no defaults filled in.
        return s_objFac.createX509TokenConfigType();
    }
    
    public static VerifySamlTokenConfigType createVerifySamlConfigType() {
        return s_objFac.createVerifySamlTokenConfigType();
    }
    
    public static SamlTokenConfigType createSamlConfigType() {
        return s_objFac.createSamlTokenConfigType();
    }
    
    public static SubjectConfirmationMethodsConfigType createSubjectConfirmationMethods(){
        return s_objFac.createSubjectConfirmationMethodsConfigType();
    }
    
    public static SubjectConfirmationMethodConfigType createSubjectConfirmationMethod() {
        return s_objFac.createSubjectConfirmationMethodConfigType();
    }
    
    public static UsernameTokenConfigType createUsernameTokenType(){
        return s_objFac.createUsernameTokenConfigType();
    }
}
