package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The <code>ejb-link</code> element is used in the ejb-ref or
 * ejb-local-ref elements to specify that an EJB reference is linked to
 * an enterprise bean.
 * 
 * The name in the <code>ejb-link</code> element is composed of a path
 * name specifying the ejb-jar containing the referenced enterprise
 * bean with the <code>ejb-name</code> of the target bean appended and
 * separated from the path name by "#". The path name is relative to the
 * deployment descriptor containing the declaration.  This allows
 * multiple beans with the same <code>ejb-name</code> to be uniquely
 * identified.
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ejb-linkType", namespace = "http://java.sun.com/xml/ns/javaee")
public class EjbLinkType extends NonEmptyString {

}
