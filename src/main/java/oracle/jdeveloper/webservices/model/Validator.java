package oracle.jdeveloper.webservices.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * Validator.<p>
 *
 * This class is the superclass of all Validators. Validator objects
 * are used to check model objects and generate lists of 
 * Strings which describe the errors.
 *
 * Do not use properties in the Validator that call objectChanged
 */
public abstract class Validator {

    /**
     * Separator between a property and its message.
     */
    public static final String PROPERTY_MESSAGE_SPLITTER = "::::";

    /**
     * The properties this object will validate
     */
    private Set m_properties;

    /**
     * Constructor
     *
     * @param properties -
     * all the properties in the data model that this Validator will validate
     */
    protected Validator(String[] properties) {
        // Null or empty input gives the shared immutable empty set, so nothing can be added to it
        // later.
        if (properties == null || properties.length <= 0) {
            m_properties = Collections.EMPTY_SET;
            return;
        }

        // Duplicate property names collapse to one entry.
        m_properties = new HashSet(properties.length);

        for (int i = 0; i < properties.length; i++)
            m_properties.add(properties[i]);
    }

    /**
     * Constructor
     *
     * @param homeProps -
     * first group of properties in the data model that this Validator will validate
     * @param remoteProps -
     * second group of properties in the data model that this Validator will validate
     */
    protected Validator(String[] homeProps, String[] remoteProps) {
        m_properties = new HashSet();

        if ((homeProps == null || homeProps.length <= 0) &&
            (remoteProps == null || remoteProps.length <= 0)) {
            // When both arrays are null or empty, the set allocated above is replaced by the
            // shared immutable empty set.
            m_properties = Collections.EMPTY_SET;
            return;
        }

        for (int i = 0; (homeProps != null) && (i < homeProps.length); i++)
            m_properties.add(homeProps[i]);

        for (int i = 0; (remoteProps != null) && (i < remoteProps.length); i++)
            m_properties.add(remoteProps[i]);
    }

    /**
     * Get all properties to validate <p>
     *
     * @param excludeProps a list of props to exclude from validation, or to
     * validate exclusively if skip is false
     * @param skip whether the given props are excluded
     */
    protected final Iterator getPropertiesToValidate(String[] excludeProps, boolean skip) {

        Iterator toValidate;

        // Example with properties {A, B, C} and excludeProps {B}: skip true yields A and C, while
        // skip false yields only B. A null or empty excludeProps yields all properties, whatever
        // skip is.
        if (skip && excludeProps != null && excludeProps.length > 0) {
            // Works on a copy, so m_properties itself is not changed.
            Set rtn = new HashSet(m_properties);

            for (int i = 0; i < excludeProps.length; i++)
                rtn.remove(excludeProps[i]);

            toValidate = rtn.iterator();
        } else if (excludeProps == null ||
                   excludeProps.length == 0) // No props given - so return all of them
            toValidate = m_properties.iterator();
        else { // props given, return only the ones given to us specifically
            // The given names are returned as they are, even ones this validator does not hold.
            toValidate = Arrays.asList(excludeProps).iterator();
        }

        return toValidate;
    }

    /**
     * This is the abstract method which gets called for validation.
     *
     * @param propsToSkip -
     * the list of properties to NOT do validation on - if the list is null
     * then only the properties that this validator is responsible for are
     * validated
     *
     * @param skip -
     * if true and the props-to-skip list is empty then just do all validation.
     * If true and you give a props-to-skip, then do all other props but
     * these - if false, then only allow these.
     *
     * @param validators -
     * the map of validators that this Validator can use to validate other name-value objects
     *
     * @return List -
     * the list of errors (it will be empty if no errors) - else return list of error messages
     * 
     */
    protected abstract List getValidationErrors(CoreHashStructureModel modelObj,
                                                String[] propsToSkip, boolean skip,
                                                Map validators);

    /**
     * Merges together two string arrays
     *
     * @param stringsA first array
     * @param stringsB second array
     * @return the new string array
     */
     protected final String[] merge(String[] stringsA, String[] stringsB) {
         // Neither array may be null. Example: {"a"} and {"b", "c"} give {"a", "b", "c"}.
         String[] rtn = new String[stringsA.length + stringsB.length];
         System.arraycopy(stringsA, 0, rtn, 0, stringsA.length);
         System.arraycopy(stringsB, 0, rtn, stringsA.length, stringsB.length);
         return rtn;
     }

    /**
     * Once we know we should validate a (CoreHashStructureModel) object,
     * then we need to find the appropriate Validator and 
     * invoke getValidationErrors on it. This utility method
     * makes things cleaner.
     *
     * For example, we loop for all HashStructureModel objects in a List
     * and the only one we need to skip is a particular one, we call 
     * this method as follows:
     *
     * validateAnotherObject(model, new String[]{prop}, false, validators);
     * 
     * This finds the Validator for model and calls getValidationErrors 
     * on it with these parameters
     *
     * @param modelObj -
     * The CoreHashStructureModel to be validated
     *
     * @param propsToSkip -
     * the list of properties that we skip
     *
     * @param skip -
     * if all properties skip unless in above list (false) else skip only
     * those in the above list (true)
     *
     * @param validators -
     * the map of known validators so we can do the lookups.
     *
     * @return List -
     * the list of errors
     *
     * @see #getValidationErrors(CoreHashStructureModel, String[], boolean, Map)
     */
    protected final List validateAnotherObject(CoreHashStructureModel modelObj,
                                               String[] propsToSkip, boolean skip,
                                               Map validators) {
        // The lookup is by exact class. A subclass needs its own entry, or it gets the model's
        // default validator.
        Validator validator = (Validator)validators.get(modelObj.getClass());
        if (validator == null)
            validator = modelObj.getDefaultValidator();
        return validator.getValidationErrors(modelObj, propsToSkip,
                                                  skip, validators);
    }

    /**
     * This utility method validates user-defined names 
     * The name is valid if and only if each of its characters 
     * are in the basic latin block or the latin 1 supplement 
     * block.
     * 
     * @param name the name to validate
     * @param errors the error log
     */
    protected void validateName(String name, List errors) {
        // Null and empty names are not reported. Each invalid name adds one message to errors.
        if (ModelUtil.hasLength(name) && !isNameValid(name))
            errors.add(ModelArb.format(5, name));
    }

    /** 
     * Returns if the given name is valid
     * The name is valid if and only if each of its characters 
     * are in the basic latin block or the latin 1 supplement 
     * block.
     * 
     * @param name  the name to validate
     * @return true if the name is valid
     */
    public static boolean isNameValid(String name) {
        // name must not be null. An empty name is valid.
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Checks UTF-16 chars one at a time, so "café" passes, while any Greek or CJK letter,
            // or half of a surrogate pair, fails.
            Character.UnicodeBlock belongsTo = Character.UnicodeBlock.of(chars[i]);
            if ((belongsTo != Character.UnicodeBlock.BASIC_LATIN) && 
                    (belongsTo != Character.UnicodeBlock.LATIN_1_SUPPLEMENT)) {
                return false;
            }
        }
        return true;
    }
    
}
