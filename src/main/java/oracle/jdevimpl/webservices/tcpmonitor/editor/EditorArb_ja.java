/*
 * Japanese table for the editor texts. Its constants and its twelve entries sit at the same
 * indices as EditorArb, so the same id selects the same text in either language.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import oracle.ide.util.ArrayResourceBundle;

public final class EditorArb_ja extends ArrayResourceBundle
{
    /**
     * Numbering must match EditorArb exactly; a shifted constant would show the wrong text in this
     * locale only.
     */
    public static final int CONTENT_EDITOR_MENU_SPEC = 0;

    public static final int HEX_EDITOR_MENU_SPEC = CONTENT_EDITOR_MENU_SPEC+1;

    public static final int RAW_EDITOR_MENU_SPEC = HEX_EDITOR_MENU_SPEC+1;

    public static final int SOAP_EDITOR_MENU_SPEC = RAW_EDITOR_MENU_SPEC+1;

    public static final int NEW_UUID = SOAP_EDITOR_MENU_SPEC+1;


    public static final int NO_CONTENT = NEW_UUID+1;

    public static final int NO_CONTENT_FOR = NO_CONTENT+1;

    public static final int NO_EDITOR = NO_CONTENT_FOR+1;

    public static final int NO_EDITOR_FOR = NO_EDITOR+1;

    public static final int SOAP_HEADER = NO_EDITOR_FOR+1;

    public static final int HTTP_DATA_ENTRY = SOAP_HEADER+1;

    public static final int NO_CREDENTIAL = HTTP_DATA_ENTRY+1;

    /**
     * Supplies this locale's entries to the ArrayResourceBundle lookup.
     */
    protected Object[] getContents()
    {
        return contents;
    }

    private static final Object[] contents = 
    {
        /*Display */ "HTTP\u30b3\u30f3\u30c6\u30f3\u30c4", //HTTPコンテンツ
        /*Display */ "16\u9032\u30b3\u30f3\u30c6\u30f3\u30c4", //16進コンテンツ
        /*Display */ "RAW\u30e1\u30c3\u30bb\u30fc\u30b8", //RAWメッセージ
        /*Display */ "SOAP\u69cb\u9020", //SOAP構造
        /*Checker */ "\u65b0\u898fUUID", //新規UUID
        /*Display */ "\u30b3\u30f3\u30c6\u30f3\u30c4\u306a\u3057",//コンテンツなし
        /*Display */ "{0}: \u30b3\u30f3\u30c6\u30f3\u30c4\u306a\u3057",//{0}: コンテンツなし
        /*Display */ "\u30a8\u30c7\u30a3\u30bf\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093",//エディタが見つかりません
        /*Display */ "{0}: \u30a8\u30c7\u30a3\u30bf\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093",//{0}: エディタが見つかりません
        /*Display */ "SOAP\u30d8\u30c3\u30c0\u30fc",//SOAPヘッダー
        /*Display */ "HTTP\u30c7\u30fc\u30bf\u30fb\u30a8\u30f3\u30c8\u30ea",//HTTPデータ・エントリ
        /*Display */ "<\u8cc7\u683c\u8a3c\u660e\u306a\u3057>"//<資格証明なし>
    };
}
