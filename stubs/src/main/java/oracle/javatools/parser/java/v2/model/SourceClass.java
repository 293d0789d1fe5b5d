// Stand-in for the host's Java source model (oracle.javatools.parser.java.v2.model.SourceClass): only the members the plug-in calls.
// Source elements hand on to com.github.javaparser (see internal.jp).
package oracle.javatools.parser.java.v2.model;

import java.net.URL;
import java.util.*;
import oracle.javatools.parser.java.v2.model.expression.*;
import oracle.javatools.parser.java.v2.model.statement.*;
import oracle.javatools.parser.java.v2.model.doc.*;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

public interface SourceClass extends SourceMember, JavaClass
{
    default SourceMethod getSourceMethod(String name, JavaType... params) { return (SourceMethod)getDeclaredMethod(name, params); }
    /**
     * From here on each member returns a fixed null, false or empty value, unlike the host model,
     * which reports the class's source.
     */
    default SourceClassBody getSourceBody() { return null; }
    default SourceMethod getSourceConstructor(JavaType... params) { return null; }
    default List<SourceFieldDeclaration> getSourceFieldDeclarations() { return new ArrayList(); }
    default List getSourceInitializers() { return new ArrayList(); }
    default List getSourceInterfaces() { return new ArrayList(); }
    default List<SourceMethod> getSourceMethods() { return new ArrayList(); }
    default List<SourceMethod> getSourceMethods(String name) { return new ArrayList(); }
    default SourceSuperclassClause getSuperclassClause() { return null; }
    default boolean isAnonymous() { return false; }
    default boolean isMemberClass() { return false; }
    default boolean isPackagePrivate() { return false; }
    default boolean isPrivate() { return false; }
    default boolean isProtected() { return false; }
}
