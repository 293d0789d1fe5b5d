// Stand-in for the IDE host API (oracle.jdeveloper.audit.java.JavaTransformContext): only the members the plug-in calls.
package oracle.jdeveloper.audit.java;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.audit.model.Location;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.transform.TransformContext;
import oracle.jdeveloper.java.JavaManager;

public class JavaTransformContext extends TransformContext {
    public JavaTransformContext(Transform transform, Violation violation, Location location) {
        super(transform, violation, location);
    }

    public SourceFile getSourceFile() {
        return ((JavaSourceModelAdapter)getModel()).getSourceFile();
    }

    public SourceFactory getSourceFactory() {
        return getSourceFile().getFactory();
    }

    public JavaManager getJavaManager() {
        return JavaManager.getJavaManager(getProject());
    }
}
