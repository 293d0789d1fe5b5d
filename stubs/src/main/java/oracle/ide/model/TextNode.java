// Stand-in for the IDE host API (oracle.ide.model.TextNode): only the members the plug-in calls.
package oracle.ide.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.net.URL;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.TextBuffer;

/** A node whose document is text: the file's contents held in a TextBuffer. */
public class TextNode extends Node {
  private TextBuffer buffer;

  public TextNode() {}

  public TextNode(URL url) { super(url); }

  public synchronized TextBuffer acquireTextBuffer() {
    if (buffer == null) {
      buffer = new TextBuffer();
      URL url = getURL();
      if (url != null && URLFileSystem.exists(url)) {
        try {
          InputStream in = URLFileSystem.openInputStream(url);
          try {
            buffer.read(new InputStreamReader(in, "UTF-8"));
          } finally {
            in.close();
          }
        } catch (IOException e) {
          // an unreadable file gives an empty buffer
        }
      }
      // the buffer is the open node's document: closing the node drops it
      if (!isOpen()) ensureOpen();
    }
    return buffer;
  }

  public void releaseTextBuffer() {}

  /** Whether the buffer holds edits made through it since it was read. */
  public synchronized boolean isBufferEdited() { return buffer != null && buffer.isEdited(); }

  public TextBuffer getTextBuffer() { return acquireTextBuffer(); }

  /** The current text (unsaved edits included). */
  public Reader getReader() throws java.io.IOException { return new StringReader(getText()); }

  public String getText() {
    TextBuffer b = acquireTextBuffer();
    return b.getString(0, b.getLength());
  }

  public void setText(String text) {
    TextBuffer b = acquireTextBuffer();
    b.removeToEnd(0);
    b.append(text);
    markDirty(true);
  }

  protected void openImpl() throws IOException { acquireTextBuffer(); }

  protected void closeImpl() throws IOException { buffer = null; }

  protected void saveImpl() throws IOException {
    if (buffer == null || getURL() == null) return;
    OutputStream out = URLFileSystem.openOutputStream(getURL());
    Writer w = new OutputStreamWriter(out, "UTF-8");
    try {
      w.write(getText());
    } finally {
      w.close();
    }
  }
}
