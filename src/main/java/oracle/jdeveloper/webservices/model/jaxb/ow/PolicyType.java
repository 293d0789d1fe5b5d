/*
 * Groups a server port's runtime settings, policy references and per-operation settings under a
 * policyType element, in that fixed order. Each part is optional and stays null until it is set or
 * unmarshalled. PortComponent carries the same three server-side types as separate fields.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyType", propOrder = {
    "runtime",
    "policyReferences",
    "operations"
})
public class PolicyType {

    // Binds to the runtime and operations elements through the field names; only policy-references
    // needs an explicit element name.
    protected ServerPortRuntimeType runtime;
    @XmlElement(name = "policy-references")
    protected PolicyReferences policyReferences;
    protected ServerOperationsType operations;

    public ServerPortRuntimeType getRuntime() {
        return runtime;
    }

    public void setRuntime(ServerPortRuntimeType value) {
        this.runtime = value;
    }

    public PolicyReferences getPolicyReferences() {
        return policyReferences;
    }

    public void setPolicyReferences(PolicyReferences value) {
        this.policyReferences = value;
    }

    public ServerOperationsType getOperations() {
        return operations;
    }

    public void setOperations(ServerOperationsType value) {
        this.operations = value;
    }

}
