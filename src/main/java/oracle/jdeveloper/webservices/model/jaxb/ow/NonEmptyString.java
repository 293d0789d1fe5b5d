package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "string", namespace = "http://java.sun.com/xml/ns/javaee", propOrder =
    {
        "value"
    })
@XmlSeeAlso({
    MessageDestinationLinkType.class,
    PersistenceContextTypeType.class,
    ResAuthType.class,
    RoleNameType.class,
    ResSharingScopeType.class,
    JavaIdentifierType.class,
    JndiNameType.class,
    JavaTypeType.class,
    EjbRefTypeType.class,
    EjbLinkType.class,
    DisplayNameType.class,
    FullyQualifiedClassType.class,
    MessageDestinationUsageType.class,
    GenericBooleanType.class,
    PathType.class,
    EnvEntryTypeValuesType.class
})
public class NonEmptyString
{

    // On unmarshal, CollapsedStringAdapter trims the text and collapses inner whitespace runs to
    // one space. For example, "  a   b " becomes "a b".
    @XmlValue
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String   value;
    // Collapsed like value and registered as an XML ID. It must therefore be unique among IDs in
    // one document.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String   id;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId()
    {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value)
    {
        this.id = value;
    }

}
