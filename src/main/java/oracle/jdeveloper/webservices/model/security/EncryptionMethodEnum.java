/*
 * Holds three String constants naming encryption methods: triple DES, AES-128 and AES-256.
 */
package oracle.jdeveloper.webservices.model.security;

public class EncryptionMethodEnum {
    public static final String TRIPLE_DES = "3DES";
    public static final String AES_128 = "AES-128";
    public static final String AES_256 = "AES-256";
}
