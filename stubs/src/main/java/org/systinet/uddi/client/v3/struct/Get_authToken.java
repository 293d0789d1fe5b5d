// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.Get_authToken): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class Get_authToken {
    private String userID;
    private String cred;

    public Get_authToken() {
    }

    public Get_authToken(String userID, String cred) {
        this.userID = userID;
        this.cred = cred;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCred() {
        return cred;
    }

    public void setCred(String cred) {
        this.cred = cred;
    }
}
