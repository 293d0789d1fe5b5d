/*
 * English table for the editor texts, with the same constants and the same twelve entries, at
 * indices 0 to 11, as EditorArb.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import oracle.ide.util.ArrayResourceBundle;

public final class EditorArb_en extends ArrayResourceBundle
{
    /**
     * The numbering repeats EditorArb's. Lookups go by position, so order and length must match
     * the other tables.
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
        /*Display */ "<no credential>"
    };
}
