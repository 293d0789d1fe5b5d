/*
 * Binds one mapping between a Java class name and an XML type QName, with an optional serializer
 * child.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * An empty propOrder declares the children as an unordered all group rather than a sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="type-mapping-type", propOrder={})
public class TypeMappingType
{
    // Has no @XmlElement, so the element name is taken from the field: serializer.
    protected SerializerType serializer;
    @XmlAttribute(name="java-class")
    protected String javaClass;
    // Held as a QName, so JAXB resolves the prefix in the attribute text against the in-scope
    // namespace declarations when reading, and declares a prefix when writing.
    @XmlAttribute(name="xml-type")
    protected QName xmlType;

    public SerializerType getSerializer()
    {
        return serializer;
    }

    public void setSerializer(SerializerType value)
    {
        serializer = value;
    }

    public String getJavaClass()
    {
        return javaClass;
    }

    public void setJavaClass(String value)
    {
        javaClass = value;
    }

    public QName getXmlType()
    {
        return xmlType;
    }

    public void setXmlType(QName value)
    {
        xmlType = value;
    }

}
