/*
 * Defines the policy property group named WS_POLICY, whose values come from the base model, and
 * supplies a validator that checks them against server-type policy queries.
 */
package oracle.jdeveloper.webservices.model.policy;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.ExternalPropertyGroup;
import oracle.jdeveloper.webservices.model.Validator;

public class PolicyModel extends BasePolicyModel implements IPolicyModel {
  public static final String GROUP_NAME = "WS_POLICY";

  private static Validator s_validator;

  public PolicyModel() {
    super();
  }

  public PolicyModel(HashStructure storage) {
    super(storage);
  }

  protected Validator getDefaultValidator() {
    // Created on the first call and then shared by every instance, since the field is static.
    if (s_validator == null) {
      s_validator = new PolicyModelValidator();
    }
    return s_validator;
  }

  public void copyTo(ExternalPropertyGroup target) {
    PolicyModel t = (PolicyModel) target;
  }

  private static class PolicyModelValidator extends BasePolicyModelValidator {
    protected PolicyQuery.QueryType getQueryType() {
      return PolicyQuery.QueryType.SERVER;
    }
  }


}
