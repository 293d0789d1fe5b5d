// Stand-in for the host's Java source model: statements, blocks, clauses and comments.
package oracle.javatools.parser.java.v2.internal.jp;

import java.util.*;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.*;
import com.github.javaparser.ast.comments.JavadocComment;
import com.github.javaparser.ast.expr.VariableDeclarationExpr;
import com.github.javaparser.ast.stmt.*;
import com.github.javaparser.ast.type.ClassOrInterfaceType;
import com.github.javaparser.javadoc.JavadocBlockTag;

import oracle.javatools.parser.java.v2.model.*;
import oracle.javatools.parser.java.v2.model.doc.*;
import oracle.javatools.parser.java.v2.model.statement.*;

class JpStmt extends JpElement implements SourceStatement
{
    JpStmt(JpFile f, Node n) { super(f, n); }

    static SourceElement wrapStmt(JpFile f, Statement s)
    {
        if (s instanceof IfStmt) return new If(f, s);
        if (s instanceof ReturnStmt) return new Return(f, s);
        if (s instanceof TryStmt) return new Try(f, s);
        if (s instanceof ExpressionStmt) {
            if (((ExpressionStmt)s).getExpression() instanceof VariableDeclarationExpr) return new LocalDecl(f, s);
            return new ExprStmt(f, s);
        }
        return new JpStmt(f, s);
    }

    /** A block: a method body or a block statement. */
    static class Block extends JpStmt implements SourceBlock, SourceBlockStatement
    {
        Block(JpFile f, Node n) { super(f, n); }
        public List getCodeElements() { return new JpLiveList<SourceStatement>(file, ((BlockStmt)node).getStatements()); }
        public SourceBlock getBlock() { return this; }
    }

    static class If extends JpStmt implements SourceIfStatement
    {
        If(JpFile f, Node n) { super(f, n); }
        public SourceStatement getElseClause()
        {
            final Statement e = ((IfStmt)node).getElseStmt().orElse(null);
            if (e == null) return null;
            return new JpStmt(file, e) {
                public SourceElement[] getContainedElements() { return new SourceElement[] { wrap(file, e) }; }
            };
        }
    }

    static class Return extends JpStmt implements SourceReturnStatement { Return(JpFile f, Node n) { super(f, n); } }
    static class Try extends JpStmt implements SourceTryStatement { Try(JpFile f, Node n) { super(f, n); } }
    static class ExprStmt extends JpStmt implements SourceExpressionStatement { ExprStmt(JpFile f, Node n) { super(f, n); } }

    /** A local variable declaration statement. */
    static class LocalDecl extends JpStmt implements SourceLocalVariableDeclaration
    {
        LocalDecl(JpFile f, Node n) { super(f, n); }
        VariableDeclarationExpr v() { return (VariableDeclarationExpr)((ExpressionStmt)node).getExpression(); }
        public SourceTypeReference getSourceType() { return new JpTypeRef(file, v().getElementType()); }
        public List getVariables() { return new JpLiveList<SourceLocalVariable>(file, v().getVariables()); }
        public int getModifiers() { return JpTypes.modifiers(v().getModifiers()); }
        public void setModifiers(int m) { v().setModifiers(JpTypes.keywords(m)); }
        public void addModifiers(int m) { setModifiers(getModifiers() | m); }
        public List<SourceAnnotation> getSourceAnnotations() { return JpAnnotation.list(file, v().getAnnotations()); }
    }

    static class Init extends JpElement implements SourceClassInitializer
    {
        Init(JpFile f, Node n) { super(f, n); }
        public SourceBlock getBlock() { return new Block(file, ((InitializerDeclaration)node).getBody()); }
        public int getModifiers() { return ((InitializerDeclaration)node).isStatic() ? java.lang.reflect.Modifier.STATIC : 0; }
    }

    static class CommentEl extends JpElement implements SourceLexicalComment { CommentEl(JpFile f, Node n) { super(f, n); } }

    /** A blank line: the printer lays out lines itself, so adding one changes nothing. */
    static class Blank extends JpElement implements SourceLexicalBlankline
    {
        Blank(JpFile f) { super(f, null); }
        public void addSelf(SourceElement p, boolean first) { }
        public void addSelfBefore(SourceElement s) { }
        public void addSelfAfter(SourceElement s) { }
        public void removeSelf() { }
        public String getText() { return "\n"; }
    }

    static class Super extends JpElement implements SourceSuperclassClause
    {
        Super(JpFile f, ClassOrInterfaceType t) { super(f, t); }
        public SourceTypeReference getSourceSuperclass() { return node == null ? null : new JpTypeRef(file, (ClassOrInterfaceType)node); }
        public String getText() { return node == null ? "" : "extends " + node; }
    }

    static class Body extends JpElement implements SourceClassBody
    {
        Body(JpFile f, Node n) { super(f, n); }
    }

    static class Params extends JpElement implements SourceFormalParameterList
    {
        final NodeList<Parameter> list;
        Params(JpFile f, CallableDeclaration<?> owner) { super(f, owner); list = owner.getParameters(); }
        Params(JpFile f, NodeList<Parameter> list) { super(f, null); this.list = list; }
        public List getSourceParameters() { return new JpLiveList<SourceFormalParameter>(file, list); }
        public SourceElement[] getContainedElements() { return (SourceElement[])getSourceParameters().toArray(new SourceElement[0]); }
        public String getText() { return list.toString(); }
        public SourceElement getParent() { return node == null ? null : wrap(file, node); }
    }

    static class Doc extends JpElement implements SourceDocComment
    {
        Doc(JpFile f, JavadocComment c) { super(f, c); }
        public List getBlockTags()
        {
            List l = new ArrayList();
            for (final JavadocBlockTag t : ((JavadocComment)node).parse().getBlockTags())
                l.add(new JpDocTag(file) {
                    public String getName() { return t.getTagName(); }
                    public String getText() { return "@" + t.getTagName() + " " + t.getContent().toText(); }
                });
            return l;
        }
    }
}

class JpDocTag extends JpElement implements SourceDocBlockTag
{
    JpDocTag(JpFile f) { super(f, null); }
}

class JpImport extends JpElement implements SourceImport
{
    JpImport(JpFile f, Node n) { super(f, n); }
    public String getName() { return ((com.github.javaparser.ast.ImportDeclaration)node).getNameAsString(); }
}
