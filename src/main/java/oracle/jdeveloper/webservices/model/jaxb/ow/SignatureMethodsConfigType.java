/*
 * Binds a required, repeatable list of signature-method names, kept as plain strings and exposed
 * through a live list created on first access.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="signature-methods-config-type", propOrder={"signatureMethod"})
public class SignatureMethodsConfigType
{
    // Holds strings rather than SignatureMethodEnum, so unknown names pass through. The getter
    // adds no default entry, so the list is empty when none were read.
    @XmlElement(name="signature-method", required=true, defaultValue="RSA-SHA1")
    protected List<String> signatureMethod;

    public List<String> getSignatureMethod()
    {
        if (signatureMethod == null)
        {
            signatureMethod = new ArrayList();
        }
        return signatureMethod;
    }

}
