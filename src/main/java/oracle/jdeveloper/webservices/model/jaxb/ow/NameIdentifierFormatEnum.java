/*
 * Maps the name-identifier-format-enum schema values to Java constants, where value() gives each
 * constant's XML text and fromValue turns XML text back into a constant.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "name-identifier-format-enum")
@XmlEnum
public enum NameIdentifierFormatEnum
{

    UNSPECIFIED("UNSPECIFIED"),
    EMAIL("EMAIL"),
    /**
     * Hyphenated XML names cannot be Java identifiers, so these two constants need explicit
     * XmlEnumValue mappings.
     */
    @XmlEnumValue("X509-SUBJECT-NAME")
    X_509_SUBJECT_NAME("X509-SUBJECT-NAME"),
    @XmlEnumValue("WINDOWS-DOMAIN-NAME")
    WINDOWS_DOMAIN_NAME("WINDOWS-DOMAIN-NAME");

    private final String   value;

    NameIdentifierFormatEnum(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static NameIdentifierFormatEnum fromValue(String v)
    {
        for (NameIdentifierFormatEnum c: NameIdentifierFormatEnum.values())
        {
            // The match is exact and case-sensitive, so "email" or null matches nothing and ends
            // in the exception.
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
