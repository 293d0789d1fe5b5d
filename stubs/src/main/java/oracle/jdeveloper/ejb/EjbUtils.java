// Stand-in for the IDE host API (oracle.jdeveloper.ejb.EjbUtils): only the members the plug-in calls.
package oracle.jdeveloper.ejb;

public class EjbUtils
{
    /** EJB 2.1 descriptor versions ("2.1" or the 2.1 schema). */
    public static boolean isEjb21(String version) { return version != null && (version.equals("2.1") || version.contains("ejb-jar_2_1")); }

    /** EJB 3.0 descriptor versions ("3.0" or the 3.0 schema). */
    public static boolean isEjb30(String version) { return version != null && (version.equals("3.0") || version.contains("ejb-jar_3_0")); }

    /**
     * The EJB kind a class is annotated as: "Stateless", "Stateful", "Singleton" or
     * "MessageDriven" (by the annotation's simple name), or null when it has none of them.
     */
    public static String getAnnotatedEjbClassType(oracle.javatools.parser.java.v2.model.SourceClass cls)
    {
        if (cls == null)
            return null;
        for (oracle.javatools.parser.java.v2.model.SourceAnnotation a : cls.getSourceAnnotations()) {
            String name = a.getName();
            if (name == null)
                continue;
            name = name.substring(name.lastIndexOf('.') + 1);
            if (name.equals("Stateless") || name.equals("Stateful") || name.equals("Singleton") ||
                name.equals("MessageDriven"))
                return name;
        }
        return null;
    }
    /** Marks a node as an EJB class (its icon); this host shows no icons. */
    public static void assignEjbIcon(oracle.ide.model.Node node, int kind) { }
    /** Adds libraries by name to a project's class path. */
    public static void addLibrariesToProject(oracle.ide.model.Project project, String[] libraries) { }
}
