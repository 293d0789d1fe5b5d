// Stand-in for the IDE's JSON support (oracle.jdevimpl.json.model.JsonFile): only the members the plug-in calls.
package oracle.jdevimpl.json.model;

import java.net.URL;

import oracle.javatools.buffer.TextBuffer;

/** A JSON text at a URL. */
public class JsonFile {
  private final URL url;
  private final TextBuffer buffer;

  public JsonFile(URL url, TextBuffer buffer) { this.url = url; this.buffer = buffer; }

  public TextBuffer getTextBuffer() { return buffer; }
}
