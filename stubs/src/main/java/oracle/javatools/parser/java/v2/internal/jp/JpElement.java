// Stand-in for the host's Java source model: the base of the source elements over com.github.javaparser nodes.
package oracle.javatools.parser.java.v2.internal.jp;

import java.util.*;

import com.github.javaparser.ast.*;
import com.github.javaparser.ast.body.*;
import com.github.javaparser.ast.comments.Comment;
import com.github.javaparser.ast.comments.LineComment;
import com.github.javaparser.ast.expr.*;
import com.github.javaparser.ast.nodeTypes.NodeWithAnnotations;
import com.github.javaparser.ast.stmt.*;
import com.github.javaparser.ast.type.Type;

import oracle.javatools.parser.java.v2.model.*;
import oracle.javatools.parser.java.v2.util.SourceVisitor;

class JpElement implements SourceElement
{
    JpFile file;
    Node node;

    JpElement(JpFile file, Node node)
    {
        this.file = file;
        this.node = node;
    }

    static SourceElement wrap(JpFile f, Node n)
    {
        if (n == null) return null;
        if (n instanceof CompilationUnit) return f;
        return one(f, (JpElement)make(f, n));
    }

    /** The one wrapper the file keeps for a node, so the same element is always the same object (as in the host's model). */
    static <T extends JpElement> T one(JpFile f, T e)
    {
        if (f == null || e.node == null) return e;
        JpElement had = f.elements.get(e.node);
        if (had != null && e.getClass().isInstance(had)) return (T)had;
        f.elements.put(e.node, e);
        return e;
    }

    private static SourceElement make(JpFile f, Node n)
    {
        if (n instanceof TypeDeclaration) return new JpClass(f, (TypeDeclaration<?>)n);
        if (n instanceof CallableDeclaration) return new JpMethod(f, (CallableDeclaration<?>)n);
        if (n instanceof Parameter) return new JpVar.Param(f, n);
        if (n instanceof FieldDeclaration) return new JpFieldDecl(f, (FieldDeclaration)n);
        if (n instanceof VariableDeclarator)
            return n.getParentNode().orElse(null) instanceof FieldDeclaration ? new JpVar.Field(f, n) : new JpVar.Local(f, n);
        if (n instanceof InitializerDeclaration) return new JpStmt.Init(f, n);
        if (n instanceof AnnotationExpr) {
            Node p = n.getParentNode().orElse(null);
            return p instanceof MemberValuePair || p instanceof ArrayInitializerExpr || p instanceof SingleMemberAnnotationExpr
                ? new JpExpr.AnnExpr(f, n) : new JpAnnotation(f, n);
        }
        if (n instanceof VariableDeclarationExpr) return new JpStmt.LocalDecl(f, n);
        if (n instanceof Expression || n instanceof MemberValuePair) return JpExpr.wrapExpr(f, n);
        if (n instanceof Type) return new JpTypeRef(f, (Type)n);
        if (n instanceof BlockStmt) return new JpStmt.Block(f, n);
        if (n instanceof Statement) return JpStmt.wrapStmt(f, (Statement)n);
        if (n instanceof ImportDeclaration) return new JpImport(f, n);
        if (n instanceof Comment) return new JpStmt.CommentEl(f, n);
        if (n instanceof SimpleName || n instanceof Name) return new JpName(f, n);
        return new JpElement(f, n);
    }

    /** A name as written in the source. */
    static class JpName extends JpElement implements oracle.javatools.parser.java.v2.internal.symbol.NameSym
    {
        JpName(JpFile f, Node n) { super(f, n); }
        public String getName() { return node().toString(); }
        /** 20: a name, which callers step over to reach the element it names (DependentValueTypesPanel). */
        public int getSymbolKind() { return 20; }
    }

    Node node() { return node; }

    public boolean equals(Object o)
    {
        return o instanceof JpElement && ((JpElement)o).node() == node() && node() != null;
    }
    public int hashCode() { return System.identityHashCode(node()); }
    public String toString() { return getText(); }

    public JavaElement getOwner() { return getParent(); }
    public SourceElement getSourceElement() { return this; }
    public boolean isSourceElement() { return true; }
    public JavaFile getFile() { return file; }
    public SourceFile getOwningSourceFile() { return file; }
    public String getName() { return null; }
    public String getText() { return node() == null ? "" : node().toString(); }
    public int getSymbolKind() { return 0; }

    public SourceElement getParent()
    {
        Node p = node().getParentNode().orElse(null);
        // Variables are seen through their declarations' owners the way the model shows them.
        return p == null ? null : wrap(file, p);
    }

    public List getChildren() { return Arrays.asList(getContainedElements()); }

    public SourceElement[] getContainedElements()
    {
        List<SourceElement> l = new ArrayList<SourceElement>();
        for (Node c : node().getChildNodes())
            if (!(c instanceof SimpleName) && !(c instanceof Modifier) && !(c instanceof Name))
                l.add(wrap(file, c));
        return l.toArray(new SourceElement[l.size()]);
    }

    public void removeSelf() { node().remove(); }

    public void replaceSelf(SourceElement other)
    {
        node().replace(((JpElement)other).node());
        if (((JpElement)other).file == null)
            ((JpElement)other).file = file;
    }

    public <T extends SourceElement> T cloneSelf(SourceFile f)
    {
        return (T)wrap((JpFile)f, node().clone());
    }

    /**
     * Does nothing in this stub, whatever how asks, so the element keeps the layout it already
     * has; the host model reformats the element's source here.
     */
    public void reformatSelf(int how) { }

    public void addSelf(SourceElement parent) { addSelf(parent, false); }

    /** Adds this detached element into the parent, as its first child when asked. */
    public void addSelf(SourceElement parent, boolean first)
    {
        JpElement p = (JpElement)parent;
        Node pn = p.node();
        Node me = node();
        if (file == null) file = p.file;
        if (file != null) file.elements.put(me, this);
        if (me instanceof Comment) {
            pn.setComment((Comment)me);
            return;
        }
        if (me instanceof BodyDeclaration && pn instanceof TypeDeclaration) {
            NodeList members = ((TypeDeclaration<?>)pn).getMembers();
            if (first) members.addFirst(me); else members.add(me);
            return;
        }
        if (me instanceof TypeDeclaration && pn instanceof CompilationUnit) {
            ((CompilationUnit)pn).getTypes().add((TypeDeclaration<?>)me);
            return;
        }
        if (me instanceof Statement && pn instanceof BlockStmt) {
            NodeList st = ((BlockStmt)pn).getStatements();
            if (first) st.addFirst(me); else st.add((Statement)me);
            return;
        }
        if (me instanceof AnnotationExpr && pn instanceof NodeWithAnnotations) {
            NodeList an = ((NodeWithAnnotations<?>)pn).getAnnotations();
            if (first) an.addFirst(me); else an.add(me);
            return;
        }
        if (me instanceof Parameter && pn instanceof CallableDeclaration) {
            ((CallableDeclaration<?>)pn).getParameters().add((Parameter)me);
            return;
        }
        throw new UnsupportedOperationException("cannot add " + me.getClass().getSimpleName() + " to " + pn.getClass().getSimpleName());
    }

    public void addSelfBefore(SourceElement sibling) { insertBy(sibling, 0); }
    public void addSelfAfter(SourceElement sibling) { insertBy(sibling, 1); }

    private void insertBy(SourceElement sibling, int offset)
    {
        Node s = ((JpElement)sibling).node();
        Node p = s.getParentNode().orElse(null);
        if (file == null) file = ((JpElement)sibling).file;
        if (s instanceof Statement && !(node() instanceof Statement) && node() instanceof Expression)
            node = new ExpressionStmt((Expression)node());
        if (file != null) file.elements.put(node(), this);
        for (java.lang.reflect.Method m : p.getClass().getMethods()) {
            if (m.getParameterCount() == 0 && NodeList.class.isAssignableFrom(m.getReturnType()) && m.getName().startsWith("get")) {
                try {
                    NodeList l = (NodeList)m.invoke(p);
                    int i = l.indexOf(s);
                    if (i >= 0) {
                        l.add(i + offset, node());
                        return;
                    }
                } catch (Exception e) {
                    // next list
                }
            }
        }
        throw new UnsupportedOperationException("cannot place " + node().getClass().getSimpleName());
    }

    public void visitSelf(SourceVisitor v) { JpVisit.visit(this, v); }
}
