package oracle.jdevimpl.webservices.wsdl.relationship;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * A typed ResourceBundle based on <code>ArrayResourceBundle</code>.
 */
public final class DAF  extends ArrayResourceBundle {

    /**
     * The singular ResourceBundle instance
     */
    private static final ArrayResourceBundle resources = (ArrayResourceBundle)BundleLoader.getBundle(DAF.class.getName(), DAF.class.getClassLoader());

    /**
     * This method returns the singular instance of this class
     * @return the bundle instance
     */
    public static final ArrayResourceBundle getInstance()
    {
      // Returns the bundle loaded once, when the class is initialized, by the name and class
      // loader of DAF.
      return resources;
    }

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

    public static String getString(int key) {return resources.getStringImpl(key);}
    public static char getChar(int key) {return resources.getCharImpl(key);}
    public static Integer getInteger(int key) {return resources.getIntegerImpl(key);}

/**
 * Keys are positions in contents, so entries must keep their order and their index constants.
 */
public static final int DO_DAF = 0;

    /**
     * The object array used to contain the resource bundle strings.
     */
    private static final Object[] contents =
    {
        "Analyze Cross-references For {0} "
    };

    /**
     * Fills the {0}-style placeholders. For example, format(DO_DAF, "a.wsdl") gives "Analyze
     * Cross-references For a.wsdl ".
     */
    public static String format(int key, Object[] args){return resources.formatImpl(key, args);}
    public static String format(int key, Object arg0){return resources.formatImpl(key, arg0);}
    public static String format(int key, Object arg0, Object arg1){return resources.formatImpl(key, arg0, arg1);}
    public static String format(int key, Object arg0, Object arg1, Object arg2){return resources.formatImpl(key, arg0, arg1, arg2);}
}
