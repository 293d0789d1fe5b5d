/*
 * Binds the request and response representation choices for a SOAP message as two optional
 * attributes, and reports JAVA_DOM for either one that is unset.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="soapXmlType")
public class SoapXmlType
{
    @XmlAttribute
    protected SoapXmlTypeAttr request;
    @XmlAttribute
    protected SoapXmlTypeAttr response;

    /**
     * Substitutes JAVA_DOM for a null field without storing it, so the attribute stays absent on
     * marshal; setRequest(null) returns to that default.
     */
    public SoapXmlTypeAttr getRequest()
    {
        if (request == null) {
            return SoapXmlTypeAttr.JAVA_DOM;
        }
        return request;
    }


    public void setRequest(SoapXmlTypeAttr value)
    {
        request = value;
    }

    /**
     * Defaults in the same way as getRequest, independently of it.
     */
    public SoapXmlTypeAttr getResponse()
    {
        if (response == null) {
            return SoapXmlTypeAttr.JAVA_DOM;
        }
        return response;
    }


    public void setResponse(SoapXmlTypeAttr value)
    {
        response = value;
    }

}
