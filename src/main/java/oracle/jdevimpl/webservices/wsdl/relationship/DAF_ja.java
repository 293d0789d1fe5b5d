package oracle.jdevimpl.webservices.wsdl.relationship;

import oracle.ide.util.ArrayResourceBundle;

/**
 * A typed ResourceBundle based on <code>ArrayResourceBundle</code>.
 */
public final class DAF_ja extends ArrayResourceBundle {

    /**
     * This method returns the object array which contains the
     * resource bundle strings
     *
     * @return contents
     */
    protected Object[] getContents()
    {
      return contents;
    }

/**
 * Must stay 0, matching DAF, so the same key selects this locale's entry.
 */
public static final int DO_DAF = 0;

    /**
     * The object array used to contain the resource bundle strings.
     */
    private static final Object[] contents =
    {
        "{0}の相互参照の分析 "
    };

}
