package oracle.jdeveloper.webservices.model;

import java.util.List;
import java.util.Map;

public class OperationBindingValidator extends PropertyGroupOwnerValidator {
    /**
     * Creates a new OperationBindingValidator.
     */
    public OperationBindingValidator() {
        // Built with a null argument to the superclass constructor.
        super(null);
    }

    /**
     * Generates a validation list for the hash structure model.
     * <p>
     * @param model the model running validation.
     * @param validationGroups the validation groups that identifies
     * sets of checks to apply.
     * @param negateGroupCheck negates the group check when true
     * @param customValidators custom validator mapped by class
     */
    protected List getValidationErrors(CoreHashStructureModel model,
                                       String[] validationGroups,
                                       boolean negateGroupCheck,
                                       Map customValidators) {
        List errors = super.getValidationErrors(model, validationGroups, negateGroupCheck, customValidators);

        OperationBinding opBd = (OperationBinding)model;

        // The bound operation is validated too, so its errors count against this binding.
        errors.addAll(validateAnotherObject(opBd.getOperation(), validationGroups, negateGroupCheck, customValidators));

        WebService owner = opBd.getOwningService();
        // Custom validators are looked up by the owner's exact runtime class. Any non-null entry
        // must be a WebServiceValidator.
        WebServiceValidator ownerValidator = (WebServiceValidator)customValidators.get(owner.getClass());
        if(ownerValidator == null){
            // Use the default impl
            ownerValidator = (WebServiceValidator)owner.getDefaultValidator();
        }

        errors.addAll(ownerValidator.validateOperationBinding(opBd));

        // Reasons are only set when errors exist. They are reset through clearValidity, not here.
        if(!errors.isEmpty()) {
            opBd.setReasonsWhyInvalid((String[])errors.toArray(new String[errors.size()]));
        }

        return errors;
    }
}
