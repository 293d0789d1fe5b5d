/*
 * Finds the META-INF directory URL for an IDE project by probing each entry of its source path in
 * order.
 */
package oracle.jdevimpl.webservices.util;

import java.net.URL;
import java.util.List;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.PathsConfiguration;

public class PathUtils {
    
    public static URL getMetaInf(Project project)
    {
        List <URL> srcPath = PathsConfiguration.getInstance(project).getProjectSourcePath().asList();
        for (int i=0; i < srcPath.size(); i++) {
            URL possibleMetaInf = URLFactory.newURL(srcPath.get(i),"META-INF");
            // The first source root that already holds a META-INF directory wins, so earlier roots
            // take precedence.
            if (URLFileSystem.isDirectory(possibleMetaInf)) return possibleMetaInf;
        }
        // If no root matches, the META-INF URL under the first root is returned even though it
        // does not exist yet. An empty source path makes get(0) throw IndexOutOfBoundsException.
        return URLFactory.newURL(srcPath.get(0),"META-INF");
    }
    
}
