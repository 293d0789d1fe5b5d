/*
 * Supplies the English text for the credential configuration pages as a single ordered array of
 * strings that is read by integer position instead of by string key. Each public constant is a
 * position in that array, built by adding one to the constant before it, so the constants and the
 * array entries must keep the same order and the same count. getContents exposes the array. One
 * numbering runs through six groups in turn: credential list, rename dialog, HTTPS keystores,
 * username token, X509 certificates and STS settings.
 */
package oracle.jdeveloper.credential.model;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Declared final, so no subclass can override getContents and swap in a different table.
 */
public final class CredentialsArb_en extends ArrayResourceBundle
{
    /**
     * Numbering starts at zero so that each constant equals the array position of its string; this
     * first group covers positions 0 to 7.
     */
    public static final int CRED_CONFIG_PANEL_TITLE = 0;
    /**
     * Each later constant is its predecessor plus one, so CRED_CONFIG_PANEL_HINT is 1,
     * CRED_CONFIG_PANEL_LIST is 2 and so on. These are compile-time constants, so other classes
     * compiled against them keep the old numbers until they are recompiled.
     */
    public static final int CRED_CONFIG_PANEL_HINT = CRED_CONFIG_PANEL_TITLE + 1;
    public static final int CRED_CONFIG_PANEL_LIST = CRED_CONFIG_PANEL_HINT + 1;
    public static final int CRED_CONFIG_PANEL_ADD = CRED_CONFIG_PANEL_LIST + 1;
    public static final int CRED_CONFIG_PANEL_DELETE = CRED_CONFIG_PANEL_ADD + 1;
    public static final int CRED_CONFIG_PANEL_COPY = CRED_CONFIG_PANEL_DELETE + 1;
    public static final int CRED_CONFIG_PANEL_RENAME = CRED_CONFIG_PANEL_COPY + 1;
    public static final int CRED_CONFIG_ERROR_TITLE = CRED_CONFIG_PANEL_RENAME + 1;

    /**
     * The rename group continues the chain: CRED_RENAME_PANEL_TITLE is CRED_CONFIG_ERROR_TITLE + 1
     * = 7 + 1 = 8, and the group ends at CRED_RENAME_PANEL_DUPLICATE_NAME = 13.
     */
    public static final int CRED_RENAME_PANEL_TITLE = CRED_CONFIG_ERROR_TITLE + 1;
    public static final int CRED_RENAME_PANEL_HINT = CRED_RENAME_PANEL_TITLE + 1;
    public static final int CRED_RENAME_PANEL_RENAME = CRED_RENAME_PANEL_HINT + 1;
    public static final int CRED_RENAME_PANEL_ERROR = CRED_RENAME_PANEL_RENAME + 1;
    public static final int CRED_RENAME_PANEL_NULL_NAME = CRED_RENAME_PANEL_ERROR + 1;
    public static final int CRED_RENAME_PANEL_DUPLICATE_NAME = CRED_RENAME_PANEL_NULL_NAME + 1;

    /**
     * The HTTPS group holds 24 constants at positions 14 through 37. Inserting a constant here
     * shifts every later one, including all token, X509 and STS positions. A matching string must
     * therefore go in at the same spot in contents, or each later name returns the text of the
     * entry before or after it.
     */
    public static final int HTTPS_CONFIG_TITLE = CRED_RENAME_PANEL_DUPLICATE_NAME + 1;
    public static final int HTTPS_CONFIG_HTTPS_HINT_TEXT = HTTPS_CONFIG_TITLE + 1;
    public static final int HTTPS_CONFIG_CREDENTIAL_HINT_TEXT = HTTPS_CONFIG_HTTPS_HINT_TEXT + 1;
    public static final int HTTPS_SERVER_KEYSTORE = HTTPS_CONFIG_CREDENTIAL_HINT_TEXT + 1;
    public static final int HTTPS_SERVER_PASSWORD = HTTPS_SERVER_KEYSTORE + 1;
    public static final int HTTPS_SERVER_KEY_PASSWORD = HTTPS_SERVER_PASSWORD + 1;
    public static final int HTTPS_CLIENT_KEYSTORE = HTTPS_SERVER_KEY_PASSWORD + 1;
    public static final int HTTPS_CLIENT_PASSWORD = HTTPS_CLIENT_KEYSTORE + 1;
    public static final int HTTPS_CLIENT_KEY_PASSWORD = HTTPS_CLIENT_PASSWORD + 1;
    public static final int HTTPS_CLIENT_TRUST_KEYSTORE= HTTPS_CLIENT_KEY_PASSWORD + 1;
    public static final int HTTPS_CLIENT_TRUST_PASSWORD= HTTPS_CLIENT_TRUST_KEYSTORE + 1;
    public static final int HTTPS_DEFAULT = HTTPS_CLIENT_TRUST_PASSWORD + 1;
    public static final int HTTPS_DEFAULT_WEBLOGIC = HTTPS_DEFAULT + 1;
    public static final int HTTPS_USE_DEFAULT_CA_CERTS_WITH_CLIENT_KEYSTORE = HTTPS_DEFAULT_WEBLOGIC + 1;
    /**
     * The four HTTPS_CANT_* messages carry a MessageFormat-style {0} slot where their wording
     * names the keystore location. Whoever formats them must supply that value as the first
     * argument, or the braces remain in the shown text.
     */
    public static final int HTTPS_CANT_OPEN_KEYSTORE = HTTPS_USE_DEFAULT_CA_CERTS_WITH_CLIENT_KEYSTORE + 1;
    public static final int HTTPS_CANT_OPEN_KEY = HTTPS_CANT_OPEN_KEYSTORE + 1;
    public static final int HTTPS_CANT_FIND_ALGTM = HTTPS_CANT_OPEN_KEY + 1;
    public static final int HTTPS_CANT_LOAD_CERT = HTTPS_CANT_FIND_ALGTM + 1;
    public static final int HTTPS_SERVER_BROWSE_BUTTON = HTTPS_CANT_LOAD_CERT + 1;
    public static final int HTTPS_SERVER_KEYSTORE_LOOKUP_TITLE = HTTPS_SERVER_BROWSE_BUTTON + 1;
    public static final int HTTPS_CLIENT_KEYSTORE_LOOKUP_TITLE = HTTPS_SERVER_KEYSTORE_LOOKUP_TITLE + 1;
    public static final int HTTPS_CLIENT_TRUST_KEYSTORE_LOOKUP_TITLE = HTTPS_CLIENT_KEYSTORE_LOOKUP_TITLE + 1;
    public static final int HTTPS_CLIENT_BROWSE_BUTTON = HTTPS_CLIENT_TRUST_KEYSTORE_LOOKUP_TITLE + 1;
    public static final int HTTPS_CLIENT_TRUST_BROWSE_BUTTON = HTTPS_CLIENT_BROWSE_BUTTON + 1;
    
    /**
     * The username token group sits at positions 38 to 41, right after
     * HTTPS_CLIENT_TRUST_BROWSE_BUTTON = 37.
     */
    public static final int CRED_TOKEN_TITLE = HTTPS_CLIENT_TRUST_BROWSE_BUTTON + 1;
    public static final int CRED_TOKEN_HINT = CRED_TOKEN_TITLE + 1;
    public static final int CRED_TOKEN_USERNAME = CRED_TOKEN_HINT + 1;
    public static final int CRED_TOKEN_PASSWORD = CRED_TOKEN_USERNAME + 1;
    
    /**
     * The X509 group runs from 42 to 56. Several of its labels repeat the HTTPS wording word for
     * word, yet each has its own position, so one entry can change without changing the other.
     */
    public static final int CRED_X509_TITLE = CRED_TOKEN_PASSWORD + 1;
    public static final int CRED_X509_HINT = CRED_X509_TITLE + 1;
    public static final int CRED_X509_CLIENT_KEYSTORE = CRED_X509_HINT + 1;
    public static final int CRED_X509_CLIENT_KEYSTORE_PASSWORD = CRED_X509_CLIENT_KEYSTORE + 1;
    public static final int CRED_X509_CLIENT_KEY_PASSWORD = CRED_X509_CLIENT_KEYSTORE_PASSWORD + 1;
    public static final int CRED_X509_CLIENT_KEY_ALIASES = CRED_X509_CLIENT_KEY_PASSWORD + 1;
    public static final int CRED_X509_CLIENT_KEYS = CRED_X509_CLIENT_KEY_ALIASES + 1;
    public static final int CRED_X509_CLIENT_CERTIFICATES = CRED_X509_CLIENT_KEYS + 1;
    public static final int CRED_X509_CLIENT_KEYSTORE_BROWSE = CRED_X509_CLIENT_CERTIFICATES + 1;
    public static final int CRED_X509_CLIENT_KEYSTORE_LOOKUP_TITLE = CRED_X509_CLIENT_KEYSTORE_BROWSE + 1;
    public static final int CRED_X509_SERVER_KEYSTORE = CRED_X509_CLIENT_KEYSTORE_LOOKUP_TITLE + 1;
    public static final int CRED_X509_SERVER_KEYSTORE_PASSWORD = CRED_X509_SERVER_KEYSTORE + 1;
    public static final int CRED_X509_SERVER_CERTIFICATES = CRED_X509_SERVER_KEYSTORE_PASSWORD + 1;
    public static final int CRED_X509_SERVER_KEYSTORE_BROWSE = CRED_X509_SERVER_CERTIFICATES + 1;
    public static final int CRED_X509_SERVER_KEYSTORE_LOOKUP_TITLE = CRED_X509_SERVER_KEYSTORE_BROWSE + 1;

    /**
     * The STS group closes the chain at positions 57 to 65. CRED_STS_INVALID_POLICY_XML_MESSAGE =
     * 65 is the last constant, which is why contents holds 66 strings, one for each constant. A
     * constant added past the end of the array would have no string behind it.
     */
    public static final int CRED_STS_TITLE = CRED_X509_SERVER_KEYSTORE_LOOKUP_TITLE + 1;
    public static final int CRED_STS_HINT = CRED_STS_TITLE + 1;
    public static final int CRED_STS_URL = CRED_STS_HINT + 1;
    public static final int CRED_STS_BOOTSTRAP_POLICY_URL = CRED_STS_URL + 1;
    public static final int CRED_STS_BROWSE_FOR_POLICY = CRED_STS_BOOTSTRAP_POLICY_URL + 1;
    public static final int CRED_STS_BROWSE_FOR_POLICY_TITLE = CRED_STS_BROWSE_FOR_POLICY + 1;
    public static final int CRED_STS_BROWSE_FILE_FILTER_DESC = CRED_STS_BROWSE_FOR_POLICY_TITLE + 1;
    public static final int CRED_STS_INVALID_POLICY_FILE_TITLE = CRED_STS_BROWSE_FILE_FILTER_DESC + 1;
    public static final int CRED_STS_INVALID_POLICY_XML_MESSAGE = CRED_STS_INVALID_POLICY_FILE_TITLE + 1;
    
    /**
     * Returns the same static array on every call, not a copy. Writing into the returned array
     * would therefore change the text seen by every later reader in the process.
     */
    protected Object[] getContents()
    {
        return contents;
    }

    /**
     * Position is the only link between an entry and its constant. The comment above each string
     * names the constant that must equal its index, but nothing checks those names, so entries are
     * matched by counting. Ampersands are part of the stored text. The three Browse labels on the
     * HTTPS page differ only in the letter after the ampersand, and the server one also ends in a
     * space.
     */
    private static final Object[] contents =
    {
        // CRED_CONFIG_PANEL_TITLE
        "Credentials Configuration",
        // CRED_CONFIG_PANEL_HINT
        "Configure the required credentials in this page. The HTTPS credential is the default setup.",
        // CRED_CONFIG_PANEL_LIST
        "Credential &Names",
        // CRED_CONFIG_PANEL_ADD
        "&Add",
        // CRED_CONFIG_PANEL_DELETE
        "&Delete",
        // CRED_CONFIG_PANEL_COPY
        "&Copy",
        // CRED_CONFIG_PANEL_RENAME
        "&Rename...",
        // CRED_CONFIG_ERROR_TITLE
        "Credential Data Error",
        
        // CRED_RENAME_PANEL_TITLE
        "Rename Credential",
        // CRED_RENAME_PANEL_HINT
        "Provide the new name for the selected credential.",
        // CRED_RENAME_PANEL_RENAME
        "&New name:",
        // CRED_RENAME_PANEL_ERROR
        "Invalid Name",
        // CRED_RENAME_PANEL_NULL_NAME
        "Credential cannot be renamed. Invalid credential name.",
        // CRED_RENAME_PANEL_DUPLICATE_NAME
        "Credential cannot be renamed. A credential with this name exists.",
        
        // HTTPS_CONFIG_TITLE
        "HTTPS Keystore",
        // HTTPS_CONFIG_HTTPS_HINT_TEXT
        "Specify the keystores that JDeveloper and the HTTP Analyzer should use when handling HTTPS traffic. ",
        // HTTPS_CONFIG_CREDENTIAL_HINT_TEXT
        "Specify the keystores that  the HTTP Analyzer should use when handling HTTPS traffic for this Credential.",
        // HTTPS_SERVER_KEYSTORE
        "Server &Keystore:",
        // HTTPS_SERVER_PASSWORD
        "Server Keystore &Password:",
        // HTTPS_SERVER_KEY_PASSWORD
        "&Server Private Key Password:",
        // HTTPS_CLIENT_KEYSTORE  
        "C&lient Keystore:",  
        // HTTPS_CLIENT_PASSWORD
        "Cl&ient Keystore Password:",
        // HTTPS_CLIENT_KEY_PASSWORD
        "Client Pri&vate Key Password:",
        // HTTPS_CLIENT_TRUST_KEYSTORE
        "Cli&ent Trusted Certificate Keystore:",
        // HTTPS_CLIENT_TRUST_PASSWORD
        "Client Trusted Ke&ystore Password:",
        // HTTPS_DEFAULT
        "De&fault",
        // HTTPS_DEFAULT_WEBLOGIC
        "Default using the DemoTrust and DemoIdentity store from weblogic.",
        // HTTPS_USE_DEFAULT_CA_CERTS_WITH_CLIENT_KEYSTORE
        "Append defaul&t CA certificates",
        // HTTPS_CANT_OPEN_KEYSTORE
        "Unable to open keystore at {0}. Ensure that the correct location and password has been specified.",
        // HTTPS_CANT_OPEN_KEY
        "Can open keystore at {0}; but not able to access the private key within. Ensure that the correct key password has been specified.",
        // HTTPS_CANT_FIND_ALGTM     
        "Can open keystore at {0}; but not able to find the algorithm for recovering the key.",      
        //HTTPS_CANT_LOAD_CERT
        "Can open keystore at {0}; but not able to load any certificates from the keystore. Ensure that the correct password has been specified.",  
        // HTTPS_SERVER_BROWSE_BUTTON
        "Br&owse... ",
        // HTTPS_SERVER_KEYSTORE_LOOKUP_TITLE
        "Select Server Certificate Keystore File",
        // HTTPS_CLIENT_KEYSTORE_LOOKUP_TITLE
        "Select Client Certificate Keystore File",
        // HTTPS_CLIENT_TRUST_KEYSTORE_LOOKUP_TITLE
        "Select Client Trusted Certificate Keystore File",
        // HTTPS_CLIENT_BROWSE_BUTTON
        "&Browse...",
        // HTTPS_CLIENT_TRUST_BROWSE_BUTTON
        "Bro&wse...",
        
        // CRED_TOKEN_TITLE
        "Username Token",
        // CRED_TOKEN_HINT
        "Configure the basic authentication details in this page.",
        // CRED_TOKEN_USERNAME
        "&Username:",
        // CRED_TOKEN_PASSWORD
        "&Password:",
        
        // CRED_X509_TITLE
        "X509 Certificates",
        // CRED_X509_HINT
        "Configure the X509 certificates details in this page.",
        // CRED_X509_CLIENT_KEYSTORE
        "C&lient Keystore:",  
        // CRED_X509_CLIENT_KEYSTORE_PASSWORD
        "Cl&ient Keystore Password:",
        // CRED_X509_CLIENT_KEY_PASSWORD
        "Client Key Pass&word:",
        // CRED_X509_CLIENT_KEY_ALIASES
        "Client Ke&y Aliases:",
        // CRED_X509_CLIENT_KEYS
        "Client Keys:",
        // CRED_X509_CLIENT_CERTIFICATES
        "Client Certificates:",
        // CRED_X509_CLIENT_KEYSTORE_BROWSE
        "&Browse...",
        // CRED_X509_CLIENT_KEYSTORE_LOOKUP_TITLE
        "Select Client Certificate Keystore File",
        // CRED_X509_SERVER_KEYSTORE
        "Server &Keystore:",
        // CRED_X509_SERVER_KEYSTORE_PASSWORD
        "Server Keystore &Password:",
        // CRED_X509_SERVER_CERTIFICATES
        "&Server Certificate Aliases:",
        // CRED_X509_SERVER_KEYSTORE_BROWSE
        "Br&owse...",
        // CRED_X509_SERVER_KEYSTORE_LOOKUP_TITLE
        "Select Server Certificate Keystore File",

        // CRED_STS_TITLE
        "STS Configuration",
        // CRED_STS_HINT
        "Configure the Security Token Service (STS) provider URL and optional policy on this page.",
        // CRED_STS_URL
        "&Security Token Service URL:",
        // CRED_STS_BOOTSTRAP_POLICY_URL
        "STS Policy URL:",
        // CRED_STS_BROWSE_FOR_POLICY
        "&Browse",
        // CRED_STS_BROWSE_FOR_POLICY_TITLE
        "Select STS Policy File",
        // CRED_STS_BROWSE_FILE_FILTER_DESC
        "Policy XML file",
        // CRED_STS_INVALID_POLICY_FILE_TITLE 
        "Invalid Policy File",
        // CRED_STS_INVALID_POLICY_XML_MESSAGE 
        "There are no policies found in the selected XML file."
    };
}
