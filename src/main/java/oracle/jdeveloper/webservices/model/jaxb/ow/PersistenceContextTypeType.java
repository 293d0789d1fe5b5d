/*
 * Binds the Java EE persistence-context-typeType element; its content and accessors all come from
 * NonEmptyString.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "persistence-context-typeType", namespace = "http://java.sun.com/xml/ns/javaee")
public class PersistenceContextTypeType extends NonEmptyString {

}
