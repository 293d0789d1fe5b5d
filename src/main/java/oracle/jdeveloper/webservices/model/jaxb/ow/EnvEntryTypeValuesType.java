package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The <code>env-entry-type</code> element contains the fully
 * qualified
 * Java type of the environment entry value that is expected by
 * the
 * enterprise bean's code.
 * 
 * The following are the legal values of env-entry-type:
 * java.lang.Boolean, java.lang.String, java.lang.Integer,
 * java.lang.Double, java.lang.Byte, java.lang.Short,
 * java.lang.Long, java.lang.Float, java.lang.Character, and
 * java.lang.Class.
 * 
 * Used in: <code>env-entry</code>
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "env-entry-type-valuesType", namespace = "http://java.sun.com/xml/ns/javaee")
public class EnvEntryTypeValuesType extends NonEmptyString {

}
