/*
 * Rule that sends a matching request to a configured target URL instead of the request's own URL.
 * The target is persisted in the rule's hash structure. execute swaps the target into the request,
 * fetches the response through the inherited getResponse, and then restores the request's original
 * URL.
 */
package oracle.jdevimpl.webservices.tcpmonitor.config;

import java.net.URL;

import javax.swing.Icon;

import oracle.javatools.data.HashStructure;
import oracle.javatools.icons.OracleIcons;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpRequest;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpResponse;

public class DirectForwardRule extends NetworkAccessRule {

    public static final String NAME = AnalyzerArb.getString(280);
    public static final String DESCRIPTION = AnalyzerArb.getString(282);
    public static final Icon ICON = OracleIcons.getIcon("forward.png"); //$NON-NLS-1$
    private static final String TARGET_URL = "m_targetUrl"; //$NON-NLS-1$
    
    /** create a new default instance */
    public DirectForwardRule() {
        // The cast selects the String constructor, since a bare null would also fit the
        // HashStructure one.
        this((String)null);
    }
    
    /** for reloading from persistence */
    public DirectForwardRule (HashStructure hash) {
        super(hash, NAME, DESCRIPTION, ICON);
    }
    
    public DirectForwardRule(String urlFilter) {
        super(urlFilter, NAME, DESCRIPTION, ICON);
        this.setTargetUrl(this.getTargetUrl());
    }
    
    public void setTargetUrl(String targetUrl) {
        _hash.putString(TARGET_URL, targetUrl);
    }
    
    public String getTargetUrl() {
        return _hash.getString(TARGET_URL);
    }

    @Override
    public String getDisplayName() {
        String urlFilter = this.getUrlFilter();
        String targetUrl = getTargetUrl();
        // A null filter or target is passed to message 281 as an empty string.
        return AnalyzerArb.format(281,
                (urlFilter != null)?urlFilter: "",  //$NON-NLS-1$
                (targetUrl != null)?targetUrl: "" //$NON-NLS-1$
                );
    }

    @Override
    protected HttpResponse execute(HttpRequest request) throws Exception {
        // The URL is captured with its parameters first, so the finally block can restore it even
        // when getResponse throws. A null or empty target leaves the URL unchanged.
        URL orginalURL = request.getURLWithParameters();
        String targetUrl = getTargetUrl();
        if (targetUrl != null && targetUrl.length() > 0) {
            request.setURL(targetUrl);
        }
        
        try {
            return getResponse(request);
        } finally {
            //put url back to original
            request.setURL(orginalURL);
        }
    }
}
