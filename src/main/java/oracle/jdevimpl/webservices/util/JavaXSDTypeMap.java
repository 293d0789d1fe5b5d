/*
 * Holds two lookup tables between Java type names and XML Schema type local names, both filled in
 * the constructor. The tables are not inverses: "int" maps to "int" one way, while "int" maps back
 * to "java.lang.Integer". A set of library class names and a group of int status codes sit beside
 * them. The JAX-RPC flag decides whether DOM types map to "any". getXSDType answers forward
 * lookups, and the inner XSDType pairs a schema element with a list of sub-type elements.
 */
package oracle.jdevimpl.webservices.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.jdeveloper.java.JavaManager;

import org.w3c.dom.Element;

public final class JavaXSDTypeMap {
    /**
     * Distinct int codes: IS_JAVABEAN is zero, NOT_JAVABEAN is the only negative value, and the
     * rest count up from one.
     */
    public static final int NOT_JAVABEAN = -1;
    public static final int IS_JAVABEAN = 0;
    public static final int NO_DEF_CON = 1;
    public static final int NO_PROP_DESCR = 2;
    public static final int UNMAPPED_PARAMS = 3;
    public static final int ALREADY_TESTED = 4;

    /**
     * Set once in the constructor; it matters only while the maps are being filled, so the maps
     * cannot follow a later change.
     */
    private boolean m_isJAXRPC;
    private Project m_project;
    /**
     * Keys are Java type names as written in source, including the "byte[]" and "java.lang.Byte[]"
     * array forms; values are schema local names without a prefix.
     */
    private Map m_javaXSDTypeMap;
    /**
     * Keys are schema local names, some with a "[]" suffix for arrays; values are fully qualified
     * Java class names.
     */
    private Map m_xsdJavaTypeMap;
    /**
     * Class names kept apart from bean handling; the initial capacity of 23 matches the 23 names
     * added below.
     */
    private Set m_beanImposters;

    public JavaXSDTypeMap(){
        this((Project) Ide.getActiveProject().getData(), false);
    }

    public JavaXSDTypeMap(Project project, boolean isJAXRPC){
        m_isJAXRPC = isJAXRPC;
        // A null project falls back to the active project.
        if (project == null)
            setProject(Ide.getActiveProject());
        else
            setProject(project);
        m_javaXSDTypeMap = new HashMap();
        m_xsdJavaTypeMap = new HashMap();
        // void maps to "nil", so a method with no return value still gets a schema name.
        m_javaXSDTypeMap.put("void", "nil");
        m_javaXSDTypeMap.put("boolean", "boolean");
        m_javaXSDTypeMap.put("byte", "byte");
        // Both byte[] and java.lang.Byte[] go to base64Binary, but in reverse base64Binary gives
        // byte[] and hexBinary gives java.lang.Byte[].
        m_javaXSDTypeMap.put("byte[]", "base64Binary");
        m_javaXSDTypeMap.put("short", "short");
        m_javaXSDTypeMap.put("int", "int");
        m_javaXSDTypeMap.put("long", "long");
        m_javaXSDTypeMap.put("float", "float");
        m_javaXSDTypeMap.put("double", "double");
        m_javaXSDTypeMap.put("java.lang.String", "string");
        m_javaXSDTypeMap.put("java.lang.Boolean", "boolean");
        m_javaXSDTypeMap.put("java.lang.Double", "double");
        m_javaXSDTypeMap.put("java.lang.Float", "float");
        m_javaXSDTypeMap.put("java.lang.Byte", "byte");
        m_javaXSDTypeMap.put("java.lang.Byte[]", "base64Binary");
        // Both calendar classes map to "date" and java.util.Date to "dateTime"; in reverse, "date"
        // gives Calendar while "time" and "dateTime" both give java.util.Date.
        m_javaXSDTypeMap.put("java.util.Calendar", "date");
        m_javaXSDTypeMap.put("java.util.GregorianCalendar", "date");
        m_javaXSDTypeMap.put("java.util.Date", "dateTime");
        m_javaXSDTypeMap.put("java.lang.Integer", "int");
        m_javaXSDTypeMap.put("java.lang.Long", "long");
        m_javaXSDTypeMap.put("java.lang.Short", "short");
        m_javaXSDTypeMap.put("java.math.BigDecimal", "decimal");

        m_xsdJavaTypeMap.put("string", "java.lang.String");
        m_xsdJavaTypeMap.put("string[]", "java.lang.String[]");
        m_xsdJavaTypeMap.put("boolean", "java.lang.Boolean");
        m_xsdJavaTypeMap.put("boolean[]", "java.lang.Boolean[]");
        m_xsdJavaTypeMap.put("decimal", "java.math.BigDecimal");
        m_xsdJavaTypeMap.put("decimal[]", "java.math.BigDecimal[]");
        m_xsdJavaTypeMap.put("float", "java.lang.Float");
        m_xsdJavaTypeMap.put("float[]", "java.lang.Float[]");
        m_xsdJavaTypeMap.put("double", "java.lang.Double");
        m_xsdJavaTypeMap.put("double[]", "java.lang.Double[]");
        m_xsdJavaTypeMap.put("date", "java.util.Calendar");
        m_xsdJavaTypeMap.put("time", "java.util.Date");
        m_xsdJavaTypeMap.put("time[]", "java.util.Date[]");
        m_xsdJavaTypeMap.put("dateTime", "java.util.Date");
        m_xsdJavaTypeMap.put("dateTime[]", "java.util.Date[]");
        m_xsdJavaTypeMap.put("unsignedByte", "java.lang.Byte");
        m_xsdJavaTypeMap.put("hexBinary", "java.lang.Byte[]");
        m_xsdJavaTypeMap.put("base64Binary", "byte[]");
        m_xsdJavaTypeMap.put("URI", "java.lang.String");
        m_xsdJavaTypeMap.put("NOTATION", "java.lang.String");
        m_xsdJavaTypeMap.put("normalizedString", "java.lang.String");
        m_xsdJavaTypeMap.put("integer", "java.lang.Integer");
        m_xsdJavaTypeMap.put("integer[]", "java.lang.Integer[]");
        m_xsdJavaTypeMap.put("long", "java.lang.Long");
        m_xsdJavaTypeMap.put("long[]", "java.lang.Long[]");
        m_xsdJavaTypeMap.put("int", "java.lang.Integer");
        m_xsdJavaTypeMap.put("int[]", "java.lang.Integer[]");
        m_xsdJavaTypeMap.put("unsignedInt", "java.lang.Integer");
        m_xsdJavaTypeMap.put("unsignedInt[]", "java.lang.Integer[]");
        m_xsdJavaTypeMap.put("short", "java.lang.Short");
        m_xsdJavaTypeMap.put("short[]", "java.lang.Short[]");
        m_xsdJavaTypeMap.put("byte", "java.lang.Byte");
        m_xsdJavaTypeMap.put("byte[]", "java.lang.Byte[]");
        // Only the non-JAX-RPC maps carry the DOM and "any"/"anyType" mappings, so a JAX-RPC map
        // returns null for org.w3c.dom.Element.
        if (!m_isJAXRPC) {
            m_javaXSDTypeMap.put("org.w3c.dom.Element", "any");
            m_javaXSDTypeMap.put("org.w3c.dom.DocumentFragment", "any");
            m_xsdJavaTypeMap.put("any", "org.w3c.dom.Element");
            m_xsdJavaTypeMap.put("any[]", "org.w3c.dom.Element[]");
            m_xsdJavaTypeMap.put("anyType", "java.lang.String");
            m_xsdJavaTypeMap.put("anyType[]", "java.lang.String[]");
        }

        m_beanImposters = new HashSet(23);
        m_beanImposters.add("oracle.jbo.domain.Date");
        m_beanImposters.add("oracle.jbo.domain.DBSequence");
        m_beanImposters.add("oracle.jbo.domain.Number");
        m_beanImposters.add("oracle.jbo.domain.Raw");
        m_beanImposters.add("oracle.jbo.domain.RowID");
        m_beanImposters.add("oracle.sql.ARRAY");
        m_beanImposters.add("oracle.sql.BFILE");
        m_beanImposters.add("oracle.sql.BLOB");
        m_beanImposters.add("oracle.sql.CHAR");
        m_beanImposters.add("oracle.sql.CLOB");
        m_beanImposters.add("oracle.sql.DATE");
        m_beanImposters.add("oracle.sql.JAVA_STRUCT");
        m_beanImposters.add("oracle.sql.NUMBER");
        m_beanImposters.add("oracle.sql.OPAQUE");
        m_beanImposters.add("oracle.sql.RAW");
        m_beanImposters.add("oracle.sql.REF");
        m_beanImposters.add("oracle.sql.ROWID");
        m_beanImposters.add("oracle.sql.STRUCT");
        m_beanImposters.add("oracle.sql.TIMESTAMP");
        m_beanImposters.add("oracle.sql.TIMESTAMPLTZ");
        m_beanImposters.add("oracle.sql.TIMESTAMPTZ");

        m_beanImposters.add("org.w3c.dom.Node");
        m_beanImposters.add("org.w3c.dom.Document");

    }

    /**
     * The project is replaced only by a different, non-null project; a null argument leaves the
     * current one in place.
     */
    private final void setProject(Project project) {
        if (project != m_project) {
            if (project != null) {
                m_project = project;
                JavaManager.getJavaManager(m_project);
            }
        }
    }


    /**
     * An exact string lookup: "java.lang.Integer" gives "int", while unlisted names such as
     * "int[]" or "java.lang.Character" give null.
     */
    public String getXSDType(String javaType) {
        return (String) m_javaXSDTypeMap.get(javaType);
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing JavaXSDTypeMap.
     */
    public class XSDType {

        private Element m_mainElement;
        private List m_subTypes;

        public XSDType(Element element, List list) {
            m_mainElement = element;
            m_subTypes = list;
        }

        public String getName() {
            // Reads the main element's "name" attribute; by DOM rules, a missing attribute yields
            // an empty string.
            return m_mainElement.getAttribute("name");
        }

        public Element getMainElement() {
            return m_mainElement;
        }

        public List getSubTypes() {
            return m_subTypes;
        }

        /**
         * Builds a new list each call with the main element first, followed by the sub-types; a
         * null sub-type list gives a list holding only the main element.
         */
        public List getAllElements() {
            List allElements = new ArrayList();
            allElements.add(m_mainElement);
            if (m_subTypes != null) {
                allElements.addAll(m_subTypes);
            }
            return allElements;
        }

    }

}
