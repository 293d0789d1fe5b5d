/*
 * Binds a persistence-unit-ref entry with the same two attributes as
 * Oc4JPersistenceContextRefType: a required name and an optional unit-name.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "persistence-unit-refType")
public class Oc4JPersistenceUnitRefType {

    /**
     * Required only in the generated schema; JAXB leaves the field null when the attribute is
     * missing.
     */
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(name = "unit-name")
    protected String unitName;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String value) {
        this.unitName = value;
    }

}
