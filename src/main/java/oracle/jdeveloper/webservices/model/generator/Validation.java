/*
 * Validates the generator's model as one generator step: full validation logs a message and calls
 * validate with null rule names plus the validator map, while partial validation passes just the
 * rule name "WS_ALL_WRITEABLE" and no map.
 */
package oracle.jdeveloper.webservices.model.generator;

import java.util.Collections;
import java.util.Map;

import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;

public class Validation extends GeneratorAction {
  private boolean m_fullValidation;
  private Map m_validators;
  
  public Validation(boolean fullValidation, Map validators) {
    super(false);
    m_fullValidation = fullValidation;
    // A null map is replaced by the shared empty map, so action never hands null validators to
    // validate.
    if (validators == null)
      m_validators = Collections.EMPTY_MAP;
    else
      m_validators = validators;
  }
  
  protected String getProgressMessage() {
    return GeneratorArb.getString(9);
  }

  protected void action() throws GenerationException, WebServiceException {
    Model model = m_generator.getModel();
    if (m_fullValidation) {
      m_generator.getLogWriter().println(
          GeneratorArb.getString(17));
      model.validate(null, false, m_validators);
    } else {
      model.validate(new String[] {"WS_ALL_WRITEABLE"}, false);
    }
  }
}
