/*
 * Binds an env-entry element whose text content is the entry value, with a required name attribute
 * and an optional type attribute.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Because value is bound with XmlValue, this type may carry attributes but no child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "env-entryType", propOrder = {
    "value"
})
public class Oc4JEnvEntryType {

    @XmlAttribute(required = true)
    protected String name;
    // Held as a string; this class does not convert value to the named type.
    @XmlAttribute
    protected String type;
    @XmlValue
    protected String value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
