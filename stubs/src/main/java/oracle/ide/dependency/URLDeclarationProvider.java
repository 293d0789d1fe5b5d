// Stand-in for the IDE host API (oracle.ide.dependency.URLDeclarationProvider): only the members the plug-in calls.
package oracle.ide.dependency;

import java.net.URL;

/** Declaration ids of files: the id of a file is its URL in external form. */
public class URLDeclarationProvider {
    public static String getDeclarationId(URL url) {
        return url == null ? null : url.toExternalForm();
    }
}
