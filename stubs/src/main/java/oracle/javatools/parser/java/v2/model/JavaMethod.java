// Stand-in for the host's Java source model (oracle.javatools.parser.java.v2.model.JavaMethod): only the members the plug-in calls.
// Source elements hand on to com.github.javaparser (see internal.jp).
package oracle.javatools.parser.java.v2.model;

import java.net.URL;
import java.util.*;
import oracle.javatools.parser.java.v2.model.expression.*;
import oracle.javatools.parser.java.v2.model.statement.*;
import oracle.javatools.parser.java.v2.model.doc.*;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

public interface JavaMethod extends JavaHasAnnotations, JavaHasType
{
    /**
     * Each query here returns a fixed null, false or empty value, unlike the host model, which
     * reports the declared method.
     */
    default Collection getExceptions() { return new ArrayList(); }
    default Collection getOverriddenMethods() { return new ArrayList(); }
    default JavaClass getOwningClass() { return null; }
    default JavaType[] getParameterTypes() { return new JavaType[0]; }
    default List getParameters() { return new ArrayList(); }
    default JavaType getReturnType() { return null; }
    default String getTypeSignature() { return null; }
    default boolean hasSubsignatureOf(JavaMethod other) { return false; }
    default boolean isConstructor() { return false; }
    default boolean isAbstract() { return false; }
    default boolean isPublic() { return false; }
    default boolean isProtected() { return false; }
    default boolean isPrivate() { return false; }
    default boolean isStatic() { return false; }
}
