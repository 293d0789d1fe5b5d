/*
 * Binds a single optional confirmation-method string for a subject confirmation setting.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="subject-confirmation-method-config-type", propOrder={"confirmationMethod"})
public class SubjectConfirmationMethodConfigType
{
    // The getter returns the field unchanged, so the SENDER-VOUCHES default is not filled in here
    // and an unset method reads as null.
    @XmlElement(name="confirmation-method", defaultValue="SENDER-VOUCHES")
    protected String confirmationMethod;

    public String getConfirmationMethod()
    {
        return confirmationMethod;
    }


    public void setConfirmationMethod(String confirmationMethod)
    {
        this.confirmationMethod = confirmationMethod;
    }
}
