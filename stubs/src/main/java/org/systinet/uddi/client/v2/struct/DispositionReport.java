// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.DispositionReport): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class DispositionReport {
    private ResultArrayList resultArrayList;

    public ResultArrayList getResultArrayList() {
        return resultArrayList;
    }

    public void setResultArrayList(ResultArrayList resultArrayList) {
        this.resultArrayList = resultArrayList;
    }
}
