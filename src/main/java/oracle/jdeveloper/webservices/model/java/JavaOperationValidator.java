/*
 * Validates a JavaOperation in bottom-up mode by adding operation-specific checks to the errors
 * that the OperationValidator superclass returns. In top-down mode the superclass result is
 * returned unchanged. The checks cover annotation errors, the presence of the method in the port
 * type's class, public and non-static modifiers, infrastructure operations that are not excluded,
 * each parameter, the return type and the declared exceptions. The platform is resolved once, and
 * it decides whether Map and Collection types are reported and whether runtime exceptions are
 * reported.
 */
package oracle.jdeveloper.webservices.model.java;

import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.OperationValidator;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;

/**
 * The Class JavaOperationValidator.
 */
public class JavaOperationValidator extends OperationValidator {
    
    /** The m_bottom up. */
    private boolean m_bottomUp;
    
    /**
     * Instantiates a new java operation validator.
     *
     * @param isBottomUp true if bottom-up, false if top-down
     */
    public JavaOperationValidator(boolean isBottomUp) {
        // No argument is passed to the superclass, so the bottom-up flag is the only state.
        super(null);
        m_bottomUp = isBottomUp;

    }

    /* (non-Javadoc)
     * @see oracle.jdeveloper.webservices.model.Validator#getValidationErrors(
     * oracle.jdeveloper.webservices.model.CoreHashStructureModel, java.lang.String[], boolean, java.util.Map)
     */
    @Override
    protected List getValidationErrors(CoreHashStructureModel model, String[] properties, boolean includeInherited, Map creationNeeds) {
        List errors = super.getValidationErrors(model, properties, includeInherited, creationNeeds);
        // Top-down mode returns before any cast, so the JavaOperation and JavaPortType casts below
        // run only in bottom-up mode.
        if (!m_bottomUp)
            return errors;
        JavaOperation op = (JavaOperation) model;
        errors.addAll(op.getAnnotationErrorDescriptions());
        JavaPortType jpt = (JavaPortType) op.getOwner();
        // The missing-method check runs only when the port type has a parsed class. Without one,
        // the check is skipped and nothing is reported.
        if (jpt.getClassJOT() != null) {
            if (op.findMethod(jpt.getClassJOT()) == null)
              errors.add(ModelArb.format(200, op.getJavaName(), jpt.getClassName()));
        }
        // check the static/public
        if (!Modifier.isPublic(op.getModifiers())) {
            errors.add(ModelArb.format(189, op.getJavaName()));
        }
        if (Modifier.isStatic(op.getModifiers())) {
            errors.add(ModelArb.format(190, op.getJavaName()));
        }
        // An infrastructure operation is reported only if it has not also been excluded.
        if ((op.isInfrastructure()) && !(op.isExcluded()))
            errors.add(ModelArb.format(202, op.getJavaName()));
        PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(op.getOwningService().getTargetProject());
        // The project's platform takes priority. The service's target platform is used only when
        // the project reports NONE and the target is not null, so the platform can remain NONE.
        if(platform == PlatformUtils.Platform.NONE)
        {
            PlatformUtils.Platform targetPlatform = (PlatformUtils.Platform)op.getOwningService().getTargetPlatform();
            if(targetPlatform != null)
                platform = targetPlatform;
        }
        
        List javaParameters = op.getJavaParameters();
        for (int i=0; i<javaParameters.size(); i++) {
            JavaParameter param = (JavaParameter) javaParameters.get(i);
            // The errors for each parameter come from validateAnotherObject, called with the same
            // properties and flags, and are appended to this list.
            errors.addAll(validateAnotherObject(param, properties, includeInherited, creationNeeds));
            // on this platform, types that are a Map or Collection are unsupported
            if (PlatformUtils.Platform.J2EE_14_JSR_181_MR2 == platform) {
                String err = checkForUnsupportedWLSTypes(op, param.getType());
                if (err != null)
                    errors.add(err);
            }
        }
        // An unresolved return type produces one error and nothing more. The Map/Collection check
        // runs only on a type that resolves.
        if (!op.typeFound(((JavaWebService)op.getOwningService()).getJavaManager(), op.getJavaReturnType())) {
            errors.add(ModelArb.format(160,op.getJavaReturnType()));
        } else {
            // on this platform, types that are a Map or Collection are unsupported
            if (PlatformUtils.Platform.J2EE_14_JSR_181_MR2 == platform) {
                String err = checkForUnsupportedWLSTypes(op, op.getJavaReturnType());
                if (err != null)
                    errors.add(err);
            }
          }

        List javaExceptions = op.getJavaExceptions();
        JavaClass runtimeException = ((JavaWebService)op.getOwningService()).getJavaManager().getClass("java.lang.RuntimeException");
        for (int i=0; i<javaExceptions.size(); i++) {
            String exName = (String) javaExceptions.get(i);
            JavaClass exClass = ((JavaWebService)op.getOwningService()).getJavaManager().getClass(exName);
            // An exception class that cannot be resolved is reported, and the runtime-exception
            // checks are skipped for it.
            if (exClass == null)
                errors.add(ModelArb.format(162,exName));
            else {
                // On 1.4 platforms, RuntimeException itself gets one message and any subclass gets
                // another. For example, java.lang.IllegalStateException gets the subclass message,
                // while checked exceptions pass.
                if (platform.is14()) {
                    if (runtimeException.equals(exClass)) {
                        errors.add(ModelArb.getString(163));
                    }
                    else if (runtimeException.isAssignableFrom(exClass)) {
                        errors.add(ModelArb.format(164,exName));
                    }    
                }
            }
        }

        return errors;
    }

    /**
     * Return an error message if the type is or inherits a Map or a Collection,
     * unless the system property ignoreWlsTypeConstraints is set.
     *
     * @param op the op
     * @param type the type
     * 
     * @return the error message, or null
     */
    private String checkForUnsupportedWLSTypes(JavaOperation op, String type) {
        // Any non-empty value turns the check off, so running with -DignoreWlsTypeConstraints=true
        // disables it. An unset or empty value leaves the check on.
        final String prop = System.getProperty("ignoreWlsTypeConstraints");
        if (prop == null || prop.length() == 0) {
            JavaManager jm = ((JavaWebService)op.getOwningService()).getJavaManager();
            JavaClass pc = jm.getClass(type);
            JavaClass collection = jm.getClass("java.util.Collection");
            JavaClass map = jm.getClass("java.util.Map");
            // A type name that does not resolve gives a null pc and no error. java.util.ArrayList
            // is assignable to Collection and java.util.HashMap to Map, so both are reported.
            if (pc != null
                && (collection.isAssignableFrom(pc) || map.isAssignableFrom(pc)))
                return ModelArb.format(203, type);
        }
        return null;
    }

}
