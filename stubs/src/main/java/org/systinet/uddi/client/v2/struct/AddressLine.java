// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.AddressLine): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class AddressLine {
    private String value;
    private String keyName;
    private String keyValue;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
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
