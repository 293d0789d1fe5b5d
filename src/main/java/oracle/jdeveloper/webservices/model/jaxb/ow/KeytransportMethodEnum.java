package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for keytransport-method-enum.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="keytransport-method-enum">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
 *     &lt;enumeration value="RSA-OAEP-MGF1P"/>
 *     &lt;enumeration value="RSA-1_5"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "keytransport-method-enum")
@XmlEnum
public enum KeytransportMethodEnum {

    @XmlEnumValue("RSA-OAEP-MGF1P")
    RSA_OAEP_MGF_1_P("RSA-OAEP-MGF1P"),
    @XmlEnumValue("RSA-1_5")
    RSA_1_5("RSA-1_5");
    private final String value;

    KeytransportMethodEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match. "RSA-1_5" gives RSA_1_5, while "rsa-1_5" or null throws
     * IllegalArgumentException.
     */
    public static KeytransportMethodEnum fromValue(String v) {
        for (KeytransportMethodEnum c : KeytransportMethodEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
