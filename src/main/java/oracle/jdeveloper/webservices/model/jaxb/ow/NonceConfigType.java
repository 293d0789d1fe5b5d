/*
 * Holds the optional clock-skew and cache-ttl attributes of nonce-config-type, whose getters
 * substitute a default when an attribute is absent, so callers never receive null.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nonce-config-type")
public class NonceConfigType
{

    @XmlAttribute(name = "clock-skew")
    protected BigInteger   clockSkew;
    @XmlAttribute(name = "cache-ttl")
    protected BigInteger   cacheTtl;

    public BigInteger getClockSkew()
    {
        // An absent clock-skew reads as 0, but the field itself stays null.
        if (clockSkew == null)
        {
            return new BigInteger("0");
        }
        else
        {
            return clockSkew;
        }
    }

    /**
     * Passing null brings back the default seen through the getter.
     */
    public void setClockSkew(BigInteger value)
    {
        this.clockSkew = value;
    }

    public BigInteger getCacheTtl()
    {
        if (cacheTtl == null)
        {
            // An absent cache-ttl reads as 300, built fresh on each call, while an explicitly set
            // value, even 0, is returned unchanged.
            return new BigInteger("300");
        }
        else
        {
            return cacheTtl;
        }
    }

    public void setCacheTtl(BigInteger value)
    {
        this.cacheTtl = value;
    }

}
