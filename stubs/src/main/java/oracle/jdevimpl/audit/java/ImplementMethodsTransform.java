// Stand-in for the IDE host API (oracle.jdevimpl.audit.java.ImplementMethodsTransform): only the members the plug-in calls.
package oracle.jdevimpl.audit.java;

import java.util.Collection;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceMember;
import oracle.jdeveloper.audit.java.JavaTransformContext;

/**
 * Adds to a class a public method for each method in the context attribute "methods" (a
 * collection of JavaMethod), with a body that returns the return type's default value.
 */
public class ImplementMethodsTransform {
    public void apply(JavaTransformContext context, SourceClass cls) throws Exception {
        Collection methods = (Collection)context.getAttribute("methods");
        if (methods == null)
            return;
        SourceFactory factory = cls.getOwningSourceFile().getFactory();
        for (Object o : methods) {
            JavaMethod m = (JavaMethod)o;
            String ret = m.getReturnType() == null ? "void" : m.getReturnType().getName();
            StringBuilder text = new StringBuilder("public ").append(ret).append(' ').append(m.getName()).append('(');
            JavaType[] params = m.getParameterTypes();
            for (int i = 0; i < params.length; i++)
                text.append(i > 0 ? ", " : "").append(params[i].getName()).append(" arg").append(i);
            text.append(") {");
            if (!"void".equals(ret))
                text.append(" return ").append(defaultValue(ret)).append(';');
            text.append(" }");
            SourceMember member = factory.createMember(text.toString());
            if (member != null)
                member.addSelf(cls);
        }
    }

    private static String defaultValue(String type) {
        if ("boolean".equals(type))
            return "false";
        if ("char".equals(type))
            return "'\\0'";
        if ("byte".equals(type) || "short".equals(type) || "int".equals(type) || "long".equals(type) ||
            "float".equals(type) || "double".equals(type))
            return "0";
        return "null";
    }
}
