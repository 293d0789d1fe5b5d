// Stand-in for the host's Java source model (oracle.javatools.parser.java.v2.model.SourceFile): only the members the plug-in calls.
// Source elements hand on to com.github.javaparser (see internal.jp).
package oracle.javatools.parser.java.v2.model;

import java.net.URL;
import java.util.*;
import oracle.javatools.parser.java.v2.model.expression.*;
import oracle.javatools.parser.java.v2.model.statement.*;
import oracle.javatools.parser.java.v2.model.doc.*;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

public interface SourceFile extends SourceElement, JavaFile
{
    default void setTextBuffer(oracle.javatools.buffer.TextBuffer buffer) { }
    default void addSourceFileListener(oracle.javatools.parser.java.v2.write.SourceFileListener l) { }
    default void removeSourceFileListener(oracle.javatools.parser.java.v2.write.SourceFileListener l) { }
    default SourceTransaction beginTransaction() { return null; }
    default SourceTransaction getTransaction() { return null; }
    default SourceFactory getFactory() { return null; }
    default SourceClass getSourcePrimaryClass() { return null; }
    /** The innermost element covering the text offset, or null. */
    default SourceElement getElementAt(int offset) { return null; }
    default oracle.jdeveloper.java.JavaManager getProvider() { return null; }
    default void setProvider(oracle.jdeveloper.java.JavaManager provider) { }
    default ImportNames getSourceImportNames() { return null; }
    default List getSourceImports() { return new ArrayList(); }
    default boolean hasParseErrors() { return false; }
    default boolean isExpired() { return false; }
    default void setPackageName(String name) { }
    /** The import names: read as a list or a set by the callers. */
    class ImportNames extends ArrayList<String> implements Set<String> {
    public Spliterator<String> spliterator() { return super.spliterator(); }
    }
}
