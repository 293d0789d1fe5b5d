/*
 * Checks a Port: the superclass first collects errors from its property groups. The port's name
 * must then pass the NCName check, and each port operation goes through validateAnotherObject. All
 * messages end up in one list.
 */
package oracle.jdeveloper.webservices.model;

import java.util.List;
import java.util.Map;

/**
 * Validator for Ports
 */
public class PortValidator extends PropertyGroupOwnerValidator {

  public PortValidator() {
    super(null);
  }
  public PortValidator(String[] properties) {
    super(properties);
  }

  protected List getValidationErrors(CoreHashStructureModel model,
                                     String[] properties,
                                     boolean exclude,
                                     Map validators) {

    List errors = super.getValidationErrors(model,properties,exclude,validators);

    /*
     * --  Validations For Ports ---
     *
     *  1. Name must be a valid NCName
     */

    Port port = (Port)model;
    // Name must be a valid NCName    
    validateName(port.getNameAsString(), errors);

    // Unlike PortTypeValidator, the name and the port operations are checked whatever properties
    // are asked for; the properties are only passed on to the operation validators.
    List portOps = port.getPortOperations();
    for (int i = 0; i < portOps.size(); i++) {
      PortOperation pOp = (PortOperation)portOps.get(i);
      errors.addAll(validateAnotherObject(pOp, properties, exclude, validators));
    }     

    return errors;
  }
}
