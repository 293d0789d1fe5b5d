package oracle.jdeveloper.webservices.model.security;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.jaxb.ow.InboundConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.KeyConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.KeyStoreConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.NonceConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.jaxb.ow.OutboundConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SecurityConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.TimestampConfigType;

/**
 * The model for a SecurityConfigType.
 */
public class PortSecurityModel extends OperationSecurityModel {

    /**
     * The key to access the name attribute for the secuirty port model
     * getter for the datasource: KeyStoreConfigType.getName()
     * stored into HashStructure as a String
     */
    public static final String KEYSTORE_LOCATION = "KEYSTORE_LOCATION";
    
    /**
     * The key to access the alias attribute for the secuirty port model
     * getter for the datasource:KeyConfigType.getAlias()
     * stored into HashStructure as a String
     */
    public static final String SIGNATURE_KEY = "SIGNATURE_KEY";
    
    /**
     * The key to access the alias attribute for the secuirty port model
     * getter for the datasource:KeyConfigType.getAlias()
     * stored into HashStructure as a String
     */
    public static final String ENCRYPTION_KEY = "ENCRYPTION_KEY";
    
    
    /**
     * One factory shared by the static copy helpers.
     */
    private static final ObjectFactory s_fac = new ObjectFactory();
    
    NonceConfigType m_nonceConfig;
    SecurityConfigType m_securityPort;
    KeyStoreConfigType m_keyStoreConfig;
    KeyConfigType m_signatureKey;
    KeyConfigType m_encryptionKey;
    
    /**
     * Constructs a PortSecurityModel with default inbound and outbound configurations
     */
    public PortSecurityModel() {
        super();
        // Gives the model empty inbound and outbound configs, so m_securityPort, m_in and m_out
        // are non-null before any setter runs.
        populateDefaultValues();
    }

    /**
     * Constructs an PortSecurityModel with a SecurityConfigType
     * @param portSecurityConfig
     * @see #PortSecurityModel()
     * @see #setSecurityPort(SecurityConfigType)
     */
    public PortSecurityModel(SecurityConfigType portSecurityConfig) {
        super(); 
        // Adopts the given config as is, with no defaults filled in. A config without inbound or
        // outbound parts leaves m_in or m_out null.
        setSecurityPort(portSecurityConfig);
    }

    /**
     * Copies this port security model into the given model
     * @param target
     */
    public void copyTo (PortSecurityModel target) {
    	return;
    }
    
    /**
     * Returns the inherited storage itself, so changes made through it are live.
     */
    public HashStructure getStorage() {
        return m_storage;
    }
    
    /**
     * Sets the security config for this model
     * @param p - The SecurityConfigType
     */
    public void setSecurityPort(SecurityConfigType p) {
    	// p must not be null. m_in and m_out end up as the same objects held by the port config,
    	// so edits through either view agree.
    	m_securityPort = p;
    	m_in = p.getInbound();
    	m_out = p.getOutbound();
    }
    
    /**
     * Gets the security port configuration for this model
     */
    public SecurityConfigType getSecurityPort() {
    	return m_securityPort;
    }
    
    /**
     * Sets a NonceConfigType to this model
     * @param nonceConfig - The NonceConfigType
     */
    public void setNonceConfig (NonceConfigType nonceConfig) {
        // Relies on m_securityPort being set, which both constructors ensure.
        m_securityPort.setNonceConfig(nonceConfig);
    }
    
    /**
     * Sets a KeyStore configuration to this model
     * @param keyStoreConfig - The KeyStoreConfigType
     */
    public void setKeyStoreConfig (KeyStoreConfigType keyStoreConfig) {
        // The stored KEYSTORE_LOCATION entry is removed before the config is replaced, so storage
        // keeps no value left from the old keystore.
        m_storage.remove(KEYSTORE_LOCATION);
        m_securityPort.setKeyStore(keyStoreConfig);
    }

    /**
     * Gets a the KeyStore configuration for this model
     */
    public KeyStoreConfigType getKeyStoreConfig() {
        return m_securityPort.getKeyStore();
    }
    
    /**
     * Sets a signature key configuration to this model
     * @param signatureKey - The signature KeyConfigType
     */
    public void setSignatureKey (KeyConfigType signatureKey) {
        // Clears the stored SIGNATURE_KEY entry so it cannot outlive the key it came from.
        m_storage.remove(SIGNATURE_KEY);
        m_securityPort.setSignatureKey(signatureKey);
    }

    /**
     * Gets the signature key configuration for this model
     */
    public KeyConfigType getSignatureKey() {
        return m_securityPort.getSignatureKey();
    }
    
    /**
     * Sets a encryption key configuration to this model
     * @param encryptionKey - The encryption KeyConfigType
     */
    public void setEncryptionKey (KeyConfigType encryptionKey) {
        // Clears the stored ENCRYPTION_KEY entry so it cannot outlive the key it came from.
        m_storage.remove(ENCRYPTION_KEY);
        m_securityPort.setEncryptionKey(encryptionKey);
    }

    /**
     * Gets the encryption key configuration for this model
     */
    public KeyConfigType getEncryptionKey() {
        return m_securityPort.getEncryptionKey();
    }

    /**
     * Builds a new config, copying the key, nonce and keystore parts field by field and the
     * inbound and outbound parts through OperationSecurityModel. Parts that are null in the source
     * stay null in the copy, and fields not set here keep the factory defaults. securityPort must
     * not be null.
     */
    public static SecurityConfigType copySecurityPort(SecurityConfigType securityPort) {
    
    	SecurityConfigType copySecurityPort = s_fac.createSecurityConfigType();
    	
    	if (securityPort.getEncryptionKey() != null) {
    		KeyConfigType copyEncryptionKey = s_fac.createKeyConfigType();
    		copyEncryptionKey.setAlias(securityPort.getEncryptionKey().getAlias());
    		// The key password is copied too, so the copy holds the same secret as the source.
    		copyEncryptionKey.setKeyPass(securityPort.getEncryptionKey().getKeyPass());
    		copySecurityPort.setEncryptionKey(copyEncryptionKey);
    	}
    	if (securityPort.getNonceConfig() != null) {
    		NonceConfigType copyNonceConfigType = s_fac.createNonceConfigType();
    		copyNonceConfigType.setCacheTtl(securityPort.getNonceConfig().getCacheTtl());
    		copyNonceConfigType.setClockSkew(securityPort.getNonceConfig().getClockSkew());
    		copySecurityPort.setNonceConfig(copyNonceConfigType);
    	}
    	if (securityPort.getSignatureKey() != null) {
    		KeyConfigType copySignatureKey = s_fac.createKeyConfigType();
    		copySignatureKey.setAlias(securityPort.getSignatureKey().getAlias());
    		copySignatureKey.setKeyPass(securityPort.getSignatureKey().getKeyPass());
    		copySecurityPort.setSignatureKey(copySignatureKey);
    	}
    	if (securityPort.getKeyStore() != null) {	
    		KeyStoreConfigType copyKeyStoreConfig = s_fac.createKeyStoreConfigType();
    		copyKeyStoreConfig.setName(securityPort.getKeyStore().getName());
    		copyKeyStoreConfig.setStorePass(securityPort.getKeyStore().getStorePass());
    		copyKeyStoreConfig.setPath(securityPort.getKeyStore().getPath());
    		copySecurityPort.setKeyStore(copyKeyStoreConfig);
    	}
    	if (securityPort.getInbound() != null) {
    		InboundConfigType inboundConfig = OperationSecurityModel.copyInbound(securityPort.getInbound());
    		copySecurityPort.setInbound(inboundConfig);
    	}
    	if (securityPort.getOutbound() != null) {
    		OutboundConfigType outboundConfig = OperationSecurityModel.copyOutbound(securityPort.getOutbound());
    		copySecurityPort.setOutbound(outboundConfig);
    	}
    	
        return copySecurityPort;
        
    }
    
    private TimestampConfigType copyTimeStampConfig(TimestampConfigType timestamp) {
    
    	TimestampConfigType copyTimeStamp = s_fac.createTimestampConfigType();
    	copyTimeStamp.setCreated(timestamp.isCreated());
    	copyTimeStamp.setExpiry(timestamp.getExpiry());
    	return copyTimeStamp;
    	
    }

    /**
     * Sets an inbound security configuration to this model
     * @param in - The InboundConfigType
     */
    @Override
    public void setInboundConfiguration (InboundConfigType in) {
        m_in = in;
        // m_securityPort may still be null when this runs before a port config is assigned; then
        // only m_in changes.
        if(m_securityPort != null)
        	m_securityPort.setInbound(m_in);
    }

    /**
     * Sets an outbound security configuration to this model
     * @param out - The OutboundConfigType
     */
    @Override
    public void setOutboundConfiguration (OutboundConfigType out) {
        m_out = out;
        // Same as for inbound: without a port config only m_out is updated.
        if(m_securityPort != null)
        	m_securityPort.setOutbound(m_out);
    }
    
    private void populateDefaultValues() {
        ObjectFactory objFac = new ObjectFactory();
        InboundConfigType inbound = objFac.createInboundConfigType();
        OutboundConfigType outbound = objFac.createOutboundConfigType();
        SecurityConfigType portSecurityConfig = objFac.createSecurityConfigType();
        portSecurityConfig.setInbound(inbound);
        portSecurityConfig.setOutbound(outbound);
        // Routed through setSecurityPort so m_in and m_out point at the same objects as the new
        // port config.
        setSecurityPort(portSecurityConfig);
    }

}
