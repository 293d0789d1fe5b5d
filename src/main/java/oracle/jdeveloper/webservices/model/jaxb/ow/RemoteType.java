package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The remote element contains the fully qualified name of the
 * enterprise bean's remote interface.
 * 
 * 
 * <p>Java class for remoteType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="remoteType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://java.sun.com/xml/ns/javaee}fully-qualified-classType">
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "remoteType", namespace = "http://java.sun.com/xml/ns/javaee")
public class RemoteType
    extends FullyQualifiedClassType
{


}
