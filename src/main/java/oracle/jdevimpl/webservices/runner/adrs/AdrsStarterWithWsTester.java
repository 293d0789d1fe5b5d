/*
 * Makes a run of a web service produce a log link that launches the web service tester instead of
 * a plain URL link. getTargetUrlAsHref returns an Href whose go() calls launchBrowserImpl. That
 * method combines the node captured in the constructor with the target URL inherited from
 * AdrsStarterWithUrl and turns the address into a WSDL query for the tester.
 */
package oracle.jdevimpl.webservices.runner.adrs;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.log.Href;
import oracle.ide.model.Node;
import oracle.ide.net.URLFactory;
import oracle.jdevimpl.runner.adrs.AdrsAdmin;
import oracle.jdevimpl.runner.adrs.AdrsStarterWithUrl;
import oracle.jdevimpl.webservices.tcpmonitor.WebServiceTester;

public class AdrsStarterWithWsTester extends AdrsStarterWithUrl {
    public AdrsStarterWithWsTester(AdrsAdmin adrsAdmin, URL targetURL) {
        super(adrsAdmin, targetURL);
        // The target node is kept so launchBrowserImpl can build an IDE context for the tester
        // when the link is clicked, after construction.
        m_node = adrsAdmin.getTargetNode();
    }

    private Href hrefTargetURL = null;

    private void launchBrowserImpl() {
        Context ctx = Context.newIdeContext(m_node);
        WebServiceTester wsTester =
            new WebServiceTester(ctx, false, URLFactory.newURL(_targetURL.getProtocol(),
                                                               _targetURL.getUserInfo(),
                                                               _targetURL.getHost(),
                                                               _targetURL.getPort(),
                                                               _targetURL.getPath(),
                                                               "WSDL", null));
        wsTester.testService();
    }

    @Override
    protected Href getTargetUrlAsHref() {
        // Each call creates a new Href labelled with the URL's external form and replaces the
        // cached one. Clicking it opens the tester instead of running the default Href action.
        hrefTargetURL = new Href(_targetURL.toExternalForm(), _targetURL) {
            @Override
            public void go() {
                launchBrowserImpl();
            }

        };

        return hrefTargetURL;

    }

    private Node m_node;
}
