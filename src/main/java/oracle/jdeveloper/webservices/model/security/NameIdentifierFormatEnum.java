/*
 * Holds four String constants for name identifier formats: unspecified, email, X.509 subject name
 * and Windows domain name.
 */
package oracle.jdeveloper.webservices.model.security;

public class NameIdentifierFormatEnum {

    public static final String UNSPECIFIED = "UNSPECIFIED";
    public static final String EMAIL = "EMAIL";
    public static final String X_509_SUBJECT_NAME = "X509-SUBJECT-NAME";
    public static final String WINDOWS_DOMAIN_NAME = "WINDOWS-DOMAIN-NAME";
}
