/*
 * Binds a required, repeatable list of confirmation-method strings through a live list that the
 * getter creates on first use.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="subject-confirmation-methods-config-type", propOrder={"confirmationMethod"})
public class SubjectConfirmationMethodsConfigType
{
    @XmlElement(name="confirmation-method", required=true, defaultValue="SENDER-VOUCHES")
    protected List<String> confirmationMethod;

    // Returns the field itself, so additions are marshalled as confirmation-method elements in
    // list order. When nothing was read, the result is an empty list, not the SENDER-VOUCHES
    // default.
    public List<String> getConfirmationMethod()
    {
        if (confirmationMethod == null)
        {
            confirmationMethod = new ArrayList();
        }
        return confirmationMethod;
    }

}
