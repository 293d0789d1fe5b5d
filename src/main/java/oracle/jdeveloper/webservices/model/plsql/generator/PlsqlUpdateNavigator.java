/*
 * Updates the navigator for PL/SQL web services. It places the service's .jaxrpc model file under
 * the source path, inside the default port type's Java package directory. It empties any node
 * already loaded at that location before the base update runs. When closing nodes, it deletes from
 * disk only the generated WSDL and mapping files.
 */
package oracle.jdeveloper.webservices.model.plsql.generator;

import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.ide.cmd.CloseNodeCommand;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.generator.UpdateNavigator;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdevimpl.webservices.util.URIUtil;

public class PlsqlUpdateNavigator extends UpdateNavigator {

  public PlsqlUpdateNavigator(boolean openFiles) {
    super(openFiles);
  }

  protected URL deriveModelLocation(WebService service, URL sourcePath) {
    // Package dots become path separators, so a.b.c gives a/b/c. The file name is the Java form of
    // the service URI followed by .jaxrpc.
    return URLFactory.newURL(
        URLFactory.newURL(sourcePath,
                          ((PLSQLWebService)service).getDefaultPortType().getJavaPackage().replace('.',
                              '/')),
        URIUtil.uriToJava(service.getURI()) + ".jaxrpc");
  }

  protected WebServiceNode updateForWebService(WebService service,
                                               URL sourcePath, Set<Node> svcNodes, Set<Node> projNodes) throws GenerationException {
    URL nodeURL = deriveModelLocation(service, sourcePath);
    service.setModelLocation(nodeURL);

    // A node already loaded at the new location is emptied first; if none is loaded, nothing is
    // cleared.
    WebServiceNode serviceNode = (WebServiceNode)NodeFactory.find(nodeURL);
    if (serviceNode != null)
      serviceNode.removeAll();

    return super.updateForWebService(service, sourcePath, svcNodes,
                                     projNodes);
  }

  protected void closeAndDelete(WebServiceNode webService, List nodes) {
    CloseNodeCommand cmd = new CloseNodeCommand();
    cmd.setNeedConfirm(false);
    cmd.close(nodes, true, true);
    Iterator it = nodes.iterator();
    while (it.hasNext()) {
      Node node = (Node)it.next();
      // Every node is detached from the service node, but only .wsdl and -java-wsdl-mapping.xml
      // files are removed from disk; other files stay.
      webService.remove(node, true);
      if (node.getURL().getPath().endsWith(".wsdl") ||
          node.getURL().getPath().endsWith("-java-wsdl-mapping.xml"))
        URLFileSystem.delete(node.getURL());
    }
  }
}
