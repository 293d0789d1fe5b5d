package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for jms-address complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="jms-address">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="jndiConnectionFactoryName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="jndiDestinationName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jms-address")
public class JmsAddress {

    /**
     * Both attributes are required and take their XML names from the field names. Renaming a field
     * renames the attribute. The setters accept null, and a null value is omitted from marshalled
     * output rather than rejected here.
     */
    @XmlAttribute(required = true)
    protected String jndiConnectionFactoryName;
    @XmlAttribute(required = true)
    protected String jndiDestinationName;

    /**
     * Gets the value of the jndiConnectionFactoryName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getJndiConnectionFactoryName() {
        return jndiConnectionFactoryName;
    }

    /**
     * Sets the value of the jndiConnectionFactoryName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setJndiConnectionFactoryName(String value) {
        this.jndiConnectionFactoryName = value;
    }

    /**
     * Gets the value of the jndiDestinationName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getJndiDestinationName() {
        return jndiDestinationName;
    }

    /**
     * Sets the value of the jndiDestinationName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setJndiDestinationName(String value) {
        this.jndiDestinationName = value;
    }

}
