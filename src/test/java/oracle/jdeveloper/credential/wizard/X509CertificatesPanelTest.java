/*
 * Checks that the panel's encoding of a client key and certificate from a PKCS12 key store gives
 * Base64 text that decodes to exactly the bytes the JDK KeyStore API returns for the same alias.
 * The key store is generated by the running JDK's keytool into a temporary folder.
 */
package oracle.jdeveloper.credential.wizard;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.Map;

import oracle.javatools.codeex.Base64;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class X509CertificatesPanelTest {
    @Test
    void clientKeyAndCertificateKeepTheirBytes(@TempDir File dir) throws Exception {
        File keystore = new File(dir, "client.p12");
        // keytool generates an RSA key pair with a self-signed certificate under alias client;
        // store and key share the password changeit, and inheritIO sends keytool's output to this
        // process's console.
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
            "-genkeypair", "-alias", "client", "-keyalg", "RSA", "-dname", "CN=client", "-storetype", "PKCS12",
            "-keystore", keystore.getPath(), "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
        // Exit status 0 means the store was written; any other status stops the test before the
        // panel is called.
        assertEquals(0, keytool.waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) { ks.load(in, "changeit".toCharArray()); }

        // Arguments are store path, store password, alias and key password; the map holds Base64
        // text under the panel's ENCODED_CERT and ENCODED_KEY keys.
        Map<String, String> encoded = new X509CertificatesPanel().getEncodedKeyAndCertificate(keystore.getPath(),
            "changeit".toCharArray(), "client", "changeit".toCharArray());

        assertArrayEquals(ks.getCertificate("client").getEncoded(), Base64.base64Decode(encoded.get(BaseCredentialPanel.ENCODED_CERT)));
        assertArrayEquals(ks.getKey("client", "changeit".toCharArray()).getEncoded(), Base64.base64Decode(encoded.get(BaseCredentialPanel.ENCODED_KEY)));
    }
}
