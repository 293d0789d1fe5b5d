/*
 * Binds schema type pathType as a J2EeString subclass that adds no fields or methods.
 */
package oracle.jdeveloper.webservices.model.jaxb.oldhc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pathType")
public class PathType
  extends J2EeString {

}
