/*
 * Groups one interface's method mappings, in document order, under its port type name.
 */
package oracle.jdeveloper.webservices.model.java.mapping;

import java.util.ArrayList;
import java.util.List;

public class SEIMapping {
	private String m_portTypeName;
	private List m_methodMappings = new ArrayList();

	public SEIMapping() {}

	public void setPortTypeName(String portTypeName) {
		m_portTypeName = portTypeName;
	}

	public String getPortTypeName() {
		return m_portTypeName;
	}

	public void addMethodMapping(MethodMapping methodMapping) {
		m_methodMappings.add(methodMapping);
	}

	/**
	 * Returns the live list, so changes through it alter this mapping.
	 */
	public List getMethodMappings() {
		return m_methodMappings;
	}
}
