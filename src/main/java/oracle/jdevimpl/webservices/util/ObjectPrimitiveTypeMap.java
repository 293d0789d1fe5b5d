/*
 * Translates between the fully qualified names of the eight Java wrapper classes and the names of
 * their primitive types. It uses two hash maps that the constructor fills once and that the
 * methods only read afterwards.
 */
package oracle.jdevimpl.webservices.util;

import java.util.HashMap;
import java.util.Map;

public class ObjectPrimitiveTypeMap {
    private Map m_objectPrimitiveTypeMap;
    /**
     * This is the inverse of the map above. The constructor keeps the two tables symmetric, so
     * getJavaClass(getPrimitive(x)) returns x for every wrapper name x.
     */
    private Map m_primitiveObjectTypeMap;

    public ObjectPrimitiveTypeMap() {
        m_objectPrimitiveTypeMap = new HashMap();
        m_primitiveObjectTypeMap = new HashMap();
        
        m_objectPrimitiveTypeMap.put("java.lang.Boolean", "boolean");
        m_objectPrimitiveTypeMap.put("java.lang.Byte", "byte");
        m_objectPrimitiveTypeMap.put("java.lang.Character", "char");
        m_objectPrimitiveTypeMap.put("java.lang.Double", "double");
        m_objectPrimitiveTypeMap.put("java.lang.Float", "float");
        m_objectPrimitiveTypeMap.put("java.lang.Integer", "int");
        m_objectPrimitiveTypeMap.put("java.lang.Long", "long");
        m_objectPrimitiveTypeMap.put("java.lang.Short", "short");        

        m_primitiveObjectTypeMap.put("boolean", "java.lang.Boolean");
        m_primitiveObjectTypeMap.put("byte", "java.lang.Byte");
        m_primitiveObjectTypeMap.put("char", "java.lang.Character");
        m_primitiveObjectTypeMap.put("double", "java.lang.Double");
        m_primitiveObjectTypeMap.put("float", "java.lang.Float");
        m_primitiveObjectTypeMap.put("int", "java.lang.Integer");
        m_primitiveObjectTypeMap.put("long", "java.lang.Long");
        m_primitiveObjectTypeMap.put("short", "java.lang.Short");
    }
    
    public boolean hasMapping(String javaClass){
        return m_objectPrimitiveTypeMap.containsKey(javaClass);
    }
    
    /**
     * "void" counts as primitive here even though neither map holds it, so getJavaClass("void")
     * still returns null. A null type misses the map and then throws NullPointerException at
     * equals.
     */
    public boolean isPrimitive(String type) {
        return (m_primitiveObjectTypeMap.containsKey(type) || type.equals("void"));
    }
    
    /**
     * Lookups are exact and case-sensitive, so "Integer" without its package returns null, as does
     * any unknown name.
     */
    public String getPrimitive(String javaClass){
        return (String)m_objectPrimitiveTypeMap.get(javaClass);
    }
    
    public String getJavaClass(String primitive){
        return (String)m_primitiveObjectTypeMap.get(primitive);
    }
}
