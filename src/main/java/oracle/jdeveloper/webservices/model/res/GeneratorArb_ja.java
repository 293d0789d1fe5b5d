/*
 * Supplies the Japanese display text for the web-service generators' dialogs, log lines, undo
 * labels and PL/SQL wrapper generation, as an array resource bundle. Each public int constant
 * names a message by its position in the static contents array, and getContents hands that array
 * to the ArrayResourceBundle base type. A caller looks a message up by constant, so a constant and
 * its array slot must stay in step. Some texts carry numbered placeholders that the caller fills
 * in.
 */
package oracle.jdeveloper.webservices.model.res;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Final class that only holds data: it has no instance state, and every message lives in the one
 * static array below.
 */
public final class GeneratorArb_ja extends ArrayResourceBundle {

  /**
   * Returns the shared static array itself, not a copy, so each lookup through this bundle reads
   * the same entries in constant order.
   */
  protected Object[] getContents() {
    return contents;
  }

  /**
   * The constants run from 0 through 64 without gaps, one for each slot in contents. A new key
   * needs a new string at the matching position; inserting a string in the middle shifts the text
   * of every later key.
   */
  public static final int DLG_BASEGEN_IN_PROGRESS = 0;
  public static final int DLG_BASEGEN_COMPILING_PROJECT = 1;
  public static final int DLG_BASEGEN_COMPILATION_ERROR_TITLE = 2;
  public static final int DLG_BASEGEN_COMPILATION_ERROR = 3;
  public static final int DLG_BASEGEN_GENERATOR_INFORMATION_TITLE = 4;
  public static final int DLG_BASEGEN_UNABLE_TO_CHECK_OUT = 5;
  public static final int LOG_BASEGEN_COMPILING_PROJECT = 6;
  public static final int LOG_BASEGEN_COMPILE_OK = 7;
  public static final int LOG_BASEGEN_COMPILE_ERROR = 8;
  public static final int DLG_BASEGEN_VALIDATING_SERVICE = 9;
  public static final int DLG_BASEGEN_GENERATING_SERVICE = 10;
  public static final int DLG_BASEGEN_GENERATING_WSDL_FILE = 11;
  public static final int DLG_BASEGEN_GENERATING_WSDL_AND_MAPPING_FILE = 12;
  public static final int DLG_BASEGEN_GENERATING_DD_FILES = 13;
  public static final int DLG_BASEGEN_ERROR_UPDATING_NAVIGATOR_TITLE = 14;
  public static final int DLG_BASEGEN_ERROR_UPDATING_NAVIGATOR = 15;
  public static final int DLG_BASEGEN_DELETION_ERROR = 16;
  public static final int LOG_BASEGEN_VALIDATING_SERVICE = 17;
  public static final int LOG_BASEGEN_GENERATING_WSDL_FILE = 18;
  public static final int LOG_BASEGEN_GENERATING_WSDL_AND_MAPPING_FILE = 19;
  public static final int LOG_BASEGEN_GENERATING_DD_FILES = 20;
  /**
   * Has no separate DLG twin, unlike the neighbouring validation and WSDL progress texts.
   */
  public static final int LOG_BASEGEN_GENERATING_KEYSTORE_DEPLOY_PROFILE = 21;
  public static final int LOG_BASEGEN_WSDL_GENERATION_ERROR = 22;
  public static final int LOG_BASEGEN_SEI_GENERATION_ERROR = 23;
  public static final int LOG_BASEGEN_WSDL_FETCHING_ERROR = 24;
  public static final int LOG_FAILED_UPDATING_WSDL_ENDPOINTS = 25;
  public static final int LOG_BASEGEN_DD_GENERATION_ERROR = 26;
  public static final int LOG_BASEGEN_FINISHED = 27;
  public static final int LOG_BASEGEN_ABORTED = 28;
  public static final int LOG_BASEGEN_GENERATING_DEPLOYMENT_PROFILE = 29;
  public static final int LOG_BASEGEN_ERROR_CREATING_EAR_FILE = 30;
  public static final int LOG_BASEGEN_WEB_XML_CONTAINS_ERRORS = 31;
  public static final int LOG_BASEGEN_CREATED_INDIVIDUAL_WAR_FILE = 32;
  /**
   * Its text is "{0}-WS", so it is a name pattern rather than a sentence: a caller that passes
   * "Orders" as argument 0 gets "Orders-WS".
   */
  public static final int BASEGEN_WAR_FILE_SUFFIX = 33;
  public static final int DLG_JAVAWS_GENERATING_SEI = 34;
  /**
   * The short form has no placeholders, while the long form at index 36 takes two: {0} is the
   * current name and {1} is the new one.
   */
  public static final int DLG_JAVAWS_RENAMING_SEI_SHORT = 35;
  public static final int DLG_JAVAWS_RENAMING_SEI_LONG = 36;
  public static final int LOG_JAVAWS_GENERATING_SEI = 37;
  public static final int LOG_JAVAWS_SEI_GENERATION_ERROR = 38;
  public static final int LOG_TOPDOWN_WSIF_UPDATE_ERROR = 39;
  /**
   * Indexes 40 to 42, 49 and 50 are short labels for undoable edits, not full messages.
   */
  public static final int JAVAWS_UPDATE_MAPPING_FILE_UNDO_LABEL = 40;
  public static final int JAVAWS_UPDATE_WEBSERVICES_XML_UNDO_LABEL = 41;
  public static final int JAVAWS_UPDATE_WSDL_FILE_UNDO_LABEL = 42;
  public static final int DLG_BASEGEN_GENERATING_PROXY = 43;
  public static final int LOG_BASEGEN_GENERATING_PROXY = 44;
  public static final int LOG_BASEGEN_PROXY_GENERATION_ERROR = 45;
  public static final int LOG_PROXY_BASEGEN_FINISHED = 46;
  public static final int LOG_PROXY_BASEGEN_ABORTED = 47;
  public static final int LOG_PROXY_ANT_FAILED = 48;
  public static final int REFORMAT_UNDO_LABEL = 49;
  public static final int GENERATE_DD_UNDO_LABEL = 50;
  /**
   * The PL/SQL texts at indexes 52, 53 and 56 end in a newline, so a caller that appends a cause
   * gets it on its own line.
   */
  public static final int PLSQL_COMPILING_GENERATED_WRAPPER_CLASSES = 51;
  public static final int PLSQL_GENERATED_WRAPPER_COMPILATION_ERRORS = 52;
  public static final int PLSQL_ERROR_GENERATING_WRAPPER_CLASSES = 53;
  public static final int PLSQL_PROGRESS_GENERATING = 54;
  public static final int PLSQL_PROGRESS_WRAPPERS = 55;
  public static final int PLSQL_GENERATION_UNEXPECTED_ERROR = 56;
  public static final int PLSQL_DB_ERROR_TITLE = 57;
  public static final int PLSQL_PU_QUERY_ERROR = 58;
  public static final int PLSQL_DB_ACCESS_ERROR = 59;
  public static final int PLSQL_PKG_ACCESS_ERROR = 60;
  public static final int PLSQL_PKG_DOESNT_EXIST = 61;
  public static final int DLG_DETERMINING_SVC_DEPS = 62;
  public static final int DLG_DETERMINING_PROXY_DEPS = 63;
  /**
   * The Japanese text puts {1} before {0}, so arguments are bound by number, not by where they
   * appear in the sentence.
   */
  public static final int CANNOT_RESOLVE_CALLBACK_PART = 64;

  /**
   * Several DLG and LOG keys share the same text; for example, indexes 9 and 17 both read
   * "サービスの検証中". They stay separate entries so that each can be changed on its own. The texts at
   * indexes 5 and 31 contain blank lines to separate the lead sentence from the detail.
   */
  private static final Object[] contents = {"生成中", "プロジェクトのコンパイル中", "コンパイル・エラー", "プロジェクトでコンパイル・エラーが見つかりました。詳細はコンパイラ・ログ・ウィンドウを確認し、エラーを修正してから、再試行してください。", "ジェネレータ情報", "次のファイルをチェックアウトできなかったため、生成が停止しました:\n\n{0}", "プロジェクトのコンパイル中...", "コンパイル成功", "コンパイルはエラーで失敗しました。詳細はコンパイラ・ログ・ウィンドウを確認し、エラーを修正してから再試行してください。", "サービスの検証中", "サービスの生成中", "WSDLファイルの生成中", "WSDLおよびマッピング・ファイルの生成中", "デプロイメント・ディスクリプタの生成中", "ナビゲータの更新中にエラー", "Webサービス・ノードのナビゲータ・ビューへの追加中に予期しないエラーが発生しました。", "次の理由により、サービスの削除に失敗しました:", "サービスの検証中", "WSDLファイルの生成中", "WSDLおよびマッピング・ファイルの生成中", "デプロイメント・ディスクリプタの生成中", "キーストア・デプロイメント・プロファイルの生成中", "次の理由により、WSDLおよびマッピング・ファイルの生成に失敗しました:", "次の理由により、サービス・エンドポイント・インタフェースの生成に失敗しました:", "次の理由により、WSDLおよびマッピング・ファイルのフェッチに失敗しました:", "エンドポイントURLのWSDLドキュメントへの追加中にエラーが発生しました。プロキシの生成前に手動で変更する必要があります。", "次の理由により、デプロイメント・ディスクリプタの生成に失敗しました:", "サービスの生成が終了しました", "サービスの生成が中止されました", "サービス・ファイルをデプロイメント・プロファイルに追加中", "このWebサービスのEARファイルを作成中にエラーが発生しました", "現在のプロジェクトの既存web.xmlファイルにはエラーがあります(詳細はログ・ウィンドウを参照)。\n\nこれらのエラーを修正しないと、現在のプロジェクトではWebサービス生成は行われません。", "生成中のサービスのJava EE Web context-root設定が、所有プロジェクトの設定と異なります。このサービスには、別のWARデプロイメント・プロファイル{0}が作成されています。", "{0}-WS", "サービス・エンドポイント・インタフェース{0}の生成中", "サービス・エンドポイント・インタフェースの名前変更中", "{0}を{1}に名前変更中", "サービス・エンドポイント・インタフェース{0}の生成中", "次の理由により、サービス・エンドポイント・インタフェースの生成に失敗しました:", "サービスのWSIFポートを更新しようとして失敗しました。WSIFアドレス要素のclassNameプロパティが正しくない可能性があります。", "マッピング・ファイルの更新", "webservices.xmlの更新", "WSDLドキュメントの更新", "プロキシの生成中", "プロキシの生成中", "次の理由により、プロキシ生成に失敗しました:", "プロキシの生成が終了しました", "プロキシの生成が中止されました", "外部Antタスクが報告されエラーが発生した後、プロキシの生成に失敗しました", "再フォーマット", "デプロイメント・ディスクリプタ更新", "生成されたラッパー・クラスのコンパイル中", "生成されたラッパー・クラスでコンパイル・エラーが見つかりました。生成が中止されました。\n", "ラッパー・クラスの生成中に予期しないエラーが発生しました。生成が中止されました。\n", "PL/SQL Webサービスの生成中", "Javaラッパー・クラスの生成中", "予期しないエラーが発生しました。生成が中止されました。\n", "データベース・アクセス・エラー", "データベースから情報を問合せ中にエラーが発生しました。使用可能なプログラム・ユニットに関する情報は見つかりませんでした。", "データベースへのアクセス中にエラーが発生しました。生成が中止されました。", "公開するパッケージへのアクセス中にエラーが発生しました。", "公開するパッケージがデータベースに見つかりませんでした。", "サービス依存性の決定中", "プロキシ依存性の決定中", "partnerLinkType {1}の{0}のコールバック部分を解決できません"};

}
