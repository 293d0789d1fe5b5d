// Stand-in for the host's Java source model: a type as written in source.
package oracle.javatools.parser.java.v2.internal.jp;

import java.util.*;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.type.*;

import oracle.javatools.parser.java.v2.internal.symbol.TypeSym;
import oracle.javatools.parser.java.v2.model.*;

class JpTypeRef extends JpElement implements SourceTypeReference, TypeSym
{
    JpTypeRef(JpFile f, Type t) { super(f, t); }

    /** 27: a type reference (DependentValueTypesPanel looks for one in a superclass clause). */
    public int getSymbolKind() { return 27; }

    /** A class's superclass type sits in its superclass clause, whose parent is the class. */
    public SourceElement getParent()
    {
        Node p = node.getParentNode().orElse(null);
        if (p instanceof com.github.javaparser.ast.body.ClassOrInterfaceDeclaration && !((com.github.javaparser.ast.body.ClassOrInterfaceDeclaration)p).isInterface()
            && ((com.github.javaparser.ast.body.ClassOrInterfaceDeclaration)p).getExtendedTypes().stream().anyMatch(t -> t == node))
            return new JpStmt.Super(file, (ClassOrInterfaceType)node);
        return super.getParent();
    }

    Type t() { return (Type)node; }

    static String bare(Type t)
    {
        if (t instanceof ArrayType) return bare(((ArrayType)t).getComponentType()) + "[]";
        if (t instanceof ClassOrInterfaceType) return ((ClassOrInterfaceType)t).getNameWithScope();
        return t.asString();
    }

    public String getName() { return t().asString(); }
    public JavaType getUnresolvedType() { return new JpTypes.Named(null, bare(t())); }
    public JavaType getResolvedType()
    {
        String q = file == null ? bare(t()) : file.resolve(bare(t()));
        return JpTypes.named(file == null ? null : file.provider, q);
    }
    public boolean isArray() { return t() instanceof ArrayType; }
    public boolean isPrimitive() { return t() instanceof PrimitiveType || t() instanceof VoidType; }
    public List getTypeArguments()
    {
        if (!(t() instanceof ClassOrInterfaceType)) return new ArrayList();
        ClassOrInterfaceType c = (ClassOrInterfaceType)t();
        if (!c.getTypeArguments().isPresent()) c.setTypeArguments(new NodeList<Type>());
        return new JpLiveList<SourceTypeReference>(file, c.getTypeArguments().get());
    }

    static class TArg extends JpTypeRef implements SourceTypeArgument
    {
        TArg(JpFile f, Type t) { super(f, t); }
    }

    static class TParam extends JpTypeRef implements SourceTypeParameter
    {
        TParam(JpFile f, Type t) { super(f, t); }
    }
}
