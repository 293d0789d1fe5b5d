// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.BindingTemplate): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class BindingTemplate {
    private String bindingKey;
    private String serviceKey;
    private DescriptionArrayList descriptionArrayList;
    private AccessPoint accessPoint;
    private HostingRedirector hostingRedirector;
    private TModelInstanceInfoArrayList tModelInstanceInfoArrayList;
    private CategoryBag categoryBag;

    public String getBindingKey() {
        return bindingKey;
    }

    public void setBindingKey(String bindingKey) {
        this.bindingKey = bindingKey;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }

    public AccessPoint getAccessPoint() {
        return accessPoint;
    }

    public void setAccessPoint(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
    }

    public HostingRedirector getHostingRedirector() {
        return hostingRedirector;
    }

    public void setHostingRedirector(HostingRedirector hostingRedirector) {
        this.hostingRedirector = hostingRedirector;
    }

    public TModelInstanceInfoArrayList getTModelInstanceInfoArrayList() {
        return tModelInstanceInfoArrayList;
    }

    public void setTModelInstanceInfoArrayList(TModelInstanceInfoArrayList tModelInstanceInfoArrayList) {
        this.tModelInstanceInfoArrayList = tModelInstanceInfoArrayList;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }
}
