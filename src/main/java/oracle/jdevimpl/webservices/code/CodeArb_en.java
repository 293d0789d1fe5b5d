package oracle.jdevimpl.webservices.code;

import oracle.ide.util.ArrayResourceBundle;

public final class CodeArb_en extends ArrayResourceBundle
{
  /**
   * English variant. The entries and index constants must keep the same order and count as
   * CodeArb, because lookup is by position.
   */
  private static final Object[] contents =
  { // internationalized keys and strings
    /* INSERT_PROXY_REFERENCE */ "Insert Proxy Reference",
    /* NO_INSERTION_POINT */ "No Insertion Point",
    /* NO_INSERTION_POINT_DESC */ "Couldn't find an obvious class to add @WebServiceRef field to",
    /* WSR_COMMENT */ "/** \n* Injectable field for service WebServiceClient\n**/",
    /* SEARCHING */ "Searching ...",
    /* FINISHED */ "Finished",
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
