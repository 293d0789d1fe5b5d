/*
 * Binds the javaee message-destination-linkType schema type, inheriting NonEmptyString's
 * whitespace-collapsed token text and optional ID attribute, with no added members.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "message-destination-linkType", namespace = "http://java.sun.com/xml/ns/javaee")
public class MessageDestinationLinkType extends NonEmptyString
{

}
