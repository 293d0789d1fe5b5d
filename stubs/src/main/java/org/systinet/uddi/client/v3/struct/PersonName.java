// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.PersonName): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class PersonName {
    private String value;
    private String lang;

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
