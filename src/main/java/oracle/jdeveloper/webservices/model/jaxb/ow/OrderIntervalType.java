/*
 * Carries an optional order-interval value attribute as a BigInteger, so an integer of any size in
 * the XML is kept without overflow. Null means the attribute is absent.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.math.BigInteger;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "order-intervalType")
public class OrderIntervalType {

    @XmlAttribute
    protected BigInteger value;

    public BigInteger getValue() {
        return value;
    }

    public void setValue(BigInteger value) {
        this.value = value;
    }

}
