/*
 * Checks the JMS settings of an operation on top of the checks inherited from OperationValidator.
 * getValidationErrors runs the inherited checks, then walks the property names picked by
 * getPropertiesToValidate and tests each matching one against the operation's getters. Send
 * operations and other subtypes get different messages, and ReplyTo checks apply only to
 * JMSSendOperation. Because JMSReceiveOperation's getters can return the linked ReplyTo values, a
 * linked receive is checked against the send's ReplyTo settings.
 */
package oracle.jdeveloper.webservices.model.jms;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.OperationValidator;
import oracle.jdeveloper.webservices.model.res.ModelArb;

public class JMSOperationValidator extends OperationValidator
{
  /**
   * Construct a JMSOperation Validator, using the inherited properties
   * and adding JMS-specific properties to validate.
   */
  public JMSOperationValidator()
  {
    // Some of these keys, such as OP_PRIORITY, OP_DELIVERY_MODE, OP_JMS_TYPE and OP_BINDING_CLASS,
    // have no branch in getValidationErrors below, so this class adds no check of its own for
    // them.
    super(new String[] {
      "OP_BINDING_CLASS",
      JMSBaseOperation.OP_CONNECTION_FACTORY,
      JMSBaseOperation.OP_DESTINATION,
      "OP_PRIORITY",
      "OP_DELIVERY_MODE",
      JMSBaseOperation.OP_EXPIRATION,
      "OP_JMS_TYPE",
      "OP_TOPIC_DURABLE_SUBSCRIPTION",
      "OP_REPLYTO_CONNECTION_FACTORY",
      "OP_REPLYTO_DESTINATION"
    });
  }

  protected List getValidationErrors(CoreHashStructureModel model,
                                     String[]               properties,
                                     boolean                exclude,
                                     Map                    validators)
  {
    // The inherited errors come first, and the JMS errors are appended to the same list that is
    // returned.
    List errors = super.getValidationErrors(model, properties, exclude,
                                            validators);


    // Validate JMS-related properties
    Iterator toValidate = getPropertiesToValidate(properties, exclude);
    // The model must be a JMSBaseOperation, or this cast throws ClassCastException.
    JMSBaseOperation op = (JMSBaseOperation)model;

    while (toValidate.hasNext())
    {
      String prop = (String) toValidate.next();

      if (prop.equals(JMSBaseOperation.OP_CONNECTION_FACTORY))
      {
        // Null and empty strings are treated alike; a non-empty name goes on to validateName
        // instead.
        if (op.getConnectionFactory() == null || op.getConnectionFactory().length() == 0)
        {
          // JMSSendOperation gets message 228; any other subtype, such as a receive, gets 230.
          if (op instanceof JMSSendOperation)
          {
            errors.add(ModelArb.getString(228));
          }
          else
          {
            errors.add(ModelArb.getString(230));
          }
        }
        else
        {
          validateName(op.getConnectionFactory(), errors);
        }
      }
      else if (prop.equals(JMSBaseOperation.OP_DESTINATION))
      {
        if (op.getDestination() == null || op.getDestination().length() == 0)
        {
          if (op instanceof JMSSendOperation)
          {
            errors.add(ModelArb.getString(229));
          }
          else
          {
            errors.add(ModelArb.getString(231));
          }
        }
        else
        {
          validateName(op.getDestination(), errors);
        }
      }
      else if (prop.equals("OP_REPLYTO_CONNECTION_FACTORY"))
      {
        if (op instanceof JMSSendOperation)
        {

          JMSSendOperation sop = (JMSSendOperation)op;
          // With no ReplyTo this branch adds nothing.
          JMSBaseOperation rt = sop.getReplyTo();

          // it is valid not to have ReplyTo.
          if (rt != null)
          {
            if (rt.getConnectionFactory() == null || rt.getConnectionFactory().length() == 0)
            {
              errors.add(ModelArb.getString(232));
            }
            else
            {
              // Both validateName and the equality test run, so one bad name can add two errors.
              // The test is an exact, case-sensitive String.equals, so "CF" and "cf" do not count
              // as a duplicate.
              validateName(rt.getConnectionFactory(), errors);
              // compare send connection factory and replyto connection factory:
              if (rt.getConnectionFactory().equals(sop.getConnectionFactory()))
              {
                // duplicate factory defs:
                errors.add(ModelArb.getString(234));
              }
            }
          }
        }
      }
      else if (prop.equals("OP_REPLYTO_DESTINATION"))
      {
        if (op instanceof JMSSendOperation)
        {
          JMSSendOperation sop = (JMSSendOperation)op;
          JMSBaseOperation rt = sop.getReplyTo();

          // it is valid not to have ReplyTo.
          if (rt != null)
          {
            if (rt.getDestination() == null || rt.getDestination().length() == 0)
            {
              errors.add(ModelArb.getString(233));
            }
            else
            {
              validateName(rt.getDestination(), errors);
              // A ReplyTo destination equal to the send destination adds message 235, after any
              // errors from validateName.
              if (rt.getDestination().equals(sop.getDestination()))
                errors.add(ModelArb.getString(235));
            }
          }
        }
      }
      else if (prop.equals("OP_TOPIC_DURABLE_SUBSCRIPTION"))
      {
        if (op instanceof JMSSendOperation)
        {
          JMSSendOperation sop = (JMSSendOperation)op;
          String durSubscription = sop.getTopicDurableSubscription();
          // Test for null.
          if (durSubscription != null && durSubscription.length() > 0)
          {
            // test for &,<
            if (durSubscription.indexOf('&') >= 0 ||
                durSubscription.indexOf('<') >= 0)
            {
              errors.add(ModelArb.getString(237));
            }
            // This runs even when the & or < check has already failed, so both errors can be
            // reported.
            validateName(durSubscription, errors);
          }
        }
      }
      else if (prop.equals(JMSBaseOperation.OP_EXPIRATION))
      {
        int iExp = op.getExpiration();

        if (iExp > Integer.MAX_VALUE)
          errors.add(ModelArb.getString(238));
      }
    }
    return errors;
  }
}
