// Stand-in for the host's Java source model (oracle.javatools.parser.java.v2.model.expression.SourceExpression): only the members the plug-in calls.
// Source elements hand on to com.github.javaparser (see internal.jp).
package oracle.javatools.parser.java.v2.model.expression;

import java.net.URL;
import java.util.*;
import oracle.javatools.parser.java.v2.model.*;
import oracle.javatools.parser.java.v2.model.statement.*;
import oracle.javatools.parser.java.v2.model.doc.*;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

public interface SourceExpression extends SourceElement
{
    default SourceExpression getFirstOperand() { return null; }
    default SourceExpression getSecondOperand() { return null; }
    default SourceExpression getOperandAt(int index) { return null; }
    default int getOperandCount() { return 0; }
    default List<SourceExpression> getOperands() { return new ArrayList(); }
}
