/*
 * Declares an empty public class with no fields or methods.
 */
package oracle.jdeveloper.webservices.model.security;

public class InboundIntegrityModel {

}
