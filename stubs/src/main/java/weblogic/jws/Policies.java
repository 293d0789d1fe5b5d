// Stand-in for WebLogic's web-service annotations (weblogic.jws.Policies): the member the plug-in reads and writes,
// so that a project's service classes carrying it compile.
package weblogic.jws;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Several policies attached to a service class or method. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface Policies {
  Policy[] value();
}
