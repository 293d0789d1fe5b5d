/*
 * Holds one string that JAXB reads from and writes to the required value attribute of a
 * value-attribute-requiredType element, binding the field directly rather than through the
 * accessors.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "value-attribute-requiredType")
public class Oc4JValueAttributeRequiredType {

    @XmlAttribute(required = true)
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
