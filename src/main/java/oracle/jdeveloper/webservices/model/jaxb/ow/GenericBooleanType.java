package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The <code>generic-boolean</code> element has one of two values. 
 * value=True or value=False
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "generic-booleanType", namespace = "http://java.sun.com/xml/ns/javaee")
public class GenericBooleanType
    extends NonEmptyString
{


}
