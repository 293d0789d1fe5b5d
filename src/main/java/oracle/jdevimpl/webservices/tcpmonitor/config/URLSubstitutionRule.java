/*
 * Rewrites the URL of an outgoing request before it is forwarded, replacing either a literal
 * substring or a regular-expression match. The pattern, the replacement and the regexp flag are
 * stored in the inherited _hash structure. execute reads those three settings and builds the new
 * URL. It swaps that URL into the request only for the call to getResponse, then restores the
 * original, so the caller gets its request back unchanged. If URLFactory.newURL yields null for
 * the rewritten text, an error response is returned and nothing is forwarded.
 */
package oracle.jdevimpl.webservices.tcpmonitor.config;

import java.net.URL;

import javax.swing.Icon;

import oracle.ide.net.URLFactory;
import oracle.javatools.data.HashStructure;
import oracle.javatools.icons.OracleIcons;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpRequest;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpResponse;

/**
 * URL substitution - substitutes strings within the target URL
 */
public class URLSubstitutionRule extends NetworkAccessRule {
    public static final String NAME = AnalyzerArb.getString(283);
    public static final String DESCRIPTION = AnalyzerArb.getString(285);
    public static final Icon ICON = OracleIcons.getIcon("edit.png");

    /**
     * Keys under which the settings live in _hash; changing a key means values stored earlier are
     * looked up under a different name.
     */
    private static final String PATTERN_TO_REPLACE = "m_patternToReplace";
    private static final String PATTERN_IS_REG_EXP = "m_patternIsRegexp";
    private static final String REPLACEMENT = "m_replacement";

    public URLSubstitutionRule() {
        this((String)null);
    }

    public URLSubstitutionRule(final HashStructure hash) {
        super(hash, NAME, DESCRIPTION, ICON);
    }

    public URLSubstitutionRule(final String urlFilter) {
        super(urlFilter, NAME, DESCRIPTION, ICON);

        // Writes the pattern entry's current value back into the structure that the superclass
        // constructor set up, so this constructor always stores that key.
        setPatternToReplace(getPatternToReplace());
    }

    public String getDisplayName() {
        final String urlFilter = getUrlFilter();
        final String from = getPatternToReplace();
        final String to = getReplacement();

        // Null settings become empty strings before formatting, so a rule with no pattern or
        // filter still gets a display name.
        return AnalyzerArb.format(284,
                from != null ? from : "", to != null ? to : "", urlFilter != null ? urlFilter : "");
    }

    protected HttpResponse execute(final HttpRequest request) throws Exception {
        final String patternToReplace = getPatternToReplace();
        final String replacement = getReplacement();
        String urlStr = request.getURLWithParameters().toExternalForm();
        // Kept so the finally block below can put the request back as it arrived.
        final URL originalURL = request.getURLWithParameters();

        if (getPatternIsRegexp()) {
            urlStr = urlStr.replaceAll(patternToReplace, replacement);
        } else {
            urlStr = urlStr.replace(patternToReplace, replacement);
        }

        final URL url = URLFactory.newURL(urlStr);

        // A null URL means the rewritten text was not accepted. The error response carries the
        // pattern, the replacement, the original URL and the rewritten text.
        if (url == null) {
            return HttpResponse.errorResponse(request, HttpResponse.HTTP_CONFLICT_STATUS, AnalyzerArb.getString(213),
                    AnalyzerArb.format(286, new String[] { patternToReplace,
                        replacement, request.getURLWithParameters().toExternalForm(), urlStr }), null);
        } else {
            request.setURL(url);
        }

        // The finally block restores the original URL even when getResponse throws.
        try {
            return getResponse(request);
        } finally {
            request.setURL(originalURL);
        }
    }

    public void setPatternToReplace(final String stringToReplace) {
        _hash.putString(PATTERN_TO_REPLACE, stringToReplace);
    }

    public String getPatternToReplace() {
        return _hash.getString(PATTERN_TO_REPLACE);
    }

    public void setPatternIsRegexp(final Boolean patternIsRegexp) {
        // A null argument is stored as false.
        _hash.putBoolean(PATTERN_IS_REG_EXP, patternIsRegexp == null ? false : patternIsRegexp);
    }

    public Boolean getPatternIsRegexp() {
        // Returns false when no flag has been stored.
        return _hash.getBoolean(PATTERN_IS_REG_EXP, false);
    }

    public void setReplacement(final String replacement) {
        _hash.putString(REPLACEMENT, replacement);
    }

    public String getReplacement() {
        return _hash.getString(REPLACEMENT);
    }
}
