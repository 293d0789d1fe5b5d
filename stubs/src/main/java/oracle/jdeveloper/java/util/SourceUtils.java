// Stand-in for the IDE host API (oracle.jdeveloper.java.util.SourceUtils): only the members the plug-in calls.
package oracle.jdeveloper.java.util;

import java.lang.reflect.Modifier;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.*;
import oracle.jdeveloper.java.JavaManager;

public class SourceUtils
{
    /** Adds an import unless the file already has it or the type is in java.lang or the file's package. */
    public static void addImport(SourceFile file, String name)
    {
        if (file == null || name == null) return;
        String pkg = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : "";
        if (pkg.isEmpty() || pkg.equals("java.lang") || pkg.equals(file.getPackageName())) return;
        SourceFile.ImportNames imports = file.getSourceImportNames();
        if (!imports.contains(name) && !imports.contains(pkg + ".*"))
            imports.add(name);
    }

    public static SourceClass addClass(SourceFile file, String name, int modifiers)
    {
        file.getFactory().createClass(0, name).addSelf(file);
        SourceClass added = null;
        for (Object o : file.getClasses())
            if (((SourceClass)o).getName().equals(name)) added = (SourceClass)o;
        added.setModifiers(modifiers);
        return added;
    }

    public static SourceClass addInterface(SourceFile file, String name, int modifiers)
    {
        SourceFactory f = file.getFactory();
        SourceClass c = f.createClass(Modifier.INTERFACE, name);
        c.addSelf(file);
        SourceClass added = file.getSourcePrimaryClass();
        for (Object o : file.getClasses())
            if (((SourceClass)o).getName().equals(name)) added = (SourceClass)o;
        added.setModifiers(modifiers | Modifier.INTERFACE);
        return added;
    }

    public static void addSuperInterface(SourceClass c, String name)
    {
        c.getSourceInterfaces().add(c.getOwningSourceFile().getFactory().createType(name));
    }

    public static SourceMethod addMethod(SourceClass c, String returnType, String name, int modifiers,
                                         SourceBlock body, boolean withBody)
    {
        SourceFactory f = c.getOwningSourceFile().getFactory();
        SourceMethod m = f.createMethod(f.createType(returnType == null ? "void" : returnType), name, null, null,
                                        body != null ? body : (withBody ? f.createBlock() : null));
        m.setModifiers(modifiers);
        m.addSelf(c);
        return c.getSourceMethods().get(c.getSourceMethods().size() - 1);
    }

    public static void addMethodParameter(SourceMethod m, String type, String name)
    {
        SourceFactory f = m.getOwningSourceFile().getFactory();
        f.createFormalParameter(f.createLocalVariable(f.createType(type), name)).addSelf(m);
    }

    public static void addThrows(SourceMethod m, String type)
    {
        m.getSourceExceptions().add(m.getOwningSourceFile().getFactory().createType(type));
    }

    public static SourceMethod createConstructor(SourceClass c, int modifiers)
    {
        SourceFactory f = c.getOwningSourceFile().getFactory();
        // Created only: the caller adds it to the class (addSelf).
        SourceMethod m = f.createConstructor(null, null, f.createBlock());
        m.setModifiers(modifiers);
        return m;
    }

    public static JavaType getType(JavaManager jm, String name)
    {
        return jm == null ? null : jm.getClass(name);
    }
}
