/*
 * Holds the Japanese text for a credential-configuration UI as an ArrayResourceBundle subclass.
 * Each public int constant is a key, and its value is a position in the static contents array that
 * getContents returns: CRED_RENAME_PANEL_TITLE is 8, and element 8 is the rename dialog title. The
 * link between a key and its text is only the order of the array, so the constants and the array
 * entries must always be edited together. The keys run from 0 to 65, which matches the 66 array
 * entries.
 */
package oracle.jdeveloper.credential.model;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Japanese translations for CredentialsArb.java
 */
public final class CredentialsArb_ja  extends ArrayResourceBundle {
    // Keys for translatable strings.
    public static final int CRED_CONFIG_PANEL_TITLE                       = 0;
    /**
     * Keys 0 to 6 cover the main configuration page: its title, its hint sentence, the name list
     * label and the add, delete, copy and rename buttons.
     */
    public static final int CRED_CONFIG_PANEL_HINT                        = 1;
    public static final int CRED_CONFIG_PANEL_LIST                        = 2;
    public static final int CRED_CONFIG_PANEL_ADD                         = 3;
    public static final int CRED_CONFIG_PANEL_DELETE                      = 4;
    public static final int CRED_CONFIG_PANEL_COPY                        = 5;
    public static final int CRED_CONFIG_PANEL_RENAME                      = 6;
    /**
     * Key 7 is a dialog title on its own; it has no paired message text in this bundle.
     */
    public static final int CRED_CONFIG_ERROR_TITLE                       = 7;
    /**
     * Keys 8 to 13 belong to the rename dialog. Keys 12 and 13 are the two rejection messages: one
     * for an invalid name and one for a name that is already taken.
     */
    public static final int CRED_RENAME_PANEL_TITLE                       = 8;
    public static final int CRED_RENAME_PANEL_HINT                        = 9;
    public static final int CRED_RENAME_PANEL_RENAME                      = 10;
    public static final int CRED_RENAME_PANEL_ERROR                       = 11;
    public static final int CRED_RENAME_PANEL_NULL_NAME                   = 12;
    public static final int CRED_RENAME_PANEL_DUPLICATE_NAME              = 13;
    /**
     * Keys 14 to 37 serve the HTTPS keystore panel. Key 15 describes the IDE-wide keystore and key
     * 16 describes a keystore for one credential, so a panel can choose whichever text fits its
     * context.
     */
    public static final int HTTPS_CONFIG_TITLE                            = 14;
    public static final int HTTPS_CONFIG_HTTPS_HINT_TEXT                  = 15;
    public static final int HTTPS_CONFIG_CREDENTIAL_HINT_TEXT             = 16;
    public static final int HTTPS_SERVER_KEYSTORE                         = 17;
    public static final int HTTPS_SERVER_PASSWORD                         = 18;
    public static final int HTTPS_SERVER_KEY_PASSWORD                     = 19;
    public static final int HTTPS_CLIENT_KEYSTORE                         = 20;
    public static final int HTTPS_CLIENT_PASSWORD                         = 21;
    public static final int HTTPS_CLIENT_KEY_PASSWORD                     = 22;
    public static final int HTTPS_CLIENT_TRUST_KEYSTORE                   = 23;
    public static final int HTTPS_CLIENT_TRUST_PASSWORD                   = 24;
    public static final int HTTPS_DEFAULT                                 = 25;
    public static final int HTTPS_DEFAULT_WEBLOGIC                        = 26;
    public static final int HTTPS_USE_DEFAULT_CA_CERTS_WITH_CLIENT_KEYSTORE = 27;
    /**
     * Keys 28 to 31 each contain a {0} slot, which the caller fills with the keystore in question.
     * The slot must survive any edit to the text, or the argument has nowhere to go.
     */
    public static final int HTTPS_CANT_OPEN_KEYSTORE                      = 28;
    public static final int HTTPS_CANT_OPEN_KEY                           = 29;
    public static final int HTTPS_CANT_FIND_ALGTM                         = 30;
    public static final int HTTPS_CANT_LOAD_CERT                          = 31;
    /**
     * Keys 32, 36 and 37 all say "browse" but carry different letters after the ampersand (O, B,
     * W). They are separate entries so that three buttons on one panel can stay distinct.
     */
    public static final int HTTPS_SERVER_BROWSE_BUTTON                    = 32;
    public static final int HTTPS_SERVER_KEYSTORE_LOOKUP_TITLE            = 33;
    public static final int HTTPS_CLIENT_KEYSTORE_LOOKUP_TITLE            = 34;
    public static final int HTTPS_CLIENT_TRUST_KEYSTORE_LOOKUP_TITLE      = 35;
    public static final int HTTPS_CLIENT_BROWSE_BUTTON                    = 36;
    public static final int HTTPS_CLIENT_TRUST_BROWSE_BUTTON              = 37;
    /**
     * Keys 38 to 41 are the username-token panel: its title, its hint, and the username and
     * password labels.
     */
    public static final int CRED_TOKEN_TITLE                              = 38;
    public static final int CRED_TOKEN_HINT                               = 39;
    public static final int CRED_TOKEN_USERNAME                           = 40;
    public static final int CRED_TOKEN_PASSWORD                           = 41;
    /**
     * Keys 42 to 56 are the X509 panel. Several of its entries repeat HTTPS panel text, for
     * example 44 matches 20 and 53 matches 18, but they are separate slots, so changing one leaves
     * the other as it is.
     */
    public static final int CRED_X509_TITLE                               = 42;
    public static final int CRED_X509_HINT                                = 43;
    public static final int CRED_X509_CLIENT_KEYSTORE                     = 44;
    public static final int CRED_X509_CLIENT_KEYSTORE_PASSWORD            = 45;
    public static final int CRED_X509_CLIENT_KEY_PASSWORD                 = 46;
    public static final int CRED_X509_CLIENT_KEY_ALIASES                  = 47;
    public static final int CRED_X509_CLIENT_KEYS                         = 48;
    public static final int CRED_X509_CLIENT_CERTIFICATES                 = 49;
    public static final int CRED_X509_CLIENT_KEYSTORE_BROWSE              = 50;
    public static final int CRED_X509_CLIENT_KEYSTORE_LOOKUP_TITLE        = 51;
    public static final int CRED_X509_SERVER_KEYSTORE                     = 52;
    public static final int CRED_X509_SERVER_KEYSTORE_PASSWORD            = 53;
    public static final int CRED_X509_SERVER_CERTIFICATES                 = 54;
    public static final int CRED_X509_SERVER_KEYSTORE_BROWSE              = 55;
    public static final int CRED_X509_SERVER_KEYSTORE_LOOKUP_TITLE        = 56;
    /**
     * Keys 57 to 65 are the STS panel. Key 63 is the description shown for a file filter, and keys
     * 64 and 65 are the title and message for a policy file that yields no policy.
     */
    public static final int CRED_STS_TITLE                                = 57;
    public static final int CRED_STS_HINT                                 = 58;
    public static final int CRED_STS_URL                                  = 59;
    public static final int CRED_STS_BOOTSTRAP_POLICY_URL                 = 60;
    public static final int CRED_STS_BROWSE_FOR_POLICY                    = 61;
    public static final int CRED_STS_BROWSE_FOR_POLICY_TITLE              = 62;
    public static final int CRED_STS_BROWSE_FILE_FILTER_DESC              = 63;
    public static final int CRED_STS_INVALID_POLICY_FILE_TITLE            = 64;
    /**
     * Key 65 is the highest key, so contents must hold at least 66 entries. Adding a key means
     * appending a string at the matching position, not inserting it in the middle.
     */
    public static final int CRED_STS_INVALID_POLICY_XML_MESSAGE           = 65;

    /**
     * {@inheritDoc}
     */
    protected Object[] getContents() {
        // Returns the single static array itself rather than a copy, so every bundle instance and
        // every caller reads the same 66 strings.
        return contents;
    }
    
    /**
     * Index i holds the text for the constant whose value is i, and the trailing comments record
     * that index. Labels end with an ampersand and a Latin letter in parentheses, which should be
     * kept when the text is revised. Some entries keep a trailing space (15 and 32), and that
     * space is part of the returned string.
     */
    private static final Object[] contents = {
        new String ("資格証明構成"),  // 0
        new String ("このページで必須の資格証明を構成します。HTTPS資格証明はデフォルト設定です。"),  // 1 
        new String ("資格証明名(&N)"),  // 2 
        new String ("追加(&A)"),  // 3 
        new String ("削除(&D)"),      // 4 
        new String ("コピー(&C)"),      // 5 
        new String ("名前の変更(&R)..."),  // 6
        
        // Error Dialog:
        new String ("資格証明データ・エラー"),  // 7
        
        // CredentialRenamePanel:
        new String ("資格証明の名前の変更"), // 8
        new String ("選択した資格証明に新しい名前を指定します。"), // 9
        new String ("新しい名前(&N):"), // 10
        new String ("無効な名前"), // 11
        new String ("資格証明の名前を変更できません。資格証明名が無効です。"), // 12
        new String ("資格証明の名前を変更できません。この名前の資格証明は存在します。"), // 13
        
        // HTTPS Password Panel:
        new String ("HTTPSキーストア"), // 14
        new String ("HTTPS通信量を処理するときにJDeveloperおよびHTTPアナライザが使用するキーストアを指定します。 "), // 15
        new String ("HTTPアナライザがこの資格証明のためにHTTPS通信量を処理するときに使用するキーストアを指定します。"), // 16
        new String ("サーバー・キーストア(&K):"), // 17
        new String ("サーバー・キーストアのパスワード(&P):"), // 18
        new String ("サーバー秘密鍵のパスワード(&S):"), // 19
        new String ("クライアント・キーストア(&L):"), // 20
        new String ("クライアント・キーストアのパスワード(&I):"), // 21
        new String ("クライアントの秘密鍵のパスワード(&V):"), // 22
        new String ("クライアントの信頼する証明書キーストア(&E):"), // 23
        new String ("クライアントの信頼するキーストアのパスワード(&Y):"), // 24
        new String ("デフォルト(&F)"), // 25
        new String ("WeblogicからDemoTrustおよびDemoIdentityストアを使用するデフォルト。"), // 26
        new String ("デフォルトCA証明書の追加(&T)"), // 27
        new String ("{0}のキーストアを開けません。正しい場所とパスワードが指定されていることを確認してください。"), // 28
        new String ("{0}でキーストアを開くことはできますが、その中の秘密鍵にアクセスできません。正しいキー・パスワードが指定されていることを確認してください。"), // 29
        new String ("{0}でキーストアを開くことはできますが、キーのリカバリ用アルゴリズムが見つかりません。"), // 30
        new String ("{0}でキーストアを開くことはできますが、キーストアから証明書をロードできません。正しいパスワードが指定されていることを確認してください。"), // 31
        new String ("参照(&O)... "), // 32

        // Lookup Dialogs:
        new String ("サーバー証明書キーストア・ファイルの選択"), // 33 
        new String ("クライアント証明書キーストア・ファイルの選択"), // 34 
        new String ("クライアントの信頼する証明書キーストア・ファイルの選択"), // 35 
        new String ("参照(&B)..."), // 36 
        new String ("参照(&W)..."), // 37 
        
        // Simple Token Panel:
        new String ("ユーザー名トークン"), // 38 
        new String ("このページで基本認証詳細を構成します。"), // 39 
        new String ("ユーザー名(&U):"), // 40 
        new String ("パスワード(&P):"), // 41 

        // X509 Panel:
        new String ("X509証明書"), // 42 
        new String ("このページでX509証明書詳細を構成します。"), // 43 
        new String ("クライアント・キーストア(&L):"), // 44 
        new String ("クライアント・キーストアのパスワード(&I):"), // 45 
        new String ("クライアント・キーのパスワード(&W):"), // 46 
        new String ("クライアント・キーの別名(&Y):"), // 47 
        new String ("クライアント・キー:"), // 48 
        new String ("クライアント証明書:"), // 49
        new String ("参照(&B)..."), // 50 
        new String ("クライアントの証明書キーストア・ファイルの選択"), // 51 
        new String ("サーバー・キーストア(&K):"), // 52 
        new String ("サーバー・キーストアのパスワード(&P):"), // 53 
        new String ("サーバー証明書の別名(&S):"), // 54 
        new String ("参照(&O)..."), // 55 
        new String ("サーバー証明書キーストア・ファイルの選択"), // 56 
        
        // STS Security Token Panel
        new String ("STS構成"), // 57 
        new String ("このページでセキュリティ・トークン・サービス(STS)プロバイダのURLおよびオプション・ポリシーを構成します。"), // 58 
        new String ("セキュリティ・トークン・サービスURL(&S):"), // 59 
        new String ("STSポリシーURL:"), // 60 
        new String ("参照(&B)"), // 61 
        new String ("STSポリシー・ファイルの選択"), // 62 
        new String ("ポリシーXMLファイル"), // 63 
        new String ("無効なポリシー・ファイル"), // 64               
        new String ("選択されたXMLファイルにポリシーが見つかりません。")  // 65 
        
    };
}
