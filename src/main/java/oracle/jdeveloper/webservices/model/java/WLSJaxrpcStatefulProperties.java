package oracle.jdeveloper.webservices.model.java;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Defines a set of extension properties that need to be imported and exported in
 * support of WebLogic Stateful JAXRPC services.
 */
public class WLSJaxrpcStatefulProperties extends BaseStatefulProperties
{
    /**
     * Group name handed to both base constructors; every key below is stored under this group.
     */
    public static final String GROUP_NAME = "WLS_JAXRPC_STATEFUL_PROPERTIES";
    public static final String START_OPERATIONS = "START_OPERATIONS";
    public static final String FINISH_OPERATIONS = "FINISH_OPERATIONS";
    public static final String CONTINUE_OPERATIONS = "CONTINUE_OPERATIONS";

    private static final String SECONDS = "seconds";
    private static final String MINUTES = "minutes";
    private static final String HOURS = "hours";
    private static final String DAYS = "days";
    private static final String YEARS = "years";

    public static final String MAX_AGE = "MAX_AGE";
    public static final int MAX_AGE_DEFAULT = 10;
    public static final String MAX_AGE_UNIT = "MAX_AGE_UNIT";
    public static final String MAX_AGE_UNIT_DEFAULT = MINUTES;
    public static final String MAX_IDLE_TIME = "MAX_IDLE_TIME";
    public static final int MAX_IDLE_TIME_DEFAULT = 1;
    public static final String MAX_IDLE_TIME_UNIT = "MAX_IDLE_TIME_UNIT";
    public static final String MAX_IDLE_TIME_UNIT_DEFAULT = DAYS;

    public static final String RUN_AS_START_USER = "RUN_AS_START_USER";
    public static final String SINGLE_PRINCIPAL = "SINGLE_PRINCIPAL";

    /**
     * Order of the units offered for MaxAge and MaxIdleTime. getTimeUnits hands out this array
     * itself, so writing into the result changes it for every caller.
     */
    private static final String[] TIME_UNITS =
         new String[] {
             SECONDS, MINUTES, HOURS, DAYS, YEARS
         };

    private static final String EXCLUDE_ONEWAY_METHODS =
        "EXCLUDE_ONEWAY_METHODS";

    public WLSJaxrpcStatefulProperties() {
        super(GROUP_NAME);
    }

    public WLSJaxrpcStatefulProperties(HashStructure storage) {
        super(storage, GROUP_NAME);
    }

    /**
     * Falls back to MAX_AGE_DEFAULT, so together with the unit default an unset age reads as 10
     * minutes.
     */
    public int getMaxAge() {
        return m_storage.getInt(MAX_AGE, MAX_AGE_DEFAULT);
    }

    public void setMaxAge(int age) {
        m_storage.putInt(MAX_AGE, age);
    }

    public String getMaxAgeUnit() {
        return m_storage.getString(MAX_AGE_UNIT, MAX_AGE_UNIT_DEFAULT);
    }

    public void setMaxAgeUnit(String unit) {
        m_storage.putString(MAX_AGE_UNIT, unit);
    }

    /**
     * Falls back to MAX_IDLE_TIME_DEFAULT, so together with the unit default an unset idle time
     * reads as 1 day.
     */
    public int getMaxIdleTime() {
        return m_storage.getInt(MAX_IDLE_TIME, MAX_IDLE_TIME_DEFAULT);
    }

    public void setMaxIdleTime(int time) {
        m_storage.putInt(MAX_IDLE_TIME, time);
    }

    public String getMaxIdleTimeUnit() {
        return
            m_storage.getString(MAX_IDLE_TIME_UNIT, MAX_IDLE_TIME_UNIT_DEFAULT);
    }

    public void setMaxIdleTimeUnit(String unit) {
        m_storage.putString(MAX_IDLE_TIME_UNIT, unit);
    }

    public boolean getRunAsStartUser() {
        return m_storage.getBoolean(RUN_AS_START_USER, false);
    }

    /**
     * Returns true if the ExcludeOnewayMethods property is specified to prevent
     * oneway operations from being chained as stateful.
     *
     * @return true of excludeonewayoperations property is specified on the stateful element, false otherwise
     */
    public boolean getExcludeOnewayMethods() {
        return m_storage.getBoolean(EXCLUDE_ONEWAY_METHODS, false);
    }

    public void setRunAsStartUser(boolean flag) {
        m_storage.putBoolean(RUN_AS_START_USER, flag);
    }

    public boolean getSinglePrincipal() {
        return m_storage.getBoolean(SINGLE_PRINCIPAL, false);
    }

    public void setSinglePrincipal(boolean flag) {
        m_storage.putBoolean(SINGLE_PRINCIPAL, flag);
    }

    public void setExcludeOnewayMethods(boolean flag) {
        m_storage.putBoolean(EXCLUDE_ONEWAY_METHODS, flag);
    }

    /**
     * Keeps each operation in exactly one phase list. The removals must run before the base call,
     * or the operation just added to phase would be removed again.
     */
    public void setOperation(String phase, String opName) {
        // If a begin, end or continue is specified, we need to remove this operation
        // from all the other phase collections so it can appear in one and only one.
        removeOperation(START_OPERATIONS, opName);
        removeOperation(FINISH_OPERATIONS, opName);
        removeOperation(CONTINUE_OPERATIONS, opName);

        super.setOperation(phase, opName);
    }

    public void setOperations(String phase, List<String> opNames) {
        // Like setOperation, this removes the operations from all the phase lists first.
        removeOperations(START_OPERATIONS, opNames);
        removeOperations(FINISH_OPERATIONS, opNames);
        removeOperations(CONTINUE_OPERATIONS, opNames);
        super.setOperations(phase, opNames);
    }

    /**
     * Returns the string describing the different time units supported for
     * the MaxAge and MaxIdleTime properties.
     *
     * @return time units supported
     */
    public static String[] getTimeUnits() {
        return TIME_UNITS;
    }

    /**
     * Returns the string describing the default values and units for MaxAge.
     *
     * @return MaxAge default value and unit string
     */
    public static String getMaxAgeDefaultParamValue() {
        // Yields "10 minutes".
        return String.valueOf(MAX_AGE_DEFAULT) + " " + MAX_AGE_UNIT_DEFAULT;
    }

  /**
     * Returns the string describing the default values and units for MaxIdleTime.
     *
     * @return MaxIdleTime unit string
     */
    public static String getMaxIdleTimeDefaultParamValue() {
        // Yields "1 days", built from the same constants as the getter defaults.
        return String.valueOf(MAX_IDLE_TIME_DEFAULT) + " " + MAX_IDLE_TIME_UNIT_DEFAULT ;
    }

    /**
     * Compares the values of two WLSJaxrpcStatefulProperties objects.
     *
     * @param propsA WLSJaxrpcStatefulProperties to compare
     * @param propsB WLSJaxrpcStatefulProperties to compare
     * @return true if the supplied property attributes match, false otherwise
     */
    public static boolean Compare(WLSJaxrpcStatefulProperties propsA,
                                  WLSJaxrpcStatefulProperties propsB) {
        // if both properties are null
        if (propsA == null && propsB == null) {
            // Two null objects count as equal.
            return true;
        }

        // if one of the property objects are null and the other one is enabled
        if ((propsA != null && propsA.isEnabled() && propsB == null) ||
            (propsA == null && propsB != null && propsB.isEnabled())) {
            // A null object against a disabled one is not rejected here and ends up as equal.
            return false;
        }

        // if both are non-null compare their sub operations
        if (propsA != null && propsB != null) {
            // Only the start and finish lists are compared; continue operations, times and flags
            // do not affect the result. Order is ignored: equal size plus containsAll is enough.
            List<String> propAStartOps =
                propsA.getOperations(START_OPERATIONS);
            List<String> propBStartOps =
                propsB.getOperations(START_OPERATIONS);

            if (propAStartOps.size() != propBStartOps.size() ||
                !propAStartOps.containsAll(propBStartOps)) {
                return false;
            }

            List<String> propAEndOps =
                propsA.getOperations(FINISH_OPERATIONS);
            List<String> propBEndOps =
                propsB.getOperations(FINISH_OPERATIONS);

            if (propAEndOps.size() != propBEndOps.size() ||
                !propAEndOps.containsAll(propBEndOps)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Created on first use and reused on later calls.
     */
    protected Validator getDefaultValidator() {
        if (m_validator == null) {
            m_validator = new WLSJaxrpcStatefulPropertiesValidator();
        }
        return m_validator;
    }
    

    /**
     * Validator for checking the stateful properties.
     */
    private static class WLSJaxrpcStatefulPropertiesValidator extends Validator {
        private WLSJaxrpcStatefulPropertiesValidator() {
            // Only the start and finish lists are checked; continue operations need no entry.
            super(new String[] { START_OPERATIONS, FINISH_OPERATIONS });
        }

        protected List getValidationErrors(final CoreHashStructureModel model, final String[] properties,
                final boolean exclude, final Map validators) {
            final List errors = new ArrayList();
            final Iterator toValidate = getPropertiesToValidate(properties, exclude);
            // Throws ClassCastException if model is some other model type.
            final WLSJaxrpcStatefulProperties props = 
                (WLSJaxrpcStatefulProperties)model;
            // Null or disabled properties never report errors, even when the operation lists are
            // empty.
            if (props == null || !props.isEnabled()) {
                return errors;
            }
            while (toValidate.hasNext()) {
                final String prop = (String)toValidate.next();

                if (prop.equals(START_OPERATIONS)) {
                    List<String> startOps = 
                        props.getOperations(WLSJaxrpcStatefulProperties.START_OPERATIONS);

                    // An enabled stateful service needs at least one start operation and at least
                    // one finish operation.
                    if (startOps == null || startOps.isEmpty() ) {
                        errors.add(WebServicesArb.getString(715)); 
                    }
                } else if (prop.equals(FINISH_OPERATIONS)) {
                    List<String> endOps = 
                        props.getOperations(WLSJaxrpcStatefulProperties.FINISH_OPERATIONS);

                    if (endOps == null || endOps.isEmpty() ) {
                        errors.add(WebServicesArb.getString(716)); 
                    }
                }
            }
            return errors;
        }
    }
}
