/*
 * Checks a Binding: after the parent validator's checks it validates the binding's name and then
 * each operation binding, collecting every error into the one list it returns.
 */
package oracle.jdeveloper.webservices.model;

import java.util.List;
import java.util.Map;

/**
 * Validator for Bindings
 */
public class BindingValidator extends PropertyGroupOwnerValidator {

  public BindingValidator() {
    super(null);
  }

  public BindingValidator(String[] properties) {
    super(properties);
  }

  /**
   * The model must be a Binding, since any other type fails the cast below with a
   * ClassCastException.
   */
  protected List getValidationErrors(CoreHashStructureModel model,
                                     String[] properties,
                                     boolean exclude,
                                     Map validators) {

    List errors = super.getValidationErrors(model, properties, exclude, validators);

    /*
     * --  Validations For Bindings ---
     *
     *  1. Name must be a valid NCName
     *  2. Operation bindings must be valid
     */
    Binding binding = (Binding)model;
    validateName(binding.getNameAsString(), errors);

    List opBds = binding.getOperationBindings();
    for (int i = 0; i < opBds.size(); i++) {
      OperationBinding opBd = (OperationBinding)opBds.get(i);
      // Each operation binding is checked with the same properties, exclude flag and validators
      // map as its binding.
      errors.addAll(validateAnotherObject(opBd, properties, exclude, validators));
    }

    return errors;
  }
}
