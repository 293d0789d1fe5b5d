// Stand-in for the host's Java source model (oracle.javatools.parser.java.v2.util.SourceVisitor): only the members the plug-in calls.
// Source elements hand on to com.github.javaparser (see internal.jp).
package oracle.javatools.parser.java.v2.util;

import java.net.URL;
import java.util.*;
import oracle.javatools.parser.java.v2.model.*;
import oracle.javatools.parser.java.v2.model.expression.*;
import oracle.javatools.parser.java.v2.model.statement.*;
import oracle.javatools.parser.java.v2.model.doc.*;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

public class SourceVisitor
{
    public void whenEnterFieldDeclaration(SourceFieldDeclaration e) { }
    public void whenEnterFieldVariable(SourceFieldVariable e) { }
    public void whenEnterFormalParameter(SourceFormalParameter e) { }
    public void whenEnterMethodDeclaration(SourceMethod e) { }
    public void whenEnterSuperclassClause(SourceSuperclassClause e) { }
    public void whenEnterTypeArgument(SourceTypeArgument e) { }
    public void whenEnterTypeParameter(SourceTypeParameter e) { }
    public void whenEnterReturnStatement(SourceReturnStatement e) { }
    public void whenEnterClass(SourceClass e) { }
}
