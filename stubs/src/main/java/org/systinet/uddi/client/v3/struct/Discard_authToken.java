// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.Discard_authToken): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class Discard_authToken {
    private String authInfo;

    public Discard_authToken() {
    }

    public Discard_authToken(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }
}
