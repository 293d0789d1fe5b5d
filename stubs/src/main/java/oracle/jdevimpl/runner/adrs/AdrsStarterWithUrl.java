// Stand-in for the IDE host API (oracle.jdevimpl.runner.adrs.AdrsStarterWithUrl): only the members the plug-in calls.
package oracle.jdevimpl.runner.adrs;

import java.net.URL;

import oracle.ide.log.Href;

/** A starter that, once deployed, offers the target URL as a link in the log. */
public class AdrsStarterWithUrl extends AdrsStarter {
    protected final URL _targetURL;

    public AdrsStarterWithUrl(AdrsAdmin adrsAdmin, URL targetURL) {
        super(adrsAdmin);
        _targetURL = targetURL;
    }

    public URL getTargetURL() {
        return _targetURL;
    }

    /** The link the log shows for the target URL. */
    protected Href getTargetUrlAsHref() {
        return new Href(_targetURL.toExternalForm(), _targetURL);
    }
}
