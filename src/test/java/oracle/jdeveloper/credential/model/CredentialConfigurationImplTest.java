/*
 * Checks that a credential created through the configuration over one property storage, given a
 * key store path and password and then renamed, is found under the new name written without its
 * padding spaces, with the same key store values, while the old name finds nothing.
 */
package oracle.jdeveloper.credential.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import oracle.ide.model.Project;
import oracle.javatools.data.PropertyStorage;

import org.junit.jupiter.api.Test;

class CredentialConfigurationImplTest {
    @Test
    void credentialIsStoredRenamedAndReadBackWithItsKeyStore() {
        // A Project serves as the property storage, and every getInstance call below is handed
        // this same one.
        PropertyStorage prefs = new Project();
        CredentialInfo cred = CredentialConfigurationImpl.getInstance(prefs).createNewCredential("signing");
        cred.setX509ClientKeystore("/keys/client.jks");
        cred.setX509ClientKeystorePassword("secret");

        CredentialConfigurationImpl.getInstance(prefs).renameCredential("signing", " client ");

        // A fresh getInstance over the same storage, so the assertions read what the rename left
        // there.
        CredentialConfiguration again = CredentialConfigurationImpl.getInstance(prefs);
        assertNull(again.getCredential("signing"));
        CredentialInfo read = again.getCredential("client");
        assertEquals("/keys/client.jks", read.getX509ClientKeystore());
        assertEquals("secret", read.getX509ClientKeystorePassword());
    }
}
