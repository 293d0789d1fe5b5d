// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.KeyedReference): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class KeyedReference {
    private String tModelKey;
    private String keyName;
    private String keyValue;

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String tModelKey) {
        this.tModelKey = tModelKey;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }
}
