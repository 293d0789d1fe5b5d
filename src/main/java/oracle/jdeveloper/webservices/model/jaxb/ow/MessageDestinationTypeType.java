/*
 * Gives FullyQualifiedClassType its own schema type name in the javaee namespace,
 * message-destination-typeType, and adds no fields or behaviour.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "message-destination-typeType", namespace = "http://java.sun.com/xml/ns/javaee")
public class MessageDestinationTypeType extends FullyQualifiedClassType {

}
