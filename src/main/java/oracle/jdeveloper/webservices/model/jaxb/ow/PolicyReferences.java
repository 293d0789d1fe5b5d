/*
 * Wraps a repeated list of policy-reference elements, which callers read and edit only through
 * getPolicyReference.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policy-references", propOrder = {
    "policyReference"
})
public class PolicyReferences {

    @XmlElement(name = "policy-reference", required = true)
    protected List<PolicyReference> policyReference;

    // Creates the list on first access and returns it live, so adding to it changes what is
    // marshalled. required = true does not prevent an empty list here.
    public List<PolicyReference> getPolicyReference() {
        if (policyReference == null) {
            policyReference = new ArrayList<PolicyReference>();
        }
        return this.policyReference;
    }

}
