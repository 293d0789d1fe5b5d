// Stand-in for the host's Java source model: walks a source element for a SourceVisitor.
package oracle.javatools.parser.java.v2.internal.jp;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.*;
import com.github.javaparser.ast.stmt.ReturnStmt;
import com.github.javaparser.ast.type.ClassOrInterfaceType;
import com.github.javaparser.ast.type.Type;
import com.github.javaparser.ast.type.TypeParameter;

import oracle.javatools.parser.java.v2.model.*;
import oracle.javatools.parser.java.v2.model.statement.SourceReturnStatement;
import oracle.javatools.parser.java.v2.util.SourceVisitor;

class JpVisit
{
    static void visit(JpElement e, SourceVisitor v)
    {
        if (e.node() != null)
            walk(e.file, e.node(), v);
    }

    private static void walk(JpFile f, Node n, SourceVisitor v)
    {
        if (n instanceof TypeDeclaration) {
            v.whenEnterClass(JpElement.one(f, new JpClass(f, (TypeDeclaration<?>)n)));
            if (n instanceof ClassOrInterfaceDeclaration && !((ClassOrInterfaceDeclaration)n).isInterface()
                && !((ClassOrInterfaceDeclaration)n).getExtendedTypes().isEmpty())
                v.whenEnterSuperclassClause(new JpStmt.Super(f, ((ClassOrInterfaceDeclaration)n).getExtendedTypes().get(0)));
        } else if (n instanceof FieldDeclaration) {
            v.whenEnterFieldDeclaration(JpElement.one(f, new JpFieldDecl(f, (FieldDeclaration)n)));
        } else if (n instanceof VariableDeclarator && n.getParentNode().orElse(null) instanceof FieldDeclaration) {
            v.whenEnterFieldVariable(JpElement.one(f, new JpVar.Field(f, n)));
        } else if (n instanceof Parameter) {
            v.whenEnterFormalParameter(JpElement.one(f, new JpVar.Param(f, n)));
        } else if (n instanceof MethodDeclaration) {
            v.whenEnterMethodDeclaration(JpElement.one(f, new JpMethod(f, (MethodDeclaration)n)));
        } else if (n instanceof TypeParameter) {
            v.whenEnterTypeParameter(new JpTypeRef.TParam(f, (Type)n));
        } else if (n instanceof ReturnStmt) {
            v.whenEnterReturnStatement((SourceReturnStatement)JpStmt.wrapStmt(f, (ReturnStmt)n));
        }
        if (n instanceof ClassOrInterfaceType && ((ClassOrInterfaceType)n).getTypeArguments().isPresent())
            for (Type t : ((ClassOrInterfaceType)n).getTypeArguments().get())
                v.whenEnterTypeArgument(new JpTypeRef.TArg(f, t));
        for (Node c : n.getChildNodes())
            walk(f, c, v);
    }
}
