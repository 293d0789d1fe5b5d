// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.core.CatalogReference): only the members the plug-in calls.
package oracle.adf.rc.core;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;
import javax.naming.Name;

/** The path of an item in the catalog: its parent's path plus its own name. */
public class CatalogReference {
    private final Name name;

    public CatalogReference(CatalogReference parent, String child) {
        Name n = parent == null ? new CompositeName() : (Name)parent.name.clone();
        try {
            if (child != null)
                n.add(child);
        } catch (InvalidNameException e) {
            throw new IllegalArgumentException(e);
        }
        name = n;
    }

    public Name getNameInCatalog() {
        return (Name)name.clone();
    }

    public String toString() {
        return name.toString();
    }
}
