package oracle.jdevimpl.webservices;

import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.jdeveloper.runner.EmbeddedServerAdmin;
import oracle.jdeveloper.runner.EmbeddedServerCallback;
import oracle.jdeveloper.runner.EmbeddedServerExtension;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;

/**
 * Creates a default embedded server callback used for web services.
 *
 * Displays a message displaying the url of the running web service
 * when the embedded server process is started.
 */
class EmbeddedWebServiceExtension
  extends EmbeddedServerCallback
  implements EmbeddedServerExtension {

  /**
   * @return An EmbeddedServerCallback used for web services.
   */
  public EmbeddedServerCallback createEmbeddedServerCallback(
    EmbeddedServerAdmin admin) {
    // Each admin gets its own callback, which later reads the target node and print writer from
    // that same admin.
    return new EmbeddedWebServiceCallback(admin);
  }

  private class EmbeddedWebServiceCallback
    extends EmbeddedServerCallback {
    private EmbeddedServerAdmin m_admin;

    private EmbeddedWebServiceCallback(EmbeddedServerAdmin admin) {
      m_admin = admin;
    }

    public void postInitEmbeddedServer(boolean isNewServerProcess) {
      // The cast assumes the server was started for a WebServiceNode. Any other target node throws
      // ClassCastException here.
      WebServiceNode targetNode = (WebServiceNode) m_admin.getTargetNode();
      WebService model = targetNode.getWebService();
      String uriString = model.getURI().toString();
      // Two-digit year first, 24-hour clock. A new formatter is built on each call rather than
      // shared.
      SimpleDateFormat fmt = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
      // Message 164 takes two arguments, the current timestamp and then the service URI.
      m_admin.getPrintWriter().println(WebServicesArb.format(164,
                                                      fmt.format(new Date()),
                                                      uriString));
    }

  }
}
