package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * 
 *         MTOM support configuration
 *       
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mtom-support-type", propOrder =
    {
        "value"
    })
public class MtomSupportType
{

    // Maps the element's text content. As a primitive it reads false when unset, never null.
    @XmlValue
    protected boolean    value;
    // Optional attribute. Unlike value, it stays null when absent.
    @XmlAttribute
    protected BigInteger threshold;

    /**
     * Gets the value of the value property.
     * 
     */
    public boolean isValue()
    {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(boolean value)
    {
        this.value = value;
    }

    /**
     * Gets the value of the threshold property.
     *
     */
    public BigInteger getThreshold()
    {
        return threshold;
    }

    /**
     * Sets the value of the threshold property.
     *
     */
    public void setThreshold(BigInteger value)
    {
        this.threshold = value;
    }
}
