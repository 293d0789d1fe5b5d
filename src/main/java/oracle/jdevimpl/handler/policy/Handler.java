package oracle.jdevimpl.handler.policy;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;

/**
 * A URLStreamHandler, which allows access to the resources inside the
 * weblogic.jar library.
 * The protocol name is "policy" and a URL looks like this: "policy:&lt;file&gt;".
 * @see PolicyQuery
 */
public class Handler
  extends URLStreamHandler {

  /**
   * Kept public with no arguments so the handler can be created reflectively for the "policy"
   * protocol.
   */
  public Handler() {
  }

  /**
   * @see URLStreamHandler#openConnection
   */
  protected URLConnection openConnection(URL u)
    throws IOException {
    String filename = URLFileSystem.getFileName(u);
    URL weblogicJarLocation =
      URLFactory.newFileURL(PolicyQuery.WEBLOGIC_JAR_LOCATION);
    URL policyLocation =
      URLFactory.newJarURL(weblogicJarLocation,
                           "weblogic/wsee/policy/runtime/" + filename);
    return policyLocation.openConnection();
  }
}
