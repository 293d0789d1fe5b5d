package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for implementorTypeAttr.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="implementorTypeAttr">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="database"/>
 *     &lt;enumeration value="session database"/>
 *     &lt;enumeration value="jms"/>
 *     &lt;enumeration value="corba"/>
 *     &lt;enumeration value="ejb"/>
 *     &lt;enumeration value="stateful"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "implementorTypeAttr")
@XmlEnum
public enum ImplementorTypeAttr {

    /**
     * Constant names differ from the XML text: SESSION_DATABASE maps to "session database". Use
     * value() and fromValue, not name() and valueOf.
     */
    @XmlEnumValue("database")
    DATABASE("database"),
    @XmlEnumValue("session database")
    SESSION_DATABASE("session database"),
    @XmlEnumValue("jms")
    JMS("jms"),
    @XmlEnumValue("corba")
    CORBA("corba"),
    @XmlEnumValue("ejb")
    EJB("ejb"),
    @XmlEnumValue("stateful")
    STATEFUL("stateful");
    private final String value;

    ImplementorTypeAttr(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ImplementorTypeAttr fromValue(String v) {
        for (ImplementorTypeAttr c: ImplementorTypeAttr.values()) {
            // Exact, case-sensitive match, so "JMS" or " jms" finds nothing. A null argument never
            // matches.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Thrown for any unmatched input, including null.
        throw new IllegalArgumentException(v);
    }

}
