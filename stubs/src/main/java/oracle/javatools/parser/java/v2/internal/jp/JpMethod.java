// Stand-in for the host's Java source model: a method or constructor in source.
package oracle.javatools.parser.java.v2.internal.jp;

import java.lang.reflect.Modifier;
import java.util.*;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.*;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.type.ReferenceType;

import oracle.javatools.parser.java.v2.model.*;
import oracle.javatools.parser.java.v2.model.doc.SourceDocComment;

class JpMethod extends JpElement implements SourceMethod
{
    JpMethod(JpFile f, CallableDeclaration<?> m) { super(f, m); }

    CallableDeclaration<?> m() { return (CallableDeclaration<?>)node; }
    boolean inInterface()
    {
        Node p = m().getParentNode().orElse(null);
        return p instanceof ClassOrInterfaceDeclaration && ((ClassOrInterfaceDeclaration)p).isInterface();
    }

    public String getName() { return m().getNameAsString(); }
    public boolean isConstructor() { return m() instanceof ConstructorDeclaration; }
    public JavaClass getOwningClass()
    {
        Node p = m().getParentNode().orElse(null);
        return p instanceof TypeDeclaration ? one(file, new JpClass(file, (TypeDeclaration<?>)p)) : null;
    }
    public JavaElement getOwner() { return getOwningClass(); }

    public int getModifiers()
    {
        int r = JpTypes.modifiers(m().getModifiers());
        if (inInterface()) {
            r |= Modifier.PUBLIC;
            if (m() instanceof MethodDeclaration && !((MethodDeclaration)m()).getBody().isPresent() && (r & Modifier.STATIC) == 0)
                r |= Modifier.ABSTRACT;
        }
        return r;
    }
    public void setModifiers(int mods) { m().setModifiers(JpTypes.keywords(mods)); }
    public void addModifiers(int mods) { setModifiers(JpTypes.modifiers(m().getModifiers()) | mods); }
    public boolean isPublic() { return Modifier.isPublic(getModifiers()); }
    public boolean isProtected() { return Modifier.isProtected(getModifiers()); }
    public boolean isPrivate() { return Modifier.isPrivate(getModifiers()); }
    public boolean isStatic() { return Modifier.isStatic(getModifiers()); }
    public boolean isAbstract() { return Modifier.isAbstract(getModifiers()); }

    public JavaType getReturnType()
    {
        if (!(m() instanceof MethodDeclaration)) return null;
        return new JpTypeRef(file, ((MethodDeclaration)m()).getType()).getResolvedType();
    }
    public JavaType getResolvedType() { return getReturnType(); }
    public SourceTypeReference getSourceReturnType()
    {
        return m() instanceof MethodDeclaration ? one(file, new JpTypeRef(file, ((MethodDeclaration)m()).getType())) : null;
    }

    public List getParameters() { return getSourceParameters(); }
    public List getSourceParameters() { return new JpLiveList<SourceFormalParameter>(file, m().getParameters()); }
    public SourceFormalParameterList getSourceFormalParameterList() { return new JpStmt.Params(file, m()); }
    public JavaType[] getParameterTypes()
    {
        List<Parameter> ps = m().getParameters();
        JavaType[] r = new JavaType[ps.size()];
        for (int i = 0; i < r.length; i++) r[i] = new JpVar.Param(file, ps.get(i)).getResolvedType();
        return r;
    }
    public String getTypeSignature() { return JpTypes.sig(getParameterTypes()); }
    public boolean hasSubsignatureOf(JavaMethod o) { return getName().equals(o.getName()) && getTypeSignature().equals(o.getTypeSignature()); }

    public Collection getExceptions()
    {
        List l = new ArrayList();
        for (ReferenceType t : m().getThrownExceptions()) l.add(new JpTypeRef(file, t).getResolvedType());
        return l;
    }
    public List getSourceExceptions() { return new JpLiveList<SourceTypeReference>(file, m().getThrownExceptions()); }

    public Collection getOverriddenMethods()
    {
        List<JavaMethod> l = new ArrayList<JavaMethod>();
        JavaClass c = getOwningClass();
        if (c == null || isConstructor()) return l;
        List<JavaMethod> all = new ArrayList<JavaMethod>();
        if (c.getSuperclass() != null) all.addAll(c.getSuperclass().getMethods());
        for (Object i : c.getInterfaces()) all.addAll(((JavaClass)i).getMethods());
        for (JavaMethod jm : all) if (hasSubsignatureOf(jm) && !l.contains(jm)) l.add(jm);
        return l;
    }

    public SourceBlock getBlock()
    {
        BlockStmt b = m() instanceof MethodDeclaration ? ((MethodDeclaration)m()).getBody().orElse(null) : ((ConstructorDeclaration)m()).getBody();
        return b == null ? null : one(file, new JpStmt.Block(file, b));
    }
    public SourceDocComment getDocComment()
    {
        return m().getJavadocComment().map(c -> (SourceDocComment)new JpStmt.Doc(file, c)).orElse(null);
    }

    public List<SourceAnnotation> getSourceAnnotations() { return JpAnnotation.list(file, m().getAnnotations()); }
    public Collection<JavaAnnotation> getAnnotations() { return new ArrayList<JavaAnnotation>(getSourceAnnotations()); }
    public Collection<JavaAnnotation> getDeclaredAnnotations() { return getAnnotations(); }
    public JavaAnnotation getAnnotation(JavaType type) { return JpAnnotation.find(getSourceAnnotations(), type); }
}
