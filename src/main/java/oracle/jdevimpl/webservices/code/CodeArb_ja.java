package oracle.jdevimpl.webservices.code;

import oracle.ide.util.ArrayResourceBundle;

public final class CodeArb_ja extends ArrayResourceBundle
{
  /**
   * Japanese variant. The entries must stay in CodeArb's order and count, because lookup is by
   * position.
   */
  private static final Object[] contents =
  { // internationalized keys and strings
    /* INSERT_PROXY_REFERENCE */ "プロキシ参照の挿入",
    /* NO_INSERTION_POINT */ "挿入ポイントがありません",
    /* NO_INSERTION_POINT_DESC */ "@WebServiceRefフィールドの追加先となる明白なクラスが見つかりませんでした",
    /* WSR_COMMENT */ "/** \n* サービスWebServiceClientのインジェクション可能なフィールド\n**/",
    /* SEARCHING */ "検索中...",
    /* FINISHED */ "終了",
  };
  /**
   * These indices mirror CodeArb's. A new entry needs the same slot in every variant.
   */
  public static final int INSERT_PROXY_REFERENCE = 0;
  public static final int NO_INSERTION_POINT = INSERT_PROXY_REFERENCE + 1;
  public static final int NO_INSERTION_POINT_DESC = NO_INSERTION_POINT + 1;
  public static final int WSR_COMMENT = NO_INSERTION_POINT_DESC + 1;
  public static final int SEARCHING = WSR_COMMENT + 1;
  public static final int FINISHED = SEARCHING + 1;

  /**
   * For objects that need to access resources in the default locale.
   */
  protected Object[] getContents()
  {
    return contents;
  }
}
