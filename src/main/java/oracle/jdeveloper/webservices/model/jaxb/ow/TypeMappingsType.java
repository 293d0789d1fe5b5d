/*
 * Wraps zero or more type-mapping entries in a live list that the getter creates on first access.
 * There is no setter, so callers add mappings to that list.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="type-mappings-type", propOrder={"typeMapping"})
public class TypeMappingsType
{
    @XmlElement(name="type-mapping")
    protected List<TypeMappingType> typeMapping;

    public List<TypeMappingType> getTypeMapping()
    {
        if (typeMapping == null)
        {
            typeMapping = new ArrayList();
        }
        return typeMapping;
    }

}
