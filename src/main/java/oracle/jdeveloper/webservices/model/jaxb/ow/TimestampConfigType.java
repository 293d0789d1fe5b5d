/*
 * Binds two optional timestamp attributes. They are kept boxed so that an absent attribute stays
 * null and the getters can report a fixed default instead.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="timestamp-config-type")
public class TimestampConfigType
{
    @XmlAttribute
    protected Long expiry;
    @XmlAttribute
    protected Boolean created;

    /**
     * Returns 28800 when expiry is unset; setExpiry(null) restores that default and drops the
     * attribute on marshal.
     */
    public long getExpiry()
    {
        if (expiry == null) {
            return 28800L;
        }
        return expiry.longValue();
    }


    public void setExpiry(Long value)
    {
        expiry = value;
    }

    /**
     * An absent created attribute reads as true, so only an explicit false turns it off.
     */
    public boolean isCreated()
    {
        if (created == null) {
            return true;
        }
        return created.booleanValue();
    }


    public void setCreated(Boolean value)
    {
        created = value;
    }

}
