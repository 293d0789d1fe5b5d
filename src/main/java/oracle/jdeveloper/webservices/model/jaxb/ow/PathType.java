/*
 * Binds the Java EE pathType element and adds nothing to NonEmptyString except its XML type name.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pathType", namespace = "http://java.sun.com/xml/ns/javaee")
public class PathType extends NonEmptyString {

}
