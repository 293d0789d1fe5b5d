/*
 * Validates PL/SQL web service models by passing property validation unchanged to
 * WebServiceValidator and reporting no operation binding errors;
 * PLSQLWebService.getDefaultValidator shares one instance.
 */
package oracle.jdeveloper.webservices.model.plsql;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.OperationBinding;
import oracle.jdeveloper.webservices.model.WebServiceValidator;

public class PLSQLWebServiceValidator
  extends WebServiceValidator {
  public PLSQLWebServiceValidator() {
  }

  protected List getValidationErrors(CoreHashStructureModel model,
                                     String[] properties,
                                     boolean exclude,
                                     Map validators) {
    return super.getValidationErrors(model, properties, exclude, validators);
  }

  /**
   * Every operation binding passes, and the result is the shared immutable empty list.
   */
  protected List validateOperationBinding(OperationBinding opBinding) {
    return Collections.EMPTY_LIST;
  }
}
