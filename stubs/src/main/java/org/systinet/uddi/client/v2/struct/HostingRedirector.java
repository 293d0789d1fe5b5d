// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.HostingRedirector): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class HostingRedirector {
    private String bindingKey;

    public String getBindingKey() {
        return bindingKey;
    }

    public void setBindingKey(String bindingKey) {
        this.bindingKey = bindingKey;
    }
}
