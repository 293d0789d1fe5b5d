package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for reply-patterns.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="reply-patterns">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Callback"/>
 *     &lt;enumeration value="Response"/>
 *     &lt;enumeration value="Polling"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "reply-patterns")
@XmlEnum
public enum ReplyPatterns {

    /**
     * JAXB reads and writes the XmlEnumValue strings, while fromValue matches the constructor
     * strings. The two must stay identical.
     */
    @XmlEnumValue("Callback")
    CALLBACK("Callback"),
    @XmlEnumValue("Response")
    RESPONSE("Response"),
    @XmlEnumValue("Polling")
    POLLING("Polling");
    private final String value;

    ReplyPatterns(String v) {
        value = v;
    }

    /**
     * Returns the XML spelling, e.g. "Callback", whereas name() returns "CALLBACK".
     */
    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive. "callback" or null throws IllegalArgumentException
     * rather than returning null.
     */
    public static ReplyPatterns fromValue(String v) {
        for (ReplyPatterns c : ReplyPatterns.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
