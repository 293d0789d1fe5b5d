/*
 * Checks a PortType's name and operations on top of the property-group checks done by the
 * superclass, adding every message to one list. For each requested property, NAME must have a
 * non-empty local part that passes validateName. Any key starting with PT_OPERATIONS sends each
 * operation to validateAnotherObject and then checks that operation names are unique.
 */
package oracle.jdeveloper.webservices.model;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * Validator for PortTypes
 */
public class PortTypeValidator extends PropertyGroupOwnerValidator {
  
  protected PortTypeValidator(String[] properties) {
    // NAME and PT_OPERATIONS are the default properties; the caller's list is passed on beside
    // them.
    super(new String[]{"NAME", PortType.PT_OPERATIONS}, properties);
  }
  
  public PortTypeValidator() {
    this(null);
  }
  
  protected List getValidationErrors(CoreHashStructureModel model,
                                     String[] properties,
                                     boolean exclude,
                                     Map validators) {

    // The superclass fills this list with property-group errors, and the checks below append to
    // it.
    List errors = super.getValidationErrors(model,properties,exclude,validators);
    Iterator toValidate = getPropertiesToValidate(properties,exclude);
    // More than one property key may start with the "OP_" prefix, so this flag makes sure
    // operations are checked only once.
    boolean validatedOperations = false;

    PortType pt = (PortType)model;

    while (toValidate.hasNext()) {
      String prop = (String)toValidate.next();
      if (prop.equals("NAME")) {
            // Name is required, and must be a valid NCName
        if (!ModelUtil.hasLength(pt.getName().getLocalPart())) {
          errors.add(ModelArb.getString(28));          
        } else {
          validateName(pt.getNameAsString(), errors);
        }
      } else if (prop.startsWith(PortType.PT_OPERATIONS) && !validatedOperations) {
        validatedOperations = true;
        List operations = pt.getOperations();
        for (int j = 0; j < operations.size(); j++) {
          Operation op = (Operation)operations.get(j);
          errors.addAll(validateAnotherObject(op,properties,exclude,validators));
        }
        // check for uniqueness of Operation names
        for (int j = 0; j < operations.size(); j++) {
          Operation op = (Operation)operations.get(j);
          // Starting k at j + 1 compares each pair once, so three operations named "a" give three
          // errors: pairs (0,1), (0,2) and (1,2).
          for (int k = j + 1; k < operations.size(); k++) {
            Operation op2 = (Operation)operations.get(k);
            // check this operation against all later ones
            if (op.getName().equals(op2.getName()))
                errors.add(ModelArb.format(154, op.getName()));
          }
        }
      }
    }
    return errors;
  }
}
