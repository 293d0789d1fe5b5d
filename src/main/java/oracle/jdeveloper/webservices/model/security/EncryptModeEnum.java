/*
 * Holds two String constants, CONTENT and ELEMENT, naming encryption modes.
 */
package oracle.jdeveloper.webservices.model.security;

public class EncryptModeEnum {
	public static final String CONTENT = "CONTENT";
    public static final String ELEMENT = "ELEMENT";
}
