package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This type defines a alphanumeric string that must be a valid
 *            Java identifier. The Java Virtual Machine specifications
 *            describe which characters in java identifiers are valid
 *            and which are not; for a more detailed explanation refer
 *            to the Java Language Specification.
 *            
 *            This type is a restriction of the xsd:token type.
 *         
 * 
 * <p>Java class for java-identifierType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="java-identifierType">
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
@XmlType(name = "java-identifierType", namespace = "http://java.sun.com/xml/ns/javaee")
public class JavaIdentifierType
    extends NonEmptyString
{


}
