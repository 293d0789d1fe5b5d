/*
 * Holds one operation's web-service security settings as a tree of JAXB configuration objects: an
 * inbound section for checks on incoming messages and an outbound section for what is added to
 * outgoing ones. m_in and m_out point at the same section objects that hang off
 * m_operationSecurityConfig, so the section setters change the tree that getSecureOperation
 * returns. Each setter also removes its matching marker from the inherited m_storage, which the
 * default constructor seeds and the isNew* methods read. The static copy helpers build new trees
 * field by field through the shared ObjectFactory. setDisabledConfigDetailsOnLoad fills missing
 * sections with copies of a port model's sections and flags them disabled, and
 * removeDisabledConfigDetails later strips every section whose flag is still set.
 */
package oracle.jdeveloper.webservices.model.security;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.ide.Ide;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.jaxb.ow.DecryptConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.EncryptConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.EncryptElementsConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.EncryptionMethodsConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.InboundConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.KeyConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.KeytransportMethodsConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.OutboundConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SamlTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SecurityOperationConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SignElementsConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SignatureConfigType;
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

/**
 * This model contains the details regarding the security
 * configuration for an operation.
 *
 *
 * Note: An Inbound config corresponds to a Server configuration. So with inbound
 * there is a verifyUsernameToken as when the service is an end point , to
 * authenticate it would verify the username token that is incoming in the
 * request from the client. However an outbound corresponds to the client
 * configuration. So configuration for username would be the tokens that would
 * be added at the client side to authenticate the Sender as when the service
 * acts as a client and send data to endpoint. This is the key differentiator
 * between them.
 *
 */
public class OperationSecurityModel extends PropertyGroup {
    /**
     * Builds an empty operation config with empty inbound and outbound sections, then seeds the
     * storage markers. As a result isNewAuthDetails starts true, with USERNAME as the stored
     * method, and the username, SAML, X509, signature, timestamp, encrypt and decrypt markers
     * start as true.
     */
    public OperationSecurityModel() {
        populateDefaultValues();
        populateDefaultAuthValues();
        populateDefaultConfidentialityValues();
        populateDefaultIntegrityValues();
    }
    
    /**
     * Wraps an existing config and keeps its inbound and outbound sections as the live m_in and
     * m_out. Unlike the default constructor it writes no storage markers. With a null argument all
     * three references stay null, so every section getter returns null and every section setter
     * does nothing.
     */
    public OperationSecurityModel(SecurityOperationConfigType secureOp){
            if(secureOp !=null){
                m_operationSecurityConfig = secureOp;
                m_in = secureOp.getInbound();
                m_out = secureOp.getOutbound();
            }
    }
    
    
    // The sub model corresponding to the validator for a operation level 
    // security configuration model.
     @Override
     protected Validator getDefaultValidator() {
         // Creates one validator on the first call and returns that same instance to every model
         // afterwards.
         if (s_validator == null) {
             s_validator = new OperationSecurityModelValidator();
         }
         return s_validator;
     }
     
     public void copyTo(OperationSecurityModel target) {
         
     }
     
     /**
      * Builds a new config tree in which only the sections present in the source are copied. An
      * absent inbound or outbound stays unset in the copy rather than becoming an empty element.
      * The source must be non-null because it is dereferenced directly.
      */
     public static SecurityOperationConfigType copySecurityOperation(SecurityOperationConfigType securityOperation){
         SecurityOperationConfigType copySecurityOperation = s_facOW.createSecurityOperationConfigType();
         
         if(securityOperation.getInbound() !=null){
             InboundConfigType inboundConfig = copyInbound(securityOperation.getInbound());
             copySecurityOperation.setInbound(inboundConfig);
         }
         
         if(securityOperation.getOutbound() !=null){
             OutboundConfigType outboundConfig = copyOutbound(securityOperation.getOutbound());
             copySecurityOperation.setOutbound(outboundConfig);
         }
         
         return copySecurityOperation;
         
     }
     
    /**
     * Copies each of the five inbound sections only when the source has it, so an inbound with
     * just a decrypt section yields a copy with just a decrypt section. The per-section helpers
     * take the whole inbound object and check for the section again themselves.
     */
    public static InboundConfigType copyInbound(InboundConfigType inbound) {
        InboundConfigType copyInbound = s_facOW.createInboundConfigType();
        
        if(inbound.getVerifyUsernameToken() != null){
                VerifyUsernameTokenConfigType copyVerifyUser = copyVerifyUsernameToken(inbound);
                copyInbound.setVerifyUsernameToken(copyVerifyUser);

        }                
                

        if(inbound.getVerifyX509Token() !=null){
            
                VerifyX509TokenConfigType copyVerifyX509 = copyVerifyX509Token(inbound);
                copyInbound.setVerifyX509Token(copyVerifyX509);

        }

        if(inbound.getVerifySamlToken()!=null){
            
                VerifySamlTokenConfigType copySaml = copyVerifySamlToken(inbound);
                copyInbound.setVerifySamlToken(copySaml);

        }
        
        if(inbound.getVerifySignature()!=null){
            
                VerifySignatureConfigType copyVerifySig = copyVerifySignature(inbound);
                copyInbound.setVerifySignature(copyVerifySig);

        } 
        
        if(inbound.getDecrypt()!=null){

                DecryptConfigType copyDecrypt = copyDecrypt(inbound);
                copyInbound.setDecrypt(copyDecrypt);

        }

        return copyInbound;           
    }

    /**
     * Returns null when the inbound has no decrypt section, which lets
     * setDisabledConfigDetailsOnLoad pass the result straight to a setter. Otherwise it returns a
     * new decrypt element whose method lists and element list are copied only where the source has
     * them.
     */
    public static DecryptConfigType copyDecrypt(InboundConfigType inbound) {
        
        if(inbound.getDecrypt()!= null){
            
                // A fresh element keeps the copy independent of the source at this level, so later
                // edits to its sub-lists do not reach the port or the source config.
                DecryptConfigType copyDecrypt = s_facOW.createDecryptConfigType();
                
                if(inbound.getDecrypt().getEncryptionMethods()!=null){
                    
                        EncryptionMethodsConfigType copyEncryptionMethods = copyEncryptionMethodsType(inbound.getDecrypt().
                                                                                                    getEncryptionMethods());
                        copyDecrypt.setEncryptionMethods(copyEncryptionMethods);
                }
                
                if(inbound.getDecrypt().getKeytransportMethods()!= null){
                    
                        KeytransportMethodsConfigType copyKeyTransportMethodsConfig = copyKeytransportMethodsConfigType(inbound.getDecrypt().
                                                                                                                   getKeytransportMethods());
                        
                        copyDecrypt.setKeytransportMethods(copyKeyTransportMethodsConfig);
                    
                }
                
                if(inbound.getDecrypt().getTbeElements() !=null){
                    
                    EncryptElementsConfigType copyEncryptElements = copyEncryptElementsConfigType(inbound.getDecrypt().getTbeElements());
                    copyDecrypt.setTbeElements(copyEncryptElements);
                    
                }
                
                return copyDecrypt;                
        }
        
        return null;
        
    }

    /**
     * Same pattern as copyDecrypt: null when the section is absent, otherwise a new element with
     * signature methods, timestamp rules and to-be-signed elements copied only when present.
     */
    public static VerifySignatureConfigType copyVerifySignature(InboundConfigType inbound) {
        
        if(inbound.getVerifySignature()!=null){
            
                VerifySignatureConfigType copyVerifySig = s_facOW.createVerifySignatureConfigType();
                
                if(inbound.getVerifySignature().getSignatureMethods()!=null){
                        SignatureMethodsConfigType copySigMethods = copySignatureMethodsType(inbound.getVerifySignature().getSignatureMethods());
                        copyVerifySig.setSignatureMethods(copySigMethods);                    
                }
                
                if(inbound.getVerifySignature().getVerifyTimestamp()!=null){
                        TimestampConfigType copyTimeStamp = copyTimeStampConfigType(inbound.getVerifySignature().getVerifyTimestamp());
                        copyVerifySig.setVerifyTimestamp(copyTimeStamp);
                }
                
                if(inbound.getVerifySignature().getTbsElements() !=null){
                        SignElementsConfigType copySignElements = copySignElementsConfigType(inbound.getVerifySignature().getTbsElements());
                        copyVerifySig.setTbsElements(copySignElements);
                }

                return copyVerifySig;
        }
        
        return null;
    }

    /**
     * Copies the accepted subject confirmation methods entry by entry and drops null entries, so a
     * source list [a, null, b] becomes [a, b]. The copy always carries a subject confirmation
     * methods element, empty when the source list is empty. The source's subject confirmation
     * methods element must be non-null because its list is read directly.
     */
    public static VerifySamlTokenConfigType copyVerifySamlToken(InboundConfigType inbound) {

        if(inbound.getVerifySamlToken()!=null){
                VerifySamlTokenConfigType copySaml = s_facOW.createVerifySamlTokenConfigType(); 
                // The container is built through SecurityModel rather than the local factory, and
                // it starts with its own empty list that the loop below fills.
                SubjectConfirmationMethodsConfigType copySubjConfMethods = SecurityModel.createSubjectConfirmationMethods();
                SubjectConfirmationMethodsConfigType subjConfMethods = inbound.getVerifySamlToken().getSubjectConfirmationMethods();
                List subjConfMethodsList = subjConfMethods.getConfirmationMethod();
                List copySubjConfMethodsList = copySubjConfMethods.getConfirmationMethod();
                if(subjConfMethodsList != null){
                    for(int i=0;i<subjConfMethodsList.size();i++){
                        String m = (String)subjConfMethodsList.get(i);
                        if(m!=null){
                            copySubjConfMethodsList.add(m);
                        }
                    }
                }
                copySaml.setSubjectConfirmationMethods(copySubjConfMethods);
                return copySaml;
        }
        return null;
    }

    /**
     * Copies only the property list. addAll copies references, so the copied list holds the same
     * property objects as the source, while the list itself is new.
     */
    public static VerifyX509TokenConfigType copyVerifyX509Token(InboundConfigType inbound) {
        
        if(inbound.getVerifyX509Token() != null){
                VerifyX509TokenConfigType copyVerifyX509 = s_facOW.createVerifyX509TokenConfigType();
                List propertyList = inbound.getVerifyX509Token().getProperty();
                List copyPropertyList = copyVerifyX509.getProperty();
                copyPropertyList.addAll(propertyList);
        
                return copyVerifyX509;
        }
        
        
        return null;
        
    }

    /**
     * Copies the nonce, created and password-type requirements as they are, including any unset
     * values, and builds a new element so that the source is not shared.
     */
    public static VerifyUsernameTokenConfigType copyVerifyUsernameToken(InboundConfigType inbound) {
        
        if(inbound.getVerifyUsernameToken()!=null){
        
            VerifyUsernameTokenConfigType copyVerifyUser = s_facOW.createVerifyUsernameTokenConfigType();
            copyVerifyUser.setRequireNonce(inbound.getVerifyUsernameToken().isRequireNonce());
            copyVerifyUser.setRequireCreated(inbound.getVerifyUsernameToken().isRequireCreated());                
            copyVerifyUser.setPasswordType(inbound.getVerifyUsernameToken().getPasswordType());
                
            return copyVerifyUser;
        }
        
        
        return null;
    }


    /**
     * Outbound counterpart of copyInbound. Username, X509 and SAML tokens, encryption and
     * signature are each copied only when present, through helpers that take the whole outbound
     * object.
     */
    public static OutboundConfigType copyOutbound(OutboundConfigType outbound) {
        OutboundConfigType copyOutbound = s_facOW.createOutboundConfigType();

        if(outbound.getUsernameToken()!=null){
            
            UsernameTokenConfigType copyUsernameToken = copyUsernameDetails(outbound);
            copyOutbound.setUsernameToken(copyUsernameToken);
            
        }

        if(outbound.getX509Token()!=null){
            
            X509TokenConfigType copyX509 = copyX509Details(outbound);
            copyOutbound.setX509Token(copyX509);            
        }


        if (outbound.getSamlToken() != null) {
            
            SamlTokenConfigType copySamlToken = copySamlDetails(outbound);
            copyOutbound.setSamlToken(copySamlToken);
            
                         
        }
        
        if(outbound.getEncrypt()!=null){
            
                EncryptConfigType copyEncryptConfig = copyEncryptDetails(outbound);
                copyOutbound.setEncrypt(copyEncryptConfig);
            
        }
        
        if(outbound.getSignature()!=null){
            
            SignatureConfigType copySignatureConfig = copySignatureDetails(outbound);
            copyOutbound.setSignature(copySignatureConfig);
        }
        
        return copyOutbound;
    }

    /**
     * The signature method is copied even when it is null. The added timestamp and the
     * to-be-signed elements are rebuilt only when the source has them, so an absent timestamp
     * stays absent in the copy.
     */
    public static SignatureConfigType copySignatureDetails(OutboundConfigType outbound) {
        
        if(outbound.getSignature() !=null){
            
                SignatureConfigType copySignatureConfig = s_facOW.createSignatureConfigType();
                
                copySignatureConfig.setSignatureMethod(outbound.getSignature().getSignatureMethod());
                
                if(outbound.getSignature().getAddTimestamp() !=null){
                    
                        TimestampConfigType timestampConfig = copyTimeStampConfigType(outbound.getSignature().getAddTimestamp());
                        copySignatureConfig.setAddTimestamp(timestampConfig);
                        
                }
                
                if(outbound.getSignature().getTbsElements()!=null){
                    
                        SignElementsConfigType signElementsConfig = copySignElementsConfigType(outbound.getSignature().getTbsElements());
                        copySignatureConfig.setTbsElements(signElementsConfig);
                    
                }

                return copySignatureConfig;
        }
        
        return null;
    }

    /**
     * Copies the encryption and key-transport method values directly, and rebuilds the recipient
     * key and the to-be-encrypted elements when present. For example, a source with useRequestCert
     * TRUE yields a copy with TRUE, while FALSE or unset leaves the copy's flag unset.
     */
    public static EncryptConfigType copyEncryptDetails(OutboundConfigType outbound) {
        
        if(outbound.getEncrypt()!= null){
            
                EncryptConfigType copyEncryptConfig = s_facOW.createEncryptConfigType();
                
                copyEncryptConfig.setEncryptionMethod(outbound.getEncrypt().getEncryptionMethod());
                copyEncryptConfig.setKeytransportMethod(outbound.getEncrypt().getKeytransportMethod());
                
                // The null check comes before unboxing the Boolean, since unboxing a null would
                // throw a NullPointerException.
                if(outbound.getEncrypt().isUseRequestCert()!=null && outbound.getEncrypt().isUseRequestCert()){
                        copyEncryptConfig.setUseRequestCert(true);
                }
                
                if(outbound.getEncrypt().getRecipientKey()!=null){
                        KeyConfigType recipientKeyConfig = copyRecipientKeyConfigType(outbound.getEncrypt().getRecipientKey());
                        copyEncryptConfig.setRecipientKey(recipientKeyConfig);
                }
                
                if(outbound.getEncrypt().getTbeElements() !=null){
                        EncryptElementsConfigType encryptElementsConfig = 
                                    copyEncryptElementsConfigType(outbound.getEncrypt().getTbeElements());
                        
                        copyEncryptConfig.setTbeElements(encryptElementsConfig);
                }
                
                return copyEncryptConfig;                
        }
        
        
        return null;
    }

    /**
     * Copies the token name and issuer name. The new subject confirmation method element is
     * attached only when the source has one, and otherwise it is dropped, leaving that element
     * unset in the copy.
     */
    public static SamlTokenConfigType copySamlDetails(OutboundConfigType outbound) {
        
        if(outbound.getSamlToken()!=null){
            
                SamlTokenConfigType copySamlToken = s_facOW.createSamlTokenConfigType();
                SubjectConfirmationMethodConfigType copySubjConfMethod = SecurityModel.createSubjectConfirmationMethod();
                SamlTokenConfigType samlToken = outbound.getSamlToken();
                SubjectConfirmationMethodConfigType subjConfMethod = samlToken.getSubjectConfirmationMethod();
                
                
                copySamlToken.setName(samlToken.getName());
                copySamlToken.setIssuerName(samlToken.getIssuerName());
                
                if(subjConfMethod!=null){
                        copySubjConfMethod.setConfirmationMethod(subjConfMethod.getConfirmationMethod());
                        copySamlToken.setSubjectConfirmationMethod(copySubjConfMethod);
                }
            
            return copySamlToken;  
        }
        
        
        return null;
    }

    /**
     * Only the callback handler name is carried over into the new X509 token element.
     */
    public static X509TokenConfigType copyX509Details(OutboundConfigType outbound) {
        
        if(outbound.getX509Token()!=null){
            
            X509TokenConfigType copyX509 = s_facOW.createX509TokenConfigType();
            copyX509.setCbhandlerName(outbound.getX509Token().getCbhandlerName());
            return copyX509;
        }
        
        
        return null;
    }

    /**
     * The disabled flags mark sections that setDisabledConfigDetailsOnLoad borrowed from the port
     * level. In this class removeDisabledConfigDetails reads the inbound auth, sign,
     * validate-signature, encrypt and decrypt flags, while the three outbound auth flags are only
     * read and written through their own accessors.
     */
    public boolean isOutboundTextAuthDisabled() {
        return m_outTextAuthDisabled;
    }


    public boolean isOutboundCertAuthDisabled() {
        return m_outCertAuthDisabled;
    }


    public boolean isOutboundSamlAuthDisabled() {
        return m_outSamlAuthDisabled;
    }

    public boolean isEncryptDisabled() {
        return m_encryptDisabled;
    }
    
    /**
     * Pairs with the inbound verify-signature section, while isSignDisabled pairs with the
     * outbound signature section.
     */
    public boolean isValidateSignatureDisabled(){
        return m_validateSignatureDisabled;
    }

    public void setDisableOutboundTextAuth(boolean status){
        m_outTextAuthDisabled = status;
    }

    public void setDisableOutboundSamlAuth(boolean status) {
        m_outSamlAuthDisabled = status;
    }

    public void setDisableOutboundCertAuth(boolean status) {
        m_outCertAuthDisabled = status;
    }

    public void setDisableEncrypt(boolean status) {
        m_encryptDisabled = status;
    }
    
    public void setDisableValidateSignature(boolean status){
        m_validateSignatureDisabled = status;
    }
    
    public boolean isInboundTextAuthDisabled() {
        return m_inTextAuthDisabled;
    }


    public boolean isInboundCertAuthDisabled() {
        return m_inCertAuthDisabled;
    }


    public boolean isInboundSamlAuthDisabled() {
        return m_inSamlAuthDisabled;
    }

    public boolean isDecryptDisabled() {
        return m_decryptDisabled;
    }
    
    public boolean isSignDisabled(){
        return m_signDisabled;
    }

    public void setDisableInboundTextAuth(boolean status){
        m_inTextAuthDisabled = status;
    }

    public void setDisableInboundSamlAuth(boolean status) {
        m_inSamlAuthDisabled = status;
    }

    public void setDisableInboundCertAuth(boolean status) {
        m_inCertAuthDisabled = status;
    }

    public void setDisableDecrypt(boolean status) {
        m_decryptDisabled = status;
    }
    
    public void setDisableSignature(boolean status){
        m_signDisabled = status;
    }
    
    /**
     * Returns the live outbound section rather than a copy, so changes made to it show up in
     * getSecureOperation's tree whenever it is attached there.
     */
    public OutboundConfigType getOutbound() {
        return m_out;
    }

    public InboundConfigType getInbound() {
        return m_in;
    }
    
    /**
     * Copies all six username token fields, including the password value exactly as stored, into a
     * new element. Returns null when the outbound has no username token.
     */
    public static UsernameTokenConfigType copyUsernameDetails(OutboundConfigType outbound) {
        if(outbound.getUsernameToken() !=null){
            UsernameTokenConfigType copyUsernameToken = s_facOW.createUsernameTokenConfigType();
            copyUsernameToken.setAddCreated(outbound.getUsernameToken().isAddCreated());
            copyUsernameToken.setAddNonce(outbound.getUsernameToken().isAddNonce());
            copyUsernameToken.setCbhandlerName(outbound.getUsernameToken().getCbhandlerName());
            copyUsernameToken.setName(outbound.getUsernameToken().getName());
            copyUsernameToken.setPassword(outbound.getUsernameToken().getPassword());
            copyUsernameToken.setPasswordType(outbound.getUsernameToken().getPasswordType());

            return copyUsernameToken;
        }
        
        return null;
    }
    
    /**
     * Only the alias and key password are carried into the new key element. The argument must be
     * non-null.
     */
    static oracle.jdeveloper.webservices.model.jaxb.ow.KeyConfigType copyRecipientKeyConfigType(oracle.jdeveloper.webservices.model.jaxb.ow.KeyConfigType recipientKeyConfig) {
        
        oracle.jdeveloper.webservices.model.jaxb.ow.KeyConfigType copy = s_facOW.createKeyConfigType();
        copy.setAlias(recipientKeyConfig.getAlias());
        copy.setKeyPass(recipientKeyConfig.getKeyPass());
        return copy;
    }
    
    /**
     * The new container gets its own list, but addAll shares the entries with the source list.
     */
    static SignatureMethodsConfigType copySignatureMethodsType(SignatureMethodsConfigType signatureMethods) {
        SignatureMethodsConfigType copy = s_facOW.createSignatureMethodsConfigType();
        List signatureMethodsList = signatureMethods.getSignatureMethod();
        List copySignatureMethodsList = copy.getSignatureMethod();
        copySignatureMethodsList.addAll(signatureMethodsList);
        return copy;
    }
    
    /**
     * Copies entry by entry and keeps null entries, unlike the SAML helper. Every entry must be a
     * String, or the cast throws a ClassCastException.
     */
    static KeytransportMethodsConfigType copyKeytransportMethodsConfigType(KeytransportMethodsConfigType keyTransportMethods) {
        KeytransportMethodsConfigType copy = s_facOW.createKeytransportMethodsConfigType();
        List copyKeyTransportMethodsList = copy.getKeytransportMethod();
        List keyTransportMethodsList = keyTransportMethods.getKeytransportMethod();
        for(int i=0; i < keyTransportMethodsList.size(); i++) {
            String keyTransportMethod = (String)keyTransportMethodsList.get(i);
            copyKeyTransportMethodsList.add(keyTransportMethod);
        }
        return copy;
    }
    
    static EncryptionMethodsConfigType copyEncryptionMethodsType(EncryptionMethodsConfigType encryptionMethods) {
        EncryptionMethodsConfigType copy = s_facOW.createEncryptionMethodsConfigType();
        List encryptionMethodsList = encryptionMethods.getEncryptionMethod();
        List copyEncryptionMethodsList = copy.getEncryptionMethod();
        copyEncryptionMethodsList.addAll(encryptionMethodsList);
        return copy;             
    }
    
     /**
      * The created flag and the expiry value are copied as they are.
      */
     static TimestampConfigType copyTimeStampConfigType(TimestampConfigType timestampConfig) {
        TimestampConfigType copy = s_facOW.createTimestampConfigType();
        copy.setCreated(timestampConfig.isCreated());
        copy.setExpiry(timestampConfig.getExpiry());
        return copy;
    }
     
    /**
     * Each non-null element is rebuilt with its local part and namespace, so the copy shares no
     * element objects with the source. Null entries are skipped, and the element created for them
     * is discarded.
     */
    static SignElementsConfigType copySignElementsConfigType(SignElementsConfigType signElementsConfig) {
        SignElementsConfigType copy = s_facOW.createSignElementsConfigType();
        List copySignElementsList = copy.getTbsElement();
        List signElementsList = signElementsConfig.getTbsElement();
        for(int i=0; i < signElementsList.size(); i++) {
            SignElementsConfigType.TbsElement copyElt = s_facOW.createSignElementsConfigTypeTbsElement();
            SignElementsConfigType.TbsElement elt = (SignElementsConfigType.TbsElement)signElementsList.get(i);
            if(elt != null) {
                copyElt.setLocalPart(elt.getLocalPart());
                copyElt.setNameSpace(elt.getNameSpace());
                copySignElementsList.add(copyElt);
            }
        }
        return copy;
    }
    
    /**
     * Same as the signed-element copy, plus the mode of each element. A list of three entries with
     * one null yields two copied elements.
     */
    static EncryptElementsConfigType copyEncryptElementsConfigType(EncryptElementsConfigType encryptElementsConfig) {
        EncryptElementsConfigType copy = s_facOW.createEncryptElementsConfigType();
        List copyEncryptElementsList = copy.getTbeElement();
        List encryptElementsList = encryptElementsConfig.getTbeElement();
        for(int i=0; i < encryptElementsList.size(); i++) {
            EncryptElementsConfigType.TbeElement copyElt = s_facOW.createEncryptElementsConfigTypeTbeElement();
            EncryptElementsConfigType.TbeElement elt = (EncryptElementsConfigType.TbeElement)encryptElementsList.get(i);
            if(elt != null) {
                copyElt.setLocalPart(elt.getLocalPart());
                copyElt.setNameSpace(elt.getNameSpace());
                copyElt.setMode(elt.getMode());
                copyEncryptElementsList.add(copyElt);
            }
        }
        return copy;
    }
    
    /**
     * Replaces the config but overwrites m_in and m_out only when the new config has those
     * sections. Otherwise they keep pointing at the earlier objects; for example, a config without
     * an outbound leaves the previous m_out in place. The argument must be non-null.
     */
    public void setSecureOperation(SecurityOperationConfigType secOp){
        m_operationSecurityConfig =secOp;
        if(secOp.getInbound() !=null){
            m_in = secOp.getInbound();
        }
        
        if(secOp.getOutbound() !=null){
            m_out = secOp.getOutbound();
        }
    }
    
    public SecurityOperationConfigType getSecureOperation(){
        return m_operationSecurityConfig;
    }

    /**
     * Keeps m_in and the config's inbound the same object, so later section setters change the
     * config too. A null argument clears the inbound and turns every inbound setter into a no-op.
     */
    public void setInboundConfiguration(InboundConfigType in) {
        m_in = in;
        if (m_operationSecurityConfig != null) {
            m_operationSecurityConfig.setInbound(m_in);
        }
    }
    
    /**
     * Null either when there is no inbound section or when the inbound has no username check;
     * callers cannot tell which.
     */
    public VerifyUsernameTokenConfigType getVerifyUsernameToken(){
        VerifyUsernameTokenConfigType verifyUsernameTokenConfig = null;
        if(m_in != null){
            verifyUsernameTokenConfig = m_in.getVerifyUsernameToken();
        }
        return verifyUsernameTokenConfig;
    }

    /**
     * Drops the AUTH_METHOD and AUTH_USERNAME markers, so isNewAuthDetails turns false, and then
     * stores the section. A null argument removes the section. Nothing happens, including in
     * storage, when there is no inbound section.
     */
    public void setVerifyUsernameToken(VerifyUsernameTokenConfigType usernameToken){
        if(m_in != null){
            m_storage.remove(AUTH_METHOD);
            m_storage.remove(AUTH_USERNAME);
            m_in.setVerifyUsernameToken(usernameToken);
        }
    }
    
    public VerifyX509TokenConfigType getVerifyX509Certificate(){
        VerifyX509TokenConfigType x509Type =null;
        if(m_in!=null){
            x509Type = m_in.getVerifyX509Token();
        }
        return x509Type;
    }
    
    /**
     * Same marker handling as the username setter, but it clears the X509 marker instead of the
     * username one.
     */
    public void setVerifyX509Certificate(VerifyX509TokenConfigType x509Token){
        if(m_in != null){
            m_storage.remove(AUTH_METHOD);
            m_storage.remove(AUTH_X509);
            m_in.setVerifyX509Token(x509Token);
        }
    }
    
    public VerifySignatureConfigType getVerifySignature(){
        VerifySignatureConfigType vscType = null;
        if(m_in !=null){
            vscType =m_in.getVerifySignature();
        }
        return vscType;
    }
    
    /**
     * Clears AUTH_METHOD and the SAML marker before it stores the SAML check, or removes it when
     * given null.
     */
    public void setVerifySAML(VerifySamlTokenConfigType samlToken){
        if(m_in != null){
            m_storage.remove(AUTH_METHOD);
            m_storage.remove(AUTH_SAML);
            m_in.setVerifySamlToken(samlToken);
        }
    }
    
    public VerifySamlTokenConfigType getVerifySAML(){
        VerifySamlTokenConfigType samlType = null;
        if(m_in != null){
            samlType = m_in.getVerifySamlToken();
        }
        
        return samlType;
    }
    
    
    /**
     * Clears only the VERIFY_SIGNATURE marker, and leaves VERIFY_TIMESTAMP in storage.
     */
    public void setVerifySignature(VerifySignatureConfigType signatureConfig){
        if (m_in != null) {
            m_storage.remove(VERIFY_SIGNATURE);
            m_in.setVerifySignature(signatureConfig);
        }        
    }
    
    public DecryptConfigType getDecryptionDetails(){
        DecryptConfigType dcType =null;
        if(m_in!= null){
            dcType= m_in.getDecrypt();
        }
        
        return dcType;
    }
    
    /**
     * Clears the DECRYPT marker and then stores or removes the decrypt section. Nothing happens
     * without an inbound section.
     */
    public void setDecryptDetails(DecryptConfigType decrypt){
        if(m_in!= null){
            m_storage.remove(DECRYPT);
            m_in.setDecrypt(decrypt);
        }
        
    }
    
    /**
     * Outbound counterpart of setInboundConfiguration: m_out and the config's outbound stay one
     * object, and null disables the outbound setters.
     */
    public void setOutboundConfiguration(OutboundConfigType out) {
        m_out = out;
        if (m_operationSecurityConfig != null) {
            m_operationSecurityConfig.setOutbound(m_out);
        }
    }
    
    public SignatureConfigType getSignature(){
        SignatureConfigType scType=null;
        
        if(m_out !=null){
            scType= m_out.getSignature();
        }
        
        return scType;
    }
    
    /**
     * Clears ADD_SIGNATURE, while ADD_TIMESTAMP stays in storage.
     */
    public void setSignature(SignatureConfigType signature){

        if(m_out != null){
            m_storage.remove(ADD_SIGNATURE);
            m_out.setSignature(signature);
        }
    }
    
    public EncryptConfigType getEncryption(){
        EncryptConfigType ecType=null;
        if(m_out !=null){
            ecType = m_out.getEncrypt();
        }
        
        return ecType;
    }
    
    /**
     * Clears the ENCRYPT marker and then stores or removes the encryption section.
     */
    public void setEncryption(EncryptConfigType encrypt){
        if(m_out !=null){
            m_storage.remove(ENCRYPT);
            m_out.setEncrypt(encrypt);
        }
    }
    
    public UsernameTokenConfigType getUsernameToken(){
        UsernameTokenConfigType utcType=null;
        if(m_out !=null){
            utcType= m_out.getUsernameToken();
        }
        
        return utcType;
    }
    
    /**
     * Uses the same storage keys as the inbound username setter, so setting either direction
     * clears the shared auth markers for both.
     */
    public void setUsernameToken(UsernameTokenConfigType usernameToken){
        if(m_out !=null){
            m_storage.remove(AUTH_METHOD);
            m_storage.remove(AUTH_USERNAME);
            m_out.setUsernameToken(usernameToken);
        }
    }
    
     /**
      * Clears AUTH_METHOD and AUTH_SAML, as setVerifySAML does for the inbound side.
      */
     public void setSamlToken(SamlTokenConfigType samlToken){
         if(m_out !=null){
            m_storage.remove(AUTH_METHOD);
            m_storage.remove(AUTH_SAML);
             m_out.setSamlToken(samlToken);
         }
    }
     
    public X509TokenConfigType getX509Token(){
        X509TokenConfigType x509Type=null;
        
        if(m_out !=null){
            x509Type = m_out.getX509Token();
        }
        
        return x509Type;
    }
    
    public SamlTokenConfigType getSamlToken(){
        SamlTokenConfigType samlType = null;
        
        if(m_out !=null){
            samlType = m_out.getSamlToken();
        }
        
        return samlType;
    }
    
    /**
     * Clears AUTH_METHOD and AUTH_X509, as setVerifyX509Certificate does for the inbound side.
     */
    public void setX509Token(X509TokenConfigType x509Token){
        if(m_out !=null){
            m_storage.remove(AUTH_METHOD);
            m_storage.remove(AUTH_X509);
            m_out.setX509Token(x509Token);
        }
    }
    
    /**
     * True while AUTH_METHOD is still stored. For example, a default-built model answers true, and
     * after setX509Token on a model with an outbound section it answers false.
     */
    public boolean isNewAuthDetails(){
        
        return m_storage.getString(AUTH_METHOD) != null;
    }
    
    /**
     * Reads the username marker that the default constructor seeds as true and that either
     * username setter removes.
     */
    public boolean isNewAuthUserNameDetails(){
        return m_storage.getBoolean(AUTH_USERNAME);
    }
    
    public boolean isNewAuthSamlDetails(){
        return m_storage.getBoolean(AUTH_SAML);
    }

    public boolean isNewAuthX509Details(){
            return m_storage.getBoolean(AUTH_X509);        
    }
    
    
    /**
     * The VERIFY_SIGNATURE marker pairs with the inbound setter, and ADD_SIGNATURE below pairs
     * with the outbound setter.
     */
    public boolean isNewInboundIntegrityDetails(){
        return m_storage.getBoolean(VERIFY_SIGNATURE);
    }
    
    public boolean isNewOutBoundIntegrityDetails(){
        return m_storage.getBoolean(ADD_SIGNATURE);
    }
    
    public boolean isNewEncryptDetails(){
        return m_storage.getBoolean(ENCRYPT);
    }
    
    public boolean isNewDecryptDetails(){
        return m_storage.getBoolean(DECRYPT);
    }
    
    
    /**
     * The change flags from here down are plain fields. No other method in this class sets or
     * reads them, so their meaning comes entirely from the callers.
     */
    public void setVerifySignatureChanged(boolean status){
        m_verifySignatureChanged = status;
    }
    
    public boolean isVerifySignatureChanged(){
        return m_verifySignatureChanged;
    }
    
    public void setSignatureResponseChanged(boolean status){
        m_signatureResponseChanged = status;
    }
    
    
    public boolean isSignatureResponseChanged(){
        return m_signatureResponseChanged;
    }
    
    public void setDecryptOptionsChanged(boolean status){
        m_decryptOptionsChanged =status;
    }
    
    public boolean isDecryptOptionsChanged(){
        return m_decryptOptionsChanged;
    }
    
    public void setEncryptOptionsChanged(boolean status){
        m_encryptOptionsChanged =status;
    }
    
    public boolean isEncryptOptionsChanged(){
        return m_encryptOptionsChanged;
    }
    
    
    public void setAuthorOptionsChanged(boolean status){
        m_authorOptionsChanged =status;
    }
    
    public boolean isAuthorOptionsChanged(){
        return m_authorOptionsChanged;
    }
    
    
    public void setAuthorUserOptionsChanged(boolean status) {
        m_authorUserOptionsChanged = status;
    }
    
    public boolean isAuthorUserOptionsChanged() {
        return m_authorUserOptionsChanged;
    }
    
    public void setAuthorSamlOptionsChanged(boolean status) {
        m_authorSamlOptionsChanged = status;
    }
    
    public boolean isAuthorSamlOptionsChanged() {
        return m_authorSamlOptionsChanged;
    }
    
    public void setAuthorX509OptionsChanged(boolean status) {
        m_authorX509OptionsChanged = status;
    }

    public boolean isAuthorX509OptionsChanged() {
        return m_authorX509OptionsChanged;
    }
    
    /**
     * Runs only when a port model is given and this operation already has at least one of the
     * seven sections counted by hasOperationLevelSecurityEnabled. Each missing section gets a copy
     * of the port's section and its disabled flag set. For example, an operation with only
     * encryption gets the port's verify-signature copy and a true validate-signature flag. When
     * the port lacks that section too, the copy is null, yet the flag is still set. The outbound
     * username, X509 and SAML tokens are never filled here.
     */
    public void setDisabledConfigDetailsOnLoad(PortSecurityModel portModel) {
        if(portModel != null && hasOperationLevelSecurityEnabled()){
                if(getVerifyUsernameToken() == null){
                    setVerifyUsernameToken(copyVerifyUsernameToken(portModel.getInbound()));
                    setDisableInboundTextAuth(true);
                }
                if(getVerifySAML() == null){
                        setVerifySAML(copyVerifySamlToken(portModel.getInbound()));
                        setDisableInboundSamlAuth(true);
                }
                if(getVerifyX509Certificate() == null){
                        setVerifyX509Certificate(copyVerifyX509Token(portModel.getInbound()));
                        setDisableInboundCertAuth(true);
                }
                if(getVerifySignature() ==null){
                        setVerifySignature(copyVerifySignature(portModel.getInbound()));
                        setDisableValidateSignature(true);
                }
                if(getSignature() == null){
                        setSignature(copySignatureDetails(portModel.getOutbound()));
                        setDisableSignature(true);
                }
                if(getDecryptionDetails() == null){
                        setDecryptDetails(copyDecrypt(portModel.getInbound()));
                        setDisableDecrypt(true);
                }
                if(getEncryption() == null){
                        setEncryption(copyEncryptDetails(portModel.getOutbound()));
                        setDisableEncrypt(true);
                }
            }
    }
    
    /**
     * Checks the three inbound auth checks, both signature directions, decryption and encryption.
     * The outbound username, X509 and SAML tokens are not counted, so an operation with only an
     * outbound username token answers false.
     */
    public boolean hasOperationLevelSecurityEnabled() {
    
            return getVerifyUsernameToken() !=null 
                    || getVerifySAML() !=null 
                    || getVerifyX509Certificate() !=null 
                    || getSignature() !=null 
                    || getVerifySignature() !=null 
                    || getDecryptionDetails()!=null 
                    || getEncryption()!=null;
    }
    
    /**
     * Reverses the load step: a section is dropped only when it is present and its disabled flag
     * is set, so a section whose flag was cleared is kept. The flags themselves are left as they
     * are, and each drop goes through a setter and so also clears that section's storage markers.
     */
    public void removeDisabledConfigDetails() {
        if(getVerifyUsernameToken()!= null && isInboundTextAuthDisabled()){
            setVerifyUsernameToken(null);
        }
        if(getVerifySAML() !=null && isInboundSamlAuthDisabled()){
            setVerifySAML(null);
        }
        
        if(getVerifyX509Certificate()!=null && isInboundCertAuthDisabled()){
            setVerifyX509Certificate(null);
        }
        
        
        if(getSignature() != null && isSignDisabled()){
            setSignature(null);
        }
        
        if(getVerifySignature()!=null && isValidateSignatureDisabled()){
            setVerifySignature(null);
        }
        
        if(getDecryptionDetails() != null  && isDecryptDisabled()){
            setDecryptDetails(null);
        }
        
        if(getEncryption() !=null && isEncryptDisabled()){
            setEncryption(null);
        }
    }
    
     /**
      * Stores the password in the active project's transient properties under the trimmed path. An
      * empty password or a blank path stores nothing. For example, " store.jks " is stored under
      * "store.jks".
      */
     public void savePasswordInProjectTransientMap(String keyStorePath,String pwd){
            if(pwd!=null && pwd.length() >0 && keyStorePath !=null && keyStorePath.trim().length() >0){
                Ide.getActiveProject().getTransientProperties().put(keyStorePath.trim(), pwd);
            }
     }
     
     /**
      * Trims the path the same way as the save method so the keys match. Returns null for a blank
      * path or when nothing was stored.
      */
     public String restorePasswordFromProjectTransientMap(String keyStorePath){
         String pwd = null;
         
         if(keyStorePath !=null && keyStorePath.trim().length()>0){
             pwd =(String)Ide.getActiveProject().getTransientProperties().get(keyStorePath.trim());
         }
         
         return pwd;         
     }
     
    /**
     * setSecureOperation must run first. The two section setters attach their sections to the
     * config only when it is non-null, and in the reverse order m_in and m_out would exist while
     * the config held neither section.
     */
    private void populateDefaultValues() {
        SecurityOperationConfigType operationSecurityConfig = s_facOW.createSecurityOperationConfigType();
        this.setSecureOperation(operationSecurityConfig);
        InboundConfigType inbound = s_facOW.createInboundConfigType();
        OutboundConfigType outbound = s_facOW.createOutboundConfigType();
        
        this.setInboundConfiguration(inbound);
        this.setOutboundConfiguration(outbound);
 
    }
    
    /**
     * AUTH_METHOD is seeded with USERNAME, and every auth setter removes it again.
     */
    private void populateDefaultAuthValues(){
        m_storage.putString(AUTH_METHOD, USERNAME);
        m_storage.putBoolean(AUTH_USERNAME, true);
        m_storage.putBoolean(AUTH_SAML,true);
        m_storage.putBoolean(AUTH_X509,true);
    }
    
    /**
     * No setter in this class removes the two timestamp markers, so they keep their seeded values.
     */
    private void populateDefaultIntegrityValues(){
        m_storage.putBoolean(ADD_SIGNATURE,true);
        m_storage.putBoolean(ADD_TIMESTAMP,true);
        m_storage.putBoolean(VERIFY_SIGNATURE,true);
        m_storage.putBoolean(VERIFY_TIMESTAMP,true);
    }
    
    /**
     * Seeds the encrypt and decrypt markers, which setEncryption and setDecryptDetails remove.
     */
    private void populateDefaultConfidentialityValues(){
        m_storage.putBoolean(ENCRYPT,true);
        m_storage.putBoolean(DECRYPT,true);
    }
    
    
    // Used as a match for saved values on internal storage
    public static final String AUTH_METHOD = "AUTH_METHOD";
    /**
     * USERNAME is the value that the default constructor stores under AUTH_METHOD.
     */
    public static final String USERNAME="USERNAME";
    public static final String X509 = "X509";
    public static final String AUTH_USERNAME = "AUTH_USERNAME";
    public static final String AUTH_SAML ="AUTH_SAML";
    public static final String AUTH_X509 = "AUTH_X509";
    public static final String VERIFY_SIGNATURE = "VERIFY_SIGNATURE";
    public static final String VERIFY_TIMESTAMP ="VERIFY_TIMESTAMP";
    public static final String ADD_SIGNATURE ="ADD_SIGNATURE";
    public static final String ADD_TIMESTAMP ="ADD_TIMESTAMP";
    public static final String ENCRYPT = "ENCRYPT";
    public static final String DECRYPT ="DECRYPT";
    
    /**
     * Every copy helper and the default constructor create their JAXB objects through this single
     * shared factory.
     */
    private static final oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory s_facOW = new oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory();
    private static final oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory s_facOWC = new oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory(); 
    /**
     * Filled lazily by getDefaultValidator and then shared by all instances.
     */
    private static Validator s_validator;
    
    /**
     * Both section references point at the config's own sections whenever they were attached
     * through the constructor or the section setters.
     */
    InboundConfigType m_in;
    OutboundConfigType m_out;
    SecurityOperationConfigType m_operationSecurityConfig;
    
    OperationSecurityModel m_backup;
    
    /**
     * The disabled flags all start false and are set by setDisabledConfigDetailsOnLoad or by
     * callers.
     */
    boolean m_outTextAuthDisabled = false;
    boolean m_outCertAuthDisabled = false;
    boolean m_outSamlAuthDisabled = false;
    boolean m_encryptDisabled = false;
    boolean m_signDisabled = false;
    boolean m_inTextAuthDisabled =false;
    boolean m_inCertAuthDisabled =false;
    boolean m_inSamlAuthDisabled =false;
    boolean m_decryptDisabled = false;
    boolean m_validateSignatureDisabled =false;
    
    private boolean m_authorOptionsChanged = false;
    private boolean m_authorUserOptionsChanged = false;
    private boolean m_authorSamlOptionsChanged =false;
    private boolean m_authorX509OptionsChanged= false;
    private boolean m_verifySignatureChanged = false;
    private boolean m_signatureResponseChanged =false;
    private boolean m_decryptOptionsChanged = false;
    private boolean m_encryptOptionsChanged =false;
    
    /**
     * Validator for this model; it is built with a null argument for its parent class.
     */
    private static class OperationSecurityModelValidator extends Validator {

        private OperationSecurityModelValidator() {
            super(null);
        }

        /**
         * Ignores the model, the properties, the exclude flag and the validators it is given, and
         * returns the shared empty list, so this model always reports no errors. That list is
         * immutable, so callers cannot add errors to it.
         */
        @Override
        protected List getValidationErrors(CoreHashStructureModel model,
                                           String[] properties,
                                           boolean exclude,
                                           Map validators) {    
            return Collections.EMPTY_LIST;
        }
    }
}
