// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.Name): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class Name {
    private String value;
    private String lang;

    public Name() {
    }

    public Name(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
