/*
 * Declares a named collection of CredentialInfo entries that can be listed, looked up, created,
 * renamed, removed and copied. It also holds the storage key, the default HTTPS credential name
 * and the unit-test property name.
 */
package oracle.jdeveloper.credential.model;

import java.util.List;

public interface CredentialConfiguration {
    /**
     * CredentialConfigurationImpl finds or creates its backing structure under this key in the
     * preferences.
     */
    public static final String DATA_KEY =
        "oracle.jdeveloper.webservices.model.credential.CredentialConfiguration";

    public static final String HTTPS_CREDENTIAL_NAME = "HTTPS Credential";

    //Enable unit test mode 
    public static final String ENABLE_UNIT_TEST_MODE = "unitTestMode";

    public List<String> getCredentialNames();

    public void addCredential(CredentialInfo credInfo);

    public CredentialInfo renameCredential(String oldName, String newName);

    public void removeCredential(String credName);

    public CredentialInfo getCredential(String credName);

    public List<CredentialInfo> getAllCredentials();

    public CredentialInfo createNewCredential(String credName);

    public CredentialInfo copyCredential(CredentialInfo source, CredentialInfo target);

}
