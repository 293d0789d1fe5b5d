/*
 * Maps the three attribute strings javaDOM, inMemoryBinary and spooledBinary to constants, keeping
 * each XML spelling for value() and fromValue.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="soapXmlTypeAttr")
@XmlEnum
public enum SoapXmlTypeAttr
{
    @XmlEnumValue("javaDOM")
    JAVA_DOM("javaDOM"),
    @XmlEnumValue("inMemoryBinary")
    IN_MEMORY_BINARY("inMemoryBinary"),
    @XmlEnumValue("spooledBinary")
    SPOOLED_BINARY("spooledBinary");
    private final String value;

    private SoapXmlTypeAttr(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Looks up the constants in order with a case-sensitive match: "spooledBinary" gives
     * SPOOLED_BINARY, while the constant name "SPOOLED_BINARY" or null throws
     * IllegalArgumentException with the input as its message.
     */
    public static SoapXmlTypeAttr fromValue(String v)
    {
        SoapXmlTypeAttr[] constants;
        int count = (constants = values()).length;
        for (int i = 0; i < count; i++)
        {
            SoapXmlTypeAttr c = constants[i];
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
