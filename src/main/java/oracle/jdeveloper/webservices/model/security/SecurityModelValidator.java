package oracle.jdeveloper.webservices.model.security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.IPort;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.jaxb.ow.EncryptConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.InboundConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.KeyConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.KeyStoreConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.OutboundConfigType;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Security model IModelValidator. Validator will return error if incompatible model
 * models details exist.
 *
 */
public class SecurityModelValidator extends Validator
{

    /**
     * Instantiates a new security model validator.
     */
    public SecurityModelValidator()
    {
        // KEYSTORE_REQUIRED is the only property this validator handles, and getValidationErrors
        // acts only on that name.
        super(new String[] {"KEYSTORE_REQUIRED"});
    }

    @Override
    protected List getValidationErrors(CoreHashStructureModel model, String[] properties, boolean exclude, Map validators)
    {
        List errors = new ArrayList();
        SecurityModel sm = (SecurityModel)model;
        // do not run the rule if security not enabled
        if (sm != null && (sm.isSecurityEnabled() == false))
            return errors;
        
        
        Iterator toValidate = getPropertiesToValidate(properties, exclude);
        while (toValidate.hasNext())
        {
            String next = (String) toValidate.next();
            // The key checks run only when some enabled port or operation setting needs a
            // keystore, so a model with no signing, encryption or certificate work gets no errors.
            if (next.equals("KEYSTORE_REQUIRED") && keystoreDefinitionRequired(sm))
            {
                // The checks run in a fixed order: keystore path, encryption alias, signature
                // alias, then response encryption recipient alias. The first failure stops the
                // rest, so each call returns at most one error. For example, a missing encryption
                // alias hides a missing signature alias until it is fixed.
                String error = validateMandatoryProperties(sm); 
                // if there is an error no need to run further validation just exit
                if (error == null)
                {
                    error = validateEncryptionKey(sm);
                    if (error == null)
                    {
                        error = validateSignKey(sm);
                        if (error == null)
                        {
                            error = validateEncryptionResponseKey(sm);
                        }
                        
                    }
                }
                // Only the keystore error carries the "KEYSTORE_REQUIRED::::" prefix; the alias
                // errors are the formatted message alone.
                if (error != null)
                    errors.add(error);                
            }
           
        }
        return errors;
    }

    /**
     * Determines whether the Keystore definition is required, thus an error should
     * be raised/returned if it is missing.
     * For example, an Encrypt operation requiring key aliases or Signature requiring key aliases.
     * @param sm Top Level security model
     * @return true if the any of the options at any level are considered 
     * unsafe without declaring Keystore.
     */
    private boolean keystoreDefinitionRequired(SecurityModel sm)
    {
        // The port level is checked first. Operations are scanned only if the port needs nothing,
        // and the scan stops at the first operation that does. Null operation entries are skipped.
        boolean requiresKeystoreDef = false;
        
        // First check at the top level then go down to the level
        PortSecurityModel portSecurity = sm.getPortSecurityModel();
        if (portSecurity != null)            
        {
            requiresKeystoreDef = checkKeyStoreRequirements(portSecurity);           
        }
        
        // if nothing was found at the top level check each opration
        if ( requiresKeystoreDef == false && sm != null)
        {
            HashMap operationsModels = sm.getOperationSecurityModel();
            Iterator operationsIter = operationsModels.values().iterator();
            while (operationsIter.hasNext())
            {
                OperationSecurityModel operationSecurityModel = (OperationSecurityModel) operationsIter.next();
                if (operationSecurityModel == null)
                    continue;
                requiresKeystoreDef = checkKeyStoreRequirements(operationSecurityModel);
                if (requiresKeystoreDef)
                    break;
            }
        }
        return requiresKeystoreDef;
    }
    

    /**
     * Checks if the operation/port security model has any property that requires the keystore
     * @param model Port or Operation level Security model
     * @return true if the model parameter requires the keystore
     */
    private boolean checkKeyStoreRequirements(OperationSecurityModel model)
    {
        boolean required = false;
        InboundConfigType inbound=null;
        OutboundConfigType outbound=null;
        
        // PortSecurityModel is passed in through this OperationSecurityModel parameter. A port
        // reads inbound and outbound from itself, while an operation reads them from its secure
        // operation.
        if (!(model instanceof PortSecurityModel)) 
        {
               inbound = model.getSecureOperation().getInbound();
               outbound = model.getSecureOperation().getOutbound();
        }
        else
        {
               inbound = model.getInbound();
               outbound = model.getOutbound();               
        }
        
        if ( inbound != null )
        {
               // A setting counts only when it is present and its disabled flag is not true. The
               // inbound object only gates the check; the settings are read from the model.
               required = (model.getVerifyX509Certificate() != null && model.isInboundCertAuthDisabled() != true) ||
               (model.getVerifySignature() != null && model.isValidateSignatureDisabled() != true) ||
               (model.getDecryptionDetails() != null && model.isDecryptDisabled() != true);                                             
        }         

        if ( outbound != null )
        {
               // Outbound settings are examined only when no inbound setting already requires the
               // keystore.
               if (required == false)
               {
                     required = (model.getX509Token() != null && model.isOutboundCertAuthDisabled() != true) ||
                     (model.getSignature() != null && model.isSignDisabled() != true) ||
                     (model.getEncryption() != null && model.isEncryptDisabled() != true);
               }                             
        }
        return required;
    }

    /**
     * Determines if the signature key alias is required
     * 
     * @param sm Top level security model
     * @return true if signature key alias is required, false otherwise.
     */
    private boolean signatureAliasRequired(SecurityModel sm)
    {
        boolean requiresSigAlias = false;
        
        // check first at the top level of the port/...
        PortSecurityModel portSecurity = sm.getPortSecurityModel();
        if (portSecurity != null)            
        {
            // check the inbound and outbound of the port
            InboundConfigType inbound = portSecurity.getSecurityPort().getInbound();
            OutboundConfigType outbound = portSecurity.getSecurityPort().getOutbound();
            // Unlike checkKeyStoreRequirements, this looks at the port's security port config and
            // ignores the disabled flags, so a disabled signature still requires an alias.
            requiresSigAlias = ( inbound != null && inbound.getVerifySignature()!= null ||
             outbound != null && outbound.getSignature() != null);                      
                   
        }
        if (requiresSigAlias == false && sm != null)
        {
            // check at the operation level
            HashMap operationsModels = sm.getOperationSecurityModel();
            Iterator operationsIter = operationsModels.values().iterator();
            while (operationsIter.hasNext())
            {
                OperationSecurityModel operationSecurityModel = (OperationSecurityModel) operationsIter.next();
                if (operationSecurityModel == null)
                    continue;
                InboundConfigType inbound = operationSecurityModel.getSecureOperation().getInbound();
                OutboundConfigType outbound = operationSecurityModel.getSecureOperation().getOutbound();
                // Either an inbound signature verification or an outbound signature makes the
                // alias required.
                requiresSigAlias = ( inbound != null && inbound.getVerifySignature()!= null ||
                 outbound != null && outbound.getSignature() != null); 
                if (requiresSigAlias)
                    break;
            }
        }
        return requiresSigAlias;
    }    
    
    /**
     * Determines if the encryption key alias is required
     * 
     * @param sm Top level security model
     * @return true if encryption key alias is required, false otherwise.
     */
    private boolean encryptionAliasRequired(SecurityModel sm)
    {
        boolean requiresEncAlias = false;
        // check first at the top level of the port/...
        PortSecurityModel portSecurity = sm.getPortSecurityModel();
        if (portSecurity != null)            
        {
            // check the inbound and outbound of the port
            InboundConfigType inbound = portSecurity.getSecurityPort().getInbound();
            OutboundConfigType outbound = portSecurity.getSecurityPort().getOutbound();
            // Either an inbound decrypt or an outbound encrypt makes the encryption alias
            // required, whether or not it is disabled.
            requiresEncAlias = ( inbound != null && inbound.getDecrypt() != null ||
             outbound != null && outbound.getEncrypt() != null);
                   
        }
        if (requiresEncAlias == false && sm != null)
        {
            // check at the operation level
            HashMap operationsModels = sm.getOperationSecurityModel();
            Iterator operationsIter = operationsModels.values().iterator();
            while (operationsIter.hasNext())
            {
                OperationSecurityModel operationSecurityModel = (OperationSecurityModel) operationsIter.next();
                if (operationSecurityModel == null)
                    continue;
                InboundConfigType inbound = operationSecurityModel.getSecureOperation().getInbound();
                OutboundConfigType outbound = operationSecurityModel.getSecureOperation().getOutbound();
                requiresEncAlias = ( inbound != null && inbound.getDecrypt() != null ||
                 outbound != null && outbound.getEncrypt() != null);
                if (requiresEncAlias)
                    break;
            }
        }
        return requiresEncAlias;
    }
    
    /**
     * Validates if the keystore file is specified.
     * @param sm The top level security model.
     * @return null if OK or error message otherwise.
     */
    private String validateMandatoryProperties(SecurityModel sm)
    {
        // Generically, if keystore is not set then invalid
        KeyStoreConfigType ksc = sm.getPortSecurityModel() == null ? null : sm.getPortSecurityModel().getKeyStoreConfig();

        // Check both cases
        if ((ksc == null) || (ksc != null && (ksc.getPath() == null || ksc.getPath().length() == 0)))
        {
            // A null path and an empty path are both treated as a missing keystore. The message is
            // formatted with the port name taken from getAppliedTo.
            return "KEYSTORE_REQUIRED"+"::::"+
            WebServicesArb.format(919, ((IPort)sm.getAppliedTo()).getName());
        }        
        return null;
    }

    /**
     * Validates if the key aliases required are specified
     * @param sm The top level security model.
     * @return null if OK or error message otherwise.
     */
    private String validateSignKey(SecurityModel sm)
    {
        if (signatureAliasRequired(sm))
        {
            KeyConfigType kct = sm.getPortSecurityModel().getSignatureKey();
            // The alias must be non-null and non-empty. Only the port-level signature key is
            // consulted, even when an operation needed the signature.
            if (kct == null || (kct != null && (kct.getAlias() == null || kct.getAlias().length() == 0)))
            {
                return (WebServicesArb.format(928,((IPort)sm.getAppliedTo()).getName()));
            }      
        }
        return null;
    }
    /**
     * Validates if the key aliases required are specified
     * @param sm The top level security model.
     * @return null if OK or error message otherwise.
     */
    private String validateEncryptionKey(SecurityModel sm)
    {
        if (encryptionAliasRequired(sm))
        {
            KeyConfigType kct = sm.getPortSecurityModel().getEncryptionKey();
            // Only the port-level encryption key is consulted, even when the requirement came from
            // an operation.
            if (kct == null || (kct != null && (kct.getAlias() == null  || kct.getAlias().length() == 0)))
            {
                return (WebServicesArb.format(929,((IPort)sm.getAppliedTo()).getName()));
            }      
        }
        return null;
    }
    /**
     * Validates if the key aliases required are specified
     * @param sm The top level security model.
     * @return null if OK or error message otherwise.
     */
    private String validateEncryptionResponseKey(SecurityModel sm)
    {
        EncryptConfigType ect = sm.getPortSecurityModel().getEncryption();
        // This runs only when useRequestCert is explicitly false. A null value means unset and
        // passes, because then the request's certificate is not ruled out.
        if (ect != null && ect.isUseRequestCert() != null && ect.isUseRequestCert() == false)
        {        
            KeyConfigType kct = ect.getRecipientKey();
            if (kct == null || (kct != null && (kct.getAlias() == null  || kct.getAlias().length() == 0)))
            {
                // This reuses the same message as a missing encryption key alias.
                return (WebServicesArb.format(929,((IPort)sm.getAppliedTo()).getName()));
            }                      
        }
        return null;
    }    


}
