package oracle.jdeveloper.webservices.model.policy;

import java.util.Map;

/**
 * A client-side policy model. It adds stub and override property maps and security policy config
 * data kept per cpName.
 */
public interface IPolicyClientModel extends IPolicyModel {

  static final String POLICY_FOR_JEE_CLIENT= "POLICY_FOR_JEE_CLIENT";

  /**key for the port name of a JEE client*/
  static final String JEE_CLIENT_PORT_NAME= "JEE_CLIENT_PORT_NAME";

  /**key to act as a flag to indicate this policy model object represents a JEE client*/
  static final String JEE_CLIENT =  "JEE_CLIENT";


  /**key for retrieving the definition object in order to get to the qname*/
  static final String WSDL_DEFINITION = "WSDL_DEFINITION";

  /**key for retrieving the service qname*/
  static final String SERVICE_QNAME = "SERVICE_QNAME";


  Map<String,String> getStubProperties();
  void setStubProperties(Map<String,String> stubProperties);

  void setOverrideProperties(Map<String,String> overrideProperties);
  Map<String,String> getOverrideProperties();

  //client security policy config attributes
  public Map<String, String> getSecurityPolicyConfigData(String cpName);
  /**
   * Stores the security config attributes for cpName as a map of name to value.
   */
  public void setSecurityPolicyConfigData(String cpName, Map<String,String> securityPolicyData);
}
