package oracle.jdeveloper.webservices.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Validator for property group owners. 
 * This validator's only intent is to validate the property groups. Subclasses
 * should exlcude property groups from their validation if they use this validator
 */
public class PropertyGroupOwnerValidator extends Validator {
  
  public PropertyGroupOwnerValidator(String[] properties) {
    super(properties);
  }

  protected PropertyGroupOwnerValidator(String[] defaultProperties, String[] properties) {
    super(defaultProperties, properties);
  }
  
  protected List getValidationErrors(CoreHashStructureModel model,
                                     String[] properties,
                                     boolean exclude,
                                     Map validators) {

    // Starts a new list, and subclasses append their errors to it.
    List errors = new ArrayList();
    // validate all the property groups
    Iterator groups = ((PropertyGroupOwner)model).getAllPropertyGroups();
    // getAllPropertyGroups loads every stored group and returns a copy, so groups never accessed
    // before are still validated.
    while (groups.hasNext()) {
      errors.addAll(validateAnotherObject((PropertyGroup)groups.next(),
                                           properties,
                                           exclude,
                                           validators));
    }

    return errors;
  }
}
