package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The <code>fully-qualified-class</code> element represents the fully
 * qualified name of a Java
 * interface/type, or a Java class.
 * 
 * Example:
 * <code>
 * <remote>com.aardvark.TarRemote</remote>
 * 
 * <local>com.aardvark.TarLocal</local>
 * 
 * <ejb-class>com.aardvark.TarEJB</ejb-class>
 * </code>
 * 
 * Used in: <code>remote</code>, <code>home</code>,
 * <code>ejb-class</code>,
 * <code>service-endpoint</code>, <code>message-destination-type</code>,
 * <code>ejb-local-ref</code>, <code>ejb-ref</code>
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fully-qualified-classType", namespace = "http://java.sun.com/xml/ns/javaee")
@XmlSeeAlso({
    // @XmlSeeAlso makes JAXB bind these subclasses along with this type, so they can appear where
    // it is expected. A new subclass must be listed here too.
    LocalHomeType.class,
    HomeType.class,
    MessageDestinationTypeType.class,
    LocalType.class,
    RemoteType.class
})
public class FullyQualifiedClassType
    extends NonEmptyString
{


}
