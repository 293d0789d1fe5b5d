package oracle.jdeveloper.webservices.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.java.JavaManager;

/**
 * Dependency analysis helpers. This implementation doesn't identify any dependencies.
 */
@Deprecated
public class JavaDepsUtils {
    /**
     * Calculates the dependencies of the named class.
     * 
     * @param project the {@link Project} used to look up the class
     * @param searchClass the name of the class to analyze for dependencies
     * @return a list containing the qualified name of each dependency
     */
    public static List<String> getDependenciesOf(Project project, String searchClass) {
        // Returns an empty list when the class cannot be found. Because the other overload always
        // returns an empty list, this one does too.
        JavaManager jm = JavaManager.getInstance(project);
        JavaClass cls = jm.getClass(searchClass);

        if (cls != null) {
            List<SourceClass> srcDeps = getDependenciesOf(project, cls);
            List<String> depNames = new ArrayList<String>(srcDeps.size());

            for (SourceClass srcDep : srcDeps)
                depNames.add(srcDep.getQualifiedName());

            return depNames;
        }

        return Collections.emptyList();
    }

    /**
     * Calculates the dependencies of the given class.
     * 
     * @param project the {@link Project} that provides context for the dependency analysis
     * @param searchClass the {@link JavaClass} to analyze for dependencies
     * @return always an empty list
     */
    public static List<SourceClass> getDependenciesOf(Project project, JavaClass searchClass) {
        // The empty list is immutable, so callers must copy it before adding to it.
        return Collections.emptyList();
    }
}
