// Stand-in for the host's Java source model: makes new source elements for one file.
package oracle.javatools.parser.java.v2.internal.jp;

import java.util.*;

import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.Modifier;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.*;
import com.github.javaparser.ast.comments.*;
import com.github.javaparser.ast.expr.*;
import com.github.javaparser.ast.stmt.*;
import com.github.javaparser.ast.type.*;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.*;
import oracle.javatools.parser.java.v2.model.expression.*;
import oracle.javatools.parser.java.v2.model.statement.*;

class JpFactory extends SourceFactory
{
    private final JpFile f;

    JpFactory(JpFile f) { this.f = f; }

    private <T> T w(Node n) { return (T)JpElement.wrap(f, n); }
    private static Node n(SourceElement e) { return e == null ? null : ((JpElement)e).node(); }

    public SourceFile getSourceFile() { return f; }

    public SourceAnnotation createAnnotation(String name) { return new JpAnnotation(f, new MarkerAnnotationExpr(StaticJavaParser.parseName(name))); }

    public SourceAnnotation createAnnotation(String name, SourceListExpression args)
    {
        JpAnnotation a = (JpAnnotation)createAnnotation(name);
        if (args != null)
            for (SourceExpression e : args.getOperands())
                a.addArgument((JpElement)e);
        return a;
    }

    public SourceAnnotationExpression createAnnotationExpression(SourceAnnotation a) { return new JpExpr.AnnExpr(f, n(a)); }

    public SourceListExpression createArgumentList(SourceExpression... args)
    {
        List<JpElement> l = new ArrayList<JpElement>();
        if (args != null) for (SourceExpression e : args) l.add((JpElement)e);
        return new JpExpr.Args(f, null, l);
    }
    public SourceListExpression createExpressionList(SourceExpression... args) { return createArgumentList(args); }

    public SourceListExpression createArrayConstant(SourceExpression[] args)
    {
        NodeList<Expression> l = new NodeList<Expression>();
        for (SourceExpression e : args) l.add((Expression)n(e));
        return new JpExpr.ArrayList_(f, new ArrayInitializerExpr(l));
    }

    /**
     * kind is ignored in this stub, and the result is always a name = value member-value pair; the
     * host factory builds an assignment of the operator kind names.
     */
    public SourceAssignmentExpression createAssignment(int kind, SourceExpression left, SourceExpression right)
    {
        Node l = n(left);
        String name = l instanceof NameExpr ? ((NameExpr)l).getNameAsString() : l.toString();
        return new JpExpr.Assign(f, new MemberValuePair(name, (Expression)n(right)));
    }

    /** The expression of the text; a statement's closing ';' is not part of it. */
    public SourceExpression createExpression(String text) { return w(StaticJavaParser.parseExpression(text.trim().replaceFirst(";$", ""))); }
    public SourceExpression createExpressionFromText(String text) { return createExpression(text); }

    public SourceLexicalBlankline createBlankline() { return new JpStmt.Blank(f); }

    public SourceLexicalComment createComment(String text)
    {
        String t = text.trim();
        Comment c;
        if (t.startsWith("/**")) c = new JavadocComment(t.substring(3, t.length() - 2));
        else if (t.startsWith("/*")) c = new BlockComment(t.substring(2, t.length() - 2));
        else if (t.startsWith("//")) c = new LineComment(t.substring(2));
        else c = new LineComment(" " + t);
        return new JpStmt.CommentEl(f, c);
    }

    public SourceBlock createBlock(SourceElement... elements)
    {
        BlockStmt b = new BlockStmt();
        if (elements != null)
            for (SourceElement e : elements) {
                Node k = n(e);
                if (k instanceof Statement) b.addStatement((Statement)k);
                else if (k instanceof Expression) b.addStatement((Expression)k);
                else if (k instanceof Comment) b.addOrphanComment((Comment)k);
            }
        return new JpStmt.Block(f, b);
    }

    public SourceBlockStatement createBlockStatement(SourceBlock block) { return new JpStmt.Block(f, n(block)); }

    public SourceClass createClass(int kind, String name)
    {
        // kind carries java.lang.reflect.Modifier.INTERFACE for an interface
        ClassOrInterfaceDeclaration c = new ClassOrInterfaceDeclaration(new NodeList<Modifier>(), (kind & java.lang.reflect.Modifier.INTERFACE) != 0, name);
        return new JpClass(f, c);
    }

    private static NodeList<Parameter> params(SourceFormalParameterList p)
    {
        NodeList<Parameter> l = new NodeList<Parameter>();
        if (p != null)
            for (Parameter x : ((JpStmt.Params)p).list) l.add(x.clone());
        return l;
    }

    private static NodeList<ReferenceType> thrown(SourceThrowsClause t)
    {
        NodeList<ReferenceType> l = new NodeList<ReferenceType>();
        if (t != null)
            for (ReferenceType r : ((Throws)t).types) l.add(r);
        return l;
    }

    public SourceMethod createConstructor(SourceFormalParameterList params, SourceThrowsClause throwsClause, SourceBlock body)
    {
        ConstructorDeclaration c = new ConstructorDeclaration(new NodeList<Modifier>(), "_");
        c.setParameters(params(params));
        c.setThrownExceptions(thrown(throwsClause));
        c.setBody(body == null ? new BlockStmt() : (BlockStmt)n(body));
        return new JpMethod(f, c) {
            public void addSelf(SourceElement parent, boolean first)
            {
                Node p = ((JpElement)parent).node();
                if (p instanceof TypeDeclaration) c.setName(((TypeDeclaration<?>)p).getNameAsString());
                super.addSelf(parent, first);
            }
        };
    }

    public SourceMethod createMethod(SourceTypeReference ret, String name, SourceFormalParameterList params, SourceThrowsClause throwsClause, SourceBlock body)
    {
        MethodDeclaration m = new MethodDeclaration(new NodeList<Modifier>(), ret == null ? new VoidType() : (Type)n(ret), name);
        m.setParameters(params(params));
        m.setThrownExceptions(thrown(throwsClause));
        if (body != null) m.setBody((BlockStmt)n(body)); else m.removeBody();
        return new JpMethod(f, m);
    }

    public SourceFieldDeclaration createFieldDeclaration(int modifiers, SourceTypeReference type, String name)
    {
        FieldDeclaration d = new FieldDeclaration(JpTypes.keywords(modifiers), (Type)n(type), name);
        return new JpFieldDecl(f, d);
    }

    public SourceMember createMember(String text) { return w(StaticJavaParser.parseBodyDeclaration(text)); }
    public SourceStatement createStatement(String text) { return w(StaticJavaParser.parseStatement(text)); }
    public SourceExpressionStatement createExpressionStatement(SourceExpression e) { return w(new ExpressionStmt((Expression)n(e))); }
    public SourceIfStatement createIfStatement(SourceExpression cond, SourceStatement then) { return w(new IfStmt((Expression)n(cond), (Statement)n(then), null)); }
    public SourceReturnStatement createReturnStatement(SourceExpression e) { return w(new ReturnStmt((Expression)n(e))); }

    public SourceTryStatement createTryCatchStatement(SourceBlockStatement body, SourceFormalParameter param, SourceBlockStatement handler)
    {
        NodeList<CatchClause> c = new NodeList<CatchClause>();
        c.add(new CatchClause((Parameter)n(param), (BlockStmt)n(handler)));
        return w(new TryStmt((BlockStmt)n(body), c, null));
    }

    public SourceFormalParameter createFormalParameter(SourceLocalVariable v)
    {
        Node k = n(v);
        if (k instanceof Parameter) return (SourceFormalParameter)v;
        VariableDeclarator d = (VariableDeclarator)k;
        return new JpVar.Param(f, new Parameter(d.getType().clone(), d.getNameAsString()));
    }

    public SourceFormalParameterList createFormalParameterList(SourceLocalVariable... vars)
    {
        NodeList<Parameter> l = new NodeList<Parameter>();
        if (vars != null) for (SourceLocalVariable v : vars) l.add((Parameter)n(createFormalParameter(v)));
        return new JpStmt.Params(f, l);
    }

    public SourceLocalVariable createLocalVariable(SourceTypeReference type, String name)
    {
        return new JpVar.Param(f, new Parameter((Type)n(type), name));
    }

    public SourceLocalVariableDeclaration createLocalVariableDeclaration(SourceTypeReference type, String name, SourceExpression init)
    {
        VariableDeclarator d = new VariableDeclarator((Type)n(type), name);
        if (init != null) d.setInitializer((Expression)n(init));
        return new JpStmt.LocalDecl(f, new ExpressionStmt(new VariableDeclarationExpr(d)));
    }

    public SourceThrowsClause createThrowsClause(SourceTypeReference... types)
    {
        Throws t = new Throws(f);
        if (types != null) for (SourceTypeReference r : types) t.types.add((ReferenceType)n(r));
        return t;
    }

    public SourceTypeReference createType(String name) { return new JpTypeRef(f, StaticJavaParser.parseType(name)); }
    /**
     * kind is ignored in this stub, so the argument is just the given type with no wildcard; the
     * host factory uses kind to choose the argument's wildcard form.
     */
    public SourceTypeArgument createTypeArgument(int kind, SourceTypeReference type) { return new JpTypeRef.TArg(f, (Type)n(type)); }

    static class Throws extends JpElement implements SourceThrowsClause
    {
        final List<ReferenceType> types = new ArrayList<ReferenceType>();
        Throws(JpFile f) { super(f, null); }
    }
}
