// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.AuthToken): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class AuthToken {
    private String authInfo;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }
}
