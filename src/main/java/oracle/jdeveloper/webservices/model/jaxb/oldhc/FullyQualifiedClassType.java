/*
 * Binds schema type fully-qualified-classType; it declares no members of its own and inherits
 * everything from J2EeString.
 */
package oracle.jdeveloper.webservices.model.jaxb.oldhc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fully-qualified-classType")
public class FullyQualifiedClassType
  extends J2EeString {

}
