/*
 * Validates a JavaParameter by passing its name and its type to validateName, then checking that
 * the owning operation can find the type through the service's JavaManager.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * The Class JavaParameterValidator.
 */
public class JavaParameterValidator extends Validator {
public JavaParameterValidator () {
  super(null);
}
   /* (non-Javadoc)
    * @see oracle.jdeveloper.webservices.model.Validator#getValidationErrors(oracle.jdeveloper.webservices.model.
    * CoreHashStructureModel, java.lang.String[], boolean, java.util.Map)
    */
   @Override
   protected List getValidationErrors(CoreHashStructureModel model, String[] properties, boolean includeInherited, Map creationNeeds) {
     List errors = new ArrayList();
     JavaParameter param = (JavaParameter) model;
     validateName(param.getName(), errors);
     validateName(param.getType(), errors);
     // Only a type that cannot be found adds an error here, formatted with both the type and the
     // name. The list starts empty, so no superclass errors are included.
     if (! param.getOwner().typeFound(((JavaWebService)param.getOwner().getOwningService()).getJavaManager(), param.getType()))
      errors.add(ModelArb.format(157, param.getType(), param.getName()));
     return errors;
  }
}
