// Stand-in for the host's text buffer (oracle.javatools.buffer.TextBufferFactory): only the members the plug-in calls.
package oracle.javatools.buffer;

public class TextBufferFactory {
  public static TextBuffer createTextBuffer() { return new TextBuffer(); }
}
