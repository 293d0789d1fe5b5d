/*
 * Binds a lifecycle-callback element naming a required callback method and an optional class. The
 * class element is written before the method, as propOrder lists them. Unlike most types here, it
 * has no id attribute.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lifecycle-callbackType", namespace = "http://java.sun.com/xml/ns/javaee", propOrder = {
    "lifecycleCallbackClass",
    "lifecycleCallbackMethod"
})
public class LifecycleCallbackType {

    // Optional; a null leaves the element out on marshal.
    @XmlElement(name = "lifecycle-callback-class", namespace = "http://java.sun.com/xml/ns/javaee")
    protected FullyQualifiedClassType lifecycleCallbackClass;
    // Required in the generated schema, but this class does not reject a null value.
    @XmlElement(name = "lifecycle-callback-method", namespace = "http://java.sun.com/xml/ns/javaee", required = true)
    protected JavaIdentifierType lifecycleCallbackMethod;

    public FullyQualifiedClassType getLifecycleCallbackClass() {
        return lifecycleCallbackClass;
    }

    public void setLifecycleCallbackClass(FullyQualifiedClassType value) {
        this.lifecycleCallbackClass = value;
    }

    public JavaIdentifierType getLifecycleCallbackMethod() {
        return lifecycleCallbackMethod;
    }

    public void setLifecycleCallbackMethod(JavaIdentifierType value) {
        this.lifecycleCallbackMethod = value;
    }

}
