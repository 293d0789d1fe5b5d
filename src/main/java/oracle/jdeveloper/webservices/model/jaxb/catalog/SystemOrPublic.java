package oracle.jdeveloper.webservices.model.jaxb.catalog;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for systemOrPublic.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="systemOrPublic">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anySimpleType">
 *     &lt;enumeration value="system"/>
 *     &lt;enumeration value="public"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "systemOrPublic")
@XmlEnum
public enum SystemOrPublic {

	@XmlEnumValue("system")
	SYSTEM("system"), @XmlEnumValue("public")
	PUBLIC("public");

	private final String value;

	SystemOrPublic(String v) {
		value = v;
	}

	/**
	 * Returns the schema literal, not the constant name: "system", not "SYSTEM".
	 */
	public String value() {
		return value;
	}

	/**
	 * Matching is exact and case-sensitive. "System" throws IllegalArgumentException, and so does
	 * null, because equals(null) is false for every constant.
	 */
	public static SystemOrPublic fromValue(String v) {
		for (SystemOrPublic c : SystemOrPublic.values()) {
			if (c.value.equals(v))
				return c;
		}
		throw new IllegalArgumentException(v);
	}
}
