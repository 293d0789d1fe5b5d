// Stand-in for WebLogic's web-service annotations (weblogic.jws.Policy): the members the plug-in reads and writes,
// so that a project's service classes carrying them compile.
package weblogic.jws;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A WS-Policy file attached to a service class or method. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface Policy {
  String uri();

  Direction direction() default Direction.both;

  boolean attachToWsdl() default false;

  /** The messages the policy applies to. */
  enum Direction { both, inbound, outbound }
}
