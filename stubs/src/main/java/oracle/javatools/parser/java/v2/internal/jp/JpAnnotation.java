// Stand-in for the host's Java source model: an annotation in source and its argument list.
package oracle.javatools.parser.java.v2.internal.jp;

import java.util.*;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.expr.*;

import oracle.javatools.parser.java.v2.model.*;
import oracle.javatools.parser.java.v2.model.expression.*;

/**
 * Wraps a JavaParser annotation node as the host's SourceAnnotation, resolving its name through
 * the owning JpFile and turning argument expressions into plain values (strings, numbers, arrays,
 * types, fields, nested annotations) through value. addArgument rewrites the node in place: a
 * marker annotation given one unnamed argument becomes single-member, and any other case becomes
 * the named-pair form. swap then puts the new node in the tree and registers this wrapper under it
 * in the file's element map.
 */
class JpAnnotation extends JpElement implements SourceAnnotation
{
    JpAnnotation(JpFile f, Node n) { super(f, n); }

    AnnotationExpr a() { return (AnnotationExpr)node; }

    static List<SourceAnnotation> list(JpFile f, NodeList<AnnotationExpr> l)
    {
        List<SourceAnnotation> r = new ArrayList<SourceAnnotation>();
        for (AnnotationExpr a : l) r.add(one(f, new JpAnnotation(f, a)));
        return r;
    }

    static JavaAnnotation find(List<SourceAnnotation> l, JavaType t)
    {
        if (t == null) return null;
        for (SourceAnnotation a : l) {
            JavaType at = a.getAnnotationType();
            if (at != null && at.getQualifiedName().equals(t.getQualifiedName()))
                return a;
        }
        return null;
    }

    public String getName() { return a().getNameAsString(); }
    public JavaType getUnresolvedType() { return new JpTypes.Named(null, getName()); }
    public JavaType getAnnotationType()
    {
        return JpTypes.named(file == null ? null : file.provider, file == null ? getName() : file.resolve(getName()));
    }
    /**
     * The annotation's type; null (unresolved) when its name stays unqualified. A name the source
     * qualifies (an import, or written in full) stands for the class of that name on the project's libraries.
     */
    public JavaType getResolvedType()
    {
        JavaType t = getAnnotationType();
        boolean inFull = getName().contains(".") && Character.isLowerCase(getName().charAt(0));
        return t instanceof JpTypes.Named && t.getQualifiedName().equals(getName()) && !inFull ? null : t;
    }

    /** The arguments by name ("value" for a single one), as plain values. */
    public Map getArguments()
    {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        if (a() instanceof SingleMemberAnnotationExpr)
            m.put("value", value(file, ((SingleMemberAnnotationExpr)a()).getMemberValue()));
        else if (a() instanceof NormalAnnotationExpr)
            for (MemberValuePair p : ((NormalAnnotationExpr)a()).getPairs())
                m.put(p.getNameAsString(), value(file, p.getValue()));
        return m;
    }
    /** Every member of the annotation type: the declared defaults (when the type loads), then the written arguments. */
    public Map getComponents()
    {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        JavaType t = getAnnotationType();
        Class<?> c = t == null ? null : JpTypes.load(t.getQualifiedName());
        if (c != null && c.isAnnotation())
            for (java.lang.reflect.Method x : c.getDeclaredMethods())
                if (x.getDefaultValue() != null) m.put(x.getName(), plain(x.getDefaultValue()));
        m.putAll(getArguments());
        return m;
    }

    /** A default value in the form written arguments take (enum constants as fields, classes as types). */
    private Object plain(Object d)
    {
        if (d instanceof Enum) {
            JavaType t = JpTypes.named(file == null ? null : file.provider, JpTypes.qname(((Enum<?>)d).getDeclaringClass()));
            JavaField jf = t instanceof JavaClass ? ((JavaClass)t).getField(((Enum<?>)d).name()) : null;
            return jf != null ? jf : ((Enum<?>)d).name();
        }
        if (d instanceof Class) return JpTypes.named(file == null ? null : file.provider, ((Class<?>)d).getName());
        if (d instanceof java.lang.annotation.Annotation) return null;
        if (d.getClass().isArray()) {
            Object[] r = new Object[java.lang.reflect.Array.getLength(d)];
            for (int i = 0; i < r.length; i++) r[i] = plain(java.lang.reflect.Array.get(d, i));
            return r;
        }
        return d;
    }

    static Object value(JpFile f, Expression e)
    {
        if (e instanceof StringLiteralExpr) return ((StringLiteralExpr)e).asString();
        if (e instanceof BooleanLiteralExpr) return ((BooleanLiteralExpr)e).getValue();
        if (e instanceof IntegerLiteralExpr) return ((IntegerLiteralExpr)e).asNumber();
        if (e instanceof LongLiteralExpr) return ((LongLiteralExpr)e).asNumber();
        if (e instanceof DoubleLiteralExpr) return ((DoubleLiteralExpr)e).asDouble();
        if (e instanceof CharLiteralExpr) return ((CharLiteralExpr)e).asChar();
        if (e instanceof NullLiteralExpr) return null;
        if (e instanceof ArrayInitializerExpr) {
            List<Object> l = new ArrayList<Object>();
            for (Expression v : ((ArrayInitializerExpr)e).getValues()) l.add(value(f, v));
            return l.toArray();
        }
        if (e instanceof ClassExpr) return new JpTypeRef(f, ((ClassExpr)e).getType()).getResolvedType();
        if (e instanceof AnnotationExpr) return one(f, new JpAnnotation(f, e));
        if (e instanceof FieldAccessExpr) {
            // a constant of a type (an enum value): the field, when its type resolves
            FieldAccessExpr fa = (FieldAccessExpr)e;
            JavaType t = f == null ? null : JpTypes.named(f.provider, f.resolve(fa.getScope().toString()));
            JavaField jf = t instanceof JavaClass ? ((JavaClass)t).getField(fa.getNameAsString()) : null;
            return jf != null ? jf : fa.getNameAsString();
        }
        if (e instanceof NameExpr) return ((NameExpr)e).getNameAsString();
        if (e instanceof EnclosedExpr) return value(f, ((EnclosedExpr)e).getInner());
        if (e instanceof BinaryExpr && ((BinaryExpr)e).getOperator() == BinaryExpr.Operator.PLUS) {
            Object l = value(f, ((BinaryExpr)e).getLeft()), r = value(f, ((BinaryExpr)e).getRight());
            return String.valueOf(l) + String.valueOf(r);
        }
        return e.toString();
    }

    public SourceListExpression getArgumentList() { return new JpExpr.Args(file, this, null); }
    public int getArgumentCount() { return getArgumentList().getOperands().size(); }
    public SourceExpression getArgumentAt(int i)
    {
        List<SourceExpression> l = getArgumentList().getOperands();
        return i < l.size() ? l.get(i) : null;
    }

    /** Adds one argument, turning a marker or single-value annotation into the form that holds it. */
    void addArgument(JpElement arg)
    {
        if (arg.file == null) arg.file = file;
        Node n = pair(arg.node());
        AnnotationExpr old = a();
        if (n instanceof MemberValuePair || old instanceof NormalAnnotationExpr || old instanceof SingleMemberAnnotationExpr) {
            NormalAnnotationExpr na;
            if (old instanceof NormalAnnotationExpr) {
                na = (NormalAnnotationExpr)old;
            } else {
                na = new NormalAnnotationExpr(old.getName().clone(), new NodeList<MemberValuePair>());
                if (old instanceof SingleMemberAnnotationExpr)
                    na.getPairs().add(new MemberValuePair("value", ((SingleMemberAnnotationExpr)old).getMemberValue().clone()));
                swap(na);
            }
            na.getPairs().add(n instanceof MemberValuePair ? (MemberValuePair)n : new MemberValuePair("value", (Expression)n));
        } else {
            swap(new SingleMemberAnnotationExpr(old.getName().clone(), (Expression)n));
        }
    }

    /** An assignment written as an annotation argument becomes a member-value pair. */
    static Node pair(Node n)
    {
        if (n instanceof AssignExpr && ((AssignExpr)n).getTarget() instanceof NameExpr)
            return new MemberValuePair(((NameExpr)((AssignExpr)n).getTarget()).getNameAsString(), ((AssignExpr)n).getValue().clone());
        return n;
    }

    private void swap(AnnotationExpr na)
    {
        if (node.getParentNode().isPresent())
            node.replace(na);
        node = na;
        if (file != null) file.elements.put(na, this);
    }
}
