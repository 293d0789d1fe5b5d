/*
 * Supplies the English UI texts for the credential screens as an ArrayResourceBundle. Each int
 * constant is the position of one string in contents. The first constant is 0, and each later one
 * is the one before it plus 1, so constants and array entries line up only while both keep the
 * same order. The static helpers all work on one bundle instance, which BundleLoader loads by this
 * class's name and class loader when the class is initialized. The getString, getChar and
 * getInteger helpers look up an entry by its index, and the format helpers fill placeholders such
 * as {0} in that entry.
 */
package oracle.jdeveloper.credential.model;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class CredentialsArb
   extends ArrayResourceBundle {
   /**
    * Loaded once, during static initialization, and shared by every static accessor below, so
    * callers never construct this class themselves.
    */
   private static final ArrayResourceBundle resources =
       (ArrayResourceBundle)BundleLoader.getBundle(CredentialsArb.class.
       getName(), CredentialsArb.class.getClassLoader());

   /**
    * Index 0 matches the first contents entry, "Credentials Configuration"; every later constant
    * is derived from its predecessor, so inserting a string means inserting a constant at the same
    * place and relinking the next one to it.
    */
   public static final int CRED_CONFIG_PANEL_TITLE = 0;
   public static final int CRED_CONFIG_PANEL_HINT =
       CredentialsArb.CRED_CONFIG_PANEL_TITLE + 1;
   public static final int CRED_CONFIG_PANEL_LIST =
       CredentialsArb.CRED_CONFIG_PANEL_HINT + 1;
   public static final int CRED_CONFIG_PANEL_ADD =
       CredentialsArb.CRED_CONFIG_PANEL_LIST + 1;
   public static final int CRED_CONFIG_PANEL_DELETE =
       CredentialsArb.CRED_CONFIG_PANEL_ADD + 1;
   public static final int CRED_CONFIG_PANEL_COPY =
       CredentialsArb.CRED_CONFIG_PANEL_DELETE + 1;
   public static final int CRED_CONFIG_PANEL_RENAME =
       CredentialsArb.CRED_CONFIG_PANEL_COPY + 1;
   public static final int CRED_CONFIG_ERROR_TITLE =
       CredentialsArb.CRED_CONFIG_PANEL_RENAME + 1;
   public static final int CRED_RENAME_PANEL_TITLE =
       CredentialsArb.CRED_CONFIG_ERROR_TITLE + 1;
   public static final int CRED_RENAME_PANEL_HINT =
       CredentialsArb.CRED_RENAME_PANEL_TITLE + 1;
   public static final int CRED_RENAME_PANEL_RENAME =
       CredentialsArb.CRED_RENAME_PANEL_HINT + 1;
   public static final int CRED_RENAME_PANEL_ERROR =
       CredentialsArb.CRED_RENAME_PANEL_RENAME + 1;
   public static final int CRED_RENAME_PANEL_NULL_NAME =
       CredentialsArb.CRED_RENAME_PANEL_ERROR + 1;
   public static final int CRED_RENAME_PANEL_DUPLICATE_NAME =
       CredentialsArb.CRED_RENAME_PANEL_NULL_NAME + 1;
   /**
    * Works out to 14 (0 plus 14 increments), which is the position of "HTTPS Keystore" in
    * contents.
    */
   public static final int HTTPS_CONFIG_TITLE =
       CredentialsArb.CRED_RENAME_PANEL_DUPLICATE_NAME + 1;
   public static final int HTTPS_CONFIG_HTTPS_HINT_TEXT =
       CredentialsArb.HTTPS_CONFIG_TITLE + 1;
   public static final int HTTPS_CONFIG_CREDENTIAL_HINT_TEXT =
       CredentialsArb.HTTPS_CONFIG_HTTPS_HINT_TEXT + 1;
   public static final int HTTPS_SERVER_KEYSTORE =
       CredentialsArb.HTTPS_CONFIG_CREDENTIAL_HINT_TEXT + 1;
   public static final int HTTPS_SERVER_PASSWORD =
       CredentialsArb.HTTPS_SERVER_KEYSTORE + 1;
   public static final int HTTPS_SERVER_KEY_PASSWORD =
       CredentialsArb.HTTPS_SERVER_PASSWORD + 1;
   public static final int HTTPS_CLIENT_KEYSTORE =
       CredentialsArb.HTTPS_SERVER_KEY_PASSWORD + 1;
   public static final int HTTPS_CLIENT_PASSWORD =
       CredentialsArb.HTTPS_CLIENT_KEYSTORE + 1;
   public static final int HTTPS_CLIENT_KEY_PASSWORD =
       CredentialsArb.HTTPS_CLIENT_PASSWORD + 1;
   public static final int HTTPS_CLIENT_TRUST_KEYSTORE =
       CredentialsArb.HTTPS_CLIENT_KEY_PASSWORD + 1;
   public static final int HTTPS_CLIENT_TRUST_PASSWORD =
       CredentialsArb.HTTPS_CLIENT_TRUST_KEYSTORE + 1;
   public static final int HTTPS_DEFAULT =
       CredentialsArb.HTTPS_CLIENT_TRUST_PASSWORD + 1;
   public static final int HTTPS_DEFAULT_WEBLOGIC =
       CredentialsArb.HTTPS_DEFAULT + 1;
   public static final int HTTPS_USE_DEFAULT_CA_CERTS_WITH_CLIENT_KEYSTORE =
       CredentialsArb.HTTPS_DEFAULT_WEBLOGIC + 1;
   /**
    * Works out to 28, the "Unable to open keystore at {0}" message; callers pass the keystore
    * location through format(HTTPS_CANT_OPEN_KEYSTORE, location) to fill {0}.
    */
   public static final int HTTPS_CANT_OPEN_KEYSTORE =
       CredentialsArb.HTTPS_USE_DEFAULT_CA_CERTS_WITH_CLIENT_KEYSTORE + 1;
   public static final int HTTPS_CANT_OPEN_KEY =
       CredentialsArb.HTTPS_CANT_OPEN_KEYSTORE + 1;
   public static final int HTTPS_CANT_FIND_ALGTM =
       CredentialsArb.HTTPS_CANT_OPEN_KEY + 1;
   public static final int HTTPS_CANT_LOAD_CERT =
       CredentialsArb.HTTPS_CANT_FIND_ALGTM + 1;
   /**
    * Positions 32, 36 and 37 each hold their own browse-button string, so the server, client and
    * trusted-keystore buttons each keep a separate entry even though the texts look alike.
    */
   public static final int HTTPS_SERVER_BROWSE_BUTTON =
       CredentialsArb.HTTPS_CANT_LOAD_CERT + 1;
   public static final int HTTPS_SERVER_KEYSTORE_LOOKUP_TITLE =
       CredentialsArb.HTTPS_SERVER_BROWSE_BUTTON + 1;
   public static final int HTTPS_CLIENT_KEYSTORE_LOOKUP_TITLE =
       CredentialsArb.HTTPS_SERVER_KEYSTORE_LOOKUP_TITLE + 1;
   public static final int HTTPS_CLIENT_TRUST_KEYSTORE_LOOKUP_TITLE =
       CredentialsArb.HTTPS_CLIENT_KEYSTORE_LOOKUP_TITLE + 1;
   public static final int HTTPS_CLIENT_BROWSE_BUTTON =
       CredentialsArb.HTTPS_CLIENT_TRUST_KEYSTORE_LOOKUP_TITLE + 1;
   public static final int HTTPS_CLIENT_TRUST_BROWSE_BUTTON =
       CredentialsArb.HTTPS_CLIENT_BROWSE_BUTTON + 1;
   /**
    * Starts the username-token group at 38, right after the last HTTPS entry at 37.
    */
   public static final int CRED_TOKEN_TITLE =
       CredentialsArb.HTTPS_CLIENT_TRUST_BROWSE_BUTTON + 1;
   public static final int CRED_TOKEN_HINT = CredentialsArb.CRED_TOKEN_TITLE +
       1;
   public static final int CRED_TOKEN_USERNAME =
       CredentialsArb.CRED_TOKEN_HINT + 1;
   public static final int CRED_TOKEN_PASSWORD =
       CredentialsArb.CRED_TOKEN_USERNAME + 1;
   /**
    * Starts the X509 group at 42; its client keystore entries run from 44 to 51 and its server
    * entries from 52 to 56.
    */
   public static final int CRED_X509_TITLE =
       CredentialsArb.CRED_TOKEN_PASSWORD + 1;
   public static final int CRED_X509_HINT = CredentialsArb.CRED_X509_TITLE + 1;
   public static final int CRED_X509_CLIENT_KEYSTORE =
       CredentialsArb.CRED_X509_HINT + 1;
   public static final int CRED_X509_CLIENT_KEYSTORE_PASSWORD =
       CredentialsArb.CRED_X509_CLIENT_KEYSTORE + 1;
   public static final int CRED_X509_CLIENT_KEY_PASSWORD =
       CredentialsArb.CRED_X509_CLIENT_KEYSTORE_PASSWORD + 1;
   public static final int CRED_X509_CLIENT_KEY_ALIASES =
       CredentialsArb.CRED_X509_CLIENT_KEY_PASSWORD + 1;
   public static final int CRED_X509_CLIENT_KEYS =
       CredentialsArb.CRED_X509_CLIENT_KEY_ALIASES + 1;
   public static final int CRED_X509_CLIENT_CERTIFICATES =
       CredentialsArb.CRED_X509_CLIENT_KEYS + 1;
   public static final int CRED_X509_CLIENT_KEYSTORE_BROWSE =
       CredentialsArb.CRED_X509_CLIENT_CERTIFICATES + 1;
   public static final int CRED_X509_CLIENT_KEYSTORE_LOOKUP_TITLE =
       CredentialsArb.CRED_X509_CLIENT_KEYSTORE_BROWSE + 1;
   public static final int CRED_X509_SERVER_KEYSTORE =
       CredentialsArb.CRED_X509_CLIENT_KEYSTORE_LOOKUP_TITLE + 1;
   public static final int CRED_X509_SERVER_KEYSTORE_PASSWORD =
       CredentialsArb.CRED_X509_SERVER_KEYSTORE + 1;
   public static final int CRED_X509_SERVER_CERTIFICATES =
       CredentialsArb.CRED_X509_SERVER_KEYSTORE_PASSWORD + 1;
   public static final int CRED_X509_SERVER_KEYSTORE_BROWSE =
       CredentialsArb.CRED_X509_SERVER_CERTIFICATES + 1;
   public static final int CRED_X509_SERVER_KEYSTORE_LOOKUP_TITLE =
       CredentialsArb.CRED_X509_SERVER_KEYSTORE_BROWSE + 1;
   /**
    * Starts the STS group at 57.
    */
   public static final int CRED_STS_TITLE =
       CredentialsArb.CRED_X509_SERVER_KEYSTORE_LOOKUP_TITLE + 1;
   public static final int CRED_STS_HINT = CredentialsArb.CRED_STS_TITLE + 1;
   public static final int CRED_STS_URL = CredentialsArb.CRED_STS_HINT + 1;
   public static final int CRED_STS_BOOTSTRAP_POLICY_URL =
       CredentialsArb.CRED_STS_URL + 1;
   public static final int CRED_STS_BROWSE_FOR_POLICY =
       CredentialsArb.CRED_STS_BOOTSTRAP_POLICY_URL + 1;
   public static final int CRED_STS_BROWSE_FOR_POLICY_TITLE =
       CredentialsArb.CRED_STS_BROWSE_FOR_POLICY + 1;
   public static final int CRED_STS_BROWSE_FILE_FILTER_DESC =
       CredentialsArb.CRED_STS_BROWSE_FOR_POLICY_TITLE + 1;
   public static final int CRED_STS_INVALID_POLICY_FILE_TITLE =
       CredentialsArb.CRED_STS_BROWSE_FILE_FILTER_DESC + 1;
   /**
    * The last constant is 65, so contents must hold exactly 66 entries; a missing or extra string
    * moves every later constant onto the wrong text.
    */
   public static final int CRED_STS_INVALID_POLICY_XML_MESSAGE =
       CredentialsArb.CRED_STS_INVALID_POLICY_FILE_TITLE + 1;

   public CredentialsArb() {
   }

   /**
    * Returns the shared bundle loaded at class initialization rather than a new instance.
    */
   public static final ArrayResourceBundle getInstance() {
      return resources;
   }

   /**
    * Hands ArrayResourceBundle the array that the index constants point into.
    */
   protected Object[] getContents() {
      return contents;
   }

   /**
    * Passes the index to the shared bundle's getStringImpl, so the constants above are the only
    * indexes that match an entry.
    */
   public static String getString(int index) {
      return resources.getStringImpl(index);
   }

   /**
    * Uses the same index lookup as getString, but through getCharImpl.
    */
   public static char getChar(int index) {
      return resources.getCharImpl(index);
   }

   /**
    * Uses the same index lookup as getString, but through getIntegerImpl.
    */
   public static Integer getInteger(int index) {
      return resources.getIntegerImpl(index);
   }

   /**
    * The order here must follow the declaration order of the constants exactly, because only
    * position ties an entry to its constant; for example, entry 41 "&Password:" is
    * CRED_TOKEN_PASSWORD.
    */
   private static final Object[] contents = { 
          "Credentials Configuration",
          "Configure the required credentials in this page. The HTTPS credential is the default setup.",
          "Credential &Names",
          "&Add",
          "&Delete",
          "&Copy",
          "&Rename...",
          "Credential Data Error",
          "Rename Credential",
          "Provide the new name for the selected credential.",
          "&New name:",
          "Invalid Name",
          "Credential cannot be renamed. Invalid credential name.",
          "Credential cannot be renamed. A credential with this name exists.",
          "HTTPS Keystore",
          "Specify the keystores that JDeveloper and the HTTP Analyzer should use when handling HTTPS traffic. ",
          "Specify the keystores that  the HTTP Analyzer should use when handling HTTPS traffic for this Credential.",
          "Server &Keystore:",
          "Server Keystore &Password:",
          "&Server Private Key Password:",
          "C&lient Keystore:",
          "Cl&ient Keystore Password:",
          "Client Pri&vate Key Password:",
          "Cli&ent Trusted Certificate Keystore:",
          "Client Trusted Ke&ystore Password:",
          "De&fault",
          "Default using the DemoTrust and DemoIdentity store from weblogic.",
          "Append defaul&t CA certificates",
          "Unable to open keystore at {0}. Ensure that the correct location and password has been specified.",
          "Can open keystore at {0}; but not able to access the private key within. Ensure that the correct key password has been specified.",
          "Can open keystore at {0}; but not able to find the algorithm for recovering the key.",
          "Can open keystore at {0}; but not able to load any certificates from the keystore. Ensure that the correct password has been specified.",
          "Br&owse... ",
          "Select Server Certificate Keystore File",
          "Select Client Certificate Keystore File",
          "Select Client Trusted Certificate Keystore File",
          "&Browse...",
          "Bro&wse...",
          "Username Token",
          "Configure the basic authentication details in this page.",
          "&Username:",
          "&Password:",
          "X509 Certificates",
          "Configure the X509 certificates details in this page.",
          "C&lient Keystore:",
          "Cl&ient Keystore Password:",
          "Client Key Pass&word:",
          "Client Ke&y Aliases:",
          "Client Keys:",
          "Client Certificates:",
          "&Browse...",
          "Select Client Certificate Keystore File",
          "Server &Keystore:",
          "Server Keystore &Password:",
          "&Server Certificate Aliases:",
          "Br&owse...",
          "Select Server Certificate Keystore File",
          "STS Configuration",
          "Configure the Security Token Service (STS) provider URL and optional policy on this page.",
          "&Security Token Service URL:",
          "STS Policy URL:",
          "&Browse",
          "Select STS Policy File",
          "Policy XML file",
          "Invalid Policy File",
          "There are no policies found in the selected XML file."
      };

   /**
    * Fills any number of placeholders from the array; args[0] goes into {0}, and so on.
    */
   public static String format(int index, Object[] args) {
      return resources.formatImpl(index, args);
   }

   /**
    * Single-argument form, used for messages with only {0}, such as the keystore errors at 28 to
    * 31.
    */
   public static String format(int index, Object p0) {
      return resources.formatImpl(index, p0);
   }

   /**
    * Two-argument form, so p0 and p1 go into {0} and {1}.
    */
   public static String format(int index, Object p0, Object p1) {
      return resources.formatImpl(index, p0, p1);
   }

   /**
    * Three-argument form, so p0, p1 and p2 go into {0}, {1} and {2}.
    */
   public static String format(int index, Object p0, Object p1, Object p2) {
      return resources.formatImpl(index, p0, p1, p2);
   }
}
