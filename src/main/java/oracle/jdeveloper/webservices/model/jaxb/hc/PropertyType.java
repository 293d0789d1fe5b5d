/*
 * Binds propertyType: a name element followed by a value element, both XsdStringType, plus an
 * optional id attribute. The getters and setters read and replace fields directly, with no checks,
 * and propOrder fixes name before value when marshalling.
 */
package oracle.jdeveloper.webservices.model.jaxb.hc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "propertyType", propOrder = {
    "name",
    "value"
})
public class PropertyType {

    // Marked required in the schema, yet setName accepts null like any other field setter.
    @XmlElement(required = true)
    protected XsdStringType name;
    @XmlElement(required = true)
    protected XsdStringType value;
    // @XmlID makes this attribute a target for IDREF links within the document, and
    // CollapsedStringAdapter trims and collapses whitespace in it when unmarshalling.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    public XsdStringType getName() {
        return name;
    }

    public void setName(XsdStringType value) {
        this.name = value;
    }

    public XsdStringType getValue() {
        return value;
    }

    public void setValue(XsdStringType value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
