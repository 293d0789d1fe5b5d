// Stand-in for the host's Java source model: expressions over com.github.javaparser.
package oracle.javatools.parser.java.v2.internal.jp;

import java.util.*;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.expr.*;

import oracle.javatools.parser.java.v2.model.*;
import oracle.javatools.parser.java.v2.model.expression.*;

class JpExpr extends JpElement implements SourceExpression
{
    JpExpr(JpFile f, Node n) { super(f, n); }

    static SourceElement wrapExpr(JpFile f, Node n)
    {
        if (n instanceof MemberValuePair || n instanceof AssignExpr) return new Assign(f, n);
        if (n instanceof ArrayInitializerExpr) return new ArrayList_(f, n);
        if (n instanceof LiteralExpr) return new Literal(f, n);
        if (n instanceof NameExpr) return new Name_(f, n);
        return new JpExpr(f, n);
    }

    public List<SourceExpression> getOperands()
    {
        List<SourceExpression> l = new ArrayList<SourceExpression>();
        for (Node c : node().getChildNodes())
            if (c instanceof Expression) l.add((SourceExpression)wrap(file, c));
        return l;
    }
    public int getOperandCount() { return getOperands().size(); }
    public SourceExpression getOperandAt(int i) { List<SourceExpression> l = getOperands(); return i < l.size() ? l.get(i) : null; }
    public SourceExpression getFirstOperand() { return getOperandAt(0); }
    public SourceExpression getSecondOperand() { return getOperandAt(1); }

    public void addSelf(SourceElement parent, boolean first)
    {
        if (parent instanceof Args) {
            ((Args)parent).add(this);
            return;
        }
        if (parent instanceof ArrayList_) {
            if (file == null) file = ((JpElement)parent).file;
            ((ArrayInitializerExpr)((JpElement)parent).node()).getValues().add((Expression)node());
            return;
        }
        super.addSelf(parent, first);
    }

    /** name = value, in an annotation (a member-value pair) or as an assignment. */
    static class Assign extends JpExpr implements SourceAssignmentExpression
    {
        Assign(JpFile f, Node n) { super(f, n); }
        public SourceExpression getFirstOperand()
        {
            if (node instanceof MemberValuePair)
                return new Name_(file, new NameExpr(((MemberValuePair)node).getNameAsString()));
            return (SourceExpression)wrap(file, ((AssignExpr)node).getTarget());
        }
        public SourceExpression getSecondOperand()
        {
            return (SourceExpression)wrap(file, node instanceof MemberValuePair ? ((MemberValuePair)node).getValue() : ((AssignExpr)node).getValue());
        }
        public List<SourceExpression> getOperands() { return Arrays.asList(getFirstOperand(), getSecondOperand()); }
        public SourceElement[] getContainedElements() { return getOperands().toArray(new SourceElement[0]); }
        public String getText() { return node instanceof MemberValuePair ? ((MemberValuePair)node).getNameAsString() + " = " + ((MemberValuePair)node).getValue() : node.toString(); }
    }

    static class Literal extends JpExpr implements SourceLiteralExpression
    {
        Literal(JpFile f, Node n) { super(f, n); }
        public SourceLiteralExpression getLiteral() { return this; }
        public Object getConstantValue() { return JpAnnotation.value(file, (Expression)node); }
    }

    static class Name_ extends JpExpr implements SourceSimpleNameExpression
    {
        Name_(JpFile f, Node n) { super(f, n); }
        public String getName() { return ((NameExpr)node).getNameAsString(); }
    }

    /** An array constant { a, b }. */
    static class ArrayList_ extends JpExpr implements SourceListExpression
    {
        ArrayList_(JpFile f, Node n) { super(f, n); }
        public List<SourceExpression> getOperands()
        {
            List<SourceExpression> l = new ArrayList<SourceExpression>();
            for (Expression e : ((ArrayInitializerExpr)node).getValues()) l.add((SourceExpression)wrap(file, e));
            return l;
        }
        public SourceElement[] getContainedElements() { return getOperands().toArray(new SourceElement[0]); }
    }

    /** An annotation used as a value inside another annotation. */
    static class AnnExpr extends JpExpr implements SourceAnnotationExpression
    {
        AnnExpr(JpFile f, Node n) { super(f, n); }
        public SourceAnnotation getSourceAnnotation() { return one(file, new JpAnnotation(file, node)); }
    }

    /** The argument list of an annotation; or, detached, a list of expressions made by the factory. */
    static class Args extends JpExpr implements SourceListExpression
    {
        final JpAnnotation owner;
        final List<JpElement> detached;
        Args(JpFile f, JpAnnotation owner, List<JpElement> detached)
        {
            super(f, owner == null ? null : owner.node);
            this.owner = owner;
            this.detached = detached;
        }
        Node node() { return owner == null ? null : owner.node(); }
        public boolean equals(Object o) { return this == o || (o instanceof Args && owner != null && owner.equals(((Args)o).owner)); }
        public int hashCode() { return owner == null ? 0 : owner.hashCode(); }

        void add(JpElement e)
        {
            if (owner == null) detached.add(e);
            else owner.addArgument(e);
        }

        public List<SourceExpression> getOperands()
        {
            List<SourceExpression> l = new ArrayList<SourceExpression>();
            if (owner == null) {
                for (JpElement e : detached) l.add((SourceExpression)e);
                return l;
            }
            AnnotationExpr a = owner.a();
            if (a instanceof SingleMemberAnnotationExpr)
                l.add((SourceExpression)wrap(file, ((SingleMemberAnnotationExpr)a).getMemberValue()));
            else if (a instanceof NormalAnnotationExpr)
                for (MemberValuePair p : ((NormalAnnotationExpr)a).getPairs()) l.add(new Assign(file, p));
            return l;
        }
        public SourceElement[] getContainedElements() { return getOperands().toArray(new SourceElement[0]); }
        public List getChildren() { return getOperands(); }
        public SourceElement getParent() { return owner; }
        public String getText()
        {
            StringBuilder b = new StringBuilder("(");
            for (SourceExpression e : getOperands()) b.append(b.length() > 1 ? ", " : "").append(e.getText());
            return b.append(")").toString();
        }
        public void removeSelf()
        {
            if (owner != null) {
                AnnotationExpr a = owner.a();
                MarkerAnnotationExpr m = new MarkerAnnotationExpr(a.getName().clone());
                a.replace(m);
                owner.node = m;
                if (file != null) file.elements.put(m, owner);
            }
        }
    }
}
