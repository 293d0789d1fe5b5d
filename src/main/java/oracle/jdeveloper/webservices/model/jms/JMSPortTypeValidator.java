/*
 * Checks a JMS port type: it runs the inherited port type checks, then for PT_MUST_HAVE_OPERATION
 * reports an error when the port type has no operations.
 */
package oracle.jdeveloper.webservices.model.jms;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.PortTypeValidator;
import oracle.jdeveloper.webservices.model.res.ModelArb;

public class JMSPortTypeValidator extends PortTypeValidator
{

  /**
   * Construct a JMSPortType validator.
   *
   */
  public JMSPortTypeValidator()
  {
    // These two keys are handed to PortTypeValidator; PT_EXPLICIT_JMS_PROPERTY_HEADER has no JMS
    // check below.
    super(new String[]
                    {
                      JMSPortType.PT_MUST_HAVE_OPERATION,
                      JMSPortType.PT_EXPLICIT_JMS_PROPERTY_HEADER
                    });
  }

  protected List getValidationErrors(CoreHashStructureModel model,
                                     String[]               properties,
                                     boolean                exclude,
                                     Map                    validators)
  {
    List errors = super.getValidationErrors(model, properties, exclude,
                                            validators);


    // Validate JMS-related properties
    Iterator toValidate = getPropertiesToValidate(properties, exclude);
    JMSPortType jpt = (JMSPortType)model;

    while (toValidate.hasNext())
    {
      String prop = (String) toValidate.next();

      if (prop.equals(JMSPortType.PT_MUST_HAVE_OPERATION))
      {
        // getOperations lists every operation that setSendOperation or setReceiveOperation added,
        // so a send alone, a receive alone, or both will pass.
        if  (jpt.getOperations().isEmpty())
          errors.add(ModelArb.getString(236));
      }
    }

    return errors;
  }
}
