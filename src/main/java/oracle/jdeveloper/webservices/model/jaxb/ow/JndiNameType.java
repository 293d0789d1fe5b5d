package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * This type is used by elements that designate
 *              a JNDI lookup name.
 *         
 * 
 * <p>Java class for jndi-nameType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="jndi-nameType">
 *   &lt;simpleContent>
 *     &lt;restriction base="&lt;http://java.sun.com/xml/ns/javaee>nonEmptyString">
 *     &lt;/restriction>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jndi-nameType", namespace = "http://java.sun.com/xml/ns/javaee")
@XmlSeeAlso({
    // Listing the subclass lets the JAXB context handle EjbRefNameType instances wherever a
    // JndiNameType is declared. Such instances are written with an xsi:type.
    EjbRefNameType.class
})
public class JndiNameType
    extends NonEmptyString
{


}
