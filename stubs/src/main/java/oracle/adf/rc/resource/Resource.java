// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.resource.Resource): only the members the plug-in calls.
package oracle.adf.rc.resource;

import javax.naming.directory.Attributes;

import oracle.adf.rc.core.CatalogItem;
import oracle.adf.rc.exception.CatalogException;

/** A catalog item with a type (its node). */
public interface Resource extends CatalogItem {
    ResourceType getType() throws CatalogException;

    Attributes getAttributes() throws CatalogException;
}
