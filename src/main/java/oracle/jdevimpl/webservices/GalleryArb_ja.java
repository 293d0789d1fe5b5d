/*
 * Japanese resource strings for the web services gallery, held in an ArrayResourceBundle whose
 * entries are looked up by integer index. Each public constant is a position in the contents array
 * that getContents returns. Entries come in pairs: an item name at an even index, then its
 * description at the next odd index.
 */
package oracle.jdevimpl.webservices;

import oracle.ide.util.ArrayResourceBundle;

/**
 * The resource bundle for Japanese i18n.
 */
public final class GalleryArb_ja extends ArrayResourceBundle
{
  /**
   * Each constant must equal its string's position in contents, and each description index is its
   * name index plus one, e.g. 0 and 1 for the Java web service item.
   */
  public static final int JAVA_WEB_SERVICE_ITEM_NAME = 0;
  public static final int JAVA_WEB_SERVICE_ITEM_DESC = 1;
  public static final int MAPPING_FILE_ITEM_NAME     = 2;
  public static final int MAPPING_FILE_ITEM_DESC     = 3;
  public static final int PLSQL_WEB_SERVICE_ITEM_NAME    = 4;
  public static final int PLSQL_WEB_SERVICE_ITEM_DESC    = 5;
  public static final int JMS_WEB_SERVICE_ITEM_NAME      = 6;
  public static final int JMS_WEB_SERVICE_ITEM_DESC      = 7;
  public static final int WEB_SERVICES_PROXY_ITEM_NAME   = 8;
  public static final int WEB_SERVICES_PROXY_ITEM_DESC   = 9;
  public static final int WSDL_DOCUMENT_ITEM_NAME        = 10;
  public static final int WSDL_DOCUMENT_ITEM_DESC        = 11;
  public static final int SOAP_SERVER_CONNECTION_ITEM_NAME = 12;
  public static final int SOAP_SERVER_CONNECTION_ITEM_DESC = 13;
  public static final int TD_WEB_SERVICE_ITEM_NAME 	   = 14;
  public static final int TD_WEB_SERVICE_ITEM_DESC 	   = 15;
  public static final int UDDI_REGISTRY_CONNECTION_ITEM_NAME = 16;
  public static final int UDDI_REGISTRY_CONNECTION_ITEM_DESC = 17;
  /**
   * The highest index, 19, must stay below contents.length, which is 20 here. A new item needs
   * constants 20 and 21 and two strings appended in that order.
   */
  public static final int TOPLINK_WEB_SERVICE_ITEM_NAME = 18;
  public static final int TOPLINK_WEB_SERVICE_ITEM_DESC = 19;

  /**
   * Returns the contents of this bundle.
   *
   * @return The contents of this bundle.
   */
  protected Object[] getContents()
  {
    // Returns the static array itself, so every caller shares the same twenty entries.
    return contents;
  }

  private static final Object[] contents =
  { 
    /*0*/  "Java Webサービス",
    /*1*/  "Java EE Webサービス作成ウィザードを起動します。このウィザードでは、Javaクラスのメソッドを" +
           "Webサービスとして公開できます。\n\n" +
           "このオプションを有効にするには、アプリケーション・ナビゲータでプロジェクトまたはプロジェクト内のファイルを選択する必要があります。",
    /*2*/  "JAX-RPCマッピング・ファイル",
    /*3*/  "「JAX-RPCマッピング・ファイルの作成」ダイアログを開き、マッピング・ファイルの名前および場" +
           "所を指定します。\n\n" +
           "このオプションを有効にするには、アプリケーション・ナビゲータでプロジェクトまたはプロジ" +
           "ェクト内のファイルを選択する必要があります。",
    /*4*/  "PL/SQL Webサービス",
    /*5*/  "PL/SQL Java EE Webサービス作成ウィザードを起動し、PL/SQLパッケージに保存されているPL/SQLプログラム単位に基づくWebサービスを公開できます。\n\n" +
           "このオプションを有効にするには、アプリケーション・ナビゲータでプロジェクトまたはプロジ" +
           "ェクト内のファイルを選択する必要があります。",
    /*6*/  "JMS Webサービス",
    /*7*/  "JMS Java EE Webサービス作成ウィザードを起動します。このウィザードでは、JMS宛先を公開できます。\n\n" +
           "このオプションを有効にするには、アプリケーション・ナビゲータでプロジェクトまたはプロジ" +
           "ェクト内のファイルを選択する必要があります。",
    /*8*/  "Webサービス・プロキシ",
    /*9*/  "Webサービス・プロキシ作成ウィザードを起動します。このウィザードでは、Webサービスを呼び出すためにJavaプロキシを生成します。\n\n" +
           "このオプションを有効にするには、アプリケーション・ナビゲータでプロジェクトまたはプロジ" +
           "ェクト内のファイルを選択する必要があります。",
    /*10*/ "WSDLドキュメント",
    /*11*/ "「WSDLドキュメント作成」ダイアログを開き、新規WSDLドキュメントを手動で作成できます。いくつかの有用なXMLネームスペース定義を含む、WSDLドキュメントのアウトラインが作成されます。\n\n" +
           "このオプションを有効にするには、アプリケーション・ナビゲータでプロジェクトまたはプロジェクト内のファイルを選択する必要があります。",
    /*12*/ "SOAPサーバー接続",
    /*13*/ "SOAPサーバー接続の作成ウィザードを起動し、Oracle9iASリリース2のSOAPサーバーまたはApache" +
           "  SOAPサーバー V2.xへの接続を作成します。この接続は、SOAPサーバーの登録済サービスの参照、および追加のサービスの登録または登録解除に使用できます。\n\n" +
           "このオプションは常に有効です。",
    /*14*/ "WSDLからJava Webサービス",
    /*15*/ "WSDLからJava Webサービスを作成ウィザードを起動します。このウィザードでは、WSDLドキュメントからのサービス実装およびデプロイメント・ディスクリプタを作成できます。\n\n" +
           "このオプションを有効にするには、アプリケーション・ナビゲータでプロジェクトまたはプロジ" +
           "ェクト内のファイルを選択する必要があります。",
    /*16*/ "UDDIレジストリ接続",
    /*17*/ "UDDIレジストリ接続作成ウィザードを起動し、内部または外部UDDIレジストリへの接続を作成します。この接続はWebサービスを参照するために使用できます。\n\n" +
           "このオプションは常に有効です。",
    /*18*/ "TopLink DB Webサービス・プロバイダ",
    /*19*/ "TopLinkデータベースJAX-WS Webサービス・プロバイダ作成ウィザードを起動し、PL/SQLパッケージに格納されているPL/SQLプログラム単位、データベース表またはSQL問合せに基づいて、Webサービス・プロバイダを作成できます。\n\n" +
           "このオプションを有効にするには、アプリケーション・ナビゲータでプロジェクトまたはプロジ" +
           "ェクト内のファイルを選択する必要があります。",
  };
}
