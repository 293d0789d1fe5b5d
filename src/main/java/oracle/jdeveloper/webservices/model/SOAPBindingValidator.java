package oracle.jdeveloper.webservices.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.jdeveloper.webservices.model.java.JavaOperation;
import oracle.jdeveloper.webservices.model.java.JavaParameter;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * This validator starts with the validation of the base binding validator, and
 * then adds the following on to it.
 * <p>
 * For a bottom-up binding of document style that is not document wrapped and whose
 * port type is a Java port type, every operation must have exactly one parameter
 * that is neither a header nor an attachment type; otherwise an error is added,
 * unless the matching error for the operation is already present.
 * <p>
 * A top-down validator reports no errors.
 */
public class SOAPBindingValidator extends BindingValidator
{
  /**
   * Only a bottom-up validator applies the checks; a top-down one returns no errors.
   */
  private boolean m_bottomUp;
  
  public SOAPBindingValidator(boolean bottomUp)
  {
    m_bottomUp = bottomUp;
  }

  @Override
  protected List getValidationErrors(CoreHashStructureModel model,
                                     String[] properties, boolean exclude,
                                     Map validators)
  {
    if (m_bottomUp)
    {
      // New errors are appended to the list from the base validator, so that list must be mutable.
      List errors = super.getValidationErrors(model, properties, exclude, validators);
      SOAPBinding bdg = (SOAPBinding) model;

      // Count the parameters of each operation that go into the body, that is,
      // are neither headers nor attachments. Anything other than one is an error.
      if (bdg.getDefaultStyle() == SOAPBinding.STYLE_DOCUMENT && !bdg.isDefaultDocumentWrapped())
      {
        // Only Java port types are checked.
        if (bdg.getPortType() instanceof JavaPortType)
        {
          List opBds = bdg.getOperationBindings();
          for (int i = 0; i < opBds.size(); i++)
          {
            SOAPOperationBinding opBd = (SOAPOperationBinding) opBds.get(i);
            // This cast relies on a Java port type holding only JavaOperation instances.
            JavaOperation op = (JavaOperation) opBd.getOperation();
            List params = op.getJavaParameters();
            int inBody = 0;
            for (int j = 0; j < params.size(); j++)
            {
              JavaParameter next = (JavaParameter) params.get(j);
              // A parameter is counted as body content unless it is bound as a header for this
              // operation binding or has an attachment type.
              if (next.findHeaderIn(opBd) == null && !isAttachmentType(next))
                inBody++;
            }
            // Both zero and more than one body parameter are errors.
            if (inBody != 1)
            {
              // Skip the error if the related error for this operation
              // has already been reported.
              String check = ModelArb.format(183, op.getName());
              boolean bErrorFound = false;
              for (int x = 0; x < errors.size(); x++)
              {
                if (check.equals(errors.get(x)))
                {
                  bErrorFound = true;
                  break;
                }
              }
              if (!bErrorFound)
                  errors.add(ModelArb.format(199, op.getName()));
            }
          }
        }
      }
      
      return errors;
    }
    // This returns an immutable empty list.
    return Collections.emptyList();
  }
  
  /**
   * Checks whether a parameter is of a known attachment type.
   * 
   * @param parameter A parameter
   * @return True if the parameter represents an attachment type.
   */
  private boolean isAttachmentType(JavaParameter parameter)
  {
    // The type is compared by exact fully qualified name, so subclasses and other attachment types
    // are not recognized.
    return VALID_ATTACHMENT_TYPES.contains(parameter.getType());
  }
  
  /**
   * A set of known attachment types.
   */
  private static final Set VALID_ATTACHMENT_TYPES = new HashSet(Arrays.asList(
      new String[] {"javax.xml.soap.AttachmentPart", 
                    "oracle.webservices.attachments.Attachments"}));
}
