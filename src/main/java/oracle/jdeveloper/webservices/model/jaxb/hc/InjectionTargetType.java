/*
 * Pairs a class with a member name as an injection-target element. Both children are required in
 * the schema. Unlike the id-bearing types such as EnvEntryType, it has no id attribute. The
 * reference types here hold these in their injection-target lists.
 */
package oracle.jdeveloper.webservices.model.jaxb.hc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "injection-targetType", propOrder = {
    "injectionTargetClass",
    "injectionTargetName"
})
public class InjectionTargetType {

    // The setters accept null despite required = true, because the annotation only affects the
    // schema.
    @XmlElement(name = "injection-target-class", required = true)
    protected FullyQualifiedClassType injectionTargetClass;
    @XmlElement(name = "injection-target-name", required = true)
    protected JavaIdentifierType injectionTargetName;

    public FullyQualifiedClassType getInjectionTargetClass() {
        return injectionTargetClass;
    }

    public void setInjectionTargetClass(FullyQualifiedClassType value) {
        this.injectionTargetClass = value;
    }

    public JavaIdentifierType getInjectionTargetName() {
        return injectionTargetName;
    }

    public void setInjectionTargetName(JavaIdentifierType value) {
        this.injectionTargetName = value;
    }

}
