// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.TModelDetail): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class TModelDetail {
    private TModelArrayList tModelArrayList;

    public TModelArrayList getTModelArrayList() {
        return tModelArrayList;
    }

    public void setTModelArrayList(TModelArrayList tModelArrayList) {
        this.tModelArrayList = tModelArrayList;
    }
}
