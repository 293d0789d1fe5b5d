/*
 * Extends the inherited deployment class list with classes produced for a PL/SQL service: the
 * generated wrapper sources and the beans found for each port type. Each is kept only when its
 * source lies under the project's source path.
 */
package oracle.jdeveloper.webservices.model.plsql.generator;

import java.util.Iterator;
import java.util.List;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLPath;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.generator.AddToDeploymentProfiles;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;

//-------------------------------------------------------------------------------
public class PlsqlAddToDeploymentProfiles extends AddToDeploymentProfiles {
  /**
     * Default constructor.
     */
  public PlsqlAddToDeploymentProfiles() {
    super(false);
  }

  //-------------------------------------------------------------------------------
  @Override
  protected List getClassNames(WebService service) {
    List classNames = super.getClassNames(service);

    PathsConfiguration pc = PathsConfiguration.getInstance(service.getTargetProject());
    URLPath srcPath = pc.getProjectSourcePath();

    // Add the user classes.
    Iterator wrappers = ((PLSQLWebService) service).getGeneratedJavaWrapperClasses().iterator();
    while (wrappers.hasNext()) {
      String path = (String) wrappers.next();
      // Turns a wrapper's absolute path into a name relative to the source path and drops the
      // .java suffix. For example, source root /w/src with /w/src/p/EmpServiceUser.java gives
      // p/EmpServiceUser. A null result or a non-Java file is skipped.
      path = srcPath.toRelativePath(URLFactory.newFileURL(path));
      if (path != null && path.endsWith(".java")) {
        path = path.substring(0, path.lastIndexOf(".java"));
        classNames.add(path);
      }
    }

    List portTypes = service.getPortTypes();

    for (int i = 0; i < portTypes.size(); i++) {
      PLSQLPortType pt = (PLSQLPortType) portTypes.get(i);
      String[] beans = pt.getBeansFound();
      JavaManager jm = ((PLSQLWebService) service).getJavaManager();
      for (int j = 0; j < beans.length; j++) {
        // Bean names unknown to the project's JavaManager give null and are skipped, as are beans
        // whose source file gives no path relative to the source path. Surviving names are added
        // as given.
        SourceClass sc = jm.getSourceClass(beans[j]);
        if (sc != null) {
          if (srcPath.toRelativePath(sc.getOwningSourceFile().getURL()) != null)
            classNames.add(beans[j]);
        }
      }
    }

    return classNames;
  }
}
