// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.AccessPoint): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class AccessPoint {
    private String value;
    private URLType URLType;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public URLType getURLType() {
        return URLType;
    }

    public void setURLType(URLType URLType) {
        this.URLType = URLType;
    }
}
