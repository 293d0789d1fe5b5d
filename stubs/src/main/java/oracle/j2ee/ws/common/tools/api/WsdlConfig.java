// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.WsdlConfig): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class WsdlConfig {
  private MessageFormat messageFormat;
  private String targetNamespace;
  private String typeNamespace;
  private boolean createOneWayOperations;
  private boolean userSpecifiedServiceName;
  private String serviceName;
  private String[] dependentValueTypes;
  private boolean qualifiedElement;
  private boolean createWsdlCapabilityAssertions;
  private boolean emptySoapAction;
  private boolean prettyWsdlGen;
  private boolean strictJaxrpcValidation;
  private boolean userSpecifiedEmptySoapAction;

  public MessageFormat getMessageFormat() { return messageFormat; }
  public void setMessageFormat(MessageFormat messageFormat) { this.messageFormat = messageFormat; }
  public String getTargetNamespace() { return targetNamespace; }
  public void setTargetNamespace(String targetNamespace) { this.targetNamespace = targetNamespace; }
  public String getTypeNamespace() { return typeNamespace; }
  public void setTypeNamespace(String typeNamespace) { this.typeNamespace = typeNamespace; }
  public boolean isCreateOneWayOperations() { return createOneWayOperations; }
  public void setCreateOneWayOperations(boolean createOneWayOperations) { this.createOneWayOperations = createOneWayOperations; }
  public boolean isUserSpecifiedServiceName() { return userSpecifiedServiceName; }
  public void setUserSpecifiedServiceName(boolean userSpecifiedServiceName) { this.userSpecifiedServiceName = userSpecifiedServiceName; }
  public String getServiceName() { return serviceName; }
  public void setServiceName(String serviceName) { this.serviceName = serviceName; }
  public String[] getDependentValueTypes() { return dependentValueTypes; }
  public void setDependentValueTypes(String[] dependentValueTypes) { this.dependentValueTypes = dependentValueTypes; }
  public boolean isQualifiedElement() { return qualifiedElement; }
  public void setQualifiedElement(boolean qualifiedElement) { this.qualifiedElement = qualifiedElement; }
  public boolean isCreateWsdlCapabilityAssertions() { return createWsdlCapabilityAssertions; }
  public void setCreateWsdlCapabilityAssertions(boolean createWsdlCapabilityAssertions) { this.createWsdlCapabilityAssertions = createWsdlCapabilityAssertions; }
  public boolean isEmptySoapAction() { return emptySoapAction; }
  public void setEmptySoapAction(boolean emptySoapAction) { this.emptySoapAction = emptySoapAction; }
  public boolean isPrettyWsdlGen() { return prettyWsdlGen; }
  public void setPrettyWsdlGen(boolean prettyWsdlGen) { this.prettyWsdlGen = prettyWsdlGen; }
  public boolean isStrictJaxrpcValidation() { return strictJaxrpcValidation; }
  public void setStrictJaxrpcValidation(boolean strictJaxrpcValidation) { this.strictJaxrpcValidation = strictJaxrpcValidation; }
  public boolean isUserSpecifiedEmptySoapAction() { return userSpecifiedEmptySoapAction; }
  public void setUserSpecifiedEmptySoapAction(boolean userSpecifiedEmptySoapAction) { this.userSpecifiedEmptySoapAction = userSpecifiedEmptySoapAction; }

}
