/*
 * Stores one named credential's settings as string and boolean entries in a HashStructure, under a
 * fixed key per setting. Each setter writes straight into that structure and each getter reads it
 * back. getStorage exposes the same structure. Password-type values are not stored as given:
 * setters pass them through encodePwd (MD5 digest, then Base64), and getters pass the stored text
 * through decodePwd (Base64 decode, then a SHA checksum) before returning it. copyTo moves every
 * setting to another CredentialInfo through these same accessors.
 */
package oracle.jdeveloper.credential.model;

import oracle.ide.config.ChangeEventSource;
import oracle.ide.util.Copyable;
import oracle.javatools.codeex.Base64;
import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ModelUtil;
import oracle.security.misc.Checksum;

/**
 * Default implementation of CredentialInfo interface.
 */

public class CredentialInfoImpl extends ChangeEventSource
                                implements Copyable, CredentialInfo {
    
    /**
     * Starts from a brand-new empty HashStructure, so every key is absent: string getters return
     * whatever HashStructure gives for a missing key, getIsHttps is false and
     * useDefaultCACertsWithClientTrustKeystore is true.
     */
    public CredentialInfoImpl() {
        this(HashStructure.newInstance( ));
    }
    
    
    /**
     * The given structure is handed to ChangeEventSource and read back as _hash, so the setters
     * here write into the caller's structure rather than a private copy.
     */
    public CredentialInfoImpl(HashStructure hash) {
        super(hash);
    }
    
    
    /**
     * The name is the only value set, and it is set through the CredentialInfo interface, so every
     * other setting stays at its missing-key default.
     */
    public static CredentialInfo newInstance(String name) {
        CredentialInfo ci = new CredentialInfoImpl();
        ci.setName( name );    
        return ci;
    }

    /**
     * Returns the exact structure that all accessors read and write, so changes made through it
     * show up in the getters.
     */
    public HashStructure getStorage() {
        return _hash;
    }
    
    
    /**
     * The credential's name doubles as its display text, which is null if no name was ever set.
     */
    public String toString() {
        return getName();
    }
    
    
    public String getName() {
        return _hash.getString("CREDENTIAL_NAME");
    }
    
    
    public void setName(String name) {
        _hash.putString("CREDENTIAL_NAME", name);
    }
    
    
    /**
     * An absent TYPE_FLAG entry reads as false.
     */
    public boolean getIsHttps() {
        return _hash.getBoolean("TYPE_FLAG", false);
    }
    
    public void setIsHttps(boolean value) {
        _hash.putBoolean("TYPE_FLAG", value);
    }
    
    public CredentialInfo copyTo(CredentialInfo target) {
        // A name is copied only when copyTo creates the target itself; an existing target keeps
        // its own name, so copying settings into another credential does not rename it.
        if (target == null) {
            target = new CredentialInfoImpl();
            target.setName(getName() );
        }
            // Each value goes through this object's getter and the target's setter, not as raw
            // stored text, so a password field is run through decodePwd here and then encodePwd in
            // the target.
            target.setIsHttps( getIsHttps());
            target.setUsername(getUserName());
            target.setPassword(getPassword());
            target.setX509ClientKeystore(getX509ClientKeystore());
            target.setX509ClientKeystorePassword(getX509ClientKeystorePassword());
            target.setX509ClientKeyAlias(getX509ClientKeyAlias());
            target.setX509ClientKeyPassword(getX509ClientKeyPassword());
            target.setX509ServerKeystore(getX509ServerKeystore());
            target.setX509ServerKeystorePassword(getX509ServerKeystorePassword());
            target.setX509ServerCertificateAlias(getX509ServerCertificateAlias());
            target.setHttpsServerCertKeystore( getHttpsServerCertKeystore( ) );
            target.setHttpsServerCertPassword( getHttpsServerCertPassword( ) );
            target.setHttpsServerKeyPassword( getHttpsServerKeyPassword( ) );
            target.setHttpsClientTrustKeystore( getHttpsClientTrustKeystore( ) );
            target.setHttpsClientTrustPassword( getHttpsClientTrustPassword( ) );
            target.setHttpsClientKeystore( getHttpsClientKeystore( ) );
            target.setHttpsClientPassword( getHttpsClientPassword( ) );
            target.setUseDefaultCACertsWithClientTrustKeystore(useDefaultCACertsWithClientTrustKeystore( ));
            target.setSTSUrl(getSTSUrl());
            target.setSTSPolicyUrl(getSTSPolicyUrl());
        return target;
    }
    
    //
    // Accessor of the Username info
    //
    public String getUserName() {
        return _hash.getString("NAME_TOKEN_USERNAME");
    }
    
    public void setUsername(String usr) {
        _hash.putString("NAME_TOKEN_USERNAME", usr);
    }
    
    public String getPassword() {
        // This is the only password getter that checks for a missing key itself and returns null;
        // the others pass a missing value straight to decodePwd, which then returns an empty
        // string.
        String pwd = _hash.getString("NAME_TOKEN_PASSWORD");
        if (pwd == null) 
            return null;
        else 
            return decodePwd(pwd);
    }
    
    public void setPassword(String pwd) {
        // encodePwd turns a null password into an empty string, so setPassword(null) still stores
        // an entry, and getPassword then returns an empty string rather than null.
        _hash.putString("NAME_TOKEN_PASSWORD", encodePwd(pwd));
    }
    
    //
    // Accessor of the HTTPS and Public Key Cryptograph info
    //
    
    public String getHttpsServerCertKeystore() {
        return _hash.getString("HTTPS_SERVER_CERT_KEYSTORE");
    }
    
    public void setHttpsServerCertKeystore(String value) {
        _hash.putString("HTTPS_SERVER_CERT_KEYSTORE", value);
    }
    
    public String getHttpsServerCertPassword() {
        return decodePwd(_hash.getString("HTTPS_SERVER_CERT_PASSWD"));
    }
    
    public void setHttpsServerCertPassword(String value) {
        _hash.putString("HTTPS_SERVER_CERT_PASSWD", encodePwd(value));
    }
    
    public String getHttpsServerKeyPassword() {
        return decodePwd(_hash.getString("HTTPS_SERVER_KEY_PASSWD"));
    }
    
    public void setHttpsServerKeyPassword(String value) {
        _hash.putString("HTTPS_SERVER_KEY_PASSWD", encodePwd(value));
    }
    
    public String getHttpsClientTrustKeystore() {
        return _hash.getString("HTTPS_CLIENT_TRUST_KEYSTORE");
    }
    
    public void setHttpsClientTrustKeystore(String value) {
        _hash.putString("HTTPS_CLIENT_TRUST_KEYSTORE", value);
    }
    
    public String getHttpsClientTrustPassword() {
        return decodePwd(_hash.getString("HTTPS_CLIENT_TRUST_PASSWD"));
    }
    
    public void setHttpsClientTrustPassword(String value) {
        _hash.putString("HTTPS_CLIENT_TRUST_PASSWD", encodePwd(value));
    }
    
    public String getHttpsClientKeystore() {
        return _hash.getString("HTTPS_CLIENT_KEYSTORE");
    }
    
    public void setHttpsClientKeystore(String value) {
        _hash.putString("HTTPS_CLIENT_KEYSTORE", value);
    }
    
    public String getHttpsClientPassword() {
        return decodePwd(_hash.getString("HTTPS_CLIENT_PASSWD"));
    }
    
    public void setHttpsClientPassword(String value) {
        _hash.putString("HTTPS_CLIENT_PASSWD", encodePwd(value));
    }
    
    public String getHttpsClientKeyPassword() {
        return decodePwd(_hash.getString("HTTPS_CLIENT_KEY_PASSWD"));
    }

    public void setHttpsClientKeyPassword(String value) {
        _hash.putString("HTTPS_CLIENT_KEY_PASSWD", encodePwd(value));
    }
    
    public boolean useDefaultCACertsWithClientTrustKeystore( ) {
        // An absent entry defaults to true, so default CA certificates are appended for a new
        // credential until this is explicitly set to false.
        Boolean value = _hash.getBoolean("HTTPS_USE_DEFAULT_CA_CERTS_WITH_CLIENT_TRUST_KEY_STORE", true);
        return value.booleanValue();
    }
    
    public void setUseDefaultCACertsWithClientTrustKeystore(boolean value) {
        _hash.putBoolean("HTTPS_USE_DEFAULT_CA_CERTS_WITH_CLIENT_TRUST_KEY_STORE", Boolean.valueOf(value));
    }
    
    //
    // Accessor of the X509 Public Key Cryptograph info
    //
    public String getX509ClientKeystore() {
        return _hash.getString("X509_CLIENT_KEYSTORE");
    }
    
    public void setX509ClientKeystore(String value) {
        _hash.putString("X509_CLIENT_KEYSTORE", value);
    }
    
    public String getX509ClientKeystorePassword() {
        return decodePwd(_hash.getString("X509_CLIENT_KEYSTORE_PASSWORD"));
    }
    
    public void setX509ClientKeystorePassword(String value) {
        _hash.putString("X509_CLIENT_KEYSTORE_PASSWORD", encodePwd(value));
    }
    
    public String getX509ClientKeyAlias() {
        return _hash.getString("X509_CLIENT_KEY_ALIAS");
    }
    
    public void setX509ClientKeyAlias(String value) {
        _hash.putString("X509_CLIENT_KEY_ALIAS", value);
    }
    
    public String getX509ClientKeyPassword() {
        return decodePwd(_hash.getString("X509_CLIENT_KEY_PASSWORD"));
    }
    
    public void setX509ClientKeyPassword(String value) {
        _hash.putString("X509_CLIENT_KEY_PASSWORD", encodePwd(value));
    }
    
    public String getX509ServerKeystore() {
        return _hash.getString("X509_SERVER_KEYSTORE");
    }
    
    public void setX509ServerKeystore(String value) {
        _hash.putString("X509_SERVER_KEYSTORE", value);
    }
    
    public String getX509ServerKeystorePassword() {
        return decodePwd(_hash.getString("X509_SERVER_KEYSTORE_PASSWORD"));
    }
    
    public void setX509ServerKeystorePassword(String value) {
        _hash.putString("X509_SERVER_KEYSTORE_PASSWORD", encodePwd(value));
    }
    
    public String getX509ServerCertificateAlias() {
        // The alias is stored under the key X509_SERVER_CERTIFICATE, which the getter and setter
        // must keep sharing.
        return _hash.getString("X509_SERVER_CERTIFICATE");
    }
    
    public void setX509ServerCertificateAlias(String value) {
        _hash.putString("X509_SERVER_CERTIFICATE", value);
    }
    
    public String getSTSUrl(){
        return _hash.getString("STS_URL");
    }
    
    public void setSTSUrl(String value){
        _hash.putString("STS_URL", value);
    }
    
    public String getSTSPolicyUrl(){
        // The policy URL is kept under STS_BOOTSTRAP_POLICY_URL, which is a different key from the
        // one getSTSUrl uses.
        return _hash.getString("STS_BOOTSTRAP_POLICY_URL");
    }
    
    public void setSTSPolicyUrl(String value){
        _hash.putString("STS_BOOTSTRAP_POLICY_URL", value);
    }
    
    
    
    //
    // Encode the password with a MD5 checksum.
    // Use Base64 to save the pwd afterward
    //
    private String encodePwd(String text) {
        // A null input, or any exception from the checksum or encoding step, yields an empty
        // string, so every password setter always stores a string.
        if (text != null) {
            try {
              // text.getBytes() uses the platform's default charset, so the same text can give a
              // different digest where that charset differs.
              byte[] b = Checksum.MD5(text.getBytes(), null);
              return Base64.base64Encode(b);
            }
            catch (Exception e) {
            }
        }
        
        return "";
    }
    
    private String decodePwd(String pwd) {
        // Null or empty stored text skips decoding and falls through to the empty-string result.
        if (ModelUtil.hasLength(pwd)) {
            byte[] b = Base64.base64Decode(pwd);
            try {
                // The checksum bytes are turned into a String using the default charset, and any
                // failure in this step also ends in the empty-string return below.
                return new String(Checksum.SHA(b, null));
            }
            catch (Exception e) {
            }
        }
        
        return ""; // Return empty string to let UI deal with.
    }
    

}
