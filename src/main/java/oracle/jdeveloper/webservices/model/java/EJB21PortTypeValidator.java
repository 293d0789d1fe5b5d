/*
 * Declares a validator type that inherits all behavior from EJBPortTypeValidator unchanged.
 */
package oracle.jdeveloper.webservices.model.java;

public class EJB21PortTypeValidator extends EJBPortTypeValidator
{
}
