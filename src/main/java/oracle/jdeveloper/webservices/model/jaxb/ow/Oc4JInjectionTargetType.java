/*
 * Binds an injection-target entry as two optional attributes, a target class and a target name.
 * The javaee ref types here instead hold injection targets as child elements.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "injection-targetType")
public class Oc4JInjectionTargetType {

    /**
     * The hyphenated XML names are mapped explicitly. Both fields stay null when their attributes
     * are absent.
     */
    @XmlAttribute(name = "injection-target-class")
    protected String injectionTargetClass;
    @XmlAttribute(name = "injection-target-name")
    protected String injectionTargetName;

    public String getInjectionTargetClass() {
        return injectionTargetClass;
    }

    public void setInjectionTargetClass(String value) {
        this.injectionTargetClass = value;
    }

    public String getInjectionTargetName() {
        return injectionTargetName;
    }

    public void setInjectionTargetName(String value) {
        this.injectionTargetName = value;
    }

}
