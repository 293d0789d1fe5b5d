/*
 * Locates the JAX-RPC model file of a JMS service. The package, with dots turned to slashes, is
 * resolved against the source path, then the URI converted by URIUtil.uriToJava plus ".jaxrpc" is
 * resolved against that. For example, package a.b points the file under a/b.
 */
package oracle.jdeveloper.webservices.model.jms.generator;

import java.net.URL;

import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.generator.UpdateNavigator;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdevimpl.webservices.util.URIUtil;

public class JmsUpdateNavigator extends UpdateNavigator {
  public JmsUpdateNavigator(boolean openFiles) {
    super(openFiles);
  }

  protected URL deriveModelLocation(WebService service, URL sourcePath) {
        JMSWebService jms = (JMSWebService)service;
        return URLFactory.newURL(URLFactory.newURL(sourcePath,jms.getPackage().replace('.','/')),
                        URIUtil.uriToJava(jms.getURI())+".jaxrpc");
  }
}
