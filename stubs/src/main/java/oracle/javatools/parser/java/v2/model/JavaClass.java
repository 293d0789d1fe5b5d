// Stand-in for the host's Java source model (oracle.javatools.parser.java.v2.model.JavaClass): only the members the plug-in calls.
// Source elements hand on to com.github.javaparser (see internal.jp).
package oracle.javatools.parser.java.v2.model;

import java.net.URL;
import java.util.*;
import oracle.javatools.parser.java.v2.model.expression.*;
import oracle.javatools.parser.java.v2.model.statement.*;
import oracle.javatools.parser.java.v2.model.doc.*;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

public interface JavaClass extends JavaType, JavaHasAnnotations
{
    /**
     * Each member here has a default body that gives an empty collection, null or false. An
     * implementation that overrides none of them therefore shows a class with no members,
     * supertypes, package or URL, whereas the host's model returns the class's real data.
     */
    default Collection getDeclaredConstructors() { return new ArrayList(); }
    default JavaMethod getDeclaredConstructor(JavaType... params) { return null; }
    default JavaMethod getDeclaredMethod(String name, JavaType... params) { return null; }
    default Collection getDeclaredMethods() { return new ArrayList(); }
    default Collection getDeclaredMethods(String name) { return new ArrayList(); }
    default JavaMethod getMethod(String name, JavaType... params) { return null; }
    default Collection getMethods() { return new ArrayList(); }
    default Collection getMethods(String name) { return new ArrayList(); }
    default JavaField getField(String name) { return null; }
    default JavaField getDeclaredField(String name) { return null; }
    default Collection getFields() { return new ArrayList(); }
    default Collection getDeclaredFields() { return new ArrayList(); }
    default Collection getInterfaces() { return new ArrayList(); }
    default JavaClass getSuperclass() { return null; }
    default JavaClass getOwningClass() { return null; }
    default JavaPackage getPackage() { return null; }
    default String getPackageName() { return null; }
    default URL getURL() { return null; }
    default String getUnqualifiedName() { return null; }
    default boolean isAnnotation() { return false; }
    default boolean isInterface() { return false; }
    default boolean isEnum() { return false; }
    default boolean isClass() { return false; }
    default boolean isAbstract() { return false; }
    default boolean isPublic() { return false; }
    default boolean isStatic() { return false; }
    default boolean isFinal() { return false; }
}
