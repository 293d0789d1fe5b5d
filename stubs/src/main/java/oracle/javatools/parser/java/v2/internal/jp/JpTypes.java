// Stand-in for the host's Java source model: type names, modifiers and classes known only from the class path.
package oracle.javatools.parser.java.v2.internal.jp;

import java.lang.reflect.*;
import java.net.URL;
import java.util.*;

import com.github.javaparser.ast.NodeList;

import oracle.javatools.parser.java.v2.model.*;
import oracle.jdeveloper.java.JavaManager;

public class JpTypes
{
    static final Set<String> PRIMS = new HashSet<String>(Arrays.asList(
        "boolean", "byte", "char", "short", "int", "long", "float", "double", "void"));

    static boolean isPrimitive(String n) { return PRIMS.contains(n); }

    /** A primitive type (int, void, ...) as a class of the model, as the host's class lookup gives it; else null. */
    public static JavaClass primitive(String n)
    {
        Class<?>[] ks = { boolean.class, byte.class, char.class, short.class, int.class, long.class, float.class, double.class, void.class };
        for (Class<?> k : ks)
            if (k.getName().equals(n))
                return new Refl(k);
        return null;
    }

    static boolean exists(JavaManager m, String qname)
    {
        if (m != null)
            return m.getClass(qname) != null;
        return load(qname) != null;
    }

    /** Loads a class from the running class path, or null. */
    public static Class<?> load(String qname)
    {
        if (qname == null || qname.isEmpty())
            return null;
        try {
            return Class.forName(qname, false, JpTypes.class.getClassLoader());
        } catch (Throwable e) {
            int i = qname.lastIndexOf('.');
            if (i > 0) {
                try {
                    return Class.forName(qname.substring(0, i) + "$" + qname.substring(i + 1), false, JpTypes.class.getClassLoader());
                } catch (Throwable e2) {
                    return null;
                }
            }
            return null;
        }
    }

    static int modifiers(NodeList<com.github.javaparser.ast.Modifier> mods)
    {
        int r = 0;
        for (com.github.javaparser.ast.Modifier m : mods) {
            switch (m.getKeyword()) {
                case PUBLIC: r |= Modifier.PUBLIC; break;
                case PRIVATE: r |= Modifier.PRIVATE; break;
                case PROTECTED: r |= Modifier.PROTECTED; break;
                case STATIC: r |= Modifier.STATIC; break;
                case FINAL: r |= Modifier.FINAL; break;
                case SYNCHRONIZED: r |= Modifier.SYNCHRONIZED; break;
                case VOLATILE: r |= Modifier.VOLATILE; break;
                case TRANSIENT: r |= Modifier.TRANSIENT; break;
                case NATIVE: r |= Modifier.NATIVE; break;
                case ABSTRACT: r |= Modifier.ABSTRACT; break;
                case STRICTFP: r |= Modifier.STRICT; break;
                default: break;
            }
        }
        return r;
    }

    static NodeList<com.github.javaparser.ast.Modifier> keywords(int m)
    {
        NodeList<com.github.javaparser.ast.Modifier> l = new NodeList<com.github.javaparser.ast.Modifier>();
        Object[][] map = {
            { Modifier.PUBLIC, com.github.javaparser.ast.Modifier.Keyword.PUBLIC },
            { Modifier.PROTECTED, com.github.javaparser.ast.Modifier.Keyword.PROTECTED },
            { Modifier.PRIVATE, com.github.javaparser.ast.Modifier.Keyword.PRIVATE },
            { Modifier.ABSTRACT, com.github.javaparser.ast.Modifier.Keyword.ABSTRACT },
            { Modifier.STATIC, com.github.javaparser.ast.Modifier.Keyword.STATIC },
            { Modifier.FINAL, com.github.javaparser.ast.Modifier.Keyword.FINAL },
            { Modifier.TRANSIENT, com.github.javaparser.ast.Modifier.Keyword.TRANSIENT },
            { Modifier.VOLATILE, com.github.javaparser.ast.Modifier.Keyword.VOLATILE },
            { Modifier.SYNCHRONIZED, com.github.javaparser.ast.Modifier.Keyword.SYNCHRONIZED },
            { Modifier.NATIVE, com.github.javaparser.ast.Modifier.Keyword.NATIVE } };
        for (Object[] e : map)
            if ((m & (Integer)e[0]) != 0)
                l.add(new com.github.javaparser.ast.Modifier((com.github.javaparser.ast.Modifier.Keyword)e[1]));
        return l;
    }

    /** A type named by its qualified name; resolved through the manager when asked. */
    public static JavaType named(JavaManager m, String qname)
    {
        if (qname == null)
            return null;
        if (m != null && !qname.endsWith("[]") && !isPrimitive(qname)) {
            JavaClass c = m.getClass(qname);
            if (c != null)
                return c;
        }
        if (m == null && !qname.endsWith("[]") && !isPrimitive(qname)) {
            Class<?> c = load(qname);
            if (c != null)
                return new Refl(c);
        }
        return new Named(m, qname);
    }

    /** The qualified names of a class and all its supertypes. */
    static Set<String> supertypes(JavaType t)
    {
        Set<String> s = new LinkedHashSet<String>();
        addSupers(t, s, 0);
        return s;
    }

    private static void addSupers(JavaType t, Set<String> s, int depth)
    {
        if (t == null || depth > 30 || !s.add(t.getQualifiedName()))
            return;
        if (t instanceof JavaClass) {
            JavaClass c = (JavaClass)t;
            addSupers(c.getSuperclass(), s, depth + 1);
            for (Object i : c.getInterfaces())
                addSupers((JavaType)i, s, depth + 1);
        }
        if (!t.isPrimitive() && !t.isArray())
            s.add("java.lang.Object");
    }

    static boolean assignable(JavaType to, JavaType from)
    {
        if (to == null || from == null)
            return false;
        String tn = to.getQualifiedName();
        if (tn.equals(from.getQualifiedName()))
            return true;
        if (to.isPrimitive() || from.isPrimitive())
            return false;
        JavaType r = from.getResolvedType();
        return supertypes(r == null ? from : r).contains(tn);
    }

    static String simple(String q)
    {
        int g = q.indexOf('<');
        if (g >= 0) q = q.substring(0, g);
        return q.substring(q.lastIndexOf('.') + 1);
    }

    /** A type by name only (primitives, arrays, types not found). */
    static class Named implements JavaType
    {
        final JavaManager m;
        final String q;
        Named(JavaManager m, String q) { this.m = m; this.q = q; }
        public String getName() { return simple(q); }
        public String getQualifiedName() { return q; }
        public String getSimplifiedName() { return simple(q); }
        public boolean isArray() { return q.endsWith("[]"); }
        public boolean isPrimitive() { return JpTypes.isPrimitive(q); }
        public JavaType getComponentType() { return isArray() ? named(m, q.substring(0, q.length() - 2)) : null; }
        public JavaType getResolvedType()
        {
            if (isArray() || isPrimitive()) return this;
            JavaType t = named(m, q);
            return t instanceof Named ? this : t;
        }
        public JavaClass getJavaClass() { JavaType t = getResolvedType(); return t instanceof JavaClass ? (JavaClass)t : null; }
        public boolean isAssignableFrom(JavaType o) { return assignable(this, o); }
        public boolean isSubtypeOf(JavaType o) { return assignable(o, this); }
        public boolean equals(Object o) { return o instanceof JavaType && q.equals(((JavaType)o).getQualifiedName()); }
        public int hashCode() { return q.hashCode(); }
        public String toString() { return q; }
    }

    static String qname(Class<?> c)
    {
        if (c.isArray()) return qname(c.getComponentType()) + "[]";
        return c.getName().replace('$', '.');
    }

    static JavaType of(Class<?> c)
    {
        return c.isPrimitive() || c.isArray() ? new Named(null, qname(c)) : new Refl(c);
    }

    /** A class known only from the class path (a library or JDK class). */
    static class Refl implements JavaClass
    {
        final Class<?> c;
        Refl(Class<?> c) { this.c = c; }
        public String getName() { return c.getSimpleName(); }
        public String getQualifiedName() { return qname(c); }
        public String getSimplifiedName() { return c.getSimpleName(); }
        public String getUnqualifiedName() { return c.getSimpleName(); }
        public JavaPackage getPackage() { return JavaPackage.of(getPackageName()); }
        public String getPackageName() { return c.getPackage() == null ? "" : c.getPackage().getName(); }
        public JavaType getResolvedType() { return this; }
        public JavaClass getJavaClass() { return this; }
        public boolean isSourceElement() { return false; }
        public boolean isInterface() { return c.isInterface(); }
        public boolean isPrimitive() { return c.isPrimitive(); }
        public boolean isAnnotation() { return c.isAnnotation(); }
        public boolean isEnum() { return c.isEnum(); }
        public boolean isClass() { return !c.isInterface() && !c.isEnum(); }
        public int getModifiers() { return c.getModifiers(); }
        public boolean isPublic() { return Modifier.isPublic(c.getModifiers()); }
        public boolean isStatic() { return Modifier.isStatic(c.getModifiers()); }
        public boolean isAbstract() { return Modifier.isAbstract(c.getModifiers()); }
        public boolean isFinal() { return Modifier.isFinal(c.getModifiers()); }
        public JavaClass getSuperclass() { return c.getSuperclass() == null ? null : new Refl(c.getSuperclass()); }
        public JavaClass getOwningClass() { return c.getDeclaringClass() == null ? null : new Refl(c.getDeclaringClass()); }
        public URL getURL() { return c.getResource(c.getSimpleName() + ".class"); }
        public Collection getInterfaces()
        {
            List<JavaClass> l = new ArrayList<JavaClass>();
            for (Class<?> i : c.getInterfaces()) l.add(new Refl(i));
            return l;
        }
        public Collection getDeclaredMethods()
        {
            List<JavaMethod> l = new ArrayList<JavaMethod>();
            for (Method mm : c.getDeclaredMethods()) if (!mm.isSynthetic()) l.add(new RMethod(this, mm));
            return l;
        }
        public Collection getDeclaredMethods(String n) { return byName(getDeclaredMethods(), n); }
        public Collection getMethods()
        {
            List<JavaMethod> l = new ArrayList<JavaMethod>();
            for (Method mm : c.getMethods()) if (!mm.isSynthetic()) l.add(new RMethod(this, mm));
            return l;
        }
        public Collection getMethods(String n) { return byName(getMethods(), n); }
        public Collection getDeclaredConstructors()
        {
            List<JavaMethod> l = new ArrayList<JavaMethod>();
            for (Constructor<?> k : c.getDeclaredConstructors()) l.add(new RMethod(this, k));
            return l;
        }
        public JavaMethod getDeclaredConstructor(JavaType... p) { return match(getDeclaredConstructors(), null, p); }
        public JavaMethod getDeclaredMethod(String n, JavaType... p) { return match(getDeclaredMethods(), n, p); }
        public JavaMethod getMethod(String n, JavaType... p) { return match(getMethods(), n, p); }
        public Collection getFields()
        {
            List<JavaField> l = new ArrayList<JavaField>();
            for (Field f : c.getFields()) l.add(new RField(this, f));
            return l;
        }
        public Collection getDeclaredFields()
        {
            List<JavaField> l = new ArrayList<JavaField>();
            for (Field f : c.getDeclaredFields()) l.add(new RField(this, f));
            return l;
        }
        public JavaField getField(String n) { for (Object f : getFields()) if (((JavaField)f).getName().equals(n)) return (JavaField)f; return null; }
        public JavaField getDeclaredField(String n) { for (Object f : getDeclaredFields()) if (((JavaField)f).getName().equals(n)) return (JavaField)f; return null; }
        /**
         * This stub always returns an empty list, even for a class that carries annotations,
         * whereas the host's class model reports the annotations that a class carries.
         */
        public Collection<JavaAnnotation> getAnnotations() { return new ArrayList<JavaAnnotation>(); }
        public boolean isAssignableFrom(JavaType o) { return assignable(this, o); }
        public boolean isSubtypeOf(JavaType o) { return assignable(o, this); }
        public boolean equals(Object o) { return o instanceof JavaType && getQualifiedName().equals(((JavaType)o).getQualifiedName()); }
        public int hashCode() { return getQualifiedName().hashCode(); }
        public String toString() { return getQualifiedName(); }
    }

    /** A generic class-path class with its type arguments: its methods take and return the arguments in place of the type variables. */
    public static JavaClass parameterized(Class<?> c, String[] args)
    {
        Param p = new Param(c);
        TypeVariable<?>[] vars = c.getTypeParameters();
        for (int i = 0; i < vars.length && i < args.length; i++)
            p.args.put(vars[i].getName(), args[i].trim());
        return p;
    }

    static class Param extends Refl
    {
        final Map<String, String> args = new HashMap<String, String>();
        Param(Class<?> c) { super(c); }
        JavaType type(Type generic, Class<?> erased)
        {
            String a = generic instanceof TypeVariable ? args.get(((TypeVariable<?>)generic).getName()) : null;
            return a == null ? of(erased) : named(null, a);
        }
    }

    static Collection byName(Collection ms, String n)
    {
        List l = new ArrayList();
        for (Object o : ms) if (((JavaMethod)o).getName().equals(n)) l.add(o);
        return l;
    }

    static String sig(JavaType[] p)
    {
        StringBuilder b = new StringBuilder("(");
        for (int i = 0; i < p.length; i++) b.append(i > 0 ? "," : "").append(p[i] == null ? "?" : p[i].getQualifiedName());
        return b.append(")").toString();
    }

    static JavaMethod match(Collection ms, String n, JavaType... p)
    {
        String want = sig(p == null ? new JavaType[0] : p);
        for (Object o : ms) {
            JavaMethod jm = (JavaMethod)o;
            if ((n == null || n.equals(jm.getName())) && sig(jm.getParameterTypes()).equals(want))
                return jm;
        }
        return null;
    }

    static class RMethod implements JavaMethod
    {
        final Refl owner;
        final Executable e;
        RMethod(Refl owner, Executable e) { this.owner = owner; this.e = e; }
        public String getName() { return e instanceof Constructor ? owner.getName() : e.getName(); }
        public JavaClass getOwningClass() { return owner; }
        public JavaElement getOwner() { return owner; }
        public int getModifiers() { return e.getModifiers(); }
        public boolean isPublic() { return Modifier.isPublic(e.getModifiers()); }
        public boolean isProtected() { return Modifier.isProtected(e.getModifiers()); }
        public boolean isPrivate() { return Modifier.isPrivate(e.getModifiers()); }
        public boolean isStatic() { return Modifier.isStatic(e.getModifiers()); }
        public boolean isAbstract() { return Modifier.isAbstract(e.getModifiers()); }
        public boolean isConstructor() { return e instanceof Constructor; }
        public JavaType[] getParameterTypes()
        {
            Class<?>[] p = e.getParameterTypes();
            JavaType[] r = new JavaType[p.length];
            Type[] g = e.getGenericParameterTypes();
            for (int i = 0; i < p.length; i++) r[i] = owner instanceof Param && g.length == p.length ? ((Param)owner).type(g[i], p[i]) : of(p[i]);
            return r;
        }
        public JavaType getReturnType()
        {
            if (!(e instanceof Method)) return null;
            Method m = (Method)e;
            return owner instanceof Param ? ((Param)owner).type(m.getGenericReturnType(), m.getReturnType()) : of(m.getReturnType());
        }
        public JavaType getResolvedType() { return getReturnType(); }
        public Collection getExceptions()
        {
            List l = new ArrayList();
            for (Class<?> x : e.getExceptionTypes()) l.add(of(x));
            return l;
        }
        public String getTypeSignature() { return sig(getParameterTypes()); }
        public boolean hasSubsignatureOf(JavaMethod o) { return getName().equals(o.getName()) && getTypeSignature().equals(o.getTypeSignature()); }
    }

    static class RField implements JavaField
    {
        final Refl owner;
        final Field f;
        RField(Refl owner, Field f) { this.owner = owner; this.f = f; }
        public String getName() { return f.getName(); }
        public JavaClass getOwningClass() { return owner; }
        public JavaType getResolvedType() { return of(f.getType()); }
        public int getModifiers() { return f.getModifiers(); }
        public boolean isPrivate() { return Modifier.isPrivate(f.getModifiers()); }
        public boolean isStatic() { return Modifier.isStatic(f.getModifiers()); }
        public boolean isFinal() { return Modifier.isFinal(f.getModifiers()); }
    }
}
