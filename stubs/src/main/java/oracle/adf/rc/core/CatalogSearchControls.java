// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.core.CatalogSearchControls): only the members the plug-in calls.
package oracle.adf.rc.core;

import javax.naming.Name;
import javax.naming.directory.SearchControls;

public class CatalogSearchControls extends SearchControls {
    private Name searchRoot;

    public CatalogSearchControls() {
    }

    public CatalogSearchControls(SearchControls c) {
        super(c.getSearchScope(), c.getCountLimit(), c.getTimeLimit(), c.getReturningAttributes(),
              c.getReturningObjFlag(), c.getDerefLinkFlag());
    }

    public void setSearchRoot(Name root) {
        searchRoot = root;
    }

    public Name getSearchRoot() {
        return searchRoot;
    }
}
