/*
 * Contract for the five policy settings of a web service model: security and management hold lists
 * of policy names, while MTOM, reliability and addressing each hold a single policy string.
 */
package oracle.jdeveloper.webservices.model.policy;

import java.util.List;

public interface IPolicyModel {
  /** sets policies for the key "security"
   */
  void setSecurityPolicies( List<String> securityPolicy);

  /** retrieves policies for the key "security"
  */
  public List<String> getSecurityPolicies();

  void setMtomPolicy(String mtomPolicy);

  public String getMtomPolicy();

  void setReliabilityPolicy(String reliabilityPolicy);

  public String getReliabilityPolicy();


  void setManagementPolicy( List<String> managementPolicy);

  public List<String> getManagementPolicy();


  public void setAddressingPolicy(String addressingPolicy);

  public String getAddressingPolicy();


  }
