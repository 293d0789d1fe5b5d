/*
 * Array-based resource bundle for the strings used by the code editor's web service menu items.
 * Each public int constant is an index into contents, so the array order must match the constants.
 * The static helpers read from a bundle resolved by BundleLoader from this class's name and class
 * loader, not from contents directly.
 */
package oracle.jdevimpl.webservices.code;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class CodeArb extends ArrayResourceBundle
{
  /**
   * Loaded once at class initialization. getString, getChar and getInteger all delegate to this
   * bundle.
   */
  private static final ArrayResourceBundle resources =
    (ArrayResourceBundle)BundleLoader.getBundle(CodeArb.class.getName(),
                                                CodeArb.class.getClassLoader());
  private static final Object[] contents =
  { // internationalized keys and strings
    /* INSERT_PROXY_REFERENCE */ "Insert Proxy Reference",
    /* NO_INSERTION_POINT */ "No Insertion Point",
    /* NO_INSERTION_POINT_DESC */ "Couldn't find an obvious class to add @WebServiceRef field to",
    /* WSR_COMMENT */ "/** \n* Injectable field for service WebServiceClient\n**/",
    /* SEARCHING */ "Searching ...",
    /* FINISHED */ "Finished",

  };
  public static final int INSERT_PROXY_REFERENCE = 0;
  /**
   * Each key is the previous one plus one, so FINISHED is 5, the sixth and last entry. A new
   * string needs a constant appended here and an entry at the same position in contents.
   */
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

  public static final ArrayResourceBundle getInstance()
  {
    return resources;
  }

  public static String getString(int key)
  {
   return resources.getStringImpl(key);
  }

  public static char getChar(int key)
  {
   return resources.getCharImpl(key);
  }

  public static Integer getInteger(int key)
  {
   return resources.getIntegerImpl(key);
  }
}
