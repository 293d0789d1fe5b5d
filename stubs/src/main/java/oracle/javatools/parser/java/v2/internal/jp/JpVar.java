// Stand-in for the host's Java source model: variables (parameters, fields, locals) and field declarations.
package oracle.javatools.parser.java.v2.internal.jp;

import java.lang.reflect.Modifier;
import java.util.*;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.*;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.SimpleName;
import com.github.javaparser.ast.expr.VariableDeclarationExpr;
import com.github.javaparser.ast.nodeTypes.NodeWithAnnotations;
import com.github.javaparser.ast.nodeTypes.NodeWithModifiers;
import com.github.javaparser.ast.type.Type;

import oracle.javatools.parser.java.v2.model.*;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;

abstract class JpVar extends JpElement implements SourceVariable
{
    JpVar(JpFile f, Node n) { super(f, n); }

    abstract Type type();
    abstract SimpleName name();
    /** The node that holds the modifiers and annotations. */
    abstract Node holder();

    public String getName() { return name().asString(); }
    public SourceElement getNameElement() { return new JpElement(file, name()); }
    public SourceTypeReference getSourceType() { return one(file, new JpTypeRef(file, type())); }
    public JavaType getResolvedType() { return getSourceType().getResolvedType(); }
    public int getModifiers() { return holder() instanceof NodeWithModifiers ? JpTypes.modifiers(((NodeWithModifiers<?>)holder()).getModifiers()) : 0; }
    public void setModifiers(int m) { if (holder() instanceof NodeWithModifiers) ((NodeWithModifiers<?>)holder()).setModifiers(JpTypes.keywords(m)); }
    public void addModifiers(int m) { setModifiers(getModifiers() | m); }
    public boolean isPrivate() { return Modifier.isPrivate(getModifiers()); }
    public boolean isStatic() { return Modifier.isStatic(getModifiers()); }
    public boolean isFinal() { return Modifier.isFinal(getModifiers()); }
    public List<SourceAnnotation> getSourceAnnotations()
    {
        return holder() instanceof NodeWithAnnotations ? JpAnnotation.list(file, ((NodeWithAnnotations<?>)holder()).getAnnotations()) : new ArrayList<SourceAnnotation>();
    }
    public Collection<JavaAnnotation> getAnnotations() { return new ArrayList<JavaAnnotation>(getSourceAnnotations()); }
    public Collection<JavaAnnotation> getDeclaredAnnotations() { return getAnnotations(); }
    public JavaAnnotation getAnnotation(JavaType t) { return JpAnnotation.find(getSourceAnnotations(), t); }
    public SourceExpression getInitializer() { return null; }

    static class Param extends JpVar implements SourceFormalParameter
    {
        Param(JpFile f, Node n) { super(f, n); }
        Parameter p() { return (Parameter)node; }
        Type type() { return p().isVarArgs() ? new com.github.javaparser.ast.type.ArrayType(p().getType()) : p().getType(); }
        SimpleName name() { return p().getName(); }
        Node holder() { return p(); }
        /** A parameter sits in its method's parameter list, which sits in the method. */
        public SourceElement getParent()
        {
            Node m = node.getParentNode().orElse(null);
            return m instanceof CallableDeclaration ? new JpStmt.Params(file, (CallableDeclaration<?>)m) : super.getParent();
        }
        public JavaElement getOwner() { return super.getParent(); }
    }

    static class Local extends JpVar implements SourceLocalVariable
    {
        Local(JpFile f, Node n) { super(f, n); }
        VariableDeclarator v() { return (VariableDeclarator)node; }
        Type type() { return v().getType(); }
        SimpleName name() { return v().getName(); }
        Node holder() { return v().getParentNode().orElse(v()); }
        public SourceExpression getInitializer() { return v().getInitializer().map(e -> (SourceExpression)wrap(file, e)).orElse(null); }
        public void setInitializer(SourceExpression e) { v().setInitializer((Expression)((JpElement)e).node()); }
    }

    static class Field extends Local implements SourceFieldVariable, oracle.javatools.parser.java.v2.internal.symbol.FieldSym
    {
        Field(JpFile f, Node n) { super(f, n); }
        public JavaClass getOwningClass()
        {
            Node p = holder().getParentNode().orElse(null);
            return p instanceof TypeDeclaration ? one(file, new JpClass(file, (TypeDeclaration<?>)p)) : null;
        }
        public int getModifiers()
        {
            int m = super.getModifiers();
            Node p = holder().getParentNode().orElse(null);
            if (p instanceof ClassOrInterfaceDeclaration && ((ClassOrInterfaceDeclaration)p).isInterface())
                m |= Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL;
            return m;
        }
    }
}

class JpFieldDecl extends JpElement implements SourceFieldDeclaration, oracle.javatools.parser.java.v2.internal.symbol.FieldDeclSym
{
    JpFieldDecl(JpFile f, FieldDeclaration d) { super(f, d); }
    FieldDeclaration d() { return (FieldDeclaration)node; }
    public SourceTypeReference getSourceType() { return one(file, new JpTypeRef(file, d().getElementType())); }
    public List getVariables() { return new JpLiveList<SourceFieldVariable>(file, d().getVariables()); }
    public int getModifiers() { return JpTypes.modifiers(d().getModifiers()); }
    public void setModifiers(int m) { d().setModifiers(JpTypes.keywords(m)); }
    public void addModifiers(int m) { setModifiers(getModifiers() | m); }
    public List<SourceAnnotation> getSourceAnnotations() { return JpAnnotation.list(file, d().getAnnotations()); }
    public Collection<JavaAnnotation> getAnnotations() { return new ArrayList<JavaAnnotation>(getSourceAnnotations()); }
}
