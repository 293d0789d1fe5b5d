/*
 * Holds one WSDL operation's mapping to a Java method, with its parameter types in declared
 * position order.
 */
package oracle.jdeveloper.webservices.model.java.mapping;

public class MethodMapping {
	private String m_javaName;
	private String m_operationName;
	private String[] m_paramTypes;

	public MethodMapping() {}

	public void setJavaName(String javaName) {
		m_javaName = javaName;
	}

	public String getJavaName() {
		return m_javaName;
	}

	public void setOperationName(String operationName) {
		m_operationName = operationName;
	}

	public String getOperationName() {
		return m_operationName;
	}

	/**
	 * Keeps the caller's array itself, so later changes to it show through getParamTypes.
	 */
	public void setParamTypes(String[] paramTypes) {
		m_paramTypes = paramTypes;
	}

	public String[] getParamTypes() {
		return m_paramTypes;
	}
}
