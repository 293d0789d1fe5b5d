/*
 * Wraps a JAXB InboundConfigType as a property group and exposes its username-token and
 * X.509-token verification settings through getters and setters. The constructor is private, so
 * callers get an instance from createInboundAuthModel. That method fills in empty username and
 * X.509 token configs, so the nonce and created accessors have an object to reach. Only the
 * verify-username flag lives in the inherited storage; every other accessor reads or writes m_in.
 * getMarshallableType wraps m_in in a new SecurityConfigType for output. A single validator,
 * shared by every instance, reports no errors.
 */
package oracle.jdeveloper.webservices.model.security;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.jaxb.ow.InboundConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.jaxb.ow.SecurityConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifyUsernameTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifyX509TokenConfigType;

/**
 * Property group wrapping one InboundConfigType. Every accessor but the verify-username flag, kept
 * in the storage, reads or writes through m_in, so m_in must be set before any of them is called.
 */
public class InboundAuthenticationModel extends PropertyGroup {
	
	public static final String VERIFY_X509_TOKEN_CONFIG = "VERIFY_X509_TOKEN_CONFIG";
	/**
	 * Storage key for the verify-username flag, used by setVerifyUsername and isVerifyUsername.
	 */
	public static final String VERIFY_USERNAME_TOKEN_CONFIG = "VERIFY_USERNAME_TOKEN_CONFIG";

    /**
     * Created on the first getDefaultValidator call; every instance then shares it.
     */
    private static Validator s_validator;

    /**
     * Wrapped config. The nonce and created accessors also need its username token to be non-null,
     * or they throw NullPointerException.
     */
    InboundConfigType m_in;
    
    private InboundAuthenticationModel() {
    	
    }
    
    /**
     * Throws if the JAXB context for the package cannot be built; no model is returned in that
     * case.
     */
    public static InboundAuthenticationModel createInboundAuthModel () throws Exception {
    	
    	 JAXBContext.newInstance("oracle.jdeveloper.webservices.model.jaxb.ow");
    	 ObjectFactory objFac = new ObjectFactory();
    	 InboundAuthenticationModel inboundAuthModel = new InboundAuthenticationModel();
    	 InboundConfigType in = objFac.createInboundConfigType(); 
    	 // Empty token configs are set here because setRequireNonce and the related accessors
    	 // dereference the username token directly.
    	 in.setVerifyUsernameToken(objFac.createVerifyUsernameTokenConfigType());
    	 in.setVerifyX509Token(objFac.createVerifyX509TokenConfigType());
    	 inboundAuthModel.setInboundConfigType(in);
    	 return inboundAuthModel;
    }
    
    @Override
	protected Validator getDefaultValidator() {
		if (s_validator == null) {
			s_validator =  new InboundAuthenticationModelValidator();
		}
		return s_validator;
	}
    
    public void setVerifyUserToken (VerifyUsernameTokenConfigType verifyUserToken) {
    	m_in.setVerifyUsernameToken(verifyUserToken);
    }
    
    public VerifyUsernameTokenConfigType getVerifyUserToken () {
    	return m_in.getVerifyUsernameToken();
    }
    
    public void setVerifyX509 (VerifyX509TokenConfigType verifyX509Token) {
    	m_in.setVerifyX509Token(verifyX509Token);
    }
    
    public VerifyX509TokenConfigType getVerifyX509Token() {
    	return m_in.getVerifyX509Token();
    }
    
    /**
     * Stored in the inherited storage, not in m_in, so getMarshallableType does not emit this
     * flag.
     */
    public void setVerifyUsername (boolean verifyUsername) {
    	m_storage.putBoolean(VERIFY_USERNAME_TOKEN_CONFIG, verifyUsername);
    }
    
    public boolean isVerifyUsername () {
    	return m_storage.getBoolean(VERIFY_USERNAME_TOKEN_CONFIG);
    }
    
    /**
     * Writes through to the current username token config; after setVerifyUserToken(null) this
     * throws NullPointerException.
     */
    public void setRequireNonce (boolean requireNonce) {
    	m_in.getVerifyUsernameToken().setRequireNonce(requireNonce);
    }
    
    public boolean isRequireNonce () {
    	return m_in.getVerifyUsernameToken().isRequireNonce();
    }
    
    public void setRequireCreated (boolean requireCreated) {
    	m_in.getVerifyUsernameToken().setRequireCreated(requireCreated);
    }
    
    public boolean isRequireCreated () {
    	return m_in.getVerifyUsernameToken().isRequireCreated();
    }
    
    /**
     * The new SecurityConfigType holds m_in itself rather than a copy, so later edits to this
     * model show in it. If building it throws, null is returned instead.
     */
    public SecurityConfigType getMarshallableType() {
        SecurityConfigType  secConfType =  null;
        try {
            JAXBContext.newInstance("oracle.jdeveloper.webservices.model.jaxb.ow");
            ObjectFactory obj = new ObjectFactory();
            SecurityConfigType secConf= obj.createSecurityConfigType();
            secConf.setInbound(this.m_in);
            secConfType = secConf;
        } catch (Exception e) {
        }
        return secConfType;
    }
    
    /**
     * Replaces the wrapped object; all later accessor calls read and write the new one.
     */
    public void setInboundConfigType(InboundConfigType in) {
    	m_in = in; 
    }
    
    public InboundConfigType getInboundConfigType() {
    	return m_in;
    }
    
    private static class InboundAuthenticationModelValidator extends Validator {
    	
    	private InboundAuthenticationModelValidator() {
    		super(null);
    	}
    	
    	/**
    	 * Returns an empty list for any model or property set, so this group never reports
    	 * validation errors.
    	 */
    	@Override
		protected List getValidationErrors(CoreHashStructureModel model,
				String[] properties, boolean exclude, Map validators) {
			return Collections.EMPTY_LIST;
		}
    }
}
