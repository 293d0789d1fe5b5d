/*
 * Resource bundle for the editor texts, indexed by int constants instead of string keys. The
 * static bundle is loaded once through BundleLoader with this class's name and class loader. The
 * static getString, getChar, getInteger and format methods all delegate to that bundle. Each
 * constant is the previous one plus one, so its value is its position in contents. For example,
 * NEW_UUID is 4 and selects "New UUID".
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class EditorArb extends ArrayResourceBundle {
    private static final ArrayResourceBundle resources = (ArrayResourceBundle)BundleLoader.getBundle(EditorArb.class.getName(),
                                                                                                     EditorArb.class.getClassLoader());

    public static final ArrayResourceBundle getInstance() {
        return resources;
    }

    /**
     * Table used for this class itself; the locale classes in this package supply their own tables
     * at the same indices.
     */
    protected Object[] getContents() {
        return contents;
    }

    public static String getString(int id) {
        return resources.getStringImpl(id);
    }
    public static char getChar(int id) {
        return resources.getCharImpl(id);
    }
    public static Integer getInteger(int id) {
        return resources.getIntegerImpl(id);
    }




    /**
     * Constants and contents entries must stay in the same order. Adding a text means inserting a
     * constant at the matching place here and in every locale variant.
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
     * Entries containing {0} are patterns meant for format. For example, index 6 (NO_CONTENT_FOR)
     * is "{0} : No Content".
     */
    private static final Object[] contents = {
        /*Display */ "HTTP Content",
        /*Display */ "Hex Content",
        /*Display */ "Raw Message",
        /*Display */ "SOAP Structure",
        /*Checker */ "New UUID",
        /*Display */ "No Content",
        /*Display */ "{0} : No Content",
        /*Display */ "No Editor Found",
        /*Display */ "{0} : No Editor Found",
        /*Display */ "SOAP Headers",
        /*Display */ "HTTP Data Entry",
        /*Display */ "<no credential>",
    };

    /**
     * The format overloads substitute their arguments into the numbered placeholders of the entry
     * at id. format(NO_EDITOR_FOR, name) fills the single {0} of "{0} : No Editor Found".
     */
    public static String format(int id, Object[]objs) {
        return resources.formatImpl(id, objs);
    }
    
    public static String format(int id, Object o) {
        return resources.formatImpl(id, o);
    }
    
    public static String format(int id, Object o1, Object o2) {
        return resources.formatImpl(id, o1, o2);
    }
    
    public static String format(int id, Object o1, Object o2, Object o3) {
        return resources.formatImpl(id, o1, o2, o3);
    }
}
