package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * This <code>enum</code> defines the allowed encryption mode for tbe-element.
 *
 * <p>Java class for encrypt-mode-enum.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="encrypt-mode-enum">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CONTENT"/>
 *     &lt;enumeration value="ELEMENT"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "encrypt-mode-enum")
@XmlEnum
public enum EncryptModeEnum {


    /**
     * The value of the element that has a reference defined in Body.
     * 
     */
    CONTENT,

    /**
     * The root element of the element that has reference defined in Body. For ex,
     * Body has reference for &lt;LoanApplicant/>, then &lt;LoanApplicantionService:LoanApplicant/> 
     * is encrypted for ELEMENT mode. In SOAP 1.2 message, the SOAP 1.2 defined 
     * attributes such as SOAP-ENV:{role, relay} are sticked from original element 
     * and applied to new wrapper element.
     * 
     */
    ELEMENT;

    public String value() {
        return name();
    }

    /**
     * The match is case-sensitive. Unknown or lowercase text throws IllegalArgumentException from
     * valueOf, and null throws NullPointerException.
     */
    public static EncryptModeEnum fromValue(String v) {
        return valueOf(v);
    }

}
