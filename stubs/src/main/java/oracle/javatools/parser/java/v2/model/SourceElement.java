// Stand-in for the host's Java source model (oracle.javatools.parser.java.v2.model.SourceElement): only the members the plug-in calls.
// Source elements hand on to com.github.javaparser (see internal.jp).
package oracle.javatools.parser.java.v2.model;

import java.net.URL;
import java.util.*;
import oracle.javatools.parser.java.v2.model.expression.*;
import oracle.javatools.parser.java.v2.model.statement.*;
import oracle.javatools.parser.java.v2.model.doc.*;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

public interface SourceElement extends JavaElement
{
    /** Resolves the element again after a change (nothing to do over the parser model). */
    default void compile() { }
    default void addSelf(SourceElement parent) { }
    default void addSelf(SourceElement parent, boolean first) { }
    default void addSelfBefore(SourceElement sibling) { }
    default void addSelfAfter(SourceElement sibling) { }
    default void removeSelf() { }
    default void replaceSelf(SourceElement other) { }
    default <T extends SourceElement> T cloneSelf(SourceFile file) { return null; }
    default void reformatSelf(int how) { }
    default void visitSelf(oracle.javatools.parser.java.v2.util.SourceVisitor visitor) { }
    default List getChildren() { return new ArrayList(); }
    default SourceElement[] getContainedElements() { return new SourceElement[0]; }
    default SourceFile getOwningSourceFile() { return null; }
    default SourceElement getParent() { return null; }
    default int getSymbolKind() { return 0; }
    default String getText() { return null; }
}
