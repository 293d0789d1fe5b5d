/*
 * Decides whether a web service node can be run on the integrated server and builds the starter
 * that runs it. canStartImpl filters on a file-based node, the service platform, the service type
 * and the presence of a SOAP port. createStarterImpl gets the endpoint from getWebServiceURL,
 * which JSR181StarterFactory overrides, and swaps in the instance's configured HTTP port. The
 * result is wrapped in an AdrsStarterWithWsTester, or a plain AdrsStarter is returned when no
 * endpoint is found.
 */
package oracle.jdevimpl.webservices.runner.adrs;

import java.net.URL;
import java.util.List;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.adrs.AdrsInstance;
import oracle.jdeveloper.adrs.AdrsStartupPreferences;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.runner.adrs.AdrsAdmin;
import oracle.jdevimpl.runner.adrs.AdrsStarter;
import oracle.jdevimpl.runner.adrs.AdrsStarterCookie;
import oracle.jdevimpl.runner.adrs.WebAppStarterFactory;

public class WebServicesStarterFactory extends WebAppStarterFactory {

    protected Object canStartImpl(AdrsAdmin adrsAdmin, List errors) {

        Node node = adrsAdmin.getTargetNode();
        // Nodes whose URL is not a file: URL are rejected before the node is treated as a
        // WebServiceNode.
        if (!node.getURL().getProtocol().equals("file"))
            return null;

        WebService ws = ((WebServiceNode)node).getWebService();
        Project project = adrsAdmin.getJProject();


        PlatformUtils.Platform pf = PlatformUtils.getServicePlatform(project);

        //no contextlauncher for 1.4 pojo webservices & JMS webservices
        if ((pf == PlatformUtils.Platform.J2EE_14_JSR_181) ||
            (ws instanceof JMSWebService))
            return null;


        // The scan stops at the first SOAPPort. A service with no ports, or with only non-SOAP
        // ports, is rejected with null.
        boolean hasSoapPort = false;
        int i = 0;
        List ports = ws.getPorts();
        while (!hasSoapPort && (i < ports.size())) {
            if (ports.get(i) instanceof SOAPPort) {
                hasSoapPort = true;
            }
            i++;
        }
        if (!hasSoapPort) {
            return null;
        }
        // The web.xml check runs for every accepted service except EJB 2.1 services.
        if (!(ws instanceof EJB21WebService))
            checkWebXml(project);
        return Boolean.TRUE;
    }


    /**
     * A null endpoint from getWebServiceURL yields a plain AdrsStarter, which produces no tester
     * link.
     */
    protected AdrsStarter createStarterImpl(AdrsAdmin adrsAdmin,
                                            AdrsStarterCookie adrsStarterCookie) {
        Project project = adrsAdmin.getJProject();
        Node node = adrsAdmin.getTargetNode();
        AdrsInstance adrsInstance = adrsAdmin.getAdrsInstance();
        String serverName = adrsInstance.getServerConnectionName();
        AdrsStartupPreferences adrsStartupPreferences =
            adrsInstance.getStartupPreferences();
        int port = adrsStartupPreferences.getHttpPort();
        URL wsURL = getWebServiceURL(project, node, serverName);
        if (wsURL == null) {
            return new AdrsStarter(adrsAdmin);
        }
        wsURL = URLFactory.newURL(wsURL.getProtocol(),
                                  wsURL.getUserInfo(), wsURL.getHost(), port,
                                  wsURL.getPath(), wsURL.getQuery(),
                                  wsURL.getRef());
        return new AdrsStarterWithWsTester(adrsAdmin, wsURL);
    }


    /**
     * Returns the service's default endpoint on the named connection. It returns null when the
     * node is not a WebServiceNode or has no service model.
     */
    protected URL getWebServiceURL(Project project, Node wsNode,
                                   String connecitonName) {
        if (wsNode instanceof WebServiceNode) {
            WebService model = ((WebServiceNode)wsNode).getWebService();
            if (model != null) {
                return model.getDefaultEndpointFromAppServer(connecitonName,
                                                             true, true);
            }
        }
        return null;
    }


   
}
