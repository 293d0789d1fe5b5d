// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.core.CatalogContext): only the members the plug-in calls.
package oracle.adf.rc.core;

import javax.naming.directory.DirContext;

/** A context of the catalog; it knows its place (catalog reference). */
public interface CatalogContext extends DirContext, CatalogItem {
    CatalogReference getCatalogReference();
}
