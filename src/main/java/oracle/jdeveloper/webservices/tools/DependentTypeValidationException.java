/*
 * A ValidationException that carries an array of Type objects alongside its cause; getTypes
 * returns the same array reference it was given, not a copy.
 */
package oracle.jdeveloper.webservices.tools;

import oracle.jdeveloper.webservices.tools.types.Type;

public class DependentTypeValidationException extends ValidationException {
    private Type[] types;

    public DependentTypeValidationException(Type[] types,
                                            Throwable throwable) {
        super(throwable);
        this.types = types;
    }

    public Type[] getTypes() {
        return types;
    }
}
