/*
 * Exposes the fields of a JAXB UsernameTokenConfigType as a property group: name, password,
 * password type, and the nonce and created flags. It also holds an X509TokenConfigType that only
 * its own getter and setter touch. Every username accessor delegates to m_usernameTokenConfig, so
 * setUsernameTokenConfig must be called first or those accessors throw NullPointerException. A
 * validator shared by all instances reports no errors.
 */
package oracle.jdeveloper.webservices.model.security;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.jaxb.ow.PasswordTypeEnum;
import oracle.jdeveloper.webservices.model.jaxb.ow.UsernameTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.X509TokenConfigType;

public class OutboundAuthenticationModel extends PropertyGroup{
	
	/**
	 * Its value equals InboundAuthenticationModel.VERIFY_X509_TOKEN_CONFIG, so both names stand
	 * for the same storage key.
	 */
	public static final String X509_TOKEN_CONFIG = "VERIFY_X509_TOKEN_CONFIG";
	public static final String USERNAME_TOKEN_CONFIG = "VERIFY_USERNAME_TOKEN_CONFIG";
	
	/**
	 * Created on the first getDefaultValidator call and shared by every instance.
	 */
	private static Validator s_validator;
	
	/**
	 * Backs all username-token accessors; it is null until setUsernameTokenConfig is called.
	 */
	UsernameTokenConfigType m_usernameTokenConfig;
	X509TokenConfigType m_x509TokenConfig;
	
	String name;
    String password;
    String passwordType;
    boolean addNonce;
    boolean addCreated;
    
    @Override
	protected Validator getDefaultValidator() {
		if (s_validator == null) {
			s_validator =  new OutboundAuthenticationModelValidator();
		}
		return s_validator;
	}
    
    /**
     * Later accessor calls read and write the passed object directly, so the caller's instance
     * sees every change.
     */
    public void setUsernameTokenConfig (UsernameTokenConfigType usernameTokenConfig) {
    	m_usernameTokenConfig = usernameTokenConfig;
    }
    
    public UsernameTokenConfigType getUsernameTokenConfig() {
    	return m_usernameTokenConfig;
    }
    
    public void setX509TokenConfig (X509TokenConfigType x509TokenConfig) {
    	m_x509TokenConfig = x509TokenConfig;
    }
    
    public X509TokenConfigType getX509TokenConfig() {
    	return m_x509TokenConfig;
    }
    
    public void setName (String name) {
    	m_usernameTokenConfig.setName(name);	
    }
    
    public String getName() {
    	return m_usernameTokenConfig.getName();
    }
    
    public void setPassword (String password) {
    	m_usernameTokenConfig.setPassword(password);
    }
    
    public String getPassword () {
    	return m_usernameTokenConfig.getPassword();
    }
    
    /**
     * Stores the JAXB PasswordTypeEnum on the token config.
     */
    public void setPasswordType (PasswordTypeEnum passwordType) {
    	m_usernameTokenConfig.setPasswordType(passwordType);
    }
    
    public PasswordTypeEnum getPasswordType () {
    	return m_usernameTokenConfig.getPasswordType();
    }
    
    public void setAddNonce (boolean addNonce){
    	m_usernameTokenConfig.setAddNonce(addNonce);
    }
    
    public boolean isAddNonce (){
    	return m_usernameTokenConfig.isAddNonce();
    }
    
    public void setAddCreated (boolean addCreated) {
    	m_usernameTokenConfig.setAddCreated(addCreated);
    }
    
    public boolean isAddCreated () {
    	return m_usernameTokenConfig.isAddCreated();
    }
    
    private static class OutboundAuthenticationModelValidator extends Validator {
    	
    	private OutboundAuthenticationModelValidator() {
    		super(null);
    	}
    	
    	@Override
		protected List getValidationErrors(CoreHashStructureModel model,
				String[] properties, boolean exclude, Map validators) {
			// Returns an empty list for any model or property set, so this group never reports
			// validation errors.
			return Collections.EMPTY_LIST;
		}
    }
}
