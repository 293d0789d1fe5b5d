/*
 * Binds an anonymous element type that carries one optional attribute named default, kept as a
 * plain string.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Oc4JAccessMask {

    /**
     * The field is named _default because default is a Java keyword; the annotation restores the
     * XML attribute name.
     */
    @XmlAttribute(name = "default")
    protected String _default;

    public String getDefault() {
        return _default;
    }

    public void setDefault(String value) {
        this._default = value;
    }

}
