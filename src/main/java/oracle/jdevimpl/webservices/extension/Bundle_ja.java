/*
 * Japanese text table for the same keys as Bundle, chosen by ResourceBundle when the default
 * locale is Japanese at the time Bundle.getBundle first runs. Lookups still go through Bundle's
 * static methods, and ResourceBundle falls back to Bundle's base table for any key this table
 * lacks. The key constants repeat Bundle's, so a key added to one class has to be added to the
 * other by hand to keep the texts in step.
 */
package oracle.jdevimpl.webservices.extension;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle directly rather than Bundle. It therefore has none of Bundle's static
 * helpers and gets its fallback only through ResourceBundle's parent chain, which is built from
 * the bundle base name.
 */
public class Bundle_ja extends ListResourceBundle
  {
    
    /**
     * Returns the shared static array; ListResourceBundle turns it into its lookup map on first
     * use.
     */
    @Override
    public Object[][] getContents()
      {
        return contents;
      }

    /**
     * Each row pairs a key with its Japanese value. A row left out here falls back to the English
     * text in Bundle rather than failing.
     */
    static final Object[][] contents = { 
        {"EXTENSION_NAME", "Webサービス"}, 
        {"EXTENSION_OWNER", "Oracle"},
        {"GUIDED_STEPS_LABEL", "キュー・カード"},
        {"TUTORIALS_LABEL", "チュートリアル"},
        {"DETAILED_HELP_LABEL", "詳細なヘルプ"},
        {"SAMPLES_LABEL", "サンプル"}, 
        {"WEBSERVICE_CATEGORY_TITLE", "Webサービス"}, 
        {"WEBSERVICE_CATEGORY_DESCRIPTIVE_TEXT", 
            "Webサービス・カテゴリには、Webサービス用のWSDL定義、実装およびプロキシが含まれます。"}, 
        {"GALLERY_FOLDER_WEB_SERVICES", "Webサービス"},  
        {"WSDL_DOCUMENT", "WSDLドキュメント"},  
        {"WSDL_DESCRIPTION", "実装なしでWebサービスの抽象定義を作成できるWSDLドキュメントの作成ウィザードを起動します。"},
        {"TOPDOWN", "WSDLから"},
        {"TOPDOWN_DESCRIPTION", "指定のWSDLドキュメントに対するJava実装を作成できる、WSDLからのWebサービス作成ウィザードを起動します。"},        
        {"BOTTOMUP", "Javaから"},
        {"BOTTOMUP_DESCRIPTION", "JavaファイルからWebサービスを作成できる、JavaからのWebサービス作成ウィザードを起動します。"},
        {"BOTTOMUP_PL", "PL/SQLから"},
        {"BOTTOMUP_PL_DESCRIPTION", "PL/SQLパッケージからWebサービスを作成できる、JavaからのWebサービス作成ウィザードを起動します。"},
        {"BOTTOMUP_JMS", "JMSから"},
        {"BOTTOMUP_JMS_DESCRIPTION", "JMSサービスからWebサービスを作成できる、JavaからのWebサービス作成ウィザードを起動します。"},
        {"PROXY", "Webサービス・プロキシ"},
        {"PROXY_DESCRIPTION", "指定のWebサービスに対するJavaクライアントを作成できる、Webサービス・プロキシの作成ウィザードを起動します。"},
        {"HTTPANALYZER_SETTINGS", "Httpアナライザ"},
        {"HTTPS_SETTINGS", "Httpsおよびトラストストアの設定"},
        {"CREDENTIAL_SETTINGS", "資格証明"},
        {"IDE_POLICY_STORE_SETTINGS", "WSポリシー・ストア"},
        {"APP_POLICY_STORE_SETTINGS", "WSポリシー・ストア"},
        {"WSI_ANALYZER_SETTINGS","WS-Iテスト・ツール"},
        {"CREDENTIAL_SEARCH_TAGS","https、x509、saml、証明書、トークン、キーストア、キー・エイリアス、sts"},
        {"ANALYZER_SEARCH_TAGS","tcpモニター、tcppm、ルール、https、ホスト、プロキシ、通信量、パケット"},
        {"POLICYSTORE_SEARCH_TAGS","owsm、wsm、Webサービス・マネージャ、gmds、シード・ポリシー、オーバーライド"}
    };
    
    /**
     * Same key names and values as Bundle's constants. They must stay equal to the keys in the
     * contents array above.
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
     * As in Bundle, both policy store keys carry identical text.
     */
    public static final String IDE_POLICY_STORE_SETTINGS = "IDE_POLICY_STORE_SETTINGS";
    
    public static final String APP_POLICY_STORE_SETTINGS = "APP_POLICY_STORE_SETTINGS";
    
    public static final String WSI_ANALYZER_SETTINGS      = "WSI_ANALYZER_SETTINGS";
    
    public static final String CREDENTIAL_SEARCH_TAGS = "CREDENTIAL_SEARCH_TAGS";
    
    public static final String ANALYZER_SEARCH_TAGS = "ANALYZER_SEARCH_TAGS";
    
    public static final String POLICYSTORE_SEARCH_TAGS = "POLICYSTORE_SEARCH_TAGS";
  }
