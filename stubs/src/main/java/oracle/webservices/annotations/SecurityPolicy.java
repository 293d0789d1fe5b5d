// Stand-in for the maker's annotation library (oracle.webservices.annotations.SecurityPolicy): the members the
// plug-in writes, so that a service class the policy page annotated compiles.
package oracle.webservices.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The policy store's policies attached to a service or port. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface SecurityPolicy
{
  String[] value();

  boolean enabled() default true;
}
