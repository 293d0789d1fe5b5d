package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The <code>home</code> element contains the fully-qualified name of
 * the enterprise bean's home interface.
 * 
 * Example:
 * <code>
 * <home>com.wombat.empl.EmployeeServiceHome</home>
 * </code>
 * 
 * Used in: <code>ejb-ref</code>
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "homeType", namespace = "http://java.sun.com/xml/ns/javaee")
public class HomeType
    extends FullyQualifiedClassType
{


}
