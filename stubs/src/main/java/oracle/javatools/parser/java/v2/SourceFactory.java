// Stand-in for the host's Java source model (oracle.javatools.parser.java.v2.SourceFactory): only the members the plug-in calls.
// Source elements hand on to com.github.javaparser (see internal.jp).
package oracle.javatools.parser.java.v2;

import java.net.URL;
import java.util.*;
import oracle.javatools.parser.java.v2.model.*;
import oracle.javatools.parser.java.v2.model.expression.*;
import oracle.javatools.parser.java.v2.model.statement.*;
import oracle.javatools.parser.java.v2.model.doc.*;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

/**
 * Every create method here returns null, two of them by handing on to another such method, so no
 * source element is ever built, unlike the host's factory, which returns the element it is asked
 * to create.
 */
public class SourceFactory
{
    public SourceLocalVariableDeclaration createLocalVariableDeclaration(SourceTypeReference type, String name) { return createLocalVariableDeclaration(type, name, null); }
    public SourceFieldDeclaration createFieldDeclaration(int modifiers, SourceTypeReference type, String name) { return null; }
    public SourceStatement createStatementFromText(String text) { return createStatement(text); }
    public SourceFile getSourceFile() { return null; }
    public SourceAnnotation createAnnotation(String name) { return null; }
    public SourceAnnotation createAnnotation(String name, SourceListExpression args) { return null; }
    public SourceAnnotationExpression createAnnotationExpression(SourceAnnotation a) { return null; }
    public SourceListExpression createArgumentList(SourceExpression... args) { return null; }
    public SourceListExpression createExpressionList(SourceExpression... args) { return null; }
    public SourceListExpression createArrayConstant(SourceExpression[] args) { return null; }
    public SourceAssignmentExpression createAssignment(int kind, SourceExpression left, SourceExpression right) { return null; }
    public SourceExpression createExpression(String text) { return null; }
    public SourceExpression createExpressionFromText(String text) { return null; }
    public SourceLexicalBlankline createBlankline() { return null; }
    public SourceLexicalComment createComment(String text) { return null; }
    public SourceBlock createBlock(SourceElement... elements) { return null; }
    public SourceBlockStatement createBlockStatement(SourceBlock block) { return null; }
    public SourceClass createClass(int kind, String name) { return null; }
    public SourceMethod createConstructor(SourceFormalParameterList params, SourceThrowsClause throwsClause, SourceBlock body) { return null; }
    public SourceMethod createMethod(SourceTypeReference ret, String name, SourceFormalParameterList params, SourceThrowsClause throwsClause, SourceBlock body) { return null; }
    public SourceMember createMember(String text) { return null; }
    public SourceStatement createStatement(String text) { return null; }
    public SourceExpressionStatement createExpressionStatement(SourceExpression e) { return null; }
    public SourceIfStatement createIfStatement(SourceExpression cond, SourceStatement then) { return null; }
    public SourceReturnStatement createReturnStatement(SourceExpression e) { return null; }
    public SourceTryStatement createTryCatchStatement(SourceBlockStatement body, SourceFormalParameter param, SourceBlockStatement handler) { return null; }
    public SourceFormalParameter createFormalParameter(SourceLocalVariable v) { return null; }
    public SourceFormalParameterList createFormalParameterList(SourceLocalVariable... vars) { return null; }
    public SourceLocalVariable createLocalVariable(SourceTypeReference type, String name) { return null; }
    public SourceLocalVariableDeclaration createLocalVariableDeclaration(SourceTypeReference type, String name, SourceExpression init) { return null; }
    public SourceThrowsClause createThrowsClause(SourceTypeReference... types) { return null; }
    public SourceTypeReference createType(String name) { return null; }
    public SourceTypeArgument createTypeArgument(int kind, SourceTypeReference type) { return null; }
}
