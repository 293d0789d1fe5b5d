// Stand-in for Oracle's web-services policy model (oracle.wsm.policy.wsdl.extensions.PolicyExtension): only the members the plug-in calls.
package oracle.wsm.policy.wsdl.extensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import oracle.wsm.policy.model.IPolicy;

/** A WSDL extensibility element holding wsp:Policy elements. */
public class PolicyExtension implements ExtensibilityElement {
  private QName elementType;
  private Boolean required;
  private final List<IPolicy> policies = new ArrayList<IPolicy>();

  public Collection<IPolicy> getPolicies() { return policies; }

  public void setElementType(QName elementType) { this.elementType = elementType; }
  public QName getElementType() { return elementType; }
  public void setRequired(Boolean required) { this.required = required; }
  public Boolean getRequired() { return required; }
}
