// Stand-in for the host's Java source model: a class, interface, enum or annotation type in source.
package oracle.javatools.parser.java.v2.internal.jp;

import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.*;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.*;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.type.ClassOrInterfaceType;

import oracle.javatools.parser.java.v2.internal.symbol.TypeSym;
import oracle.javatools.parser.java.v2.model.*;
import oracle.jdeveloper.java.JavaManager;

class JpClass extends JpElement implements SourceClass
{
    JpClass(JpFile f, TypeDeclaration<?> t) { super(f, t); }

    TypeDeclaration<?> t() { return (TypeDeclaration<?>)node; }
    JavaManager mgr() { return file == null ? null : file.provider; }
    boolean isIface() { return t() instanceof ClassOrInterfaceDeclaration && ((ClassOrInterfaceDeclaration)t()).isInterface(); }

    public String getName() { return t().getNameAsString(); }
    public String getUnqualifiedName() { return getName(); }
    public String getSimplifiedName() { return getName(); }
    public String getQualifiedName()
    {
        String n = getName();
        for (Node p = t().getParentNode().orElse(null); p instanceof TypeDeclaration; p = p.getParentNode().orElse(null))
            n = ((TypeDeclaration<?>)p).getNameAsString() + "." + n;
        return file == null ? n : JpFile.qualify(file.getPackageName(), n);
    }
    public JavaPackage getPackage() { return JavaPackage.of(getPackageName()); }
    public String getPackageName() { return file == null ? "" : file.getPackageName(); }
    public URL getURL() { return file == null ? null : file.getURL(); }
    public JavaType getResolvedType() { return this; }
    public JavaClass getJavaClass() { return this; }
    public JavaClass getOwningClass()
    {
        Node p = t().getParentNode().orElse(null);
        return p instanceof TypeDeclaration ? one(file, new JpClass(file, (TypeDeclaration<?>)p)) : null;
    }

    public int getModifiers()
    {
        int m = JpTypes.modifiers(t().getModifiers());
        if (isIface()) m |= Modifier.INTERFACE | Modifier.ABSTRACT;
        return m;
    }
    public void addModifiers(int m) { setModifiers(getModifiers() | m); }
    public void setModifiers(int m) { t().setModifiers(JpTypes.keywords(m & ~Modifier.INTERFACE & (isIface() ? ~Modifier.ABSTRACT : ~0))); }
    public boolean isPublic() { return t().isPublic(); }
    public boolean isPrivate() { return t().isPrivate(); }
    public boolean isProtected() { return t().isProtected(); }
    public boolean isPackagePrivate() { return !isPublic() && !isPrivate() && !isProtected(); }
    public boolean isStatic() { return t().isStatic(); }
    public boolean isAbstract() { return isIface() || t().getModifiers().contains(com.github.javaparser.ast.Modifier.abstractModifier()); }
    public boolean isFinal() { return t().getModifiers().contains(com.github.javaparser.ast.Modifier.finalModifier()); }
    public boolean isInterface() { return isIface() || isAnnotation(); }
    public boolean isAnnotation() { return t() instanceof AnnotationDeclaration; }
    public boolean isEnum() { return t() instanceof EnumDeclaration; }
    public boolean isClass() { return !isInterface() && !isEnum(); }
    /**
     * Always false in this stub; the host model answers true for an anonymous class.
     */
    public boolean isAnonymous() { return false; }
    public boolean isMemberClass() { return getOwningClass() != null; }
    public boolean isArray() { return false; }
    public boolean isPrimitive() { return false; }
    public JavaType getComponentType() { return null; }

    List<TypeSym> refs(NodeList<ClassOrInterfaceType> l) { return new JpLiveList<TypeSym>(file, l); }

    public JavaClass getSuperclass()
    {
        if (t() instanceof ClassOrInterfaceDeclaration && !isIface()) {
            NodeList<ClassOrInterfaceType> ext = ((ClassOrInterfaceDeclaration)t()).getExtendedTypes();
            if (!ext.isEmpty()) {
                JavaType s = JpTypes.named(mgr(), file.resolve(ext.get(0).getNameWithScope()));
                return s instanceof JavaClass ? (JavaClass)s : null;
            }
        }
        if (isInterface() || "java.lang.Object".equals(getQualifiedName()))
            return null;
        JavaType o = JpTypes.named(mgr(), isEnum() ? "java.lang.Enum" : "java.lang.Object");
        return o instanceof JavaClass ? (JavaClass)o : null;
    }

    public SourceSuperclassClause getSuperclassClause()
    {
        if (t() instanceof ClassOrInterfaceDeclaration && !isIface() && !((ClassOrInterfaceDeclaration)t()).getExtendedTypes().isEmpty())
            return new JpStmt.Super(file, ((ClassOrInterfaceDeclaration)t()).getExtendedTypes().get(0));
        // a class or interface with no superclass written has an empty clause
        return t() instanceof ClassOrInterfaceDeclaration ? new JpStmt.Super(file, null) : null;
    }

    public List getSourceInterfaces()
    {
        if (t() instanceof ClassOrInterfaceDeclaration) {
            ClassOrInterfaceDeclaration c = (ClassOrInterfaceDeclaration)t();
            return refs(c.isInterface() ? c.getExtendedTypes() : c.getImplementedTypes());
        }
        if (t() instanceof EnumDeclaration)
            return refs(((EnumDeclaration)t()).getImplementedTypes());
        return new ArrayList();
    }

    public Collection getInterfaces()
    {
        List<JavaClass> l = new ArrayList<JavaClass>();
        for (Object o : getSourceInterfaces()) {
            JavaType r = ((TypeSym)o).getResolvedType();
            if (r instanceof JavaClass) l.add((JavaClass)r);
        }
        return l;
    }

    public List<SourceMethod> getSourceMethods()
    {
        List<SourceMethod> l = new ArrayList<SourceMethod>();
        for (BodyDeclaration<?> b : t().getMembers())
            if (b instanceof CallableDeclaration) l.add(one(file, new JpMethod(file, (CallableDeclaration<?>)b)));
        return l;
    }
    public List<SourceMethod> getSourceMethods(String n) { return new ArrayList<SourceMethod>(JpTypes.byName(getSourceMethods(), n)); }

    public Collection getDeclaredMethods()
    {
        List<SourceMethod> l = new ArrayList<SourceMethod>();
        for (SourceMethod m : getSourceMethods()) if (!m.isConstructor()) l.add(m);
        return l;
    }
    public Collection getDeclaredMethods(String n) { return JpTypes.byName(getDeclaredMethods(), n); }
    public Collection getDeclaredConstructors()
    {
        List<SourceMethod> l = new ArrayList<SourceMethod>();
        for (SourceMethod m : getSourceMethods()) if (m.isConstructor()) l.add(m);
        return l;
    }
    public JavaMethod getDeclaredConstructor(JavaType... p) { return JpTypes.match(getDeclaredConstructors(), null, p); }
    public SourceMethod getSourceConstructor(JavaType... p) { return (SourceMethod)getDeclaredConstructor(p); }
    public JavaMethod getDeclaredMethod(String n, JavaType... p) { return JpTypes.match(getDeclaredMethods(), n, p); }
    public JavaMethod getMethod(String n, JavaType... p) { return JpTypes.match(getMethods(), n, p); }

    /** Declared methods first, then those inherited and not overridden. */
    public Collection getMethods()
    {
        List<JavaMethod> l = new ArrayList<JavaMethod>();
        Set<String> seen = new HashSet<String>();
        collect(this, l, seen, new HashSet<String>(), 0);
        return l;
    }

    static void collect(JavaClass c, List<JavaMethod> l, Set<String> seen, Set<String> visited, int depth)
    {
        if (c == null || depth > 30 || !visited.add(c.getQualifiedName()))
            return;
        for (Object o : c.getDeclaredMethods()) {
            JavaMethod m = (JavaMethod)o;
            if (seen.add(m.getName() + m.getTypeSignature()))
                l.add(m);
        }
        if (c instanceof JpClass || !c.isInterface())
            collect(c.getSuperclass(), l, seen, visited, depth + 1);
        for (Object i : c.getInterfaces())
            collect((JavaClass)i, l, seen, visited, depth + 1);
    }
    public Collection getMethods(String n) { return JpTypes.byName(getMethods(), n); }

    public List<SourceFieldDeclaration> getSourceFieldDeclarations()
    {
        List<SourceFieldDeclaration> l = new ArrayList<SourceFieldDeclaration>();
        for (BodyDeclaration<?> b : t().getMembers())
            if (b instanceof FieldDeclaration) l.add(one(file, new JpFieldDecl(file, (FieldDeclaration)b)));
        return l;
    }
    public Collection getDeclaredFields()
    {
        List<JavaField> l = new ArrayList<JavaField>();
        for (SourceFieldDeclaration d : getSourceFieldDeclarations())
            l.addAll(d.getVariables());
        return l;
    }
    public Collection getFields()
    {
        List<JavaField> l = new ArrayList<JavaField>(getDeclaredFields());
        JavaClass s = getSuperclass();
        if (s != null)
            for (Object f : s.getFields())
                if (!((JavaField)f).isPrivate()) l.add((JavaField)f);
        return l;
    }
    public JavaField getDeclaredField(String n) { for (Object f : getDeclaredFields()) if (((JavaField)f).getName().equals(n)) return (JavaField)f; return null; }
    public JavaField getField(String n) { for (Object f : getFields()) if (((JavaField)f).getName().equals(n)) return (JavaField)f; return null; }

    public List getSourceInitializers()
    {
        List l = new ArrayList();
        for (BodyDeclaration<?> b : t().getMembers())
            if (b instanceof InitializerDeclaration) l.add(wrap(file, b));
        return l;
    }
    public SourceClassBody getSourceBody() { return new JpStmt.Body(file, t()); }

    public List<SourceAnnotation> getSourceAnnotations() { return JpAnnotation.list(file, t().getAnnotations()); }
    public Collection<JavaAnnotation> getAnnotations() { return new ArrayList<JavaAnnotation>(getSourceAnnotations()); }
    public Collection<JavaAnnotation> getDeclaredAnnotations() { return getAnnotations(); }
    public JavaAnnotation getAnnotation(JavaType type) { return JpAnnotation.find(getSourceAnnotations(), type); }

    public boolean isAssignableFrom(JavaType o) { return JpTypes.assignable(this, o); }
    public boolean isSubtypeOf(JavaType o) { return JpTypes.assignable(o, this); }
}
