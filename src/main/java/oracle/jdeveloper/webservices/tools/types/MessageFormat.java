package oracle.jdeveloper.webservices.tools.types;

public class MessageFormat {
    public enum Style { RPC, DOCUMENT, DOCUMENT_WRAPPED, DOCUMENT_BARE };
    public enum Use { LITERAL, ENCODED }
    
    private Style style;
    private Use use;
    
    /**
     * Gives DOCUMENT_WRAPPED style and LITERAL use.
     */
    public MessageFormat() {
        this(null, null);
    }
    
    public MessageFormat(Style style, Use use) {
        setStyle(style);
        setUse(use);
    }

    /**
     * Sets the style for the message content.
     * <p/>
     * The default style is DOCUMENT_WRAPPED if one is not provided on the creation
     * of the object or via setStyle().
     */
    public void setStyle(Style style) {
        // Null falls back to the default, so getStyle and getUse never return null.
        this.style = (style == null) ? MessageFormat.Style.DOCUMENT_WRAPPED : style;
    }
    
    /**
     * Sets the use style for the message content.
     * <p/>
     * The default use style is LITERAL if one is not provided on the creation
     * of the object or via setUse().
     */
    public void setUse(Use use) {
        this.use = (use == null) ? MessageFormat.Use.LITERAL : use;
    }

    /**
     * Returns the style of messages in this binding specificatoin.
     * 
     * @return the style of the format
     */
    public Style getStyle() {
        return style;
    }
    
    /**
     * Returns the use style of messages in this binding specificatoin.
     *
     * @return the style of the format
     */
    public Use getUse() {
        return use;
    }
    
    /**
     * Alias for <code>getUse()==ENCODED && getStyle() == RPC</code>.
     * @return <code>true</code> if this is a RPC/encoded format.
     */
    public boolean isRpcEncoded() {
        // True only for the RPC and ENCODED pair; DOCUMENT styles with ENCODED return false.
        return style == Style.RPC && use == Use.ENCODED;
    }
    
    public String toString() {
        // Example: a default instance prints "DOCUMENT_WRAPPED/LITERAL".
        return style + "/" + use;
    }
}
