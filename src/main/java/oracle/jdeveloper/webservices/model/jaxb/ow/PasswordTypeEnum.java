/*
 * Maps the password-type-enum XML values PLAINTEXT and DIGEST, converting through the constant
 * name.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "password-type-enum")
@XmlEnum
public enum PasswordTypeEnum {

    PLAINTEXT,
    DIGEST;

    public String value() {
        return name();
    }

    /**
     * Matching is case-sensitive, so "digest" throws IllegalArgumentException.
     */
    public static PasswordTypeEnum fromValue(String v) {
        return valueOf(v);
    }

}
