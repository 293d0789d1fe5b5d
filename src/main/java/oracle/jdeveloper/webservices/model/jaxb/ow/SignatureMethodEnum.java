/*
 * Maps the three signature-method strings in XML to enum constants. Each constant carries its
 * exact XML text, so value() and fromValue convert in both directions.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="signature-method-enum")
@XmlEnum
public enum SignatureMethodEnum
{
    @XmlEnumValue("RSA-SHA1")
    RSA_SHA_1("RSA-SHA1"),
    @XmlEnumValue("RSA-MD5")
    RSA_MD_5("RSA-MD5"),
    @XmlEnumValue("DSA-SHA1")
    DSA_SHA_1("DSA-SHA1");

    private final String value;

    private SignatureMethodEnum(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Scans the constants in declaration order with a case-sensitive equals, so "RSA-MD5" returns
     * RSA_MD_5. Both "rsa-md5" and null fall through to an IllegalArgumentException that carries
     * the input.
     */
    public static SignatureMethodEnum fromValue(String v)
    {
        SignatureMethodEnum[] constants;
        int count = (constants = values()).length;
        for (int i = 0; i < count; i++)
        {
            SignatureMethodEnum c = constants[i];
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
