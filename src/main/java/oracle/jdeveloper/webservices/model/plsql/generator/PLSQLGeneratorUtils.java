/*
 * Deletes from disk the Java wrapper source files that a PL/SQL web service lists as generated;
 * the generators call this both on failure and before regenerating.
 */
package oracle.jdeveloper.webservices.model.plsql.generator;

import java.net.URL;
import java.util.Iterator;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;

//-------------------------------------------------------------------------------
public class PLSQLGeneratorUtils {
  public PLSQLGeneratorUtils() {
    super();
  }

  //--------------------------------------------------------------------------------------
  // PUBLIC METHODS
  //--------------------------------------------------------------------------------------
  public static void deleteGeneratedWrapperClasses(PLSQLWebService service) {
    Iterator it = service.getGeneratedJavaWrapperClasses().iterator();
    while (it.hasNext()) {
      // Entries are taken as file path strings. A file that is already gone or cannot be deleted
      // is skipped silently, and this method leaves the service's list unchanged.
      URL wrapperURL = URLFactory.newFileURL(it.next().toString());
      if (URLFileSystem.exists(wrapperURL))
        if (URLFileSystem.canDelete(wrapperURL))
          URLFileSystem.delete(wrapperURL);
    }
  }
}
