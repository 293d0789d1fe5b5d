package oracle.jdeveloper.webservices.model;

import java.util.List;
import java.util.Map;

import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * Validator for operations
 *
 */
public class OperationValidator extends PropertyGroupOwnerValidator
{
    protected OperationValidator(String[] properties)
    {
        super(properties);
    }

    /**
     * Validate the model.  Clients of this method should use
     * the return list to locate any possible handled errors
     *
     * @param model The model containing data to validate.
     * @param varProperties An array of properties to validate,
     *                      null if all properties are desired
     * @param varExclusive true if only the varProperties should be validated,
     *                     false if all but the varProperties should be
     *                     validated.
     * @param validators the map of validators that this Validator can use to validate other
     *        name-value objects
     * @return a list of strings containing any errors found
     */
    @Override
    protected List getValidationErrors(CoreHashStructureModel model,
                                       final String[] varProperties,
                                       final boolean varExclusive,
                                       final Map validators)
    {
        // The superclass errors come first. This class appends its name errors to the same list,
        // so the list returned by super must accept additions.
        List retval = super.getValidationErrors(model, varProperties, varExclusive, validators);

        // validate NCName
        if (!isNCName(((Operation)model).getName()))
        {
            retval.add(ModelArb.format(152, ((Operation)model).getName()));
        }
        else
        {
            // validate the operation name
            validateName(((Operation)model).getName(), retval);
        }

        return retval;
    }
    
    /*
    * Determines whether the name given is a valid def of
    * unqualified XML ID type.
    */
    private boolean isNCName(String name)
    {          
       // The first character must be a letter or '_'. Later characters may also be digits, '.' or
       // '-'. For example, "getQuote_2" passes, while "2get" and "get op" fail. Character.isLetter
       // accepts any Unicode letter, not only ASCII.
       char[] nameChars = name.toCharArray();
       for (int i = 0 ; i < nameChars.length; i++) {
           if (i == 0) {
               if (Character.isLetter(nameChars[i]) == false &&
                   nameChars[i] != '_') {
                   return false;
               }
           }
           else if (Character.isLetterOrDigit(nameChars[i]) == false &&
                    nameChars[i] != '_' && nameChars[i] != '.'
                    && nameChars[i] != '-') {
              return false;
           }
       }
       return true;
    }
}
