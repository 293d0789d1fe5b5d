/*
 * Supplies Japanese display text for a set of web-service audit checks. Each check ("rule") and
 * each automatic correction ("transform") has description, message and label strings, and most
 * rules also have a tip. A few further strings serve a dialog that asks how to regenerate a web
 * service. The array of key/value pairs is handed to ListResourceBundle through getContents, and
 * the base class builds a lookup table from it the first time a key is requested. The public
 * String constants hold the same keys, so code that reads the bundle can use a constant instead of
 * repeating a literal, and nothing here changes after class loading.
 */
package oracle.jdevimpl.webservices.audit.res;

import java.util.ListResourceBundle;

/**
 * The "_ja" suffix lets ResourceBundle.getBundle choose this class for Japanese locales when it is
 * asked for the base name without the suffix. When the bundle is loaded that way, a key absent
 * here is looked up in the parent bundle that getBundle links in. A key found nowhere in the chain
 * makes getString throw MissingResourceException.
 */
public class AuditResources_ja extends ListResourceBundle {
    /**
     * getBundle creates the bundle by reflection, so the class must keep a public no-argument
     * constructor. Nothing is initialised here because all data lives in the static contents
     * array, which is built when the class loads.
     */
    public AuditResources_ja() {
    }


    /**
     * ListResourceBundle calls this lazily, on the first key lookup or key-set request, and caches
     * the map it builds from the rows. Later lookups read that cached map rather than calling this
     * again.
     */
    public Object[][] getContents() {
        // Returns the static array itself, so every call hands back the same object.
        return contents;
    }

    /**
     * Each row is a {key, value} pair. The key must be a String because it is cast when the table
     * is loaded, and a null key or value makes loading fail with an exception. Row order has no
     * effect on lookup; if a key appeared twice, the later row would replace the earlier one in
     * the built map. Keys follow "rule.<id>.<facet>" or "transform.<id>.<facet>", where facet is
     * description, message, label or tip, and no transform key here has a tip facet. Texts such as
     * "{message}", "{portType}" and "{properties}" keep their braces in the bundle, so whatever
     * reads them must fill in the named part itself. Example: looking up
     * "rule.annotation-rule.label" returns "JSR-181制約".
     */
    static final Object[][] contents = {
        {"category.webservices.description", "Webサービス"},
        {"category.webservices.tip", "Webサービス"},
        {"category.webservices.label", "Webサービス"},

        {"rule.annotation-rule.description",
         "@WebService注釈を持つクラスのJSR-181のルールセットに対して現在のクラスを検証します"},
        {"rule.annotation-rule.message", "{message}"},
        {"rule.annotation-rule.label", "JSR-181制約"},
        {"rule.annotation-rule.tip", "正しい使用方法についてJSR-181仕様を確認します"},

        {"rule.binding-missing-operations.description",
         "このバインディングはportTypeのすべての操作を実装しません"},
        {"rule.binding-missing-operations.message",
         "{portType}から欠落している操作をバインドします"},
        {"rule.binding-missing-operations.label",
         "欠落している操作のバインド"},
        {"rule.binding-missing-operations.tip",
         "バインディングがportTypeのすべての操作を実装していることを確認します"},

        {"transform.binding-missing-operations-fix.description",
         "欠落している操作のバインド"},
        {"transform.binding-missing-operations-fix.message",
         "{portType}にバインドされていない操作があります"},
        {"transform.binding-missing-operations-fix.label",
         "欠落している操作のバインド"},

        {"rule.xsd-import-under-types.description",
         "xsdインポート要素は、タイプ・セクションのスキーマ文で囲む必要があります "},
        {"rule.xsd-import-under-types.message",
         "スキーマ・インポートの場所が正しくありません"},
        {"rule.xsd-import-under-types.label",
         "不適切なスキーマ・インポートの場所"},
        {"rule.xsd-import-under-types.tip",
         "スキーマ・インポート要素が正しい場所にあることを確認します"},

        {"rule.xsd-import-with-wsdl-import.description",
         "WSDLインポートはスキーマ・ファイルのインポートには使用できません"},
        {"rule.xsd-import-with-wsdl-import.message",
         "wsdl:importが誤ってスキーマのインポートに使用されます"},
        {"rule.xsd-import-with-wsdl-import.label",
         "wsdl:importが誤ってスキーマのインポートに使用されます"},
        {"rule.xsd-import-with-wsdl-import.tip",
         "スキーマ・インポート要素が正しいインポート要素を使用していることを確認します"},

        {"transform.move-schema-import-fix.description",
         "スキーマ・インポートを正しい場所に移動します"},
        {"transform.move-schema-import-fix.message",
         "このスキーマ・インポートは無効な場所にあります"},
        {"transform.move-schema-import-fix.label",
         "スキーマ・インポートを有効な場所に移動"},

        {"rule.xsd-schema-not-under-types.description",
         "xsdスキーマ要素はタイプ・セクションで囲む必要があります "},
        {"rule.xsd-schema-not-under-types.message",
         "スキーマの場所が正しくありません"},
        {"rule.xsd-schema-not-under-types.label",
         "不適切なスキーマの場所"},
        {"rule.xsd-schema-not-under-types.tip",
         "スキーマ要素が正しい場所にあることを確認します"},

        {"transform.move-schema-fix.description",
         "スキーマを正しい場所に移動します"},
        {"transform.move-schema-fix.message",
         "このスキーマは無効な場所にあります"},
        {"transform.move-schema-fix.label",
         "スキーマを有効な場所に移動"},

        {"rule.xsd-schema-not-element-qualified.description",
         "xsdスキーマ要素にはelementFormDefault=\"qualified\"が必要です"},
        {"rule.xsd-schema-not-element-qualified.message",
         "elementFormDefaultの値が正しくない可能性があります"},
        {"rule.xsd-schema-not-element-qualified.label",
         "elementFormDefaultの確認"},
        {"rule.xsd-schema-not-element-qualified.tip",
         "スキーマelementFormDefault属性が\"qualified\"であることを確認します"},

        {"transform.qualified-fix.description",
         "elementFormDefaultを\"qualified\"に設定します"},
        {"transform.qualified-fix.message",
         "このスキーマのelementFormDefaultプロパティは無効である可能性があります"},
        {"transform.qualified-fix.label",
         "elementFormDefaultを\"qualified\"に設定"},

        {"rule.swap-element-type.description",
         "パーツの要素およびタイプ属性が正しく使用されていない可能性があります"},
        {"rule.swap-element-type.message",
         "なし"},
        {"rule.swap-element-type.label",
         "パーツの要素およびタイプ属性の入替え"},
        {"rule.swap-element-type.tip",
         "スキーマ・インポート要素が正しい場所にあることを確認します"},

        {"transform.swap-element-type-fix.description",
         "パーツの要素およびタイプ属性を入替えます"},
        {"transform.swap-element-type-fix.message",
         "このスキーマ・インポートは無効な場所にあります"},
        {"transform.swap-element-type-fix.label",
         "要素およびタイプ属性の入替え"},

        {"rule.definition-no-namespace.description",
         "ルート定義要素には正しいネームスペースがありません"},
        {"rule.definition-no-namespace.message",
         "ルートWSDLノードのネームスペースが無効です"},
        {"rule.definition-no-namespace.label",
         "定義要素へのネームスペースの追加"},
        {"rule.definition-no-namespace.tip",
         "定義要素が正しいネームスペースにあることを確認します"},

        {"transform.definition-set-namespace.description",
         "定義要素に正しいネームスペースを設定します"},
        {"transform.definition-set-namespace.message",
         "定義要素に無効なネームスペースがあるか、ネームスペースがありません"},
        {"transform.definition-set-namespace.label",
         "定義要素への正しいネームスペースの設定"},

        {"rule.document-encoded.description",
         "バインディングで無効な組合せを使用しています"},
        {"rule.document-encoded.message",
         "ドキュメント/エンコードは有効な組合せではありません"},
        {"rule.document-encoded.label",
         "ドキュメント/エンコードは有効な組合せではありません"},
        {"rule.document-encoded.tip",
         "ドキュメントおよびエンコードが同時に使用されていないことを確認します"},

        {"transform.make-use-literal.description",
         "'use'パラメータをエンコードからリテラルに変換します"},
        {"transform.make-use-literal.message",
         "使用タイプはSOAPスタイルとの有効な組合せではありません"},
        {"transform.make-use-literal.label",
         "'use'パラメータをエンコードからリテラルに変換します"},

        {"rule.broken-annotation.description",
         "このプロジェクトはWebサービス用に構成されていない可能性があります"},
        {"rule.broken-annotation.message",
         "プロジェクトはWebサービス用に正しく構成されていません"},
        {"rule.broken-annotation.label",
         "プロジェクトへのライブラリとデプロイメント・プロジェクトの追加"},
        {"rule.broken-annotation.tip",
         "プロジェクトが@WebService注釈の存在下で正しく構成されていることを確認します"},

        {"transform.broken-annotation-fix.description",
         "Webサービス用にプロジェクトを構成します"},
        {"transform.broken-annotation-fix.message",
         "プロジェクトには正しいWebサービス・ライブラリがありません"},
        {"transform.broken-annotation-fix.label",
         "Webサービス用のプロジェクトの構成"},

        {"rule.broken-webxml.description",
         "このクラスはweb.xmlで参照がない可能性があります"},
        {"rule.broken-webxml.message",
         "クラスがweb.xmlで構成されていません"},
        {"rule.broken-webxml.label",
         "このWebサービス・クラス用のサーブレット・エントリの追加"},
        {"rule.broken-webxml.tip",
         "このWebサービス用のサーブレット・エントリがあることを確認します"},

        {"transform.broken-webxml-fix.description",
         "web.xmlをこのWebサービス用に構成します"},
        {"transform.broken-webxml-fix.message",
         "web.xmlにこのWebサービス用のエントリがありません"},
        {"transform.broken-webxml-fix.label",
         "Webサービス用のweb.xmlの構成"},

        {"rule.method-annotation.description",
         "このメソッドの注釈に問題があります"},
        {"rule.method-annotation.message",
         "このメソッドには@WebMethod注釈がない可能性があります"},
        {"rule.method-annotation.label",
         "メソッド注釈の修正"},
        {"rule.method-annotation.tip",
         "メソッド注釈の問題をチェックします"},

        {"transform.method-annotation-fix.description",
         "@WebMethodをこのメソッドに追加します"},
        {"transform.method-annotation-fix.message",
         "メソッドには、@WebMethodの使用を推奨する注釈があります"},
        {"transform.method-annotation-fix.label",
         "このメソッドへの@WebMethodの追加"},

        {"rule.wsdl-impl-synchronization.description",
         "WSDLとこのWebサービスの実装は一致しなくなりました"},
        {"rule.wsdl-impl-synchronization.message",
         "WSDLとこのWebサービスの実装は同期化が必要です"},
        {"rule.wsdl-impl-synchronization.label",
         "Webサービス実装とWSDLを同期化します"},
        {"rule.wsdl-impl-synchronization.tip",
         "Webサービス実装がそのWSDL(存在する場合)と一致していることを確認します"},

        {"transform.wsdl-impl-synchronization_src-fix.description",
         "WSDLファイルをサービスから再生成して、WSDLおよび実装を同期化します。" },
        {"transform.wsdl-impl-synchronization_src-fix.message",
         "WSDLファイルをサービスから再生成して、WSDLおよび実装を同期化します。"},
        {"transform.wsdl-impl-synchronization_src-fix.label",
         "WebサービスをJava実装から再生成します"},

        {"transform.wsdl-impl-synchronization_wsdl-fix.description",
         "WebサービスをWSDLファイルから再生成して、WSDLおよび実装を同期化します。" },
        {"transform.wsdl-impl-synchronization_wsdl-fix.message",
         "WebサービスをWSDLファイルから再生成して、WSDLおよび実装を同期化します。"},
        {"transform.wsdl-impl-synchronization_wsdl-fix.label",
         "WebサービスをWSDLファイルから再生成します"},

        {"transform.handlerchain-impl-synchronization_src-fix.description",
         "ハンドラ・チェーン・ファイルおよび実装を手動で同期化します" },
        {"transform.handlerchain-impl-synchronization_src-fix.message",
         "ハンドラ・チェーン・ファイルおよび実装を手動で同期化します" },
        {"transform.handlerchain-impl-synchronization_src-fix.label",
         "ハンドラ・チェーン・ファイルおよび実装を手動で同期化します"  },

        {"transform.handlerchain-impl-synchronization_handler-fix.description",
         "ハンドラ・チェーン・ファイルおよび実装を手動で同期化します" },
        {"transform.handlerchain-impl-synchronization_handler-fix.message",
         "ハンドラ・チェーン・ファイルおよび実装を手動で同期化します" },
        {"transform.handlerchain-impl-synchronization_handler-fix.label",
         "ハンドラ・チェーン・ファイルおよび実装を手動で同期化します"  },

        {"regenerate-from-source", "WebサービスをJava実装から再生成します"},
        {"regenerate-from-wsdl", "WebサービスをWSDLファイルから再生成します"},
        {"regenerate-web-service.message", "Webサービスを同期化する再生成メカニズムを選択します:" },
        {"regenerate-web-service.title", "Webサービスの同期化" },

        {"rule.oneway-initiator-conflict-resolver.description",
         "ステートフルWebサービスの開始中の操作には@Oneway注釈を含めることができません"},
        {"rule.oneway-initiator-conflict-resolver.message",
         "ステートフルWebサービスの開始中の操作には@Oneway注釈を含めることができません"},
        {"rule.oneway-initiator-conflict-resolver.label",
         "@Onewayおよび@ConversationalOperationの間の競合を解決します"},
        {"rule.oneway-initiator-conflict-resolver.tip",
         "ステートフルWebサービスの開始中の操作が一方向操作でないことを確認します"},

        {"transform.oneway-initiator-conflict-resolver_oneway-fix.description",
         "メソッドから@Oneway注釈を削除します" },
        {"transform.oneway-initiator-conflict-resolver_oneway-fix.message",
         "メソッドから@Oneway注釈を削除します" },
        {"transform.oneway-initiator-conflict-resolver_oneway-fix.label",
         "メソッドから@Oneway注釈を削除します"  },

        {"transform.oneway-initiator-conflict-resolver_initiator-fix.description",
         "メソッドから@ConversationalOperation注釈を削除します" },
        {"transform.oneway-initiator-conflict-resolver_initiator-fix.message",
         "メソッドから@ConversationalOperation注釈を削除します" },
        {"transform.oneway-initiator-conflict-resolver_initiator-fix.label",
         "メソッドから@ConversationalOperation注釈を削除します"  },
        {"rule.oneway-outbound-conflict-resolver.description",
         "@Onewayメソッドにアウトバウンド(レスポンス)メッセージ・ポリシーを含めることは適切ではありません"},
        {"rule.oneway-outbound-conflict-resolver.message",
         "@Onewayメソッドにアウトバウンド(レスポンス)メッセージ・ポリシーを含めることは適切ではありません"},
        {"rule.oneway-outbound-conflict-resolver.label",
         "@Onewayおよびアウトバウンド・ポリシーの間の競合を解決します"},
        {"rule.oneway-outbound-conflict-resolver.tip",
         "アウトバウンド(レスポンス・レベル)ポリシーが@Oneway操作に添付されていないことを確認します"},
        {"transform.oneway-outbound-conflict-resolver_update_policy-fix.description",
         "@Policyの方向をインバウンド(リクエスト)に変更します" },
        {"transform.oneway-outbound-conflict-resolver_update_policy-fix.message",
         "@Policyの方向をインバウンド(リクエスト)に変更します" },
        {"transform.oneway-outbound-conflict-resolver_update_policy-fix.label",
         "@Policyの方向をインバウンド(リクエスト)に変更します"  },

        {"transform.oneway-outbound-conflict-resolver_policy-fix.description",
         "メソッドからポリシーを削除します" },
        {"transform.oneway-outbound-conflict-resolver_policy-fix.message",
         "メソッドからポリシーを削除します" },
        {"transform.oneway-outbound-conflict-resolver_policy-fix.label",
         "メソッドからポリシーを削除します"  },

        {"transform.oneway-outbound-conflict-resolver_oneway-fix.description",
         "メソッドから@Oneway注釈を削除します" },
        {"transform.oneway-outbound-conflict-resolver_oneway-fix.message",
         "メソッドから@Oneway注釈を削除します" },
        {"transform.oneway-outbound-conflict-resolver_oneway-fix.label",
         "メソッドから@Oneway注釈を削除します" },

        {"rule.stateful-parameter-value-checks.description",
         "タイミング・パラメータ値にエラーがあります" },
        {"rule.stateful-parameter-value-checks.message",
         "タイミング・パラメータ値にエラーがあります" },
        {"rule.stateful-parameter-value-checks.label",
         "@Conversation注釈のパラメータ値をチェックします"},
        {"rule.stateful-parameter-value-checks.tip",
         "タイミング・パラメータ値のサンプル書式は\"12分\"です。有効な単位は、秒、分、時間、日および年です" },

        {"rule.stateful-conflict-resolver.description",
         "対話型Webサービスはシリアライズ可能なクラスである必要があります"},
        {"rule.stateful-conflict-resolver.message",
         "対話型Webサービスはシリアライズ可能なクラスである必要があります"},
        {"rule.stateful-conflict-resolver.label",
         "サービス実装クラスをシリアライズ可能にする"},
        {"rule.stateful-conflict-resolver.tip",
         "java.io.Serializableインタフェースを実装します" },

        {"transform.stateful-conflict-resolver_interface-fix.description",
         "シリアライズ可能なインタフェースを実装します" },
        {"transform.stateful-conflict-resolver_interface-fix.message",
         "シリアライズ可能なインタフェースを実装します" },
        {"transform.stateful-conflict-resolver_interface-fix.label",
         "シリアライズ可能なインタフェースを実装します"  },

        {"transform.stateful-conflict-resolver_annotation-fix.description",
         "@Conversation注釈を削除します"},
        {"transform.stateful-conflict-resolver_annotation-fix.message",
         "@Conversation注釈を削除します"},
        {"transform.stateful-conflict-resolver_annotation-fix.label",
         "@Conversation注釈を削除します" },
        {"rule.wlspolicy-descriptor-synchronization.description",
         "デスクリプタ・ファイル内のポリシーが注釈ポリシーと同期していません"},
        {"rule.wlspolicy-descriptor-synchronization.message",
         "デスクリプタ・ポリシーが注釈ポリシーと一致しません"},
        {"rule.wlspolicy-descriptor-synchronization.label",
         "デスクリプタ・ポリシーが注釈ポリシーと一致しません"},
        {"rule.wlspolicy-descriptor-synchronization.tip",
         "デスクリプタ・ポリシーが注釈ポリシーと一致するか確認してください"},
        {"transform.wlspolicy-descriptor-synchronization-auto-fix.description",
         "デスクリプタ・ポリシーを注釈から更新します"},
        {"transform.wlspolicy-descriptor-synchronization-auto-fix.message",
         "デスクリプタ・ポリシーを注釈から更新します" },
        {"transform.wlspolicy-descriptor-synchronization-auto-fix.label",
         "デスクリプタ・ポリシーを注釈から更新します" },
        {"rule.mixed-up-policy-annotation-resolver.description",
         "OWSMポリシーとWLSポリシーの両方を同じサービスで使用することはできません"},
        {"rule.mixed-up-policy-annotation-resolver.message",
         "OWSMポリシーとWLSポリシーの両方を同じサービスで使用することはできません"},
        {"rule.mixed-up-policy-annotation-resolver.label",
         "OWSMポリシーとWLSポリシーの両方を同じサービスで使用することはできません"},
        {"rule.mixed-up-policy-annotation-resolver.tip",
         "サービスでOWSMまたはWLSネイティブ・ポリシーを構成します"},
        {"transform.mixedup-policy-annotation-resolver_delete_owsm-fix.description",
         "OWSMポリシーの削除"},
        {"transform.mixedup-policy-annotation-resolver_delete_owsm-fix.message",
         "OWSMポリシーの削除"},
        {"transform.mixedup-policy-annotation-resolver_delete_owsm-fix.label",
         "OWSMポリシーの削除"},
        {"transform.mixedup-policy-annotation-resolver_delete_wls-fix.description",
         "WLSポリシーの削除"},
        {"transform.mixedup-policy-annotation-resolver_delete_wls-fix.message",
         "WLSポリシーの削除"},
        {"transform.mixedup-policy-annotation-resolver_delete_wls-fix.label",
         "WLSポリシーの削除"},
        {"transform.mixedup-policy-annotation-resolver_delete_all-fix.description",
         "すべてのポリシーの削除"},
        {"transform.mixedup-policy-annotation-resolver_delete_all-fix.message",
         "すべてのポリシーの削除"},
        {"transform.mixedup-policy-annotation-resolver_delete_all-fix.label",
         "すべてのポリシーの削除"},
        {"rule.jrf-security-policy-property-crosschecker.description",
         "ポリシーに属さないオーバーライド・プロパティがあります"},
        {"rule.jrf-security-policy-property-crosschecker.message",
        "オーバーライド・プロパティ'{properties}'は選択されたポリシーに属しません。"},
        {"rule.jrf-security-policy-property-crosschecker.label",
         "オーバーライド・プロパティは選択されたポリシーに属しません"},
        {"rule.implement-provider.description",
         "一般プロバイダ・インタフェースの実装にはWebサービス・プロバイダ・クラスが必要です"},
        {"rule.implement-provider.message",
         "一般プロバイダ・インタフェースはこのクラスによって実装する必要があります"},
        {"rule.implement-provider.label",
         "プロバイダ・インタフェースは実装する必要があります"},
        {"rule.implement-provider.tip",
         "クラスは@WebServiceProviderによって装飾されますが、一般プロバイダ・インタフェースを実装しません "},
        {"transform.implement-source-provider-fix.description",
         "javax.xml.ws.Provider<javax.xml.transform.Source>を実装します"},
        {"transform.implement-source-provider-fix.message",
         "javax.xml.ws.Provider<javax.xml.transform.Source>を実装します"},
        {"transform.implement-source-provider-fix.label",
         "javax.xml.ws.Provider<javax.xml.transform.Source>を実装します"},
        {"transform.implement-message-provider-fix.description",
         "javax.xml.ws.Provider<javax.xml.soap.SOAPMessage>を実装します"},
        {"transform.implement-message-provider-fix.message",
         "javax.xml.ws.Provider<javax.xml.soap.SOAPMessage>を実装します"},
        {"transform.implement-message-provider-fix.label",
         "javax.xml.ws.Provider<javax.xml.soap.SOAPMessage>を実装します"},
        {"rule.wls-policy-in-wsdl-and-service-resolver.description",
         "Weglogicポリシーの添付ファイルは、WSDLドキュメントとサービス・クラスの両方には存在できません"},
        {"rule.wls-policy-in-wsdl-and-service-resolver.message",
         "Weblogicポリシーの添付ファイルをWSDLドキュメントとサービス・クラスの両方に持つことはできません"},
        {"rule.wls-policy-in-wsdl-and-service-resolver.label",
         "WeblogicポリシーはWSDLドキュメントまたはサービス・クラス(ポリシーの注釈として)に保持します"},
        {"transform.wls-policy-in-wsdl-and-service-resolver_wsdl-fix.description",
         "WSDLからWeblogicポリシーを削除します"},
        {"transform.wls-policy-in-wsdl-and-service-resolver_wsdl-fix.message",
         "WSDLからWeblogicポリシーを削除します"},
        {"transform.wls-policy-in-wsdl-and-service-resolver_wsdl-fix.label",
         "WSDLからWeblogicポリシーを削除します"},
        {"transform.wls-policy-in-wsdl-and-service-resolver_source-fix.description",
         "サービス・クラスからWeblogicポリシーを削除します"},
        {"transform.wls-policy-in-wsdl-and-service-resolver_source-fix.message",
         "サービス・クラスからWeblogicポリシーを削除します"},
        {"transform.wls-policy-in-wsdl-and-service-resolver_source-fix.label",
         "サービス・クラスからWeblogicポリシーを削除します"},
        {"rule.transactional-conflict-resolver.description",
         "@Transactional注釈による使用方法のエラーがあります"},

        {"rule.transactional-conflict-resolver.message", "{message}"},
        {"rule.transactional-conflict-resolver.label",
         "@Transactional注釈による使用方法のエラーがあります"},

    };


    /**
     * Keys for the category that groups these checks; all three values read "Webサービス". These are
     * compile-time constants, so each caller compiles the literal key into its own class file.
     * Renaming a key here therefore needs the callers rebuilt, and the matching row in contents
     * changed to the same spelling.
     */
    public static final String CATEGORY_WEBSERVICES_DESCRIPTION = "category.webservices.description";
    public static final String CATEGORY_WEBSERVICES_TIP = "category.webservices.tip";
    public static final String CATEGORY_WEBSERVICES_LABEL = "category.webservices.label";


    public static final String RULE_ANNOTATION_RULE_DESCRIPTION = "rule.annotation-rule.description";
    public static final String RULE_ANNOTATION_RULE_MESSAGE = "rule.annotation-rule.message";
    public static final String RULE_ANNOTATION_RULE_LABEL = "rule.annotation-rule.label";
    public static final String RULE_ANNOTATION_RULE_TIP = "rule.annotation-rule.tip";

    /**
     * Rule keys for a binding that does not implement every operation of its portType. The message
     * text contains "{portType}", which the reader of the string must replace with the port type's
     * name before display.
     */
    public static final String RULE_BINDING_MISSING_OPERATIONS_DESCRIPTION = "rule.binding-missing-operations.description";
    public static final String RULE_BINDING_MISSING_OPERATIONS_MESSAGE = "rule.binding-missing-operations.message";
    public static final String RULE_BINDING_MISSING_OPERATIONS_LABEL = "rule.binding-missing-operations.label";
    public static final String RULE_BINDING_MISSING_OPERATIONS_TIP = "rule.binding-missing-operations.tip";

    /**
     * Keys for the matching correction, whose message also holds "{portType}". Like every
     * transform group in this class, it has description, message and label constants but no tip.
     */
    public static final String TRANSFORM_BINDING_MISSING_OPERATIONS_FIX_DESCRIPTION = "transform.binding-missing-operations-fix.description";
    public static final String TRANSFORM_BINDING_MISSING_OPERATIONS_FIX_MESSAGE = "transform.binding-missing-operations-fix.message";
    public static final String TRANSFORM_BINDING_MISSING_OPERATIONS_FIX_LABEL = "transform.binding-missing-operations-fix.label";

    /**
     * Keys for the rule about an xsd import element that must be enclosed by a schema inside the
     * types section, as the stored description says. The description value ends with a trailing
     * space, which is part of the text returned.
     */
    public static final String RULE_XSD_IMPORT_UNDER_TYPES_DESCRIPTION = "rule.xsd-import-under-types.description";
    public static final String RULE_XSD_IMPORT_UNDER_TYPES_MESSAGE = "rule.xsd-import-under-types.message";
    public static final String RULE_XSD_IMPORT_UNDER_TYPES_LABEL = "rule.xsd-import-under-types.label";
    public static final String RULE_XSD_IMPORT_UNDER_TYPES_TIP = "rule.xsd-import-under-types.tip";

    /**
     * Keys for the rule flagging a wsdl:import used to import a schema file. Its message and label
     * entries store the same sentence, so both lookups return identical text.
     */
    public static final String RULE_XSD_IMPORT_WITH_WSDL_IMPORT_DESCRIPTION = "rule.xsd-import-with-wsdl-import.description";
    public static final String RULE_XSD_IMPORT_WITH_WSDL_IMPORT_MESSAGE = "rule.xsd-import-with-wsdl-import.message";
    public static final String RULE_XSD_IMPORT_WITH_WSDL_IMPORT_LABEL = "rule.xsd-import-with-wsdl-import.label";
    public static final String RULE_XSD_IMPORT_WITH_WSDL_IMPORT_TIP = "rule.xsd-import-with-wsdl-import.tip";

    /**
     * Keys for the correction whose texts say a schema import is in an invalid place and will be
     * moved to the correct one.
     */
    public static final String TRANSFORM_MOVE_SCHEMA_IMPORT_FIX_DESCRIPTION = "transform.move-schema-import-fix.description";
    public static final String TRANSFORM_MOVE_SCHEMA_IMPORT_FIX_MESSAGE = "transform.move-schema-import-fix.message";
    public static final String TRANSFORM_MOVE_SCHEMA_IMPORT_FIX_LABEL = "transform.move-schema-import-fix.label";

    /**
     * Keys for the rule about an xsd schema element that must be enclosed by the types section. As
     * with the import rule above, its description value ends with a space.
     */
    public static final String RULE_XSD_SCHEMA_NOT_UNDER_TYPES_DESCRIPTION = "rule.xsd-schema-not-under-types.description";
    public static final String RULE_XSD_SCHEMA_NOT_UNDER_TYPES_MESSAGE = "rule.xsd-schema-not-under-types.message";
    public static final String RULE_XSD_SCHEMA_NOT_UNDER_TYPES_LABEL = "rule.xsd-schema-not-under-types.label";
    public static final String RULE_XSD_SCHEMA_NOT_UNDER_TYPES_TIP = "rule.xsd-schema-not-under-types.tip";

    /**
     * Keys for the correction whose texts say a schema is in an invalid place and will be moved to
     * a valid location.
     */
    public static final String TRANSFORM_MOVE_SCHEMA_FIX_DESCRIPTION = "transform.move-schema-fix.description";
    public static final String TRANSFORM_MOVE_SCHEMA_FIX_MESSAGE = "transform.move-schema-fix.message";
    public static final String TRANSFORM_MOVE_SCHEMA_FIX_LABEL = "transform.move-schema-fix.label";

    /**
     * Keys for the rule expecting elementFormDefault="qualified" on schema elements. The stored
     * strings escape the inner quotes as \", so the displayed text shows qualified in double
     * quotes.
     */
    public static final String RULE_XSD_SCHEMA_NOT_ELEMENT_QUALIFIED_DESCRIPTION = "rule.xsd-schema-not-element-qualified.description";
    public static final String RULE_XSD_SCHEMA_NOT_ELEMENT_QUALIFIED_MESSAGE = "rule.xsd-schema-not-element-qualified.message";
    public static final String RULE_XSD_SCHEMA_NOT_ELEMENT_QUALIFIED_LABEL = "rule.xsd-schema-not-element-qualified.label";
    public static final String RULE_XSD_SCHEMA_NOT_ELEMENT_QUALIFIED_TIP = "rule.xsd-schema-not-element-qualified.tip";

    /**
     * Keys for the correction that sets elementFormDefault to "qualified", again with escaped
     * double quotes in the description and label values.
     */
    public static final String TRANSFORM_QUALIFIED_FIX_DESCRIPTION = "transform.qualified-fix.description";
    public static final String TRANSFORM_QUALIFIED_FIX_MESSAGE = "transform.qualified-fix.message";
    public static final String TRANSFORM_QUALIFIED_FIX_LABEL = "transform.qualified-fix.label";

    /**
     * Keys for the rule about a part's element and type attributes possibly being used the wrong
     * way round. Its message entry is the single word "なし" rather than a sentence.
     */
    public static final String RULE_SWAP_ELEMENT_TYPE_DESCRIPTION = "rule.swap-element-type.description";
    public static final String RULE_SWAP_ELEMENT_TYPE_MESSAGE = "rule.swap-element-type.message";
    public static final String RULE_SWAP_ELEMENT_TYPE_LABEL = "rule.swap-element-type.label";
    public static final String RULE_SWAP_ELEMENT_TYPE_TIP = "rule.swap-element-type.tip";

    /**
     * Keys for the correction that swaps a part's element and type attributes.
     */
    public static final String TRANSFORM_SWAP_ELEMENT_TYPE_FIX_DESCRIPTION = "transform.swap-element-type-fix.description";
    public static final String TRANSFORM_SWAP_ELEMENT_TYPE_FIX_MESSAGE = "transform.swap-element-type-fix.message";
    public static final String TRANSFORM_SWAP_ELEMENT_TYPE_FIX_LABEL = "transform.swap-element-type-fix.label";

    /**
     * Keys for the rule reporting that the root definitions element lacks the correct namespace,
     * with a message saying the root WSDL node's namespace is invalid.
     */
    public static final String RULE_DEFINITION_NO_NAMESPACE_DESCRIPTION = "rule.definition-no-namespace.description";
    public static final String RULE_DEFINITION_NO_NAMESPACE_MESSAGE = "rule.definition-no-namespace.message";
    public static final String RULE_DEFINITION_NO_NAMESPACE_LABEL = "rule.definition-no-namespace.label";
    public static final String RULE_DEFINITION_NO_NAMESPACE_TIP = "rule.definition-no-namespace.tip";

    /**
     * Keys for the correction that sets the correct namespace on the definitions element, covering
     * both a wrong and an absent namespace per its message.
     */
    public static final String TRANSFORM_DEFINITION_SET_NAMESPACE_DESCRIPTION = "transform.definition-set-namespace.description";
    public static final String TRANSFORM_DEFINITION_SET_NAMESPACE_MESSAGE = "transform.definition-set-namespace.message";
    public static final String TRANSFORM_DEFINITION_SET_NAMESPACE_LABEL = "transform.definition-set-namespace.label";

    /**
     * Keys for the rule about a binding that combines document style with encoded use. Message and
     * label store the same sentence.
     */
    public static final String RULE_DOCUMENT_ENCODED_DESCRIPTION = "rule.document-encoded.description";
    public static final String RULE_DOCUMENT_ENCODED_MESSAGE = "rule.document-encoded.message";
    public static final String RULE_DOCUMENT_ENCODED_LABEL = "rule.document-encoded.label";
    public static final String RULE_DOCUMENT_ENCODED_TIP = "rule.document-encoded.tip";

    /**
     * Keys for the correction that changes the 'use' parameter from encoded to literal. The single
     * quotes around use are part of the stored text, and description and label hold the same
     * sentence.
     */
    public static final String TRANSFORM_MAKE_USE_LITERAL_DESCRIPTION = "transform.make-use-literal.description";
    public static final String TRANSFORM_MAKE_USE_LITERAL_MESSAGE = "transform.make-use-literal.message";
    public static final String TRANSFORM_MAKE_USE_LITERAL_LABEL = "transform.make-use-literal.label";


    public static final String RULE_BROKEN_ANNOTATION_DESCRIPTION = "rule.broken-annotation.description";
    public static final String RULE_BROKEN_ANNOTATION_MESSAGE = "rule.broken-annotation.message";
    public static final String RULE_BROKEN_ANNOTATION_LABEL = "rule.broken-annotation.label";
    public static final String RULE_BROKEN_ANNOTATION_TIP = "rule.broken-annotation.tip";

    /**
     * Keys for the correction that configures the project for web services; its message says the
     * project lacks the right web-service libraries.
     */
    public static final String TRANSFORM_BROKEN_ANNOTATION_FIX_DESCRIPTION = "transform.broken-annotation-fix.description";
    public static final String TRANSFORM_BROKEN_ANNOTATION_FIX_MESSAGE = "transform.broken-annotation-fix.message";
    public static final String TRANSFORM_BROKEN_ANNOTATION_FIX_LABEL = "transform.broken-annotation-fix.label";


    /**
     * Keys for the rule about a class that may have no reference in web.xml, with a label about
     * adding a servlet entry for this web-service class.
     */
    public static final String RULE_BROKEN_WEBXML_DESCRIPTION = "rule.broken-webxml.description";
    public static final String RULE_BROKEN_WEBXML_MESSAGE = "rule.broken-webxml.message";
    public static final String RULE_BROKEN_WEBXML_LABEL = "rule.broken-webxml.label";
    public static final String RULE_BROKEN_WEBXML_TIP = "rule.broken-webxml.tip";

    /**
     * Keys for the correction that configures web.xml for this web service, whose message says
     * web.xml has no entry for it.
     */
    public static final String TRANSFORM_BROKEN_WEBXML_FIX_DESCRIPTION = "transform.broken-webxml-fix.description";
    public static final String TRANSFORM_BROKEN_WEBXML_FIX_MESSAGE = "transform.broken-webxml-fix.message";
    public static final String TRANSFORM_BROKEN_WEBXML_FIX_LABEL = "transform.broken-webxml-fix.label";

    public static final String RULE_METHOD_ANNOTATION_DESCRIPTION = "rule.method-annotation.description";
    public static final String RULE_METHOD_ANNOTATION_MESSAGE = "rule.method-annotation.message";
    public static final String RULE_METHOD_ANNOTATION_LABEL = "rule.method-annotation.label";
    public static final String RULE_METHOD_ANNOTATION_TIP = "rule.method-annotation.tip";

    public static final String TRANSFORM_METHOD_ANNOTATION_FIX_DESCRIPTION = "transform.method-annotation-fix.description";
    public static final String TRANSFORM_METHOD_ANNOTATION_FIX_MESSAGE = "transform.method-annotation-fix.message";
    public static final String TRANSFORM_METHOD_ANNOTATION_FIX_LABEL = "transform.method-annotation-fix.label";

    /**
     * Keys for the rule reporting that a WSDL and its web-service implementation no longer match.
     * The two correction groups that follow cover the two directions of regeneration.
     */
    public static final String RULE_WSDL_IMPL_SYNCHRONIZATION_DESCRIPTION =
        "rule.wsdl-impl-synchronization.description";
    public static final String RULE_WSDL_IMPL_SYNCHRONIZATION_MESSAGE = "rule.wsdl-impl-synchronization.message";
    public static final String RULE_WSDL_IMPL_SYNCHRONIZATION_LABEL = "rule.wsdl-impl-synchronization.label";
    public static final String RULE_WSDL_IMPL_SYNCHRONIZATION_TIP = "rule.wsdl-impl-synchronization.tip";

    /**
     * Keys for the correction that regenerates the WSDL from the Java implementation. Description
     * and message hold the same sentence, which ends with a Japanese full stop.
     */
    public static final String TRANSFORM_WSDL_IMPL_SYNCHRONIZATION_SRC_FIX_DESCRIPTION = "transform.wsdl-impl-synchronization_src-fix.description";
    public static final String TRANSFORM_WSDL_IMPL_SYNCHRONIZATION_SRC_FIX_MESSAGE = "transform.wsdl-impl-synchronization_src-fix.message";
    public static final String TRANSFORM_WSDL_IMPL_SYNCHRONIZATION_SRC_FIX_LABEL = "transform.wsdl-impl-synchronization_src-fix.label";

    /**
     * Keys for the opposite correction, which regenerates the web service from the WSDL file. Its
     * description and message likewise share one sentence.
     */
    public static final String TRANSFORM_WSDL_IMPL_SYNCHRONIZATION_WSDL_FIX_DESCRIPTION = "transform.wsdl-impl-synchronization_wsdl-fix.description";
    public static final String TRANSFORM_WSDL_IMPL_SYNCHRONIZATION_WSDL_FIX_MESSAGE = "transform.wsdl-impl-synchronization_wsdl-fix.message";
    public static final String TRANSFORM_WSDL_IMPL_SYNCHRONIZATION_WSDL_FIX_LABEL = "transform.wsdl-impl-synchronization_wsdl-fix.label";

  /**
   * Keys for a handler-chain synchronization correction on the implementation side. All three
   * facets store one sentence asking the user to synchronize the handler chain file and the
   * implementation by hand.
   */
  public static final String TRANSFORM_HANDLERCHAIN_IMPL_SYNCHRONIZATION_SRC_FIX_DESCRIPTION = "transform.handlerchain-impl-synchronization_src-fix.description";
  public static final String TRANSFORM_HANDLERCHAIN_IMPL_SYNCHRONIZATION_SRC_FIX_MESSAGE = "transform.handlerchain-impl-synchronization_src-fix.message";
  public static final String TRANSFORM_HANDLERCHAIN_IMPL_SYNCHRONIZATION_SRC_FIX_LABEL = "transform.handlerchain-impl-synchronization_src-fix.label";

  /**
   * Keys for the handler-side counterpart. Its three values are the same sentence as the group
   * above, so only the key tells the two apart.
   */
  public static final String TRANSFORM_HANDLERCHAIN_IMPL_SYNCHRONIZATION_HANDLER_FIX_DESCRIPTION = "transform.handlerchain-impl-synchronization_handler-fix.description";
  public static final String TRANSFORM_HANDLERCHAIN_IMPL_SYNCHRONIZATION_HANDLER_FIX_MESSAGE = "transform.handlerchain-impl-synchronization_handler-fix.message";
  public static final String TRANSFORM_HANDLERCHAIN_IMPL_SYNCHRONIZATION_HANDLER_FIX_LABEL = "transform.handlerchain-impl-synchronization_handler-fix.label";

    /**
     * Keys outside the rule/transform pattern, for choosing how to regenerate a web service: two
     * option texts, a prompt ending in a colon, and a window title. The two option texts repeat,
     * word for word, the labels of the two WSDL regeneration corrections above.
     */
    public static final String REGENERATE_FROM_SOURCE = "regenerate-from-source";
    public static final String REGENERATE_FROM_WSDL = "regenerate-from-wsdl";
    public static final String REGENERATE_WEB_SERVICE_MESSAGE = "regenerate-web-service.message";
    public static final String REGENERATE_WEB_SERVICE_TITLE = "regenerate-web-service.title";

    public static final String RULE_ONEWAY_INITIATOR_CONFLICT_RESOLVER_DESCRIPTION =
        "rule.oneway-initiator-conflict-resolver.description";
    public static final String RULE_ONEWAY_INITIATOR_CONFLICT_RESOLVER_MESSAGE =
        "rule.oneway-initiator-conflict-resolver.message";
    public static final String RULE_ONEWAY_INITIATOR_CONFLICT_RESOLVER_LABEL =
        "rule.oneway-initiator-conflict-resolver.label";
    public static final String RULE_ONEWAY_INITIATOR_CONFLICT_RESOLVER_TIP =
        "rule.oneway-initiator-conflict-resolver.tip";
    public static final String TRANSFORM_ONEWAY_INITIATOR_CONFLICT_RESOLVER_ONEWAY_FIX_DESCRIPTION =
        "transform.oneway-initiator-conflict-resolver_oneway-fix.description";
    public static final String TRANSFORM_ONEWAY_INITIATOR_CONFLICT_RESOLVER_ONEWAY_FIX_MESSAGE =
        "transform.oneway-initiator-conflict-resolver_oneway-fix.message";
    public static final String TRANSFORM_ONEWAY_INITIATOR_CONFLICT_RESOLVER_ONEWAY_FIX_LABEL =
        "transform.oneway-initiator-conflict-resolver_oneway-fix.label";
    public static final String TRANSFORM_ONEWAY_INITIATOR_CONFLICT_RESOLVER_INITIATOR_FIX_DESCRIPTION =
        "transform.oneway-initiator-conflict-resolver_initiator-fix.description";
    public static final String TRANSFORM_ONEWAY_INITIATOR_CONFLICT_RESOLVER_INITIATOR_FIX_MESSAGE =
        "transform.oneway-initiator-conflict-resolver_initiator-fix.message";
    public static final String TRANSFORM_ONEWAY_INITIATOR_CONFLICT_RESOLVER_INITIATOR_FIX_LABEL =
        "transform.oneway-initiator-conflict-resolver_initiator-fix.label";

    public static final String RULE_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_DESCRIPTION =
        "rule.oneway-outbound-conflict-resolver.description";
    public static final String RULE_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_MESSAGE =
        "rule.oneway-outbound-conflict-resolver.message";
    public static final String RULE_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_LABEL =
        "rule.oneway-outbound-conflict-resolver.label";
    public static final String RULE_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_TIP =
        "rule.oneway-outbound-conflict-resolver.tip";
    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_UPDATE_POLICY_FIX_DESCRIPTION =
        "transform.oneway-outbound-conflict-resolver_update_policy-fix.description";
    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_UPDATE_POLICY_FIX_MESSAGE =
        "transform.oneway-outbound-conflict-resolver_update_policy-fix.message";
    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_UPDATE_POLICY_FIX_LABEL =
        "transform.oneway-outbound-conflict-resolver_update_policy-fix.label";
    /**
     * Keys for the correction that removes the policy from the method.
     */
    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_POLICY_FIX_DESCRIPTION =
        "transform.oneway-outbound-conflict-resolver_policy-fix.description";
    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_POLICY_FIX_MESSAGE =
        "transform.oneway-outbound-conflict-resolver_policy-fix.message";
    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_POLICY_FIX_LABEL =
        "transform.oneway-outbound-conflict-resolver_policy-fix.label";
    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_ONEWAY_FIX_DESCRIPTION =
        "transform.oneway-outbound-conflict-resolver_oneway-fix.description";
    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_ONEWAY_FIX_MESSAGE =
        "transform.oneway-outbound-conflict-resolver_oneway-fix.message";
    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_ONEWAY_FIX_LABEL =
        "transform.oneway-outbound-conflict-resolver_oneway-fix.label";

    public static final String RULE_STATEFUL_PARAMETER_VALUE_CHECKS_DESCRIPTION =
        "rule.stateful-parameter-value-checks.description";
    public static final String RULE_STATEFUL_PARAMETER_VALUE_CHECKS_MESSAGE =
        "rule.stateful-parameter-value-checks.message";
    public static final String RULE_STATEFUL_PARAMETER_VALUE_CHECKS_LABEL =
        "rule.stateful-parameter-value-checks.label";
    public static final String RULE_STATEFUL_PARAMETER_VALUE_CHECKS_TIP =
        "rule.stateful-parameter-value-checks.tip";

    /**
     * Keys for the rule that a conversational web service must be a serializable class; the tip
     * names java.io.Serializable as the interface to implement.
     */
    public static final String RULE_STATEFUL_CONFLICT_RESOLVER_DESCRIPTION =
        "rule.stateful-conflict-resolver.description";
    public static final String RULE_STATEFUL_CONFLICT_RESOLVER_MESSAGE = "rule.stateful-conflict-resolver.message";
    public static final String RULE_STATEFUL_CONFLICT_RESOLVER_LABEL = "rule.stateful-conflict-resolver.label";
    public static final String RULE_STATEFUL_CONFLICT_RESOLVER_TIP = "rule.stateful-conflict-resolver.tip";
    public static final String TRANSFORM_STATEFUL_CONFLICT_RESOLVER_INTERFACE_FIX_DESCRIPTION =
        "transform.stateful-conflict-resolver_interface-fix.description";
    public static final String TRANSFORM_STATEFUL_CONFLICT_RESOLVER_INTERFACE_FIX_MESSAGE =
        "transform.stateful-conflict-resolver_interface-fix.message";
    public static final String TRANSFORM_STATEFUL_CONFLICT_RESOLVER_INTERFACE_FIX_LABEL =
        "transform.stateful-conflict-resolver_interface-fix.label";
    public static final String TRANSFORM_STATEFUL_CONFLICT_RESOLVER_ANNOTATION_FIX_DESCRIPTION =
        "transform.stateful-conflict-resolver_annotation-fix.description";
    public static final String TRANSFORM_STATEFUL_CONFLICT_RESOLVER_ANNOTATION_FIX_MESSAGE =
        "transform.stateful-conflict-resolver_annotation-fix.message";
    public static final String TRANSFORM_STATEFUL_CONFLICT_RESOLVER_ANNOTATION_FIX_LABEL =
        "transform.stateful-conflict-resolver_annotation-fix.label";


    /**
     * Keys for the rule reporting that the policies in a descriptor file do not match the
     * annotation policies. Message and label store the same sentence.
     */
    public static final String RULE_WLSPOLICY_DESCRIPTOR_SYNCHRONIZATION_DESCRIPTION =
        "rule.wlspolicy-descriptor-synchronization.description";
    public static final String RULE_WLSPOLICY_DESCRIPTOR_SYNCHRONIZATION_MESSAGE =
        "rule.wlspolicy-descriptor-synchronization.message";
    public static final String RULE_WLSPOLICY_DESCRIPTOR_SYNCHRONIZATION_LABEL =
        "rule.wlspolicy-descriptor-synchronization.label";
    public static final String RULE_WLSPOLICY_DESCRIPTOR_SYNCHRONIZATION_TIP =
        "rule.wlspolicy-descriptor-synchronization.tip";

    /**
     * Keys for the correction that updates the descriptor policies from the annotations. This id
     * ends in "-auto-fix" rather than "-fix", and the constant names follow that.
     */
    public static final String TRANSFORM_WLSPOLICY_DESCRIPTOR_SYNCHRONIZATION_AUTO_FIX_DESCRIPTION =
        "transform.wlspolicy-descriptor-synchronization-auto-fix.description";
    public static final String TRANSFORM_WLSPOLICY_DESCRIPTOR_SYNCHRONIZATION_AUTO_FIX_MESSAGE =
        "transform.wlspolicy-descriptor-synchronization-auto-fix.message";
    public static final String TRANSFORM_WLSPOLICY_DESCRIPTOR_SYNCHRONIZATION_AUTO_FIX_LABEL =
        "transform.wlspolicy-descriptor-synchronization-auto-fix.label";

    /**
     * Keys for the rule that one service cannot use both of the two policy kinds named in its
     * text. Its id is spelled "mixed-up", while the three correction ids below use "mixedup"
     * without a hyphen, so keys for the two sides must be spelled differently.
     */
    public static final String RULE_MIXED_UP_POLICY_ANNOTATION_RESOLVER_DESCRIPTION =
        "rule.mixed-up-policy-annotation-resolver.description";
    public static final String RULE_MIXED_UP_POLICY_ANNOTATION_RESOLVER_MESSAGE =
        "rule.mixed-up-policy-annotation-resolver.message";
    public static final String RULE_MIXED_UP_POLICY_ANNOTATION_RESOLVER_LABEL =
        "rule.mixed-up-policy-annotation-resolver.label";
    public static final String RULE_MIXED_UP_POLICY_ANNOTATION_RESOLVER_TIP =
        "rule.mixed-up-policy-annotation-resolver.tip";

    /**
     * Keys for the first of three corrections to the rule above; the three ids differ only in the
     * segment after "delete_", and each stores one phrase for all facets.
     */
    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_OWSM_FIX_DESCRIPTION =
        "transform.mixedup-policy-annotation-resolver_delete_owsm-fix.description";
    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_OWSM_FIX_MESSAGE =
        "transform.mixedup-policy-annotation-resolver_delete_owsm-fix.message";
    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_OWSM_FIX_LABEL =
        "transform.mixedup-policy-annotation-resolver_delete_owsm-fix.label";

    /**
     * Keys for the second correction, which deletes the other kind of policy named in the rule.
     */
    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_WLS_FIX_DESCRIPTION =
        "transform.mixedup-policy-annotation-resolver_delete_wls-fix.description";
    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_WLS_FIX_MESSAGE =
        "transform.mixedup-policy-annotation-resolver_delete_wls-fix.message";
    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_WLS_FIX_LABEL =
        "transform.mixedup-policy-annotation-resolver_delete_wls-fix.label";

    /**
     * Keys for the third correction, whose text says all policies are deleted.
     */
    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_ALL_FIX_DESCRIPTION =
        "transform.mixedup-policy-annotation-resolver_delete_all-fix.description";
    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_ALL_FIX_MESSAGE =
        "transform.mixedup-policy-annotation-resolver_delete_all-fix.message";
    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_ALL_FIX_LABEL =
        "transform.mixedup-policy-annotation-resolver_delete_all-fix.label";

    /**
     * Keys for the rule about override properties that belong to no selected policy. The message
     * holds "{properties}", which the reader of the string must replace with the property names.
     * This group has description, message and label only.
     */
    public static final String RULE_JRF_SECURITY_POLICY_PROPERTY_CROSSCHECKER_DESCRIPTION = "rule.jrf-security-policy-property-crosschecker.description";
    public static final String RULE_JRF_SECURITY_POLICY_PROPERTY_CROSSCHECKER_MESSAGE = "rule.jrf-security-policy-property-crosschecker.message";
    public static final String RULE_JRF_SECURITY_POLICY_PROPERTY_CROSSCHECKER_LABEL = "rule.jrf-security-policy-property-crosschecker.label";


    public static final String RULE_IMPLEMENT_PROVIDER_DESCRIPTION = "rule.implement-provider.description";
    public static final String RULE_IMPLEMENT_PROVIDER_MESSAGE = "rule.implement-provider.message";
    public static final String RULE_IMPLEMENT_PROVIDER_LABEL = "rule.implement-provider.label";
    public static final String RULE_IMPLEMENT_PROVIDER_TIP = "rule.implement-provider.tip";
    /**
     * Keys for the correction that implements javax.xml.ws.Provider<javax.xml.transform.Source>;
     * all three facets store that same sentence.
     */
    public static final String TRANSFORM_IMPLEMENT_SOURCE_PROVIDER_FIX_DESCRIPTION =
        "transform.implement-source-provider-fix.description";
    public static final String TRANSFORM_IMPLEMENT_SOURCE_PROVIDER_FIX_MESSAGE =
        "transform.implement-source-provider-fix.message";
    public static final String TRANSFORM_IMPLEMENT_SOURCE_PROVIDER_FIX_LABEL =
        "transform.implement-source-provider-fix.label";
    /**
     * Keys for the alternative correction, which implements
     * javax.xml.ws.Provider<javax.xml.soap.SOAPMessage>.
     */
    public static final String TRANSFORM_IMPLEMENT_MESSAGE_PROVIDER_FIX_DESCRIPTION =
        "transform.implement-message-provider-fix.description";
    public static final String TRANSFORM_IMPLEMENT_MESSAGE_PROVIDER_FIX_MESSAGE =
        "transform.implement-message-provider-fix.message";
    public static final String TRANSFORM_IMPLEMENT_MESSAGE_PROVIDER_FIX_LABEL =
        "transform.implement-message-provider-fix.label";


    /**
     * Keys for the rule that policy attachments may not sit in both the WSDL document and the
     * service class. Only description, message and label exist for it.
     */
    public static final String RULE_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_DESCRIPTION =
        "rule.wls-policy-in-wsdl-and-service-resolver.description";
    public static final String RULE_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_MESSAGE =
        "rule.wls-policy-in-wsdl-and-service-resolver.message";
    public static final String RULE_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_LABEL =
        "rule.wls-policy-in-wsdl-and-service-resolver.label";
    /**
     * Keys for the correction whose text removes the policy from the WSDL.
     */
    public static final String TRANSFORM_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_WSDL_FIX_DESCRIPTION =
        "transform.wls-policy-in-wsdl-and-service-resolver_wsdl-fix.description";
    public static final String TRANSFORM_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_WSDL_FIX_MESSAGE =
        "transform.wls-policy-in-wsdl-and-service-resolver_wsdl-fix.message";
    public static final String TRANSFORM_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_WSDL_FIX_LABEL =
        "transform.wls-policy-in-wsdl-and-service-resolver_wsdl-fix.label";
    /**
     * Keys for the correction whose text removes the policy from the service class instead.
     */
    public static final String TRANSFORM_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_SOURCE_FIX_DESCRIPTION =
        "transform.wls-policy-in-wsdl-and-service-resolver_source-fix.description";
    public static final String TRANSFORM_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_SOURCE_FIX_MESSAGE =
        "transform.wls-policy-in-wsdl-and-service-resolver_source-fix.message";
    public static final String TRANSFORM_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_SOURCE_FIX_LABEL =
        "transform.wls-policy-in-wsdl-and-service-resolver_source-fix.label";

    public static final String RULE_TRANSACTIONAL_CONFLICT_RESOLVER_DESCRIPTION =
        "rule.transactional-conflict-resolver.description";
    public static final String RULE_TRANSACTIONAL_CONFLICT_RESOLVER_MESSAGE =
        "rule.transactional-conflict-resolver.message";
    public static final String RULE_TRANSACTIONAL_CONFLICT_RESOLVER_LABEL =
        "rule.transactional-conflict-resolver.label";


}
