package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "max-ageType")
public class MaxAgeType
    
{

    /**
     * Read from the value attribute. It stays null when the attribute is absent, because no
     * default is applied here.
     */
    @XmlAttribute
    protected BigInteger   value;

    /**
     * Gets the value of the value property.
     * 
     */
    public BigInteger getValue()
    {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(BigInteger value)
    {
        this.value = value;
    }
}
