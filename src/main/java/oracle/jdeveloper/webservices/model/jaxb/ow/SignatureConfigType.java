/*
 * Binds a signature configuration: a signature method name, an optional set of elements to sign,
 * an optional timestamp setting and a repeatable property list, written in that order. Single
 * children are getter/setter pairs. The property list is created on first access and edited in
 * place.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="signature-config-type", propOrder={"signatureMethod", "tbsElements", "addTimestamp", "property"})
public class SignatureConfigType
{
    // A plain String, not SignatureMethodEnum, so any text is accepted. The getter does not fill
    // in the RSA-SHA1 default, so it returns null when nothing was read or set.
    @XmlElement(name="signature-method", defaultValue="RSA-SHA1")
    protected String signatureMethod;
    @XmlElement(name="tbs-elements")
    protected SignElementsConfigType tbsElements;
    @XmlElement(name="add-timestamp")
    protected TimestampConfigType addTimestamp;
    // Has no @XmlElement, so the element name comes from the field and each entry is written as
    // property.
    protected List<PropertyConfigType> property;

    public String getSignatureMethod()
    {
        return signatureMethod;
    }


    public void setSignatureMethod(String signatureMethod)
    {
        this.signatureMethod = signatureMethod;
    }

    public SignElementsConfigType getTbsElements()
    {
        return tbsElements;
    }

    public void setTbsElements(SignElementsConfigType value)
    {
        tbsElements = value;
    }

    public TimestampConfigType getAddTimestamp()
    {
        return addTimestamp;
    }

    public void setAddTimestamp(TimestampConfigType value)
    {
        addTimestamp = value;
    }

    public List<PropertyConfigType> getProperty()
    {
        if (property == null)
        {
            property = new ArrayList();
        }
        return property;
    }
}
