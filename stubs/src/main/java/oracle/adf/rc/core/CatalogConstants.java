// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.core.CatalogConstants): only the members the plug-in calls.
package oracle.adf.rc.core;

import javax.naming.CompositeName;
import javax.naming.Name;

public class CatalogConstants {
    public static final Name EMPTY_NAME = new CompositeName();
}
