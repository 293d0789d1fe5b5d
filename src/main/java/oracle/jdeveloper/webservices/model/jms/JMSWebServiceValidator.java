/*
 * Validates JMS web service models: the inherited checks run first, then the JMS package property
 * is checked, and operation bindings contribute no errors.
 */
package oracle.jdeveloper.webservices.model.jms;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.ide.util.IdeUtil;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.OperationBinding;
import oracle.jdeveloper.webservices.model.WebServiceValidator;
import oracle.jdeveloper.webservices.model.res.ModelArb;

public class JMSWebServiceValidator extends WebServiceValidator {

  public JMSWebServiceValidator() {
    super(new String [] { JMSWebService.PACKAGE });
  }

  /**
   * Adds to the inherited error list only when PACKAGE is among the properties selected by
   * properties and exclude. The model must be a JMSWebService, or the cast throws
   * ClassCastException.
   */
  protected List getValidationErrors(CoreHashStructureModel model,
                                     String [] properties,
                                     boolean exclude,
                                     Map validators) {
    List errors = super.getValidationErrors(model,properties,exclude,validators);

    Iterator toValidate = getPropertiesToValidate(properties,exclude);
    JMSWebService jws = (JMSWebService)model;

    while (toValidate.hasNext()) {
      String prop = (String)toValidate.next();

      if (prop.equals(JMSWebService.PACKAGE)) {
        // getPackage falls back to the project's default package and stores it when unset, so this
        // branch fires only when that default is also null or the value is empty. Each failing
        // check adds one message and skips the later checks.
        if (jws.getPackage() == null ||
           (jws.getPackage().length() == 0)) {
          errors.add(ModelArb.getString(226));
        } else if (!IdeUtil.isPackageIdentifier(jws.getPackage())) {
          errors.add(ModelArb.getString(227));
        } else {
          validateName(jws.getPackage(),errors);
        }
      }
    }

    return errors;
  }

  /**
   * Operation bindings of JMS services are not validated.
   * @param opBinding The operation binding.
   * @return An empty list.
   */
  protected List validateOperationBinding(OperationBinding opBinding) {
    return Collections.EMPTY_LIST;
  }

}
