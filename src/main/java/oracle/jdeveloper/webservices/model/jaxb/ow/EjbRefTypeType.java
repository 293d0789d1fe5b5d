package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 	   The <code>ejb-ref-type</code> element contains the expected type
 *     of
 *     the referenced enterprise bean.
 *     
 *     The specified type is the type of the reference as declared in local/remote 
 *     EJB interface. Type Session may be used as wildcard, implying remote or local interface.
 *     Type JMSDestination represents both Queue and Topic JMS destinations.
 * 
 *     Used in: <code>ejb-ref</code>
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ejb-ref-typeType", namespace = "http://java.sun.com/xml/ns/javaee")
public class EjbRefTypeType extends NonEmptyString {

}
