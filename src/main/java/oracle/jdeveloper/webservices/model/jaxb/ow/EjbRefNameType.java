package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The <code>ejb-ref-name</code> element contains the name of an EJB
 * reference. The EJB reference is an entry in the J2EE application's
 * environment and is relative to the <code>java:comp/env</code> context.
 * 
 * The name must be unique within the J2EE application. It is
 * recommended that the name not start with <code>java:comp/env</code>.
 * That java namespace is reserved for application defined programming
 * artifacts.
 * 
 * Example:
 * <code>
 * &lt;ejb-ref-name>EJB1&lt;/ejb-ref-name>
 * </code>
 * 
 * Used in: <code>ejb-ref</code>, <code>ejb-local-ref</code>
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ejb-ref-nameType", namespace = "http://java.sun.com/xml/ns/javaee")
public class EjbRefNameType extends JndiNameType {

}
