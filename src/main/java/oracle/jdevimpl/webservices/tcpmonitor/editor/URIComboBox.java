package oracle.jdevimpl.webservices.tcpmonitor.editor;

import javax.ide.net.URIFactory;

/**
 * Combo box capturing a user input URI, optionally restricted to a
 * given URI scheme.
 */
public class URIComboBox extends URLComboBox {
    private String uriScheme;

    public URIComboBox(String key) {
        this(key, null);
    }

    public URIComboBox(String key, String uriScheme) {
        super(key);
        // A null scheme becomes "", so any text passes the prefix test. Otherwise, for example,
        // "http" becomes "http:".
        this.uriScheme = uriScheme == null ? "" : uriScheme + ':';
    }

    @Override
    protected boolean isValid(String text) {
        // Text must carry the scheme prefix and also parse as a URI.
        return text.startsWith(uriScheme) &&
            URIFactory.newURI(text) != null;
    }
}
