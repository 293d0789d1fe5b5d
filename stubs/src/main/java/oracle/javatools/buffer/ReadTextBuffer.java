// Stand-in for the IDE host API (oracle.javatools.buffer.ReadTextBuffer): only the members the plug-in calls.
package oracle.javatools.buffer;

/** Read access to a text buffer. */
public interface ReadTextBuffer
{
    int getLength();

    String getString(int start, int length);
}
