// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.BindingDetail): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class BindingDetail {
    private BindingTemplateArrayList bindingTemplateArrayList;

    public BindingTemplateArrayList getBindingTemplateArrayList() {
        return bindingTemplateArrayList;
    }

    public void setBindingTemplateArrayList(BindingTemplateArrayList bindingTemplateArrayList) {
        this.bindingTemplateArrayList = bindingTemplateArrayList;
    }
}
