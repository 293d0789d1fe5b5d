// Stand-in for the IDE host API (oracle.jdeveloper.refactoring.model.MethodDescription): only the members the plug-in calls.
package oracle.jdeveloper.refactoring.model;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.jdeveloper.java.JavaManager;

/** The method a refactoring works on, by class name, name and parameter types. */
public class MethodDescription {
    private final String _fqClassName;
    private final String _memberName;
    private final String[] _parameterTypes;

    public MethodDescription(String fqClassName, String memberName, String[] parameterTypes) {
        _fqClassName = fqClassName;
        _memberName = memberName;
        _parameterTypes = parameterTypes;
    }

    public String getFqClassName() {
        return _fqClassName;
    }

    public String getMemberName() {
        return _memberName;
    }

    public String[] getParameterTypes() {
        return _parameterTypes;
    }

    public JavaMethod getJavaMethod(JavaManager javaManager) {
        JavaClass jc = javaManager.getClass(_fqClassName);
        if (jc == null)
            return null;
        for (Object o : jc.getDeclaredMethods()) {
            JavaMethod m = (JavaMethod)o;
            if (m.getName().equals(_memberName))
                return m;
        }
        return null;
    }
}
