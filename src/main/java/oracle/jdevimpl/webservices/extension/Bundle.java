/*
 * Supplies the English text for the web services extension and gives the rest of the code one
 * static place to look it up. A caller passes one of the key constants to get, res or format.
 * Those calls go through getBundle, which loads the bundle family by this class's base name once
 * and then reuses it. ResourceBundle then returns Bundle_ja's table or this class's own table,
 * depending on the locale in force at that first load. The contents table is the base-name bundle,
 * so it is where lookups land when a locale-specific table lacks a key. Because the loaded bundle
 * is cached, a later change of the default locale does not change the language returned.
 */
package oracle.jdevimpl.webservices.extension;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class Bundle extends ListResourceBundle
  {
    /**
     * Holds the bundle found by the first getBundle call; every later lookup reuses it.
     */
    private static ResourceBundle instance;
  
    /**
     * ResourceBundle.getBundle picks the most specific class for the default locale (for example
     * Bundle_ja under a Japanese locale) and chains it to this base class as parent.
     */
    public static final ResourceBundle getBundle()
      {
        // Only the first call pays for the lookup. After that, the locale chosen then is fixed for
        // the life of the class.
        if (instance == null)
          instance = ResourceBundle.getBundle("oracle.jdevimpl.webservices.extension.Bundle");
        return instance;
      }

    /**
     * getString throws MissingResourceException when the key is in neither the chosen table nor
     * its parents, and ClassCastException if the stored value is not a String.
     */
    public static String get(String key)
      {
        return getBundle().getString(key);
      }
  
    /**
     * Same result as get; both names resolve through the same cached bundle.
     */
    public static String res(String key)
      {
        return get(key);
      }
      
    /**
     * The looked-up text is used as a MessageFormat pattern, so {0}, {1} and so on are replaced by
     * the arguments. Apostrophes and braces in a stored value would be treated as pattern syntax.
     * None of the current values contain placeholders, so format(TOPDOWN) returns the plain text
     * "From WSDL".
     */
    public static String format(String key, Object ... arguments)
      {
        return MessageFormat.format(get(key), arguments);
      }
      

    /**
     * ListResourceBundle reads this array when it first builds its key map. Each row must be a
     * two-element {key, value} pair with a String key.
     */
    @Override
    public Object[][] getContents()
      {
        return contents;
      }

    /**
     * Base entries used directly for English and as the fallback for any key a locale table does
     * not define. Keys here must match the constants below character for character.
     */
    static final Object[][] contents = { 
      {"EXTENSION_NAME", "Web Services"}, 
      {"EXTENSION_OWNER", "Oracle"},
      {"GUIDED_STEPS_LABEL", "Cue Cards"}, 
      {"TUTORIALS_LABEL", "Tutorials"}, 
      {"DETAILED_HELP_LABEL", "Detailed Help"}, 
      {"SAMPLES_LABEL", "Samples"}, 
      {"WEBSERVICE_CATEGORY_TITLE", "Web Services"}, 
      {"WEBSERVICE_CATEGORY_DESCRIPTIVE_TEXT", "The Web Services category contains WSDL definitions, implementations and proxies for web services."}, 
      {"GALLERY_FOLDER_WEB_SERVICES", "Web Services"}, 
      {"WSDL_DOCUMENT", "WSDL Document"},
      {"WSDL_DESCRIPTION", "Launches the create WSDL Document wizard that allows you to create an abstract definition of web service without any implementation."},
      {"TOPDOWN", "From WSDL"},
      {"TOPDOWN_DESCRIPTION", "Launches the create web service from WSDL wizard that allows you to create a java implementation for a given WSDL document."},
      {"BOTTOMUP", "From Java"},
      {"BOTTOMUP_DESCRIPTION", "Launches the create web service from Java wizard that allows you to create a webservice from a java file."},
      {"BOTTOMUP_PL", "From PL/SQL"},
      {"BOTTOMUP_PL_DESCRIPTION", "Launches the create web service from Java wizard that allows you to create a webservice from a PL/SQL package."},
      {"BOTTOMUP_JMS", "From JMS"},
      {"BOTTOMUP_JMS_DESCRIPTION", "Launches the create web service from Java wizard that allows you to create a webservice from a JMS service."},
      {"PROXY", "Web Service Proxy"},
      {"PROXY_DESCRIPTION", "Launches the create web service proxy wizard that allows you to create a java client for a given web services."},
      {"HTTPANALYZER_SETTINGS", "Http Analyzer"},
      {"HTTPS_SETTINGS", "Https and Truststore Settings"},
      {"CREDENTIAL_SETTINGS", "Credentials"},
      {"IDE_POLICY_STORE_SETTINGS", "WS Policy Store"},
      {"APP_POLICY_STORE_SETTINGS", "WS Policy Store"},
      {"WSI_ANALYZER_SETTINGS", "WS-I Testing Tools"},
      {"CREDENTIAL_SEARCH_TAGS", "https,x509,saml,certificate,token,keystore,key alias,sts"},
      {"ANALYZER_SEARCH_TAGS", "tcp monitor,tcppm,rule,https,host,proxy,traffic,packet"},
      {"POLICYSTORE_SEARCH_TAGS", "owsm,wsm,web services manager,gmds,seed policies,override"}
    };
    
    
    /**
     * Each constant's value equals its own name and the key used in the contents table. Renaming a
     * key means changing both places, or get will throw at run time.
     */
    public static final String EXTENSION_NAME = "EXTENSION_NAME";

    public static final String EXTENSION_OWNER = "EXTENSION_OWNER";

    public static final String GUIDED_STEPS_LABEL = "GUIDED_STEPS_LABEL";

    public static final String TUTORIALS_LABEL = "TUTORIALS_LABEL";

    public static final String DETAILED_HELP_LABEL = "DETAILED_HELP_LABEL";

    public static final String SAMPLES_LABEL = "SAMPLES_LABEL";
    
    public static final String WEBSERVICE_CATEGORY_TITLE = "WEBSERVICE_CATEGORY_TITLE";
    
    public static final String WEBSERVICE_CATEGORY_DESCRIPTIVE_TEXT = "WEBSERVICE_CATEGORY_DESCRIPTIVE_TEXT";
    
     public static final String GALLERY_FOLDER_WEB_SERVICES = "GALLERY_FOLDER_WEB_SERVICES";
    
    public static final String WSDL_DOCUMENT = "WSDL_DOCUMENT";
    
    public static final String WSDL_DESCRIPTION = "WSDL_DESCRIPTION";

    public static final String TOPDOWN = "TOPDOWN";
    
    public static final String TOPDOWN_DESCRIPTION = "TOPDOWN_DESCRIPTION";

    public static final String BOTTOMUP = "BOTTOMUP";
    
    public static final String BOTTOMUP_DESCRIPTION = "BOTTOMUP_DESCRIPTION";

    public static final String BOTTOMUP_PL = "BOTTOMUP_PL";
    
    public static final String BOTTOMUP_PL_DESCRIPTION = "BOTTOMUP_PL_DESCRIPTION";
    
    public static final String BOTTOMUP_JMS = "BOTTOMUP_JMS";
    
    public static final String BOTTOMUP_JMS_DESCRIPTION = "BOTTOMUP_JMS_DESCRIPTION";
    
    public static final String PROXY = "PROXY";
    
    public static final String PROXY_DESCRIPTION = "PROXY_DESCRIPTION";
    
    public static final String HTTPANALYZER_SETTINGS = "HTTPANALYZER_SETTINGS";
    
    public static final String HTTPS_SETTINGS = "HTTPS_SETTINGS";
    
    public static final String CREDENTIAL_SETTINGS = "CREDENTIAL_SETTINGS";
    
    /**
     * The IDE and application policy store keys both map to "WS Policy Store", so callers can tell
     * the two apart only by key, not by the text shown.
     */
    public static final String IDE_POLICY_STORE_SETTINGS = "IDE_POLICY_STORE_SETTINGS";
    
    public static final String APP_POLICY_STORE_SETTINGS = "APP_POLICY_STORE_SETTINGS";
    
    public static final String WSI_ANALYZER_SETTINGS      = "WSI_ANALYZER_SETTINGS";
    
    public static final String CREDENTIAL_SEARCH_TAGS = "CREDENTIAL_SEARCH_TAGS";
    
    public static final String ANALYZER_SEARCH_TAGS = "ANALYZER_SEARCH_TAGS";
    
    public static final String POLICYSTORE_SEARCH_TAGS = "POLICYSTORE_SEARCH_TAGS";
  }
