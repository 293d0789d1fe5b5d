// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.TModelList): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class TModelList {
    private TModelInfoArrayList tModelInfoArrayList;

    public TModelInfoArrayList getTModelInfoArrayList() {
        return tModelInfoArrayList;
    }

    public void setTModelInfoArrayList(TModelInfoArrayList tModelInfoArrayList) {
        this.tModelInfoArrayList = tModelInfoArrayList;
    }
}
