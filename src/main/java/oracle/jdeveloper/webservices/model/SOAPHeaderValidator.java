/*
 * Validator for SOAP headers that never reports errors: each call returns a new, empty, modifiable
 * list.
 */
package oracle.jdeveloper.webservices.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SOAPHeaderValidator extends Validator
{
  public SOAPHeaderValidator()
  {
    super(null);
  }

  @Override
  protected List getValidationErrors(CoreHashStructureModel model,
                                     String[] properties, boolean exclude,
                                     Map validators)
  {
    // Headers have no validation rules of their own.
    return new ArrayList();
  }

}
