/*
 * Binds a param-valueType element in the Java EE namespace: optional descriptions, a required name
 * and value, and an optional id attribute. The descriptions are reached only through a lazily
 * created list, and the other three parts use plain getters and setters.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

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
@XmlType(name = "param-valueType", namespace = "http://java.sun.com/xml/ns/javaee", propOrder = {
    "description",
    "paramName",
    "paramValue"
})
public class ParamValueType {

    // Repeated description elements collect here in document order. There is no setter, so callers
    // edit the list that getDescription returns.
    @XmlElement(namespace = "http://java.sun.com/xml/ns/javaee")
    protected List<DescriptionType> description;
    // required = true marks param-name and param-value as mandatory in the schema, but nothing in
    // this class rejects a null value.
    @XmlElement(name = "param-name", namespace = "http://java.sun.com/xml/ns/javaee", required = true)
    protected NonEmptyString paramName;
    @XmlElement(name = "param-value", namespace = "http://java.sun.com/xml/ns/javaee", required = true)
    protected XsdStringType paramValue;
    // CollapsedStringAdapter collapses whitespace in the id on read, so " a  b " becomes "a b".
    // @XmlID makes the id the key that ID references in the same document resolve to.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    // Creates the list on first call, so callers never get null, even after unmarshalling an
    // element with no descriptions.
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    public NonEmptyString getParamName() {
        return paramName;
    }

    public void setParamName(NonEmptyString value) {
        this.paramName = value;
    }

    public XsdStringType getParamValue() {
        return paramValue;
    }

    public void setParamValue(XsdStringType value) {
        this.paramValue = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
