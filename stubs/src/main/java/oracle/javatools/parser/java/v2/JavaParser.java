// Stand-in for the host's Java source model (oracle.javatools.parser.java.v2.JavaParser): only the members the plug-in calls.
package oracle.javatools.parser.java.v2;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.internal.jp.JpFile;
import oracle.javatools.parser.java.v2.model.SourceFile;

public class JavaParser
{
    /** Parses the buffer's text into a source file not bound to any file on disk. */
    public static SourceFile parse(TextBuffer buffer)
    {
        return JpFile.parse(null, buffer.getString(0, buffer.getLength()), null);
    }
}
