// Stand-in for WebLogic's JWS annotation weblogic.jws.WLHttpTransport, which the plug-in writes on the classes
// of WebLogic JAX-RPC services: the members it sets (context path, service URI, port name).
package weblogic.jws;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WLHttpTransport {
  String contextPath() default "";
  String serviceUri() default "";
  String portName() default "";
}
