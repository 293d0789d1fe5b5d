package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for reply-patternsType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="reply-patternsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="value" type="{}reply-patterns" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reply-patternsType")
public class ReplyPatternsType {

    /**
     * The attribute name defaults to the field name "value", and an absent attribute leaves null.
     * Only the strings Callback, Response and Polling map to a ReplyPatterns constant.
     */
    @XmlAttribute
    protected ReplyPatterns value;

    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     {@link ReplyPatterns }
     *
     */
    public ReplyPatterns getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *     allowed object is
     *     {@link ReplyPatterns }
     *
     */
    public void setValue(ReplyPatterns value) {
        // Null removes the attribute on output.
        this.value = value;
    }

}
