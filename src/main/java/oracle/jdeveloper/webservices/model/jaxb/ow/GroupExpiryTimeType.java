package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Sets the amount of time in seconds that a group entry should remain
 * valid for a logged in principal in the cache. If not set, the default
 * value is 600 seconds (10 minutes).
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "group-expiry-timeType")
public class GroupExpiryTimeType {

    /**
     * Seconds a group entry stays cached. Null when the attribute is absent, and the 600-second
     * default is not applied here. There is no range check.
     */
    @XmlAttribute
    protected BigInteger value;

    public BigInteger getValue() {
        return value;
    }

    public void setValue(BigInteger value) {
        this.value = value;
    }

}
