// Stand-in for the host's Java source model (oracle.javatools.parser.java.v2.model.JavaPackage): only the members the plug-in calls.
package oracle.javatools.parser.java.v2.model;

/** A package, known by its qualified name. */
public interface JavaPackage extends JavaElement
{
    String getQualifiedName();

    /** A package of the given name; null for the default package. */
    static JavaPackage of(final String name)
    {
        if (name == null || name.isEmpty())
            return null;
        return new JavaPackage() {
            public String getQualifiedName() { return name; }
            public String getName() { return name; }
            public String toString() { return name; }
            public boolean equals(Object o) { return o instanceof JavaPackage && name.equals(((JavaPackage)o).getQualifiedName()); }
            public int hashCode() { return name.hashCode(); }
        };
    }
}
