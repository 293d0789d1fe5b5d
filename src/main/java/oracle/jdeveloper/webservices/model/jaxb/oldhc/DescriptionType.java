/*
 * Binds schema type descriptionType; it adds no members, so its content comes from XsdStringType.
 */
package oracle.jdeveloper.webservices.model.jaxb.oldhc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "descriptionType")
public class DescriptionType
  extends XsdStringType {

}
