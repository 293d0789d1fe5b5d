/*
 * Binds xsdIntegerType: an element whose text content is an integer of any size, stored as
 * BigInteger, with an optional id attribute. Getters and setters pass values through unchanged.
 */
package oracle.jdeveloper.webservices.model.jaxb.hc;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "xsdIntegerType", propOrder = {
    "value"
})
public class XsdIntegerType {

    // @XmlValue maps the field to the element text, which allows only attributes beside it;
    // BigInteger keeps values beyond long, such as 99999999999999999999, exact.
    @XmlValue
    protected BigInteger value;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    public BigInteger getValue() {
        return value;
    }

    public void setValue(BigInteger value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
