package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the maximum idle time, in seconds, of a group entry in the cache.
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "group-max-idle-timeType")
public class GroupMaxIdleTimeType {

    /**
     * Idle time in seconds. Null when the attribute is absent, and no default or range check is
     * applied here.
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
