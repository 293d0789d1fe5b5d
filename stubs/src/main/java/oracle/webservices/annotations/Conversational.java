// Stand-in for the maker's annotation library (oracle.webservices.annotations.Conversational): only the members the plug-in calls.
package oracle.webservices.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Conversational
{
    Scope scope() default Scope.Call;

    AccessMode accessMode() default AccessMode.Concurrent;

    enum Scope { Call, Session, Application, Container }

    enum AccessMode { Concurrent, Synchronized }
}
