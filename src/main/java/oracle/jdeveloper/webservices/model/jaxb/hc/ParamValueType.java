/*
 * Holds one named parameter value with optional descriptions and an id attribute. HandlerType
 * keeps a list of these as its init parameters.
 */
package oracle.jdeveloper.webservices.model.jaxb.hc;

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
@XmlType(name = "param-valueType", propOrder = {
    "description",
    "paramName",
    "paramValue"
})
public class ParamValueType {

    protected List<DescriptionType> description;
    // Both name and value are required in the schema, yet either field may hold null until it is
    // set.
    @XmlElement(name = "param-name", required = true)
    protected NonEmptyString paramName;
    // propOrder writes this element after param-name.
    @XmlElement(name = "param-value", required = true)
    protected XsdStringType paramValue;
    // Collapsed-whitespace XML ID, so " p1 " is read as "p1".
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    // Returns the live description list, creating it on the first call. Changes to the returned
    // list are what gets marshalled.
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
