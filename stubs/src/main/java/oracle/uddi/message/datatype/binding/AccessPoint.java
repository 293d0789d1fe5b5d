// Stand-in for Oracle's UDDI client library (oracle.uddi.message.datatype.binding.AccessPoint): only the members the plug-in calls.
package oracle.uddi.message.datatype.binding;

import oracle.uddi.message.UddiElement;

import org.w3c.dom.Element;

public class AccessPoint extends UddiElement {
    public static final String URLTYPE_MAILTO = "mailto";
    public static final String URLTYPE_HTTP = "http";
    public static final String URLTYPE_HTTPS = "https";
    public static final String URLTYPE_FTP = "ftp";
    public static final String URLTYPE_FAX = "fax";
    public static final String URLTYPE_PHONE = "phone";
    public static final String URLTYPE_OTHER = "other";

    public AccessPoint(Element e) {
        super(e);
    }

    public String getContent() {
        return text();
    }

    /** The URLType attribute; "other" when the data gives none. */
    public String getUrlType() {
        String t = attr("URLType");
        return t == null || t.length() == 0 ? URLTYPE_OTHER : t;
    }
}
