package oracle.jdeveloper.webservices.model.java;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * Class to validate EJB model objects.
 */
public class EJBPortTypeValidator extends JavaPortTypeValidator {
  /**
   * Constructor that sets up the validator.
   */
  public EJBPortTypeValidator() {
    // These are the properties this validator handles. PT_EJB_ID is the one checked below.
    super(new String[]{EJBPortType.PT_EJB_ID, "OP_",
                       "PT_ANNOTATIONS", "PT_CLASS", "PT_SERVICE_INTERFACE"});
  }

    /**
   * This validation class performs java port type validation, then checks
   * that the linked EJB exists and is a stateless session EJB.
   *
   * @param model The model object to validate.
   * @param properties Properties to validate.
   * @param exclude True to exclude the given properties, false to include them.
   * @param validators The validation interfaces.
   *
   * @return A list of errors.
   */
  protected List getValidationErrors(CoreHashStructureModel model, String[] properties,
                                     boolean exclude, Map validators) {
    // Perform the basic Java port type validation first
    List errors = super.getValidationErrors(model, properties, exclude, validators );
    // Now we do the EJB checking

    Iterator toValidate = getPropertiesToValidate(properties, exclude );
    
    EJBPortType ejbpt = (EJBPortType)model;
    
    while (toValidate.hasNext()) {
      String prop = (String)toValidate.next();
      // The check uses a prefix match, so any property name that starts with PT_EJB_ID triggers
      // the EJB lookup.
      if (prop.startsWith(EJBPortType.PT_EJB_ID) ) {
        Object find = ejbpt.findEJB( ejbpt.getEjbID() );
        // An Integer result means the EJB is unusable. A missing EJB gets message 71. An entity,
        // stateful or message-driven EJB gets message 70. Only a stateless session EJB adds no
        // error.
        if ( find instanceof Integer ) {
            int what = ((Integer)find).intValue();
            if ( what == EJBPortType.EJB_NOT_FOUND.intValue() )
                errors.add(ModelArb.getString(71));
            else
                errors.add(ModelArb.getString(70));
        }
      }
    }

    return errors;
  }
}
