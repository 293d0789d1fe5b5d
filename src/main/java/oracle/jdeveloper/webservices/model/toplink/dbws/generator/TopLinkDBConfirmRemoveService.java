/*
 * Lists the IDE nodes for the database web service artifacts so the base removal service can
 * delete them. getFilesToRemove resolves six fixed artifact paths under the service's
 * deployment-descriptor root, plus a provider source path under each project source root.
 * addNodeToList keeps only files that exist and already have a node.
 */
package oracle.jdeveloper.webservices.model.toplink.dbws.generator;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.generator.ConfirmRemoveService;

public class TopLinkDBConfirmRemoveService extends ConfirmRemoveService {
  public TopLinkDBConfirmRemoveService( boolean promptBeforeRemove) {
    super( promptBeforeRemove);
  }

  public List getFilesToRemove() {
    List toRemove = new ArrayList();
    WebService svc = (WebService) m_generator.getModel();
    Project activeProj = svc.getTargetProject();
    URL ddRoot = svc.getDDRoot();

    URL wsdlUrl = URLFactory.newURL( ddRoot, "wsdl/eclipselink-dbws.wsdl");
    addNodeToList( toRemove, wsdlUrl);
    URL schemaUrl = URLFactory.newURL( ddRoot, "wsdl/eclipselink-dbws-schema.xsd");
    addNodeToList( toRemove, schemaUrl);
    URL sessionUrl = URLFactory.newURL( ddRoot, "classes/META-INF/eclipselink-dbws-sessions.xml");
    addNodeToList( toRemove, sessionUrl);
    URL serviceUrl = URLFactory.newURL( ddRoot, "classes/META-INF/eclipselink-dbws.xml");
    addNodeToList( toRemove, serviceUrl);
    URL orSessionUrl = URLFactory.newURL( ddRoot, "classes/META-INF/eclipselink-dbws-or.xml");
    addNodeToList( toRemove, orSessionUrl);
    URL oxServiceUrl = URLFactory.newURL( ddRoot, "classes/META-INF/eclipselink-dbws-ox.xml");
    addNodeToList( toRemove, oxServiceUrl);
    // Every source-path entry is searched, not just the first, so the result can hold more than
    // one provider node.
    PathsConfiguration pathsConfiguration = PathsConfiguration.getInstance( activeProj);
    URLPath projectRootPath = pathsConfiguration.getProjectSourcePath();
    Iterator<URL> it = projectRootPath.iterator();
    while (it.hasNext()) {
      URL projectRoot = it.next();
      URL providerUrl = URLFactory.newURL( projectRoot, "_dbws/DBWSProvider.java");
      addNodeToList( toRemove, providerUrl);
    }

    return  toRemove;
  }

  /**
   * Skips a null URL, a file missing on disk, or a file with no node. find is used rather than
   * findOrCreate, so only files that already have a node can be listed.
   */
  private void addNodeToList( List l, URL url) {
    if (url != null && URLFileSystem.exists( url)) {
      Node node = NodeFactory.find( url);
      if (node != null)
        l.add( node);
    }
  }

}
