/*
 * Fixed string values for the subject confirmation method of inbound WS-Security SAML
 * configuration.
 */
package oracle.jdeveloper.webservices.model.security;

/**
 * Enum for Inbound WsSec SAML configuration.
 */
public class SubjectConfirmationMethodEnum 
{
    public static final String SENDER_VOUCHES = "SENDER-VOUCHES"; 
    public static final String SENDER_VOUCHES_UNSIGNED = "SENDER-VOUCHES-UNSIGNED";
    public static final String HOLDER_OF_KEY = "HOLDER-OF-KEY";
}
