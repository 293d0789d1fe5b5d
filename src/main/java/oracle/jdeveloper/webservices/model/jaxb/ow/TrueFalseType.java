/*
 * Gives the inherited boolean value its own schema type name in the javaee namespace and adds no
 * members.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="true-falseType", namespace="http://java.sun.com/xml/ns/javaee")
public class TrueFalseType
extends XsdBooleanType {}
