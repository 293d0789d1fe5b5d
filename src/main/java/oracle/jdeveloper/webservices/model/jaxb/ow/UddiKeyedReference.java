/*
 * Binds a UDDI keyed reference as a name/value pair held in two attributes, which take their names
 * from the fields keyName and keyValue.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="uddiKeyedReference")
public class UddiKeyedReference
{
    /**
     * Both attributes are marked required, but the setters accept null, and a null attribute is
     * left out when written.
     */
    @XmlAttribute(required=true)
    protected String keyName;
    @XmlAttribute(required=true)
    protected String keyValue;

    public String getKeyName()
    {
        return keyName;
    }

    public void setKeyName(String keyName)
    {
        this.keyName = keyName;
    }

    public String getKeyValue()
    {
        return keyValue;
    }

    public void setKeyValue(String keyValue)
    {
        this.keyValue = keyValue;
    }
}
