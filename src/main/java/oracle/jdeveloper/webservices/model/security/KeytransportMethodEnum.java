/*
 * Holds two String constants naming key transport methods, RSA-OAEP-MGF1P and RSA-1_5.
 */
package oracle.jdeveloper.webservices.model.security;

public class KeytransportMethodEnum {

	public static final String RSA_OAEP_MGF_1_P = "RSA-OAEP-MGF1P";
	public static final String RSA_1_5 = "RSA-1_5";
}
