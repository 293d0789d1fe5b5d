/*
 * Adds no members to NonEmptyString beyond its own XML type name, fully-qualified-classType.
 */
package oracle.jdeveloper.webservices.model.jaxb.hc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fully-qualified-classType")
@XmlSeeAlso({
    LocalType.class,
    LocalHomeType.class,
    HomeType.class,
    RemoteType.class,
    MessageDestinationTypeType.class
})
public class FullyQualifiedClassType extends NonEmptyString {

}
