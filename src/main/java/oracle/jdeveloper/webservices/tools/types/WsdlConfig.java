/*
 * Immutable set of options: message format, target and type namespaces, a one-way operations flag,
 * a service name and whether the user gave it, dependent value types, and element qualification.
 * Each value is set once in the constructor and only read through getters. No defaults are
 * applied, so a null passed in comes back as null.
 */
package oracle.jdeveloper.webservices.tools.types;

public class WsdlConfig {
  private MessageFormat messageFormat;
  private String targetNamespace;
  private String typeNamespace;
  private boolean createOneWayOperations;
  /**
   * Stored independently of serviceName; the constructor does not check that the two agree.
   */
  private boolean userSpecifiedServiceName;
  private String serviceName;
  /**
   * The same array reference is stored and returned, so changes made by the caller or by a reader
   * show up here.
   */
  private String[] dependentValueTypes;
  private boolean qualifiedElement;
  
  public WsdlConfig(MessageFormat messageFormat, 
                    String targetNamespace,
                    String typeNamespace,
                    boolean createOneWayOperations,
                    boolean userSpecifiedServiceName,
                    String serviceName,
                    String[] dependentValueTypes,
                    boolean qualifiedElement) {
    this.messageFormat = messageFormat;
    this.targetNamespace = targetNamespace;
    this.typeNamespace = typeNamespace;
    this.createOneWayOperations = createOneWayOperations;
    this.userSpecifiedServiceName = userSpecifiedServiceName;
    this.serviceName = serviceName;
    this.dependentValueTypes = dependentValueTypes;
    this.qualifiedElement = qualifiedElement;
  }

  public MessageFormat getMessageFormat() {
    return messageFormat;
  }

  public String getTargetNamespace() {
    return targetNamespace;
  }

  public String getTypeNamespace() {
    return typeNamespace;
  }

  public boolean getCreateOneWayOperations() {
    return createOneWayOperations;
  }

  public boolean isUserSpecifiedServiceName() {
    return userSpecifiedServiceName;
  }

  public String getServiceName() {
    return serviceName;
  }

  public String[] getDependentValueTypes() {
    return dependentValueTypes;
  }

  public boolean isQualifiedElement() {
    return qualifiedElement;
  }
}
