// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.core.CatalogItem): only the members the plug-in calls.
package oracle.adf.rc.core;

/** Something bound in the catalog. */
public interface CatalogItem {
}
