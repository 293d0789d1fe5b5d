package oracle.jdeveloper.webservices.model.java;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.ide.util.IdeUtil;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;

/**
 * The validator for the WSDL to Java generation properties.
 */
public class WSDLToJavaPropertiesValidator extends Validator
{
  /**
   * Constructor.
   */
  public WSDLToJavaPropertiesValidator()
  {
    // Only these keys are validated. Callback package, data binding style and unreferenced types
    // have no rule here.
    super(new String[] { WSDLToJavaProperties.WSDL2JAVA_DEFAULT_PACKAGE,
                         WSDLToJavaProperties.WSDL2JAVA_ROOT_VALUE_PACKAGE,
                         WSDLToJavaProperties.WSDL2JAVA_GENERATE_DATA_BINDING,
                         WSDLToJavaProperties.WSDL2JAVA_MAP_HEADERS_TO_PARAMETERS,
                         WSDLToJavaProperties.WSDL2JAVA_UNWRAP_PARAMETERS});
  }
  
  /**
   * Returns a List of errors for all the keys specified that are not valid.  
   * If all the named properties are valid, then the list will be empty.
   * 
   * @param  model Model to validate.
   * @param  keys List of keys for properties to validate. 
   * @param  reverse Flag indicating whether the keys should be used as a black list 
   *         or a white list when matching.
   * @param  context Map of validation context.
   * 
   * @return List of validation errors.
   */
  protected List getValidationErrors(CoreHashStructureModel model, String[] keys, 
                                     boolean reverse, Map context)
  {
    List errors = new ArrayList();
    Iterator names = getPropertiesToValidate(keys, reverse);

    // Generate data binding and unwrap parameters share one rule. This flag keeps its message from
    // being added twice when both keys are validated.
    boolean dataBindingErrorReported = false;

    // Assumes the model is a WSDLToJavaProperties. Any other model throws ClassCastException.
    WSDLToJavaProperties w2j = (WSDLToJavaProperties)model;

    while(names.hasNext())
    {
      String name = (String)names.next();

      if(name.equals(WSDLToJavaProperties.WSDL2JAVA_DEFAULT_PACKAGE))
      {
        // An empty default package is allowed and skips all checks. A non-empty one must be a
        // package identifier before its name is checked further.
        if (ModelUtil.hasLength(w2j.getDefaultPackage()))
        {
          if (!IdeUtil.isPackageIdentifier(w2j.getDefaultPackage()))
            errors.add(ModelArb.format(211, 
                                      w2j.getDefaultPackage()));
          else  
            validateName(w2j.getDefaultPackage(),errors);
        }
      }
      else if(name.equals(WSDLToJavaProperties.WSDL2JAVA_ROOT_VALUE_PACKAGE))
      {
        if (ModelUtil.hasLength(w2j.getRootValuePackage()))
        {
          if (!IdeUtil.isPackageIdentifier(w2j.getRootValuePackage()))
            errors.add(ModelArb.format(213, 
                                       w2j.getRootValuePackage()));
          else
          {
            if ((PlatformUtils.JAXWS_VALIDSET.contains(w2j.getOwningModel().getTargetPlatform()) ||
                 w2j.getOwningModel().getTargetPlatform() == PlatformUtils.ClientStyle.JAX_WS) &&
                (!ModelUtil.hasLength(w2j.getRootValuePackage())))
            {
              errors.add(ModelArb.getString(212));
            }
            else
            {
              validateName(w2j.getRootValuePackage(),errors);  
            }
          }
        }
      }
      else if(name.equals(WSDLToJavaProperties.WSDL2JAVA_GENERATE_DATA_BINDING) ||
              name.equals(WSDLToJavaProperties.WSDL2JAVA_UNWRAP_PARAMETERS))
      {
        // Unwrapping parameters requires data binding. The error is unwrap on with data binding
        // off; every other combination passes.
        if (w2j.getUnwrapParameters() && !w2j.getGenerateDataBinding()
            && !dataBindingErrorReported)
        {
          dataBindingErrorReported = true;
          errors.add(ModelArb.getString(209));
        }
      }
    }
    
    return errors;
  }
}
