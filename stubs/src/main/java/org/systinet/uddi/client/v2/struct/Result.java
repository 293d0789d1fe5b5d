// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.Result): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class Result {
    private int errno;
    private String errCode;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
}
