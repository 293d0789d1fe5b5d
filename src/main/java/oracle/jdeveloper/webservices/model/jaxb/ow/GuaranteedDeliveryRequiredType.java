package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The <code>guaranteed-delivery-required</code> element is a boolean that is 
 * used to specify if guaranteed delivery is required for an EJB invocation.
 * If required and the WS-ReliableMessaging policy is attached,
 * project validation will print out a warning.
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "guaranteed-delivery-requiredType")
public class GuaranteedDeliveryRequiredType {

    /**
     * The wrapper Boolean means null marks an absent attribute, which differs from false. Callers
     * unboxing isValue() must check for null first.
     */
    @XmlAttribute
    protected Boolean value;

    public Boolean isValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }

}
