/*
 * Lists three transport guarantee levels whose XML text is the constant name.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="transport-guarantee")
@XmlEnum
public enum TransportGuarantee
{
    NONE, 
    INTEGRAL, 
    CONFIDENTIAL;

    public String value()
    {
        return name();
    }

    /**
     * valueOf matches exactly and is case-sensitive: "integral" throws IllegalArgumentException,
     * and null throws NullPointerException.
     */
    public static TransportGuarantee fromValue(String v)
    {
        return valueOf(v);
    }
}
